/*
 * Asks whether to keep the selected device's data, then sends a signed changeGuest request for
 * that device: "outmigration" when the keep option is checked, "restore" otherwise. Both requests
 * subscribe on the io scheduler, deliver on the main thread, are bound to the fragment's lifecycle
 * and report to a HomeCallback with code 6 or 5. After sending, it shows the fragment's loading
 * state and schedules a refresh one second later. The back key cannot close the dialog, so only
 * the two buttons end it.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.GuestListBean;

import app.dialog.BaseAlertDialog;

import java.util.TreeMap;

import app.account.GuestPresenter;
import app.account.HomeCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.callback.HomeEventHandler;

import app.telribex.Session;
import app.network.RequestFactory;
import app.ui.support.ViewHelper;
import app.base.BasePresenterFragment;

public class ChangePhoneDialog extends BaseAlertDialog {

    @BindView(R.id.message_tv)
    public TextView messageTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.sub_sure_tv)
    public TextView sureBtn;
    @BindView(R.id.rb_save)
    public RadioButton rbSave;
    @BindView(R.id.rv_un_save)
    public RadioButton rbUnSave;

    /**
     * When false, show() applies the system UI visibility flags to the window's decor view.
     */
    public boolean immersive;
    /**
     * Gives access to the home fragment whose presenter and selected device the confirm button
     * uses; when null, confirm just closes the dialog.
     */
    public HomeEventHandler presenter;

    @OnClick({R.id.sub_sure_tv, R.id.sub_cancel_tv})
    public void onClick(View v) {
        // Cancel, and confirm, break out to dismiss(); any other id returns and leaves the dialog
        // open.
        switch (v.getId()) {
            case R.id.sub_cancel_tv:
                break;
            case R.id.sub_sure_tv:
                if (presenter != null) {
                    boolean saveData = rbSave.isChecked(); //是否保留数据
                    // Assumes the fragment's presenter is a GuestPresenter and selectedDevice is
                    // set; a null guest throws at getGuestUuidAndCluster.
                    HomeFragment fragment = presenter.fragment;
                    GuestPresenter guestPresenter = (GuestPresenter) fragment.presenter;
                    String username = Session.username;
                    String accessToken = Session.accessToken;
                    GuestListBean guest = fragment.selectedDevice;
                    if (saveData) {
                        String guestUuidAndCluster = guest.getGuestUuidAndCluster();
                        // The returned instance is discarded; only the static channel and
                        // clientVersion fields are read below.
                        RequestFactory.getInstance();
                        // TreeMap keeps the parameters sorted by key, whatever order they are put
                        // in.
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("accesstoken", accessToken);
                        map.put("system", "android");
                        map.put("action", "outmigration");
                        map.put("channel", RequestFactory.channel);
                        map.put("client_version", RequestFactory.clientVersion);
                        map.put("guestuuid", guestUuidAndCluster);
                        // Ties the request to the fragment's lifecycle.
                        ViewHelper.buildSignedRequest(map, "username", username, map, "sign").changeGuest(map)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .to(((BasePresenterFragment) guestPresenter.callback).bindToLifecycle())
                                .subscribe(new HomeCallback(guestPresenter, 6));
                    } else {
                        String guestUuidAndCluster = guest.getGuestUuidAndCluster();
                        RequestFactory.getInstance();
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("accesstoken", accessToken);
                        map.put("system", "android");
                        map.put("action", "restore");
                        map.put("channel", RequestFactory.channel);
                        map.put("client_version", RequestFactory.clientVersion);
                        map.put("guestuuid", guestUuidAndCluster);
                        // Same parameters as the save branch except action, so the two requests
                        // differ only in "restore" versus "outmigration" and in the callback code.
                        Observable<BaseResponse> request = ViewHelper.buildSignedRequest(map, "username", username, map, "sign").changeGuest(map);
                        Scheduler scheduler = Schedulers.io();
                        request.subscribeOn(scheduler).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                                .to(((BasePresenterFragment) guestPresenter.callback).bindToLifecycle())
                                .subscribe(new HomeCallback(guestPresenter, 5));
                    }
                    presenter.fragment.showLoading("");
                    // The Handler is created on the thread handling the click, and
                    // presenter.fragment is read again when the one-second delay ends.
                    new Handler().postDelayed(() -> presenter.fragment.startRefresh(), 1000L);
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning false skips Dialog's own back handling, which would track the key and
            // cancel the dialog on key-up; other keys still go to super.
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // The decor view is reached only after super.show(); a null window at that point throws.
        if (!immersive) {
            Window window = this.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(5894);
            } else {
                throw new IllegalArgumentException("window can not null");
            }
        }
    }

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.change_phone_dialog, null);
    }

    public ChangePhoneDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Both values are local nulls, so isEmpty is true and the layout's own title and button
        // text stay in place.
        String title = null;
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        String content = null;
        if (!TextUtils.isEmpty(content)) {
            sureBtn.setText(content);
        }
    }
}
