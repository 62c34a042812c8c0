/*
 * One callback object serves many screens and dialogs. It implements several listener interfaces:
 * kind picks the behavior, and target holds the screen, dialog or value that behavior acts on,
 * cast to the type that kind expects. Methods with a switch branch on kind, and their default
 * branch takes every kind not listed; methods without one always cast target to a single type. A
 * kind paired with a target of another type throws ClassCastException when the callback fires, not
 * when it is built. The screens supply the state (selections, presenters, orders), and the work
 * goes out through their presenters or adapters.
 */
package app.base;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import app.fenradex.GuestFormatter;
import app.dialog.AudioBottomSheet;
import app.dialog.PluginBottomSheet;
import app.dialog.Refreshable;
import app.popup.FlagListener;
import app.popup.LoadMoreListener;
import app.account.AuthCallback;
import app.account.AuthPresenter;
import app.account.ClonePresenter;
import app.account.GroupManager;
import app.account.LicensePresenter;
import app.account.LoginController;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.account.PaymentPresenter;
import app.callback.PayDialog;
import app.network.RequestFactory;
import app.ui.ListenerAdapter;
import app.ui.support.ViewHelper;
import app.web.WebUrlHelper;
import contract.AuthView;
import app.contract.OrientationCallback;
import app.listener.ConfirmListener;
import app.listener.ItemActionListener;

import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.dialog.HomeCloneBsDialog;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.DeviceCloneActivity;
import com.example.webrtccloudgame.ui.DeviceGroupManagerActivity;
import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.example.webrtccloudgame.ui.FileFragment;
import com.example.webrtccloudgame.ui.LisenceRecordActivity;
import com.example.webrtccloudgame.ui.LoginFragment;
import com.example.webrtccloudgame.ui.LoginPwdFragment;
import com.example.webrtccloudgame.ui.MainActivity;
import com.example.webrtccloudgame.ui.NewBuyFragment;
import com.example.webrtccloudgame.ui.RechargeActivity;
import com.example.webrtccloudgame.ui.RenewLogoutFragment;
import com.example.webrtccloudgame.ui.RenewFragment;
import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.PrePayInfo;
import com.zalverio.telribex.bean.RegularFileBean;

