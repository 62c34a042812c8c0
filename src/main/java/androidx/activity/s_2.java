/*
 * Static one-call wrappers around single platform and AndroidX methods on views, notification
 * builders, windows, inset builders, RecyclerView and ViewPager2. Several fix arguments to
 * constants, so callers pass only what varies.
 */
package androidx.activity;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class s_2 {
    public static void f(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void i(Notification.Builder builder) {
        // Passing null clears any bubble metadata already set on the builder.
        builder.setBubbleMetadata(null);
    }

    public static void h(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void p(Window window) {
        // Status bar contrast enforcement is turned off, while z below turns navigation bar
        // contrast enforcement on.
        window.setStatusBarContrastEnforced(false);
    }

    public static void j(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }

    public static void q(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void z(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static void s(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // The default style resource is fixed at 0, and only the style attribute is passed
        // through.
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static void t(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        // Both the default style attribute and the default style resource are fixed at 0.
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, 0);
    }
}
