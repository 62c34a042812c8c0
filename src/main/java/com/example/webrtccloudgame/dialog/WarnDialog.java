package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalverio.telribex.R;

import app.dialog.BaseAlertDialog;
import app.dialog.Refreshable;
import app.dialog.WarnDialogClickListener;

/**
 * Asks the user to confirm a risky action. The fields are set before show(); confirming closes
 * the dialog and then runs listener.cleanup(), cancelling only closes it.
 */
public final class WarnDialog extends BaseAlertDialog {
    public Refreshable listener;
    public String title;
    public String message;
    /**
     * Text of the confirm button; null keeps the layout's text.
     */
    public String confirmText;
    public TextView titleView;
    public TextView messageView;
    public TextView sureView;
    public TextView cancelView;

    public WarnDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit, null);
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        sureView = findViewById(R.id.sub_sure);
        cancelView = findViewById(R.id.sub_cancel);
        // Without a title the title row is hidden, so only the message shows.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(message);
        if (!TextUtils.isEmpty(confirmText)) {
            sureView.setText(confirmText);
        }
        sureView.setOnClickListener(new WarnDialogClickListener(this, 0));
        cancelView.setOnClickListener(new WarnDialogClickListener(this, 1));
    }

    public final void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.sub_sure && listener != null) {
            listener.cleanup();
        }
    }
}
