/*
 * Turns each click the ButterKnife debounce allows into a call to ClientActivity2.onViewClicked,
 * giving the activity the view that was clicked.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class FloatChangeClickListener extends DebouncingOnClickListener {
    public final ClientActivity2 activity;

    public FloatChangeClickListener(ClientActivity2 activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
