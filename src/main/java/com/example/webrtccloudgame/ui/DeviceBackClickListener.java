/*
 * Forwards debounced clicks to ClientActivity2.functionClick rather than onViewClicked, passing
 * the clicked view through untouched. The target is fixed at construction.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class DeviceBackClickListener extends DebouncingOnClickListener {
    public final ClientActivity2 activity;

    public DeviceBackClickListener(ClientActivity2 activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.functionClick(view);
    }
  }
