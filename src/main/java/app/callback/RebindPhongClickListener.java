/*
 * Debounced click listener for RebindPhongFragment. Indices 0–4 and every other value call
 * onViewClicked with the clicked view, so the fragment must tell buttons apart by the view rather
 * than by the index.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.RebindPhongFragment;

public final class RebindPhongClickListener extends DebouncingOnClickListener {
  /**
   * Stored per binding but has no effect on the call made.
   */
  public final int index;
  public final RebindPhongFragment fragment;

  public RebindPhongClickListener(RebindPhongFragment fragment, int index) {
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
