/*
 * Forwards debounced clicks to ClientActivity2.functionClick with the clicked view. The activity
 * reference is final and set by the constructor.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class RlFunctionClickListener extends DebouncingOnClickListener {
    public final ClientActivity2 activity;

    public RlFunctionClickListener(ClientActivity2 activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.functionClick(view);
    }
  }
