/*
 * Sends debounced clicks to ClientActivity2.functionClick with the clicked view. The base class
 * drops a repeat that arrives before clicks are re-enabled.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class NameClickListener extends DebouncingOnClickListener {
    public final ClientActivity2 activity;

    public NameClickListener(ClientActivity2 activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.functionClick(view);
    }
  }
