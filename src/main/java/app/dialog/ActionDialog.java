/*
 * Shows one of two confirmation dialogs, chosen by mode, with a caller-supplied callback answering
 * its buttons. In onCreate, mode 0 binds the exit layout with sure and cancel buttons, and any
 * other mode binds the remote-auth layout with positive and negative buttons. The three view
 * fields are reused across both layouts. onClick picks the action from the clicked view's id and
 * casts callback to the type that belongs to the mode. The back key and taps outside the dialog do
 * not close it in either mode.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.account.GuestPresenter;
import app.telribex.Session;
import app.dispatch2.CallbackDispatcher;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

public final class ActionDialog extends AlertDialog implements android.view.View.OnClickListener {

    /**
     * 0 selects the exit layout and a DialogCallback, and any other value selects the remote-auth
     * layout and a CallbackDispatcher. Every override switches on it, so it stays fixed after
     * construction.
     */
    public final int mode;

    /**
     * Holds the sub_sure view in mode 0 and the message view otherwise; it stays null until
     * onCreate runs.
     */
    public TextView sureOrMessage;

    /**
     * Holds the sub_cancel view in mode 0 and the positive button otherwise, and gets this dialog
     * as click listener in both modes.
     */
    public TextView cancelOrPositive;
    /**
     * Holds the message view in mode 0 and the negative button otherwise; only the negative button
     * gets this dialog as click listener.
     */
    public TextView messageOrNegative;

    /**
     * onClick casts this to DialogCallback in mode 0 and to CallbackDispatcher otherwise, so the
     * caller must store the type that matches mode. If it is null, a button only dismisses the
     * dialog.
     */
    public Object callback;

    public ActionDialog(Context context, int mode) {
        super(context, R.style.exitDialog);
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int id = view.getId();
                // Cancel calls the callback first and then dismisses, while sure dismisses first
                // and then confirms. Clicks on any other view id do nothing.
                if (id != R.id.sub_cancel) {
                    if (id == R.id.sub_sure) {
                        dismiss();
                        DialogCallback dialogCallback = (DialogCallback) this.callback;
                        if (dialogCallback != null) {
                            dialogCallback.confirm();
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    DialogCallback dialogCallback2 = (DialogCallback) this.callback;
                    if (dialogCallback2 != null) {
                        dialogCallback2.cancel();
                    }
                    dismiss();
                    return;
                }
            default:
                int id2 = view.getId();
                if (id2 != R.id.negtive) {
                    // Positive closes the dialog before calling onRename with null.
                    if (id2 == R.id.positive) {
                        dismiss();
                        CallbackDispatcher dispatcher = (CallbackDispatcher) this.callback;
                        if (dispatcher != null) {
                            dispatcher.onRename(null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The negative button turns the assistance down (cancelassistance). The
                // dispatcher's owner must be a HomeFragment whose presenter is a GuestPresenter,
                // and its value must be a GuestListBean.
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.callback;
                if (callbackDispatcher != null) {
                    boolean syncMode = HomeFragment.isSyncMode;
                    ((GuestPresenter) ((HomeFragment) callbackDispatcher.owner).presenter).cancelAssistance(Session.username, Session.userToken, (GuestListBean) callbackDispatcher.value);
                }
                dismiss();
                return;
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        switch (this.mode) {
            case 0:
                super.onCreate(bundle);
                setContentView(R.layout.dialog_exit);
                setCanceledOnTouchOutside(false);
                this.sureOrMessage = (TextView) findViewById(R.id.sub_sure);
                this.cancelOrPositive = (TextView) findViewById(R.id.sub_cancel);
                this.messageOrNegative = (TextView) findViewById(R.id.message);
                this.sureOrMessage.setOnClickListener(this);
                this.cancelOrPositive.setOnClickListener(this);
                return;
            default:
                super.onCreate(bundle);
                setContentView(R.layout.dialog_remote_auth);
                setCanceledOnTouchOutside(false);
                this.cancelOrPositive = (Button) findViewById(R.id.positive);
                this.messageOrNegative = (Button) findViewById(R.id.negtive);
                this.sureOrMessage = (TextView) findViewById(R.id.message);
                this.cancelOrPositive.setOnClickListener(this);
                this.messageOrNegative.setOnClickListener(this);
                return;
        }
    }

    @Override // android.app.Dialog
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                // Keycode 4 is the back key. Answering false without calling super keeps Dialog's
                // own back handling from running.
                if (keyCode == 4) {
                    return false;
                }
                return super.onKeyDown(keyCode, keyEvent);
            default:
                if (keyCode == 4) {
                    return false;
                }
                return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override // android.app.Dialog
    public void show() {
        switch (this.mode) {
            case 0:
                super.show();
                Window window = getWindow();
                if (window != null) {
                    // Only mode 0 sets the decor view's system UI visibility flags, and it does so
                    // after super.show(). A null window skips this step.
                    window.getDecorView().setSystemUiVisibility(3842);
                    return;
                }
                return;
            default:
                super.show();
                return;
        }
    }
}
