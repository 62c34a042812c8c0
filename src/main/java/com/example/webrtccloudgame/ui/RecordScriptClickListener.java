/*
 * Delivers clicks admitted by the debouncing base class to ClientActivity.onViewClicked, with the
 * clicked view telling the activity which control fired.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class RecordScriptClickListener extends DebouncingOnClickListener {
    public final ClientActivity activity;

    public RecordScriptClickListener(ClientActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
