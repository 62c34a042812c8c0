/*
 * Returns either a context wrapped in the overlay named by materialThemeOverlay, or the input
 * context when there is no overlay. The overlay comes from the view's attributes or its default
 * style. When it wraps, it reads the inline theme attribute, preferring the android namespace over
 * the app one, and applies it on top so the view's own theme overrides the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.zalverio.telribex.R;

/**
 * Wraps a context with the material theme overlay and re-applies an inline
 * {@code theme} attribute on top of it.
 */
public abstract class ThemeOverlayHelper {

    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    public static Context wrapContext(Context context, AttributeSet attrs,
                                      int defStyleAttr, int defStyleRes) {
        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, overlayAttrs, defStyleAttr, defStyleRes);
        final int overlay = attributes.getResourceId(0, 0);
        attributes.recycle();
        // Returning early when the context already wraps the same overlay keeps nested calls from
        // stacking it twice.
        final boolean sameOverlay = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlay;
        if (overlay == 0 || sameOverlay) {
            return context;
        }
        final ContextThemeWrapper wrapped = new ContextThemeWrapper(context, overlay);

        // Read without the default style attribute or resource, so only the view's own attributes
        // supply the inline theme.
        final TypedArray themeAttributes = context.obtainStyledAttributes(attrs, themeAttrs);
        int inlineTheme = themeAttributes.getResourceId(0, 0);
        int namespacedInlineTheme = themeAttributes.getResourceId(1, 0);
        themeAttributes.recycle();
        inlineTheme = inlineTheme != 0 ? inlineTheme : namespacedInlineTheme;
        if (inlineTheme != 0) {
            // Passing true as force lets the inline style replace values the overlay already set.
            wrapped.getTheme().applyStyle(inlineTheme, true);
        }
        return wrapped;
    }

}
