/*
 * A dialog that lets the user allow or deny a permission for one sub-account and sends a
 * changePermission request when the choice differs from the screen's current control mode.
 * initViews reads initialAllow, so it must be set before initViews runs. The result goes back to
 * the SubAccountAuthActivity held by callback through onSaveResult or onError. Choosing allow may
 * first show a ConfirmDialog, as when a sub-account is added.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import app.percent.MultiCallback;

import com.example.webrtccloudgame.ConfirmDialog;
import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;

import app.ui.support.ViewHelper;

import contract.AuthView;

import app.dialog.BaseAlertDialog;

import app.callback.SubAccountAuthHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.network.RequestFactory;

import app.account.AuthPresenter;

import app.telribex.TelriBexUtils;
import app.telribex.Session;

import java.util.TreeMap;

public class SubAccountPermissionDialog extends BaseAlertDialog {

    @BindView(R.id.rb_allow)
    RadioButton rbAllow;
    @BindView(R.id.rb_deny)
    RadioButton rbDeny;
    /**
     * Decides which radio button initViews checks, and is read only there.
     */
    public boolean initialAllow;
    @BindView(R.id.ll_question)
    View questionView;
    public static final int DEFAULT_CODE = 0;

    /**
     * Supplies the SubAccountAuthActivity whose controlMode, ramName and presenter the request
     * uses; while it is null, submit closes the dialog without a request once past the
     * confirmation step.
     */
    public SubAccountAuthHolder callback;

    public SubAccountPermissionDialog(Context context) {
        super(context);
    }

    @Override
    public final View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_sub_account_permission, null);
    }

    @Override
    public final void initViews() {
        setCanceledOnTouchOutside(true);
        if (initialAllow) {
            rbAllow.setChecked(true);
        } else {
            rbDeny.setChecked(true);
        }
        // The question mark shows the permission tips on their own, without a pending change.
        questionView.setOnClickListener(v -> new ConfirmDialog(getContext(), 2).show());
    }


    /**
     * requestCheck true lets the confirmation step run and false skips it; the click handler
     * always passes true.
     */
    public final void submit(final boolean requestCheck) {
        // granting the permission asks for confirmation first
        if (requestCheck && TelriBexUtils.getSavedBoolean(getContext(), "show ram tips", true) && rbAllow.isChecked()) {
            ConfirmDialog dialog = new ConfirmDialog(getContext(), 2);
            // Returns without sending or closing; the ConfirmDialog gets a MultiCallback carrying
            // this dialog.
            dialog.target = new MultiCallback(28, this);
            dialog.show();


            return;
        }

        if (callback != null) {
            // With allow and controlMode 1, or deny and controlMode 0, the condition below is
            // false and nothing is sent; allow with any other mode, or deny with any mode but 0,
            // sends a request.
            int permission = rbAllow.isChecked() ? 1 : 0;

            // only send a request when the permission actually changes
            if ((permission == 0 || callback.activity.controlMode != 1) && (permission != 0 || callback.activity.controlMode != 0)) {
                SubAccountAuthActivity activity = callback.activity;
                AuthPresenter presenter = (AuthPresenter) activity.presenter;
                String username = Session.username;
                String token = Session.userToken;
                String ramName = activity.ramName;
                RequestFactory.getInstance();
                TreeMap<String, String> map = new TreeMap<>();
                map.put("accesstoken", token);
                map.put("system", "android");
                map.put("ramname", ramName);
                map.put("permission", String.valueOf(permission));
                map.put("channel", RequestFactory.channel);
                map.put("client_version", RequestFactory.clientVersion);
                map.put("username", username);
                // Only the action entry goes through buildSignedRequest instead of a put, and the
                // response is handled inline so the activity gets the result directly.
                ViewHelper.buildSignedRequest(map, "action", "changePermission", map, "sign").updateAccessRule(map)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(((AuthView) presenter.callback).<BaseResponse>bindToLifecycle())
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                // rc 0 stores the new permission on the screen; other codes go to
                                // its error handling.
                                if (response.getRc() == 0) {
                                    // permission is already 0 or 1, so this passes the same value
                                    // on.
                                    activity.onSaveResult(permission != 0 ? 1 : 0);
                                } else {
                                    activity.onError(response.getRc(), response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport failures report code 0 with the exception message,
                                // which may be null.
                                activity.onError(DEFAULT_CODE, e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
        // The dialog closes whether a request was sent, skipped as unchanged or not made because
        // callback was null; it keeps no Disposable, so closing does not cancel the request.
        dismiss();
    }

    @OnClick({R.id.sub_add_mb, R.id.sub_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sub_add_mb:
                submit(true);
                break;
            case R.id.sub_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
