/*
 * Debounced click listener that forwards every click to the LoginAgreementDialog's onViewClicked,
 * whatever the index. The dialog must tell buttons apart by the view it receives.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.LoginAgreementDialog;

public final class LoginAgreementClickListener extends DebouncingOnClickListener {
  /**
   * Stored per binding but does not change which method runs.
   */
  public final int index;
  public final LoginAgreementDialog dialog;

  public LoginAgreementClickListener(LoginAgreementDialog dialog, int index) {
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
