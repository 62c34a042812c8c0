package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalverio.telribex.R;

import app.dialog.BaseAlertDialog;
import app.dialog.Refreshable;

/**
 * Shows a title and a message with a confirm button. Title and message may be set before or
 * after show(). When a callback is set, a cancel button is shown too, and confirming runs
 * callback.cleanup() after the dialog closes.
 */
public final class TipsDialog extends BaseAlertDialog implements View.OnClickListener {
    public Refreshable callback;
    /**
     * Text of the confirm button; null keeps the layout's text.
     */
    public String confirmText;
    /**
     * Gravity of the message text, Gravity.CENTER unless set before show().
     */
    public int messageGravity = Gravity.CENTER;
    public String titleText;
    public String messageText;
    public TextView titleView;
    public TextView messageView;
    public TextView sureView;
    public TextView cancelView;

    public TipsDialog(Context context) {
        super(context);
    }

    public final void setTitle(String title) {
        titleText = title;
        if (titleView != null) {
            applyTitle();
        }
    }

    public final void setMessage(String message) {
        messageText = message;
        if (messageView != null) {
            messageView.setText(message);
        }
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
        applyTitle();
        messageView.setText(messageText);
        messageView.setGravity(messageGravity);
        if (!TextUtils.isEmpty(confirmText)) {
            sureView.setText(confirmText);
        }
        cancelView.setVisibility(callback != null ? View.VISIBLE : View.GONE);
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void applyTitle() {
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.sub_sure && callback != null) {
            callback.cleanup();
        }
    }
}
