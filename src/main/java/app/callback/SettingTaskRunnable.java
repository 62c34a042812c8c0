/*
 * Runnable that acts on a SettingActivity. Mode 0 passes the activity to the static
 * clearResetState; any other mode shows the reset-success feedback.
 */
package app.callback;

import com.example.webrtccloudgame.ui.SettingActivity;

public final class SettingTaskRunnable implements Runnable {
  public final int mode;
  public final SettingActivity activity;

  public SettingTaskRunnable(SettingActivity settingActivity, int mode) {
    this.mode = mode;
    this.activity = settingActivity;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        SettingActivity.clearResetState(activity);
        break;
      default:
        activity.showResetSuccess();
        break;
    }
  }
}
