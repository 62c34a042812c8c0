/*
 * Passes each click that gets past the ButterKnife debounce to ClientActivity2.onViewClicked,
 * together with the clicked view that identifies its source.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class RunningScriptClickListener extends DebouncingOnClickListener {
    public final ClientActivity2 activity;

    public RunningScriptClickListener(ClientActivity2 activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
