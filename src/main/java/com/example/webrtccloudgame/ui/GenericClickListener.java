/*
 * Click handler that switches on a type code fixed at construction and casts its target to the
 * screen that code expects. The codes cover a group-edit menu, showing or hiding a phone list,
 * throttled license queries for buying and renewing, collecting selected devices for renewal,
 * going back from a login step, hiding a banner, opening a sub-account menu and flipping an
 * upgrade checkbox. A type paired with the wrong target fails with a ClassCastException on the
 * first click.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.account.LicensePresenter;
import app.callback.CallbackAdapter;
import app.callback.QqLoginCallback;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.dispatch2.CallbackDispatcher;
import app.popup.PopupDialog;

public final class GenericClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (type) {
         case 0:
            DeviceGroupModifyActivity host7 = ((DeviceGroupModifyActivity) target);
            // The default group, a null group id or the literal string "null" all block editing
            // with a toast and end the handler here.
            if ("1".equals(host7.groupInfo.getIsdefault())
               || host7.groupInfo.getGroupid() == null
               || host7.groupInfo.getGroupid().equals("null")) {
               TelriBexUtils.showShortToast(
                  host7,
                  host7.getString(R.string.cant_modify_default_group)
               );
               return;
            }

            // The menu opens outside RAM mode, or in RAM mode when the control value is empty,
            // "-1" or "1"; any other control value shows a no-permission toast.
            if (!Session.isRamMode()
               || TextUtils.isEmpty(Session.ramControl)
               || Session.ramControl.equals("-1")
               || Session.ramControl.equals("1")) {
               PopupDialog popup14 = new PopupDialog(host7);
               popup14.callback = new CallbackDispatcher(
                  host7,
                  popup14,
                  27,
                  false
               );

               // The negative y offset moves the dropdown up by that dimension from the anchor's
               // bottom edge.
               popup14.showAsDropDown(
                  host7.ivFunction,
                  0,
                  -host7.getResources()
                     .getDimensionPixelSize(R.dimen.home_popupwindow_adjust_margin3)
               );
            } else {
               TelriBexUtils.showShortToast(
                  host7.context,
                  host7.getString(R.string.modify_group_permission_no)
               );
            }
            break;
         case 1:
            LisenceConfirmActivity host6 = ((LisenceConfirmActivity) target);
            // A visibility of 0 is VISIBLE. The label is chosen from the state before the toggle,
            // so a list that is being hidden gets the expand label.
            host6.tvExpand.setText(
               host6.rcvPhone.getVisibility() == 0
                  ? host6.getString(R.string.list_expand)
                  : host6.getString(R.string.close_list)
            );

            host6.rcvPhone.setVisibility(host6.rcvPhone.getVisibility() == 0 ? View.GONE : View.VISIBLE);
            break;
         case 2:
            int code = LisenceNewBuyActivity.DEFAULT_CODE;
            LisenceNewBuyActivity host5 = ((LisenceNewBuyActivity) target);
            long mills = SystemClock.elapsedRealtime();
            // Ignore clicks within one second of the last one.
            if (mills - host5.lastClickTime >= 1000L) {
               ((LicensePresenter) host5.presenter).queryLicensesInfo(
                  "buynew",
                  host5.etCode.getText().toString()
               );

               // The time is stored only when a query is sent. For clicks at 0, 600 and 1200 ms,
               // the first is sent, the second is ignored, and the third is sent because 1200 - 0
               // >= 1000.
               host5.lastClickTime = mills;
            }
            break;
         case 3:
            LisenceRechargeChoiceActivity host4 = ((LisenceRechargeChoiceActivity) target);
            // The product selection is cleared and the confirm button disabled before anything
            // else, even when the user is sent to log in.
            host4.productRcv.selectionModel.selectedIds.clear();
            host4.tvSure.setEnabled(false);
            if (!Session.isLoggedIn()) {
               host4.startActivity(new Intent(host4, Login2Activity.class));
            } else {
               // Flattens the device tree, collecting each selected guest bean from every group's
               // sub-items.
               ArrayList<GuestListBean> selectedList = new ArrayList();
               Iterator<DataTree> treeIterator = (Iterator) host4.deviceList.iterator();

               while (treeIterator.hasNext()) {
                  DataTree tree = (DataTree) treeIterator.next();
                  List<GuestListBean> subItems = (List<GuestListBean>) tree.getSubItems();
                  Iterator<GuestListBean> beanIterator = subItems.iterator();

                  while (beanIterator.hasNext()) {
                     GuestListBean guestBean = (GuestListBean) beanIterator.next();
                     if (guestBean.isSelected()) {
                        selectedList.add(guestBean);
                     }
                  }
               }

               // In RAM mode the list is still built, but a toast replaces opening the renewal
               // screen.
               if (Session.isRamMode()) {
                  TelriBexUtils.makeToast(
                        host4,
                        host4.getResources().getString(R.string.home_main_account_renew),
                        Toast.LENGTH_SHORT
                     )
                     .show();
               } else {
                  Intent intent = new Intent(host4, LisenceRenewActivity.class);
                  // The selected devices go to the renewal screen under the key "list".
                  intent.putExtra(
                     "list",
                     new ArrayList(selectedList)
                  );

                  host4.startActivity(intent);
               }
            }
            break;
         case 4:
            int defaultCode = LisenceRenewActivity.DEFAULT_CODE;
            LisenceRenewActivity host3 = ((LisenceRenewActivity) target);
            long millis = SystemClock.elapsedRealtime();
            // Ignore clicks within one second of the last one.
            if (millis - host3.lastClickTime >= 1000L) {
               ((LicensePresenter) host3.presenter).queryLicensesInfo(
                  "renew",
                  host3.etCode.getText().toString()
               );

               // Same one-second rule as the buy path, but the query is sent with "renew".
               host3.lastClickTime = millis;
            }
            break;
         case 5:
            boolean agreementChecked = Login2Activity.agreementChecked;

            Login2Activity host2 = ((Login2Activity) target);
            // goBack runs first; the back arrow is then hidden and the logo shown again.
            host2.goBack();
            host2.ivback.setVisibility(View.GONE);
            host2.rlLogo.setVisibility(View.VISIBLE);
            break;
         case 6:
            ((QqLoginCallback) target).activity.adView.setVisibility(View.GONE);
            break;
         case 7:
            int initialCode = SubAccountAuthActivity.INITIAL_CODE;
            SubAccountAuthActivity host = ((SubAccountAuthActivity) target);
            PopupDialog popup = new PopupDialog(host);
            // The popup opens already checked, with a callback adapter using code 0.
            popup.checked = true;
            popup.callback = new CallbackAdapter(
               host,
               0,
               popup
            );

            popup.showAsDropDown(
               host.ivFunction,
               0,
               -host.getResources()
                  .getDimensionPixelSize(R.dimen.home_popupwindow_adjust_margin2)
            );
            break;
         default:
            UpgradeFragment host1 = ((UpgradeFragment) target);
            // Flips the checkbox's activated state on each click.
            if (host1.ivCb.isActivated()) {
               host1.ivCb.setActivated(false);
            } else {
               host1.ivCb.setActivated(true);
            }
      }
   }

   public GenericClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }
}
