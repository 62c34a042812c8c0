package com.example.webrtccloudgame;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.base.BaseActivity2;
import app.callback.ClientActionHandler;
import app.telribex.TelriBexUtils;
import app.dialog.DeviceListCallback;
import app.dialog.NewPhoneDialog;
import app.percent.MultiCallback;
import app.render.overlay.CallbackHub;
import app.subscribe.RiskReportClient;

import com.example.webrtccloudgame.dialog.SubAccountAddDialog;
import com.example.webrtccloudgame.dialog.SubAccountPermissionDialog;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.GuestListBean;

import app.text.StringUtils;

/**
 * One dialog class with three behaviours, chosen by mode: 0 and 1 each have their own layout and
 * click handling, and any other value uses the tips layout with a check row.
 */
public final class ConfirmDialog extends AlertDialog implements View.OnClickListener {
    public TextView sureButton;
    public TextView cancelButton;
    public View messageView;
    /**
     * Fixed at construction. It selects the layout in onCreate, the click handling, and whether
     * show() applies immersive flags.
     */
    public final int mode;
    /**
     * Cast per mode in onClick: DeviceListCallback for mode 0, ClientActionHandler for mode 1, and
     * MultiCallback otherwise. Null skips the action but still dismisses.
     */
    public Object target;
    /**
     * Mode 0 reads it as an AppCleanup. In the other modes onCreate overwrites it with a view, so
     * any value set before the first show is lost.
     */
    public Object extra;

    public ConfirmDialog(Context context, int i) {
        super(context, R.style.exitDialog);
        mode = i;
    }

    /**
     * This constructor always gives mode 1 with the full-screen style.
     */
    public ConfirmDialog(BaseActivity2 baseActivity2) {
        super(baseActivity2, R.style.fullDialog);
        mode = 1;
    }

    /**
     * Applies the immersive flags after showing, whatever the mode, unlike show().
     */
    public void showImmersive() {
        switch (mode) {
            case 0: {
                super.show();
                Window window = getWindow();
                if (window != null) {
                    // Hide navigation with stable, full-screen immersive layout
                    window.getDecorView().setSystemUiVisibility(3842);
                }
                break;
            }
            default: {
                super.show();
                Window window = getWindow();
                if (window != null) {
                    // Hide navigation with stable, full-screen immersive layout
                    window.getDecorView().setSystemUiVisibility(3842);
                }
                break;
            }
        }
    }

    @Override
    public void show() {
        switch (mode) {
            // Only mode 2 gets the immersive flags from a plain show().
            case 2: {
                super.show();
                Window window = getWindow();
                if (window != null) {
                    // Hide navigation with stable, full-screen immersive layout
                    window.getDecorView().setSystemUiVisibility(3842);
                }
                break;
            }
            default:
                super.show();
        }
    }

