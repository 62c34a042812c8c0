/*
 * Bottom sheet for choosing how the device list is shown: single (mode 0) or grid (mode 1), with a
 * device-count seek bar visible only in grid mode. initViews restores the saved mode and count and
 * wires both rows to ViewModeClickListener, which calls selectMode. selectMode reads the mode from
 * the tapped row's tag, updates the check marks and the seek bar, and reports the mode to
 * modeListener.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.percent.MultiCallback;

import com.example.webrtccloudgame.ui.UiActionCallback;
import com.example.webrtccloudgame.view.StepSeekBar;
import com.zalverio.telribex.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class ViewModeBottomSheet extends BaseBottomSheetDialog {

    public View seekBarLayout;
    public StepSeekBar countSeekBar;
    public TextView countText;
    public LinearLayout singleLayout;
    public LinearLayout gridLayout;
    public ImageView singleCheck;
    public ImageView gridCheck;
    /**
     * Ordered so the list index equals the mode: index 0 is the single check and index 1 the grid
     * check.
     */
    public ArrayList<ImageView> checkViews;
    public UiActionCallback modeListener;
    public int deviceCount;

    public ViewModeBottomSheet(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_view_mode_bottom_sheet;
    }

    @Override
    public final void initViews() {
        seekBarLayout = findViewById(R.id.rl_sb);
        countText = findViewById(R.id.tv_count);
        countSeekBar = findViewById(R.id.seek_bar);
        singleLayout = findViewById(R.id.ll_single);
        gridLayout = findViewById(R.id.ll_grid);
        singleCheck = findViewById(R.id.iv_single_check);
        gridCheck = findViewById(R.id.iv_grid_check);
        checkViews = new ArrayList<>(Arrays.asList(singleCheck, gridCheck));

        // Mode and count are read from the saved values under device_list_mode and
        // device_list_count.
        final int listMode = TelriBexUtils.getSavedInt(getContext(), GuestManager.pendingCount, "device_list_mode");
        deviceCount = TelriBexUtils.getSavedInt(getContext(), GuestManager.retryLimit, "device_list_count");
        countText.setText(deviceCount + getContext().getString(R.string.numberofdevice));

        // INVISIBLE rather than GONE keeps the seek bar's space in the layout; a saved mode other
        // than 0 or 1 leaves both checks as the layout set them.
        if (listMode == 0) {
            singleCheck.setVisibility(View.VISIBLE);
            seekBarLayout.setVisibility(View.INVISIBLE);
        }
        if (listMode == 1) {
            gridCheck.setVisibility(View.VISIBLE);
            seekBarLayout.setVisibility(View.VISIBLE);
        }

        singleLayout.setOnClickListener(new ViewModeClickListener(this, 0));
        gridLayout.setOnClickListener(new ViewModeClickListener(this, 1));

        // The step is the count minus three, so a saved count of 5 puts the bar at step 2 and step
        // 0 means three devices.
        countSeekBar.setCurrentStep(deviceCount - 3);
        countSeekBar.setOnStepChangeListener(new MultiCallback(26, this));
    }

    public final void selectMode(View clickedView) {
        final ArrayList<ImageView> checks = checkViews;
        // Both checks are cleared first, so only the chosen one ends up visible.
        singleCheck.setVisibility(View.INVISIBLE);
        gridCheck.setVisibility(View.INVISIBLE);
        // The row's tag must parse as 0 or 1: a non-numeric tag throws NumberFormatException, and
        // any other number is out of range for checkViews.
        int selectedMode = Integer.parseInt(String.valueOf(clickedView.getTag()));
        checks.get(selectedMode).setVisibility(View.VISIBLE);
        // These branches repeat the check set just above and also set the seek bar's visibility
        // for the mode.
        if (selectedMode == 0) {
            singleCheck.setVisibility(View.VISIBLE);
            seekBarLayout.setVisibility(View.INVISIBLE);
        }
        if (selectedMode == 1) {
            gridCheck.setVisibility(View.VISIBLE);
            seekBarLayout.setVisibility(View.VISIBLE);
        }
        UiActionCallback listener = modeListener;
        if (listener != null) {
            listener.onDeviceListModeChanged(selectedMode);
        }
    }
}
