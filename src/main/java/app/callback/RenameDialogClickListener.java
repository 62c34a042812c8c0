/*
 * Debounced click listener that forwards every click to RenameDialog's onViewClicked, whatever the
 * index. The dialog must tell buttons apart by the view it receives.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.RenameDialog;

public final class RenameDialogClickListener extends DebouncingOnClickListener {
  /**
   * Stored per binding but does not change which method runs.
   */
  public final int index;
  public final RenameDialog dialog;

  public RenameDialogClickListener(RenameDialog dialog, int index) {
    this.index = index;
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    switch (index) {
      case 0:
        dialog.onViewClicked(view);
        break;
      default:
        dialog.onViewClicked(view);
        break;
    }
  }
}
