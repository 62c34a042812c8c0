/*
 * Debounced click listener that forwards every click to LoginBindFragment's onViewClicked,
 * whatever the index. The fragment must tell buttons apart by the view it receives.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.LoginBindFragment;

public final class LoginBindClickListener extends DebouncingOnClickListener {
  /**
   * Stored per binding but does not change which method runs.
   */
  public final int index;
  public final LoginBindFragment fragment;

  public LoginBindClickListener(LoginBindFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    switch (index) {
      case 0:
        fragment.onViewClicked(view);
        break;
      default:
        fragment.onViewClicked(view);
        break;
    }
  }
}
