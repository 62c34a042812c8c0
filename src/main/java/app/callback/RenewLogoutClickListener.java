package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.RenewLogoutFragment;

/**
 * Debounced click listener that forwards every click to RenewLogoutFragment's onViewClicked,
 * whatever the index. The fragment must tell buttons apart by the view it receives.
 */
public final class RenewLogoutClickListener extends DebouncingOnClickListener {
  /**
   * Stored per binding but does not change which method runs.
   */
  public final int index;
  public final RenewLogoutFragment fragment;

  public RenewLogoutClickListener(RenewLogoutFragment fragment, int index) {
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
