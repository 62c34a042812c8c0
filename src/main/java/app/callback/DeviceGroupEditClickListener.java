/*
 * Handles clicks on the device-group edit screen, chosen by mode: mode 0 leaves through the back
 * action, and any other mode toggles select-all over the activity's adapter items. After the
 * toggle it recolours the move label and icon according to whether anything is selected, then
 * redraws the list.
 */
package app.callback;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import app.web.WebUrlHelper;

import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.zalverio.telribex.R;

public final class DeviceGroupEditClickListener implements View.OnClickListener {
    /**
     * 0 means back; every other value means the select-all toggle.
     */
    public final int mode;
    public final DeviceGroupModifyActivity activity;

    public DeviceGroupEditClickListener(DeviceGroupModifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DeviceGroupModifyActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // The checkbox state before the flip decides the action: if it was off, every item
                // is selected and the check icon is turned on; if it was on, the selection is
                // cleared and the icon turned off.
                boolean activated = activity.selectCb.isActivated();
                activity.selectCb.setActivated(!activated);
                if (!activated) {
                    activity.checkIcon.setActivated(true);
                    WebUrlHelper.selectAll(activity.adapter.items);
                } else {
                    activity.checkIcon.setActivated(false);
                    WebUrlHelper.clearSelection(activity.adapter.items);
                }
                // The colour comes from the items after the change, not from the toggle, so it
                // follows whatever WebUrlHelper reports as selected: black text and tint when it
                // reports a selection, gray otherwise.
                if (WebUrlHelper.hasSelected(activity.adapter.items)) {
                    TextView textView = activity.moveText;
                    textView.setTextColor(textView.getResources().getColor(R.color.common_black_txt_color));
                    activity.moveIcon.getDrawable().setColorFilter(activity.moveText.getResources().getColor(R.color.common_black_txt_color), PorterDuff.Mode.SRC_IN);
                } else {
                    TextView textView2 = activity.moveText;
                    textView2.setTextColor(textView2.getResources().getColor(R.color.common_text_gray));
                    activity.moveIcon.getDrawable().setColorFilter(activity.moveText.getResources().getColor(R.color.common_text_gray), PorterDuff.Mode.SRC_IN);
                }
                // Lets each row rebind and show its new selection state.
                activity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
