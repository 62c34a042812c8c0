/*
 * Bottom sheet of app-management actions, built through the BaseBottomSheetDialog hooks:
 * getLayoutId names the layout, and initViews binds six action rows and a count label. Each row
 * gets its own AppActionClickListener, so a tap only posts an EventBus event and the sheet runs no
 * action itself.
 */
package app.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverio.telribex.R;

public final class AppManagerBottomSheet extends BaseBottomSheetDialog {
    public LinearLayout clearButton;
    public LinearLayout homeButton;
    public LinearLayout installButton;
    /**
     * Copied into tv_count when initViews runs, so it must be set before then; changing it later
     * does not update the label.
     */
    public String countText;
    public LinearLayout removeButton;
    public LinearLayout startButton;
    public LinearLayout stopButton;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_app_manager_bottom_sheet;
    }

    @Override
    public final void initViews() {
        installButton = (LinearLayout) findViewById(R.id.ll_install);
        startButton = (LinearLayout) findViewById(R.id.ll_start);
        stopButton = (LinearLayout) findViewById(R.id.ll_stop);
        removeButton = (LinearLayout) findViewById(R.id.ll_remove);
        homeButton = (LinearLayout) findViewById(R.id.ll_home);
        clearButton = (LinearLayout) findViewById(R.id.ll_clear);
        ((TextView) findViewById(R.id.tv_count)).setText(countText);
        // Modes are stop 0, install 1, remove 2, start 3, home 4 and clear 5.
        // AppActionClickListener turns them into event numbers 36, 23, 24, 25, 26 and 27.
        stopButton.setOnClickListener(new AppActionClickListener(0));
        installButton.setOnClickListener(new AppActionClickListener(1));
        removeButton.setOnClickListener(new AppActionClickListener(2));
        startButton.setOnClickListener(new AppActionClickListener(3));
        homeButton.setOnClickListener(new AppActionClickListener(4));
        clearButton.setOnClickListener(new AppActionClickListener(5));
    }

    public AppManagerBottomSheet(Context context) {
        super(context);
    }
}
