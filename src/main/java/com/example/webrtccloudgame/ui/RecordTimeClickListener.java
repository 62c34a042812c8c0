/*
 * Sends each click the debounce allows to the held ClientActivity's onViewClicked, handing it the
 * clicked view without any processing of its own.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class RecordTimeClickListener extends DebouncingOnClickListener {
    public final ClientActivity activity;

    public RecordTimeClickListener(ClientActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
