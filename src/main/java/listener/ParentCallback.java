package listener;

import com.zalverio.telribex.bean.UiColor;

/**
 * A screen that takes on the colours of the product being shown (title, back arrow, background).
 */
public interface ParentCallback {
    void setUiColor(UiColor uiColor);
}
