package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the option drop-downs (OptionDropdown, WanModeDropdown, ResizeModeDropdown,
 * DropMenuPopup, ChoiceDropdown, ModeDropdown). The content is inflated from the subclass's
 * layout (or built in code by createContentView) and bound each time the popup is shown, so the
 * fields a caller sets after construction (listeners, selection) are in place when the rows get
 * their click handlers.
 */
public abstract class DropdownBase extends PopupWindow {
    public final Activity activity;
    /** What the rows report to; subclasses read and cast it. */
    public Object callback;
    /** Pixels the popup is moved to the left of where it would drop down. */
    public int xOffset;
    /** Aligns the popup with the anchor's end edge instead of its start edge. */
    public boolean useOffset;
    /** A touch outside the popup closes it; otherwise a row or the back key does. */
    public boolean autoDismiss;
    public boolean lightTheme;
    /** The inflated layout, set before bindContent runs. */
    public View contentView;

    public DropdownBase(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The layout of the content; subclasses override this or getLayoutResId. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** Binds contentView; subclasses override this or bindViews. */
    public void bindContent() {
        bindViews();
    }

    public void bindViews() {
    }

    /**
     * The content: the subclass's layout, inflated. A drop-down that builds its rows in code
     * overrides this.
     */
    public View createContentView() {
        return LayoutInflater.from(activity).inflate(getLayoutId(), null);
    }

    private void prepare() {
        contentView = createContentView();
        // Set first: bindContent reads getContentView().
        setContentView(contentView);
        bindContent();
        setOutsideTouchable(autoDismiss);
    }

    /** Drops the popup below the anchor (at its end edge when useOffset is set). */
    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0, useOffset ? Gravity.END : Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        prepare();
        super.showAsDropDown(anchor, xoff - xOffset, yoff, gravity);
    }

    /**
     * Shows the popup level with the anchor's top, starting xOffset pixels to the left of the
     * anchor (used in landscape, where there is no room below the anchor).
     */
    public void showBeside(Activity activity, View anchor) {
        prepare();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START,
                Math.max(0, location[0] - xOffset), location[1]);
    }
}
