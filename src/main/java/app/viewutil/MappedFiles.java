package app.viewutil;

import android.view.View;

/**
 * Shows or hides a view. Hiding uses GONE, so a hidden view gives up its space in the layout.
 */
public final class MappedFiles {

    private MappedFiles() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
