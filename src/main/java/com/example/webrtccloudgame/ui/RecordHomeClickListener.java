/*
 * Relays debounced clicks to the stored ClientActivity's onViewClicked, passing the view along.
 * Repeats that come before clicks are re-enabled are skipped.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class RecordHomeClickListener extends DebouncingOnClickListener {
    public final ClientActivity activity;

    public RecordHomeClickListener(ClientActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
