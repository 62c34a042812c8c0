/*
 * Bundles several small callbacks into one class that holds two untyped values, target and data,
 * whose meaning depends on which callback runs. As an RxJava Function it signs a copied request
 * map with a country code and hands it to a wrapped Function; RequestFactory.createRequest sets up
 * that path. As a Predicate it compares each item with data, using a Comparator held in target.
 * The other methods cast target to an activity and data to a dropdown, group or guest uuid, so
 * each instance must be built with the pair its callback expects or the cast fails.
 */
package app.network;

import android.app.Activity;

import app.account.GroupManager;
import app.account.GroupOpCallback;
import app.base.BaseActivity;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.contract.OrientationCallback;
import app.dialog.Refreshable;
import app.popup.ModeDropdown;
import app.popup.OnIndexSelectedListener;
import app.popup.WanModeDropdown;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.example.webrtccloudgame.ui.PhoneSettingActivity;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NewguestListBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Comparator;
import java.util.TreeMap;

import popup.ChoiceDropdown;

public final class ActionCallback implements Function, Predicate, OrientationCallback, Refreshable, OnIndexSelectedListener {
    /**
     * Cast differently by each method: a request map, a Comparator or an activity.
     */
    public final Object target;
    /**
     * Cast differently by each method: the next Function, the value compared against, a dropdown,
     * a guest uuid or a group.
     */
    public final Object data;

    public ActionCallback(Object target, Object data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public void onIndexSelected(int position) {
        PhoneSettingActivity activity = (PhoneSettingActivity) this.target;
        // Picking the current mode returns here, before the dismiss call, so the dropdown stays
        // open.
        if (activity.wanMode == position) {
            return;
        }
        // What is stored and saved is the index that validateQualityIndex returns after checking
        // it against the guest list, not position itself.
        activity.wanMode = TelriBexUtils.validateQualityIndex(position, activity.guestList);
        activity.refreshWanMode();
        TelriBexUtils.saveInt(activity.context, activity.wanMode, "clitent_wan_mode");
        ((WanModeDropdown) this.data).dismiss();
    }

    @Override
    public Object apply(Object data) throws Throwable {
        return this.resignWithCountryCode((String) data);
    }

    private Object resignWithCountryCode(String countryCode) throws Throwable {
        // Works on a copy, so the map held in target never gains countryCode or sign, and each
        // call signs afresh.
        TreeMap<String, String> params = new TreeMap<>((TreeMap<String, String>) this.target);
        // Drops any earlier sign so that it is not fed into the new signature.
        params.remove("sign");
        // An empty code adds no countryCode field, so the signature covers only the original
        // fields; a non-empty code is signed along with them.
        if (!countryCode.isEmpty()) {
            params.put("countryCode", countryCode);
        }
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        // The wrapped Function turns the signed map into the request; flatMapObservable then
        // subscribes to what it returns.
        return ((Function) this.data).apply(params);
    }

    public void onModeChanged(int mode) {
        ClientActivity activity = (ClientActivity) this.target;
        ((ModeDropdown) this.data).dismiss();
        // A mode already in either slot changes nothing. Otherwise the slots shift: slots (2, 5)
        // and mode 7 give (5, 7), and both slots are saved before the views are redrawn.
        if (activity.proFunction1 != mode) {
            int previous = activity.proFunction2;
            if (previous != mode) {
                // 新选的模式放到第二位，原第二位移到第一位
                activity.proFunction1 = previous;
                activity.proFunction2 = mode;
                TelriBexUtils.saveInt(activity.context, previous, "mode_professional_function_1");
                TelriBexUtils.saveInt(activity.context, activity.proFunction2, "mode_professional_function_2");
                activity.updateFunctionViews();
                activity.updateModeViews();
            }
        }
    }

    /**
     * The stream page's mode drop-down: the mode picked is kept under "mode_professional" (as the
     * phone settings do), and the page's keys, layout and mode label follow it.
     */
    public void onProModeChanged(boolean professional) {
        ClientActivity activity = (ClientActivity) this.target;
        ((ChoiceDropdown) this.data).dismiss();
        // By this point the dropdown is already closed, even when the choice matches the current
        // mode.
        if (professional == activity.proMode) {
            return;
        }
        activity.proMode = professional;
        TelriBexUtils.saveBoolean(activity.activity, "mode_professional", professional);
        activity.updateProModeViews();
        activity.applyVideoLayout();
        activity.updateModeViews();
    }

    @Override
    public void onOrientationLoaded(String message) {
        Activity activity = (ClientActivity) this.target;
        // runOnUiThread runs the block on the activity's UI thread, where its state is read and
        // its views change.
        activity.runOnUiThread(() -> {
            // The reply is applied only while the device it was asked for is still shown; the
            // entry commands follow it either way.
            ClientActivity client = (ClientActivity) activity;
            GuestListBean device = client.currentDevice;
            // data holds the guest uuid that the orientation was requested for.
            if (device != null && ((String) this.data).equals(device.getGuestuuid())) {
                client.applyOrientationState(message);
            }
            client.runEntryCommands();
        });
    }

    @Override
    public void cleanup() {
        BaseActivity activity = (DeviceGroupModifyActivity) this.target;
        NewguestListBean group = (NewguestListBean) this.data;
        GroupManager manager = (GroupManager) activity.presenter;
        String username = Session.username;
        String accessToken = Session.accessToken;
        String groupid = group.getGroupid();
        // The session values and groupid are read first, but nothing is sent once the presenter's
        // view is detached.
        if (!manager.isViewAttached()) {
            return;
        }
        // Called for its side effect: the first call sets RequestFactory.channel, which the map
        // below reads.
        RequestFactory.getInstance();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("accesstoken", accessToken);
        params.put("system", "android");
        params.put("action", "deletegroupname");
        params.put("channel", RequestFactory.channel);
        params.put("client_version", RequestFactory.clientVersion);
        params.put("username", username);
        params.put("groupid", groupid);
        // The sign covers every field above in key order, because TreeMap keeps its keys sorted,
        // and is added only afterwards.
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        // bindToLifecycle ties the request to the activity's lifecycle, and GroupOpCallback built
        // with 1 receives the reply on the main thread.
        ApiClient.getInstance().getApi().verifyUserAuth(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(((BaseActivity) manager.callback).bindToLifecycle())
                .subscribe(new GroupOpCallback(manager, 1));
    }

    @Override
    public boolean test(Object data) {
        // True when the Comparator in target ranks the item at or after data. With natural integer
        // order and data 5, the items 7 and 5 pass and 3 does not.
        return ((Comparator) this.target).compare(data, this.data) >= 0;
    }
}
