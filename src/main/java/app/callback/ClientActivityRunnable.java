package app.callback;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.TelriBexUtils;
import app.dialog.ResolutionBottomSheet;
import app.web.WebUrlHelper;

public final class ClientActivityRunnable implements Runnable {
    public final int action;
    /** 所属 Activity 引用 */
    public final ClientActivity activity;

    public ClientActivityRunnable(ClientActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override  // java.lang.Runnable
    public void run() {
        ClientActivity activity = this.activity;
        switch(this.action) {
            case 0: {
                activity.autoRotating = false;
                return;
            }
            case 1: {
                activity.applyVideoLayout();
                return;
            }
            case 2: {
                ResolutionBottomSheet sheet = activity.resolutionSheet;
                sheet.selectedValue = activity.resolutionMode;
                if(sheet.optionGroup != null && sheet.optionGroup.getChildCount() > 0) {
                    sheet.selectCurrent();
                }

                return;
            }
            case 3: {
                ResolutionBottomSheet sheet = activity.resolutionSheet;
                sheet.selectedValue = activity.resolutionMode;
                if(sheet.optionGroup != null && sheet.optionGroup.getChildCount() > 0) {
                    sheet.selectCurrent();
                }

                return;
            }
            case 4: {
                if(WebUrlHelper.orientationSupport) {
                    if(activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }

                    StringBuilder builder = new StringBuilder("startOrientationSyncWithRetry: single dispatch, retry handled by presenter, device=");
                    GuestListBean device = activity.currentDevice;
                    String uuid = device == null ? "null" : device.getGuestuuid();
                    TelriBexUtils.logWithTag("orient-sync", builder.append(uuid).toString());
                    activity.handler.sendEmptyMessage(5);
                    return;
                }

                return;
            }
            default: {
                activity.runEntryCommands();
                return;
            }
        }
    }
}