import ime.ContentInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DispatchListener implements ConfirmListener, Consumer, FlagListener, Refreshable, Predicate, Action, OrientationCallback, ItemActionListener, LoadMoreListener, GuestFormatter {

    /**
     * Chooses the branch in the switch-based methods; for example, 0 is used by the exit tips of
     * BaseActivity2 and 1 by the tips of BaseFragment.
     */
    public final int kind;
    public final Object target;

    public DispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Checks that every guest in list shares a module name with each other selected guest in the
     * fragment's selected trees, skipping unselected guests and the guest itself (matched by
     * uuid). Returns the same-cloud-phone tip on the first mismatch, and null when all match or
     * the list is empty; two null module names count as equal. Example: a list guest with module X
     * checked against a selected guest with module Y returns the tip.
     */
    @Override
    public String format(List list) {
        RenewFragment fragment = (RenewFragment) target;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            GuestListBean bean = (GuestListBean) it.next();
            String nameA = bean.getModule_name();
            for (DataTree bean2 : (List<DataTree>) fragment.selectedTrees) {
                if (bean2.getSubItems() == null) continue;
                for (GuestListBean bean3 : (List<GuestListBean>) bean2.getSubItems()) {
                    if (!bean3.isSelected()
                            || bean.getGuestuuid() != null && bean.getGuestuuid().equals(bean3.getGuestuuid())) {
                        continue;
                    }
                    String nameB = bean3.getModule_name();
                    if (!(nameA == null ? nameB == null : nameA.equals(nameB))) {
                        return fragment.getString(R.string.tips_select_same_cloud_phone);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Updates the switch label, then enables the OK button only when the toggle differs from the
     * stored state. A -1 in any stored value stops after the label.
     */
    @Override
    public void onChanged(boolean z) {
        switch (kind) {
            case 3:
                AudioBottomSheet sheet = (AudioBottomSheet) target;
                if (z) sheet.tvSwitch.setText(R.string.switch_on);
                else sheet.tvSwitch.setText(R.string.switch_off);
                if (sheet.switchState == -1) return;
                // Example: switchState 1 with the toggle on gives 1 == 1, so OK is disabled;
                // turning the toggle off enables OK.
                if (sheet.switchState == (sheet.toggleSwitch.checked ? 1 : 0)) {
                    sheet.btnOk.setEnabled(false);
                } else {
                    sheet.btnOk.setEnabled(true);
                }
                return;

            case 5:
                PluginBottomSheet sheet2 = (PluginBottomSheet) target;
                if (z) sheet2.switchText.setText(R.string.switch_on);
                else sheet2.switchText.setText(R.string.switch_off);
                if (sheet2.extra == -1 || sheet2.partA == -1 || sheet2.partB == -1) return;
                // Kind 5 stores the first toggle as 1 or 0 and kind 6 the second as 2 or 0, so
                // partA + partB gives one value from 0 to 3 for both toggles, which is compared
                // with extra. Example: extra 3 and partA 1, then turning the second toggle off
                // gives partB 0 and a sum of 1, so OK is enabled.
                sheet2.partA = sheet2.toggle.checked ? 1 : 0;
                if (sheet2.extra == sheet2.partB + sheet2.partA) {
                    sheet2.okButton.setEnabled(false);
                } else {
                    sheet2.okButton.setEnabled(true);
                }
                return;

            case 6:
                PluginBottomSheet sheet3 = (PluginBottomSheet) target;
                if (z) sheet3.switchText.setText(R.string.switch_on);
                else sheet3.switchText.setText(R.string.switch_off);
                if (sheet3.extra == -1 || sheet3.partA == -1 || sheet3.partB == -1) return;
                boolean b = sheet3.toggle.checked;
                sheet3.partB = b ? 2 : 0;
                if (sheet3.extra == sheet3.partA + sheet3.partB) {
                    sheet3.okButton.setEnabled(false);
                } else {
                    sheet3.okButton.setEnabled(true);
                }
                return;

            // The default branch behaves the same as kind 3.
            default:
                AudioBottomSheet sheet4 = (AudioBottomSheet) target;
                if (z) sheet4.tvSwitch.setText(R.string.switch_on);
                else sheet4.tvSwitch.setText(R.string.switch_off);
                if (sheet4.switchState == -1) return;
                if (sheet4.switchState == (sheet4.toggleSwitch.checked ? 1 : 0)) {
                    sheet4.btnOk.setEnabled(false);
                } else {
                    sheet4.btnOk.setEnabled(true);
                }
        }
    }

    @Override
    public void onOrientationLoaded(String str) {
        Bitmap bitmap = ClientActivity.pickedBitmap;
        // The target must be the ClientActivity that asked for the orientation.
        ClientActivity clientActivity = (ClientActivity) target;
        clientActivity.applyOrientationState(str);
    }

    /**
     * Kinds 0 and 1 dismiss the host's loading dialog and then kill the app's own process, so
     * nothing after the kill runs. Kind 20 (LoginFragment) and every other kind (LoginPwdFragment)
     * pass action 7 to the presenter, but only while the fragment's view is alive.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 0:
                BaseActivity2 baseActivity2 = (BaseActivity2) target;
                baseActivity2.dismissLoading();
                Process.killProcess(Process.myPid());
                break;
            case 1:
                BasePresenterFragment basePresenterFragment = (BasePresenterFragment) target;
                basePresenterFragment.dismissLoading();
                Process.killProcess(Process.myPid());
                break;
            case 20:
                BaseFragment2 fragment2 = (LoginFragment) target;
                if (fragment2.isViewAlive()) {
                    fragment2.presenter.onViewAction(7, null);
                }
                break;
            default:
                BaseFragment2 fragment22 = (LoginPwdFragment) target;
                if (fragment22.isViewAlive()) {
                    fragment22.presenter.onViewAction(7, null);
                }
        }
    }

    /**
     * Hands content committed by the keyboard to the target edit text as a ContentInfoCompat.
     * Returns true only when the view consumed all of it, because performReceiveContent returns
     * null in that case.
     */
    public boolean commitContentFromIme(ListenerAdapter adapter, int flags, Bundle opts) {
        if (Build.VERSION.SDK_INT >= 25) {
            // On API 25+ with bit 1 set in flags, permission is requested first; if that fails,
            // the content is refused with false.
            if ((flags & 1) != 0) {
                try {
                    ((ContentInfo) adapter.payload).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                InputContentInfo info = (InputContentInfo) ((ContentInfo) adapter.payload).getInfo();
                // A copy is made, so the caller's bundle is not changed when the info is added.
                if (opts == null) opts = new Bundle();
                else opts = new Bundle(opts);
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            }
        }
        ClipData clipData = new ClipData(((ContentInfo) adapter.payload).getDescription(), new ClipData.Item(((ContentInfo) adapter.payload).getContentUri()));
        ContentInfoCompat.Builder builder;
        // The builder uses the platform ContentInfo on API 31+ and a compat one below, with the
        // same clip and source 2 (keyboard), so the content is built identically on every level.
        builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(((ContentInfo) adapter.payload).getLinkUri());
        builder.setExtras(opts);
        ContentInfoCompat compat = builder.build();
        return ViewCompat.performReceiveContent((AppCompatEditText) target, compat) == null;
    }

    /**
     * Emits every guest in the target list that has both a nametag and a guest uuid. Emission
     * stops once the emitter is disposed.
     */
    public void collectGuests(ObservableEmitter emitter) {
        Iterator iterator = ((ArrayList) target).iterator();
        ObservableEmitter emitter2 = emitter;
        while (iterator.hasNext()) {
            GuestListBean next = (GuestListBean) iterator.next();
            // Guests missing a nametag or uuid are skipped. Once the emitter is disposed, the loop
            // keeps walking the list but emits nothing.
            if (next.getNametag() != null && next.getGuestuuid() != null && !emitter.isDisposed()) {
                emitter2.onNext(next);
            }
        }
        // No completion is sent once the emitter is disposed.
        if (emitter.isDisposed()) return;

        // onComplete disposes the emitter on both the failure path and the success path.
        emitter2.onComplete();
    }

    /**
     * obj is the item the action applies to: a group for kinds 16 and 17, a PayDialog for 23, 24
     * and 26, or a file for the default branch.
     */
    @Override
    public void onActionResult(int i, Object obj) {
        NewguestListBean bean;
        switch (kind) {
            case 16:
                bean = (NewguestListBean) obj;
                DeviceGroupManagerActivity activity = (DeviceGroupManagerActivity) target;
                ArrayList data = activity.selected;
                if (data.size() <= 0) return;
                // The uuid string is built before the selection is cleared below; built after the
                // clear, it would come from an empty list.
                String uuidStr = TelriBexUtils.groupGuestUuidsByCluster(data);
                // Selected guests are added to the chosen group locally and shown before the
                // request is sent.
                for (Object guest : data) {
                    bean.getList().add((GuestListBean) guest);
                }
                activity.adapter.notifyDataSetChanged();
                data.clear();
                ((GroupManager) activity.presenter).modifyGroupName(Session.username, Session.userToken, uuidStr, bean.getGroupid());
                return;

            case 17:
                bean = (NewguestListBean) obj;
                DeviceGroupModifyActivity modifyActivity = (DeviceGroupModifyActivity) target;
                // Choosing the group the guests are already in only closes the picker.
                if (bean.getGroupid().equals(modifyActivity.groupInfo.getGroupid())) {
                    modifyActivity.state.dismiss();
                    return;
                }
                String moveUuids = TelriBexUtils.groupGuestUuidsByCluster(modifyActivity.groupInfo.getList());
                // Selected guests are appended to the destination group, then removeAll drops from
                // the source every guest now in the destination's list.
                for (GuestListBean bean1 : (List<GuestListBean>) modifyActivity.groupInfo.getList()) {
                    if (!bean1.isSelected()) continue;
                    bean.getList().add(bean1);
                }
                modifyActivity.groupInfo.getList().removeAll(bean.getList());
                // An empty uuid string closes the picker without refreshing the list or sending a
                // request.
                if (TextUtils.isEmpty(moveUuids)) {
                    modifyActivity.state.dismiss();
                    return;
                }
                modifyActivity.adapter.notifyDataSetChanged();
                ((GroupManager) modifyActivity.presenter).modifyGroupName(Session.username, Session.userToken, moveUuids, bean.getGroupid());
                modifyActivity.state.dismiss();
                return;

            case 23:
            case 24:
            case 26:
                payChosen(PaymentPresenter.payTypeName(i), (PayDialog) obj);
                return;

            default:
                RegularFileBean fileBean = (RegularFileBean) obj;
                FileFragment fileFragment2 = (FileFragment) target;
                // Recounts the selected files on display and updates the batch selection state.
                fileFragment2.updateBatchSelection(WebUrlHelper.countSelected(fileFragment2.displayedFiles));
        }
    }

    /**
     * Kinds 23 (NewBuyFragment), 24 (RechargeActivity) and 26 (RenewLogoutFragment): the pay
     * dialog's pay button. The screen keeps the chosen pay type for launching the payment, and the
     * order it made is paid with it. Without an order the dialog is only made usable again.
     */
    private void payChosen(String payType, PayDialog dialog) {
        PrePayInfo order;
        PaymentPresenter presenter;
        if (kind == 23) {
            NewBuyFragment fragment = (NewBuyFragment) target;
            fragment.payChannel = payType;
            order = fragment.prePayInfo;
            presenter = fragment.presenter;
        } else if (kind == 24) {
            RechargeActivity activity = (RechargeActivity) target;
            activity.payMethod = payType;
            order = activity.prePayInfo;
            presenter = (PaymentPresenter) activity.presenter;
        } else {
            RenewLogoutFragment fragment = (RenewLogoutFragment) target;
            fragment.payType = payType;
            order = fragment.prePayInfo;
            presenter = fragment.presenter;
        }
        // All three are checked, so a missing order, order number or presenter never reaches
        // payOrder.
        if (order == null || TextUtils.isEmpty(order.getOrderno()) || presenter == null) {
            dialog.resetPending();
            return;
        }
        presenter.payOrder(order, payType, 0);
    }

    /**
     * Kinds 4 and 15 start a device clone from the screen's current guest to the chosen targets,
     * showing a toast when none are chosen. Every other kind removes a sub-account through the
     * auth presenter.
     */
    @Override
    public void cleanup() {
        ArrayList list;
        String str;
        switch (this.kind) {
            case 4:
                HomeCloneBsDialog dialog = (HomeCloneBsDialog) target;
                list = new ArrayList();
                Iterator iterator = dialog.treeItems.iterator();
                while (iterator.hasNext()) {
                    // Selected guests from every tree form the targets. A toast replaces the
                    // request if none is selected or the grouped uuid string is empty.
                    for (GuestListBean guestListBean : (List<GuestListBean>) ((DataTree) iterator.next()).getSubItems()) {
                        if (guestListBean.isSelected()) {
                            list.add(guestListBean);
                        }
                    }
                }
                if (list.isEmpty()) {
                    TelriBexUtils.makeToast(dialog.getContext(), dialog.getContext().getString(R.string.tips_select_target), 0).show();
                    return;
                }
                str = TelriBexUtils.groupGuestUuidsByCluster(list);
                if (TextUtils.isEmpty(str)) {
                    TelriBexUtils.makeToast(dialog.getContext(), dialog.getContext().getString(R.string.tips_select_target), 0).show();
                    return;
                }
                dialog.presenter.cloneDevice(Session.username, Session.userToken, dialog.currentGuestUuid, str);
                return;
            case 15:
                DeviceCloneActivity cloneActivity = (DeviceCloneActivity) target;
                DataTree bean2 = null;
                // Only the first selected tree is used, and all of its sub-items go to the uuid
                // grouping.
                for (DataTree bean : (List<DataTree>) cloneActivity.treeItems) {
                    if (!bean.isSelected()) continue;
                    bean2 = bean;
                    break;

                }
                if (bean2 == null) {
                    TelriBexUtils.makeToast(cloneActivity.context, cloneActivity.context.getString(R.string.tips_select_target), 0).show();
                    return;
                }
                String str2 = TelriBexUtils.groupGuestUuidsByCluster(bean2.getSubItems());
                if (TextUtils.isEmpty(str2)) {
                    TelriBexUtils.makeToast(cloneActivity, cloneActivity.getString(R.string.tips_select_target), 0).show();
                    return;
                }
                ClonePresenter iface = (ClonePresenter) cloneActivity.presenter;
                iface.cloneDevice(Session.username, Session.userToken, cloneActivity.uuid, str2);
                return;

            default:
                SubAccountAuthActivity activity2 = (SubAccountAuthActivity) target;
                // loadingText is set to the removing message before the request starts.
                activity2.loadingText = activity2.getString(R.string.during_remove);
                AuthPresenter v2 = (AuthPresenter) activity2.presenter;
                String username = Session.username;
                String token = Session.userToken;
                String name = activity2.ramName;
                // The request is built only while a view is attached, because its lifecycle
                // binding needs that view.
                if (v2.hasCallback()) {
                    RequestFactory.getInstance().getClass();
                    // A TreeMap holds the parameters, so they iterate in sorted key order.
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("accesstoken", token);
                    treeMap.put("system", "android");
                    treeMap.put("ramname", name);
                    treeMap.put("channel", RequestFactory.channel);
                    treeMap.put("client_version", RequestFactory.clientVersion);
                    treeMap.put("username", username);
                    // The call runs on the io scheduler, and the result is delivered on the main
                    // thread to AuthCallback. The subscription ends when the attached view is
                    // destroyed.
                    ViewHelper.buildSignedRequest(treeMap, "action", "removeRam", treeMap, "sign").clearAccessRule(treeMap)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .to(((AuthView) v2.callback).bindToLifecycle()).subscribe(new AuthCallback(v2, 2));
                }
        }
    }

    /**
     * A pageOffset of -1 stops any query; otherwise queryActivatedRecords is called with that
     * offset.
     */
    @Override
    public void onLoadMore() {
        LisenceRecordActivity activity = (LisenceRecordActivity) target;
        if (activity.pageOffset == -1) return;
        ((LicensePresenter) activity.presenter).queryActivatedRecords(activity.pageOffset);
    }

    /**
     * Kind 2 is an error consumer that only prints the stack trace. Every other kind treats the
     * value as a MessageBoxInfo and shows it on the target MainActivity.
     */
    @Override
    public void accept(Object th) {
        Throwable th2;
        switch (kind) {
            case 2:
                th2 = (Throwable) th;
                Context context = CApplication.appContext;
                th2.printStackTrace();
                return;

            default:
                MainActivity instance = MainActivity.instance;
                MainActivity activity = (MainActivity) target;
                MessageBoxInfo messageBoxInfo = (MessageBoxInfo) th;
                activity.showMessageBox(messageBoxInfo);
        }
    }

    /**
     * Lowers the LoginController's counter by one through decrementAndGet each time the action
     * runs.
     */
    @Override
    public void run() {
        ((LoginController) target).counter.decrementAndGet();
    }

    /**
     * Kind 9 passes a guest whose uuid or nametag contains any keyword in target; an empty keyword
     * array passes none. Example: keywords {"ab"} with uuid "xabc" pass. Every other kind passes
     * only values equal to target.
     */
    @Override
    public boolean test(Object co) {
        boolean z;
        switch (kind) {
            case 9:
                String[] text = (String[]) target;
                GuestListBean cow = (GuestListBean) co;
                z = false;
                for (String s : text) {
                    // Both the uuid and the nametag must be non-null here.
                    if (cow.getGuestuuid().contains(s) || cow.getNametag().contains(s)) {
                        z = true;
                        break;
                    }
                }
                return z;
            default:
                z = co.equals(target);
        }
        return z;
    }

}
