/*
 * Shows a dialog that can be closed by tapping outside it, filling its three contact text views
 * from GuestManager.contact and letting a long press copy any one of them to the clipboard. The
 * fields and handlers are attached by AboutDialog_ViewBinding, so they are usable only after that
 * binding has run against the inflated layout.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalverio.telribex.R;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.dialog.BaseAlertDialog;

public class AboutDialog extends BaseAlertDialog {

    @BindView(R.id.about_contact_email_tv)
    TextView copyEmailTv;
    @BindView(R.id.about_contact_qq_tv)
    TextView copyQqTv;
    @BindView(R.id.about_contact_phone_tv)
    TextView copyPhoneTv;

    @Override
    public View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_about, null);
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        // When no contact is loaded, or one of its fields is null, the matching view keeps the
        // text the layout gives it.
        if (GuestManager.contact != null) {
            if (GuestManager.contact.getEmail() != null) {
                copyEmailTv.setText(GuestManager.contact.getEmail());
            }
            if (GuestManager.contact.getQq() != null) {
                copyQqTv.setText(GuestManager.contact.getQq());
            }
            if (GuestManager.contact.getPhone() != null) {
                String phone = GuestManager.contact.getPhone();
                copyPhoneTv.setText(phone);
            }
        }
    }

    @OnClick({R.id.about_parent_rl, R.id.about_close_iv})
    public void onViewClicked(View view) {
        // The backdrop and the close icon share one branch: both just dismiss.
        switch (view.getId()) {
            case R.id.about_close_iv:
            case R.id.about_parent_rl:
                dismiss();
                break;
        }
    }

    @OnLongClick(R.id.about_contact_email_tv)
    public void copyEmail() {
        // Copies what the view currently shows, not the contact field, so a missing contact copies
        // the layout text; the third argument is the per-field copied message.
        String message = copyEmailTv.getText().toString();
        TelriBexUtils.copyToClipboard(getContext(), message, getContext().getString(R.string.about_email_copied));
    }

    @OnLongClick(R.id.about_contact_qq_tv)
    public void copyQq() {
        String message = copyQqTv.getText().toString();
        TelriBexUtils.copyToClipboard(getContext(), message, getContext().getString(R.string.about_qq_copied));
    }

    @OnLongClick(R.id.about_contact_phone_tv)
    public void copyPhone() {
        String phone = copyPhoneTv.getText().toString();
        TelriBexUtils.copyToClipboard(getContext(), phone, getContext().getString(R.string.about_phone_copied));
    }

    public AboutDialog(Context context) {
        super(context);
    }
}
