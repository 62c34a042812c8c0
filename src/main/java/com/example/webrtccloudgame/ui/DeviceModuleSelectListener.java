/*
 * Reacts to a device module being picked or unpicked in an upgrade list, writing the choice into
 * the host fragment and refreshing its tips. On a selection it clears any earlier price, then
 * either shows a sub-account restriction or puts the price view into a loading state and posts an
 * EventBus event carrying the module's product id. In both branches, and also on a deselect, the
 * tips row is shown afterwards, with the checkbox and the wording chosen by the clean-data flag of
 * the module at that position.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.MessageEvent;

import app.telribex.Session;

import org.greenrobot.eventbus.EventBus;

import listener.ProductSelectListener;

public final class DeviceModuleSelectListener implements ProductSelectListener {
   public final UpgradeFragment fragment;

   @Override
   public final void onProductSelected(int position, Object item) {
      DeviceModuleBean module = (DeviceModuleBean) item;
      UpgradeFragment host = fragment;

      if (module.isSelected()) {
         host.selectedModule = module;
         String moduleId = module.getProductid();
         // Both are reset before a new price is requested, so neither still refers to the
         // previously selected module.
         host.calPrice = null;
         host.currentProductId = null;

         if (Session.isRamMode()) {
            host.showSubAccountRestricted();
         } else {
            UpgradeFragment host2 = host;
            host2.priceShowView.setClickEnable(true);
            // The price text is emptied and a loading state set; nothing here fills the price in
            // again.
            host2.priceShowView.setPriceLoading(true);
            host2.priceShowView.setPrice("");

            // Event code 1031 carries the module's product id as its context.
            MessageEvent event = new MessageEvent(1031);
            event.setContext(moduleId);
            EventBus.getDefault().post(event);
         }
      } else {
         host.selectedModule = null;
      }

      // The flag is read from the fragment's list by position rather than from the item; only a
      // value of 1 shows the checkbox pre-activated, and any other value hides it.
      boolean supportClean = ((DeviceModuleBean) host.deviceModules.get(position)).getCleanData() == 1;
      host.llTips.setVisibility(View.VISIBLE);
      host.spLine.setVisibility(View.VISIBLE);

      if (supportClean) {
         host.ivCb.setActivated(true);
         host.ivCb.setVisibility(View.VISIBLE);
         host.dataTips.setText(R.string.upgrade_tips1);
      } else {
         host.ivCb.setVisibility(View.GONE);
         host.dataTips.setText(R.string.upgrade_tips_2);
      }
   }

   public DeviceModuleSelectListener(UpgradeFragment fragment) {
      this.fragment = fragment;
   }
}
