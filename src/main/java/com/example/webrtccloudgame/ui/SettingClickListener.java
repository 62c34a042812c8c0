/*
 * Calls functionClick on the stored ClientActivity2 for every click the debouncing base class lets
 * through, passing the clicked view.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class SettingClickListener extends DebouncingOnClickListener {
    public final ClientActivity2 activity;

    public SettingClickListener(ClientActivity2 activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.functionClick(view);
    }
  }
