/*
 * Debounced click listener for LoginFragment. Cases 0–4 and any other index all call onViewClicked
 * with the clicked view, so the fragment identifies the button from the view alone.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.LoginFragment;

public final class LoginClickListener extends DebouncingOnClickListener {
  /**
   * Kept for each bound view, but every value, negatives included, leads to the same call.
   */
  public final int index;
  public final LoginFragment fragment;

  public LoginClickListener(LoginFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    switch (index) {
      case 0:
        fragment.onViewClicked(view);
        break;
      case 1:
        fragment.onViewClicked(view);
        break;
      case 2:
        fragment.onViewClicked(view);
        break;
      case 3:
        fragment.onViewClicked(view);
        break;
      case 4:
        fragment.onViewClicked(view);
        break;
      default:
        fragment.onViewClicked(view);
        break;
    }
  }
}
