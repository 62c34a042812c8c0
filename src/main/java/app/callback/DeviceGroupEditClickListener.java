package app.callback;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import app.web.WebUrlHelper;

import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.zalverio.telribex.R;

public final class DeviceGroupEditClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceGroupModifyActivity activity;

    public DeviceGroupEditClickListener(DeviceGroupModifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DeviceGroupModifyActivity activity = this.activity;
        // Mode 0 goes back; any other mode toggles select-all over the adapter list.
        switch (mode) {
            case 0:
                int i = DeviceGroupModifyActivity.REQUEST_CODE;
                activity.onBackPressed();
                return;
            default:
                // The state read here is the state before the toggle, so false means everything is
                // being selected now.
                boolean activated = activity.selectAllToggle.isActivated();
                activity.selectAllToggle.setActivated(!activated);
                if (!activated) {
                    activity.selectAllCheck.setActivated(true);
                    WebUrlHelper.selectAll(activity.adapter.getList());
                } else {
                    activity.selectAllCheck.setActivated(false);
                    WebUrlHelper.clearSelection(activity.adapter.getList());
                }
                // Text and icon colour follow whether anything is still selected after the change,
                // not the toggle state.
                if (WebUrlHelper.hasSelected(activity.adapter.getList())) {
                    TextView textView = activity.selectAllText;
                    textView.setTextColor(textView.getResources().getColor(R.color.common_black_txt_color));
                    activity.selectAllIcon.getDrawable().setColorFilter(activity.selectAllText.getResources().getColor(R.color.common_black_txt_color), PorterDuff.Mode.SRC_IN);
                } else {
                    TextView textView2 = activity.selectAllText;
                    textView2.setTextColor(textView2.getResources().getColor(R.color.common_text_gray));
                    activity.selectAllIcon.getDrawable().setColorFilter(activity.selectAllText.getResources().getColor(R.color.common_text_gray), PorterDuff.Mode.SRC_IN);
                }
                // The rows are redrawn so that their checkboxes show the new selection.
                activity.recyclerAdapter.notifyDataSetChanged();
                return;
        }
    }
}
