package views;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Hides the view and frees its space. A null view is ignored.
     */
    public static void gone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the view. A null view is ignored.
     */
    public static void visible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
