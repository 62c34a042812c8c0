package app.popup;

/**
 * Told the step StepSeekBar settles on. MultiCallback (kind 26, ViewModeBottomSheet) turns it into
 * the number of devices the home list shows.
 */
public interface StepChangeListener {
    void updateDeviceCount(int step);
}
