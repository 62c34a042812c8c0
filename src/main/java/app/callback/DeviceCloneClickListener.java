/*
 * Debounced click listener for DeviceCloneActivity. Every index, including ones outside 0–1, calls
 * onViewClicked with the clicked view, so the activity must tell buttons apart by the view.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.DeviceCloneActivity;

public final class DeviceCloneClickListener extends DebouncingOnClickListener {
  /**
   * Stored per binding but has no effect on which method runs.
   */
  public final int index;
  public final DeviceCloneActivity activity;

  public DeviceCloneClickListener(DeviceCloneActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    switch (index) {
      case 0:
        activity.onViewClicked(view);
        break;
      case 1:
        activity.onViewClicked(view);
        break;
      default:
        activity.onViewClicked(view);
        break;
    }
  }
}
