/*
 * Relays clicks, after ButterKnife's debounce, to ClientActivity2.onViewClicked along with the
 * clicked view. It holds no state beyond the final activity reference.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class BottomFirstClickListener extends DebouncingOnClickListener {
    public final ClientActivity2 activity;

    public BottomFirstClickListener(ClientActivity2 activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
