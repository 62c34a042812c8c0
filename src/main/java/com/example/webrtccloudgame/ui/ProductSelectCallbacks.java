/*
 * Implements three listener interfaces over one target whose class depends on the call.
 * selectProduct expects a new-buy fragment, onSelectionChanged picks an upgrade or renew fragment
 * by type, and onGroupSelected expects a file screen. selectProduct puts a chosen custom product
 * into the last detail page, moves the selection to that page and carries the expand flag over in
 * the product adapter. onGroupSelected either syncs the select-all icon or asks the user to
 * confirm deleting one file.
 */
package com.example.webrtccloudgame.ui;

import com.example.webrtccloudgame.adapter.ProductAdapter;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ActionDialog;
import app.dispatch.ActionDispatcher;
import listener.AuthView;
import app.popup.SelectionListener;
import app.popup.TagChangeListener;
import app.web.WebUrlHelper;

public final class ProductSelectCallbacks implements AuthView, SelectionListener, TagChangeListener {
   public final int type;
   public final Object target;

   public void selectProduct(int position) {
      NewBuyFragment buy = (NewBuyFragment) target;
      ArrayList<ProductDetailFragment> detailFragments = buy.productDetailFragments;
      // The last detail fragment is always the one updated; the list must not be empty, or
      // get(size - 1) throws.
      ProductDetailFragment detail = detailFragments.get(detailFragments.size() - 1);
      List<RechargeList> rechargeList = ((HardwareDeviceProduct) buy.customProducts.get(position)).getList();
      ((HardwareDeviceProduct) buy.customProducts.get(position)).getSupportApps();
      HardwareDeviceProduct hardwareProduct = ((HardwareDeviceProduct) buy.customProducts.get(position));
      detail.rechargeLists = rechargeList;
      detail.hardwareProduct = hardwareProduct;
      // With recharge data, an existing adapter takes the first recharge entry's items, otherwise
      // initViews builds the views if the list view exists; without data the new values are only
      // stored.
      if (detail.hasRechargeData()) {
         if (detail.adapter != null) {
            detail.adapter.items = ((RechargeList) detail.rechargeLists.get(0)).getList();
            detail.adapter.notifyDataSetChanged();
            detail.adapter.hardwareProduct = hardwareProduct;
            detail.adapter.notifyDataSetChanged();
         } else if (detail.rcvProduct != null) {
            detail.initViews();
         }
      }

      // With three detail fragments the selection moves to index 2.
      int selectedIndex = detailFragments.size() - 1;
      buy.updateSelection(selectedIndex);
      ProductAdapter adapter = buy.productInfoAdapter;
      // Carry the expand state over to the newly chosen custom product.
      if (adapter.customIndex != position) {
         ((HardwareDeviceProduct) adapter.customProducts.get(position))
            .setExpand(((HardwareDeviceProduct) adapter.customProducts
               .get(adapter.customIndex)).isExpand());

         adapter.customIndex = position;
         // The custom row is at index products.size(), one past the last regular product; with 4
         // products it is row 4.
         adapter.notifyItemChanged(adapter.products.size());
      }

      // The last detail page is selected through the fragment as well.
      buy.selectProduct(detailFragments.size() - 1);
   }

   @Override
   public void onSelectionChanged() {
      switch (type) {
         case 1:
            MallUpgradeFragment upgrade = (MallUpgradeFragment) target;
            // Both branches show the parent's selected count with the same format string; type 1
            // is the upgrade fragment and any other type the renew fragment.
            upgrade.upgradeSelectActv.setText(upgrade.getString(R.string.dialog_select_count, new Object[]{upgrade.parent.getSelectedCount()}));
            break;
         default:
            RenewFragment renew = (RenewFragment) target;
            renew.deviceSelectNumActv.setText(renew.getString(R.string.dialog_select_count, new Object[]{renew.parent.getSelectedCount()}));
      }
   }

   @Override
   public void onGroupSelected(int code, Object obj) {
      RegularFileBean item = (RegularFileBean) obj;
      FileActivity host10 = ((FileActivity) target);
      // Code -2 only syncs the select-all icon with whether every item is selected; any other code
      // asks to confirm a delete, but only when the item is not null.
      if (code == -2) {
         host10.ivSelect.setActivated(WebUrlHelper.isAllSelected((ArrayList) host10.adapter.items));
      } else {
         int deleteSingleCode = FileActivity.TYPE_ALL;
         if (item != null) {
            String confirm = host10.getString(R.string.file_delete_single_confirm, item.getFileName());
            ActionDialog deleteDialog = new ActionDialog(host10, 0);
            // Dispatcher code 24 receives the file bean, so the confirmed action knows which file
            // to act on.
            deleteDialog.callback = new ActionDispatcher(
               host10,
               24,
               item
            );

            deleteDialog.show();
            // The confirmation text naming the file is set on the dialog's message view after
            // show().
            deleteDialog.messageOrNegative.setText(confirm);
         }
      }
   }

   public ProductSelectCallbacks(int type, Object obj) {
      this.type = type;
      this.target = obj;
   }
}
