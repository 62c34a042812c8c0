package app.popup;

import android.widget.TextView;

/**
 * Styles a tag of a FluidLayout as selected or unselected.
 */
public interface TagListener {
    void updateTagStyle(TextView tagTextView, boolean isSelected);
}
