/*
 * Runnable that acts on a RenewFragment. Mode 0 selects the product at position 0; any other mode
 * collapses every item of the fragment's product adapter.
 */
package app.callback;

import com.example.webrtccloudgame.ui.RenewFragment;

public final class RenewFragmentRunnable implements Runnable {
  public final int mode;
  public final RenewFragment fragment;

  public RenewFragmentRunnable(RenewFragment renewFragment, int mode) {
    this.mode = mode;
    this.fragment = renewFragment;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        fragment.selectProduct(0);
        break;
      default:
        fragment.productAdapter.collapseAll();
        break;
    }
  }
}