    /**
     * Valid only after onCreate and only in modes 0 and 1. In other modes messageView holds the
     * ll_check row, not a TextView.
     */
    public void setMessageText(String str) {
        ((TextView) messageView).setText(str);
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                switch (view.getId()) {
                    case R.id.sub_sure: {
                        // Cleanup runs before validation, so it happens even when no command is
                        // sent.
                        AppCleanup callback2 = (AppCleanup) extra;
                        if (callback2 != null) {
                            callback2.cleanup();
                        }
                        DeviceListCallback deviceListCallback = (DeviceListCallback) this.target;
                        // Validation failures break out of this block. The command is skipped and
                        // NewPhoneDialog stays open, but this dialog is still dismissed below.
                        sendProfile:
                        if (deviceListCallback != null) {
                            NewPhoneDialog newPhoneDialog = deviceListCallback.owner;
                            int tabMode = newPhoneDialog.tabMode;
                            String str;
                            // Build the profile switch command sent to the guest
                            if (tabMode == 1992) {
                                int i = newPhoneDialog.choiceSelected;
                                // -1 means nothing is selected in the list.
                                if (i == -1) {
                                    TelriBexUtils.showShortToast(newPhoneDialog.getContext(), newPhoneDialog.getContext().getString(R.string.tips_select_module));
                                    break sendProfile;
                                }
                                DeviceInfo deviceInfo = (DeviceInfo) newPhoneDialog.choiceAdapter.selectedItem;
                                // Choice 0 needs a brand and a model and sends three fields. Other
                                // choices also append board and hardware.
                                if (i == 0) {
                                    if (TextUtils.isEmpty(deviceInfo.getBrand()) || TextUtils.isEmpty(deviceInfo.getModel())) {
                                        TelriBexUtils.showShortToast(newPhoneDialog.getContext(), newPhoneDialog.getContext().getString(R.string.tips_newphone_msg_empty));
                                        break sendProfile;
                                    }
                                    str = "change_profile_ex " + deviceInfo.getDisplay_name() + "::" + deviceInfo.getBrand() + "::" + deviceInfo.getModel();
                                } else {
                                    str = "change_profile_ex " + deviceInfo.getDisplayName() + "::" + deviceInfo.getBrand() + "::" + deviceInfo.getModel() + "::" + deviceInfo.getBoard() + "::" + deviceInfo.getHardware();
                                }
                            } else {
                                str = tabMode == 1993 && newPhoneDialog.historySelected != -1 ? "change_profile " + (newPhoneDialog.historySelected + 1) : "change_profile";
                            }
                            // Every command is terminated by a newline.
                            String str3 = StringUtils.concat(str, "\n");
                            CallbackHub hub = CallbackHub.getInstance();
                            GuestListBean guestListBean = newPhoneDialog.guest;
                            String ip = guestListBean.getIp();
                            // Throws NumberFormatException on a non-numeric port before anything
                            // is sent.
                            int parseInt = Integer.parseInt(guestListBean.getPort());
                            String guestuuid = guestListBean.getGuestuuid();
                            RiskReportClient riskReportClient = new RiskReportClient(9);
                            hub.sendMessage(ip, parseInt, guestuuid, str3, riskReportClient);
                            // The device dialog closes only after a send was attempted.
                            newPhoneDialog.dismiss();
                        }
                        dismiss();
                        break;
                    }
                    case R.id.sub_cancel:
                        dismiss();
                        break;
                }
                break;
            }
            case 1: {
                switch (view.getId()) {
                    case R.id.sub_sure:
                        ClientActionHandler actionHandler = (ClientActionHandler) this.target;
                        if (actionHandler != null) {
                            actionHandler.activity.rtcSession.disconnect(5, true);
                        }
                        dismiss();
                        break;
                    case R.id.sub_cancel:
                        // 取消
                        ClientActionHandler clientActionHandler = (ClientActionHandler) this.target;
                        if (clientActionHandler != null) {
                            Bitmap pickedBitmap = ClientActivity.pickedBitmap;
                            // Cancel ends the whole session, not just this dialog.
                            clientActionHandler.activity.finishSession();
                        }
                        dismiss();
                        break;
                }
                break;
            }
            default:
                switch (view.getId()) {
                    case R.id.ll_check:
                        View view2 = (View) extra;
                        // Toggles the "don't show again" check view that onCreate stored in extra.
                        view2.setActivated(!view2.isActivated());
                        break;
                    case R.id.sub_sure:
                        dismiss();
                        // The tip is turned off only when the check was activated at confirm time.
                        if (((View) extra).isActivated()) {
                            TelriBexUtils.saveBoolean(getContext(), "show ram tips", false);
                        }
                        MultiCallback callback = (MultiCallback) this.target;
                        if (callback != null) {
                            switch (callback.kind) {
                                // Kind 27 is treated as SubAccountAddDialog. Every other kind is
                                // assumed to be SubAccountPermissionDialog.
                                case 27:
                                    ((SubAccountAddDialog) callback.target).submit(false);
                                    break;
                                default:
                                    ((SubAccountPermissionDialog) callback.target).submit(false);
                                    break;
                            }
                        }
                        break;
                    case R.id.sub_cancel:
                        dismiss();
                        break;
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0: {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_exit);
                // Outside taps don't close the dialog, so it ends only through its buttons.
                setCanceledOnTouchOutside(false);
                sureButton = findViewById(R.id.sub_sure);
                cancelButton = findViewById(R.id.sub_cancel);
                TextView titleView = findViewById(com.zalverio.telribex.R.id.title);
                messageView = findViewById(R.id.message);
                sureButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
                break;
            }
            case 1: {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_full);
                setCanceledOnTouchOutside(false);
                sureButton = findViewById(R.id.sub_sure);
                cancelButton = findViewById(R.id.sub_cancel);
                extra = findViewById(com.zalverio.telribex.R.id.title);
                messageView = findViewById(R.id.message);
                sureButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
                break;
            }
            default:
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_ctrl_tips);
                setCanceledOnTouchOutside(false);
                sureButton = findViewById(R.id.sub_sure);
                cancelButton = findViewById(R.id.sub_cancel);
                TextView messageView = findViewById(R.id.message);
                // onClick casts this to View without a null check and relies on it being set here.
                extra = findViewById(R.id.cb);
                this.messageView = findViewById(R.id.ll_check);
                sureButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
                // The check row receives clicks, which are routed to the ll_check case.
                this.messageView.setOnClickListener(this);
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        switch (mode) {
            case 0: {
                return i == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(i, keyEvent);
            }
            case 1: {
                return i == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(i, keyEvent);
            }
            default:
                return i == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(i, keyEvent);
        }
    }
}
