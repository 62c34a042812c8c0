/*
 * Hands debounced clicks to the held ClientActivity2's onViewClicked. The reference is final, so
 * one instance always targets the activity it was built with.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class BottomExitClickListener extends DebouncingOnClickListener {
    public final ClientActivity2 activity;

    public BottomExitClickListener(ClientActivity2 activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
