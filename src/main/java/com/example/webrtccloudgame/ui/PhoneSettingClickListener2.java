/*
 * Opens one of three dropdowns on a phone settings screen, chosen by the mode given at
 * construction. Mode 0 opens a choice list for the pro mode, mode 1 an options list for sync mode,
 * and any other value an options list for the UI display mode. Each popup is preset with the
 * activity's current value and shown from the matching text view, and its callback receives this
 * listener and the popup.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import app.callback.GenericCallback;
import app.dispatch.ActionDispatcher;
import popup.ChoiceDropdown;
import app.popup.OptionDropdown;

public final class PhoneSettingClickListener2 implements View.OnClickListener {
   public final int mode;
   public final PhoneSettingActivity activity;

   @Override
   public final void onClick(View view) {
      switch (mode) {
         case 0:
            PhoneSettingActivity host = activity;
            ChoiceDropdown popup = new ChoiceDropdown(host, 0);
            popup.checked = host.proMode;
            // Dispatcher code 27 here and 28 for the UI mode pick the dispatcher's branch; mode 1
            // uses a GenericCallback with type 1 instead.
            popup.callback = new ActionDispatcher(
               this,
               27,
               popup
            );

            popup.show(host.tvMode);
            break;
         case 1:
            PhoneSettingActivity host1 = activity;
            OptionDropdown popup1 = new OptionDropdown(host1, 1);
            // The current sync mode becomes the preselected index.
            popup1.selectedIndex = host1.syncMode;
            popup1.callback = new GenericCallback(this, 1, popup1);

            popup1.show(host1.tvSyncMode);
            break;
         default:
            PhoneSettingActivity host2 = activity;
            OptionDropdown popup2 = new OptionDropdown(host2, 2);
            popup2.selectedIndex = host2.uiShowMode;
            popup2.callback = new ActionDispatcher(
               this,
               28,
               popup2
            );

            popup2.show(host2.tvUiMode);
            break;
      }
   }

   public PhoneSettingClickListener2(PhoneSettingActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }
}
