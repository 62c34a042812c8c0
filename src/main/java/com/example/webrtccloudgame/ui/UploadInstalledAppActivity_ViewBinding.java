/*
 * Binds the title, back icon, upload button and app grid of an UploadInstalledAppActivity by id.
 * It also routes the upload button's clicks to the activity through a DialogClickDispatcher. The
 * button is kept in this binding as well, so unbind can remove that listener after the activity's
 * fields are nulled.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.DialogClickDispatcher;

public class UploadInstalledAppActivity_ViewBinding implements Unbinder {
    public UploadInstalledAppActivity target;
    public View uploadApkButton;

    public UploadInstalledAppActivity_ViewBinding(UploadInstalledAppActivity uploadInstalledAppActivity, View source) {
        this.target = uploadInstalledAppActivity;
        uploadInstalledAppActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        uploadInstalledAppActivity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The button is found as a plain View, and the error message names both the field and the
        // click handler it serves.
        uploadInstalledAppActivity.uploadApkBtn = Utils.findRequiredView(source, R.id.upload_apk_btn, "field 'uploadApkBtn' and method 'onViewClicked'");
        // This copy is kept because unbind nulls the activity's field before removing the
        // listener.
        this.uploadApkButton = uploadInstalledAppActivity.uploadApkBtn;
        this.uploadApkButton.setOnClickListener(new DialogClickDispatcher(uploadInstalledAppActivity, 13));
        uploadInstalledAppActivity.uploadListRv = Utils.findRequiredViewAsType(source, R.id.upload_list_rv, "field 'uploadListRv'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        UploadInstalledAppActivity uploadInstalledAppActivity = this.target;
        // Nulling target first makes a second unbind throw.
        if (uploadInstalledAppActivity != null) {
            this.target = null;
            uploadInstalledAppActivity.tvTitle = null;
            uploadInstalledAppActivity.ivBack = null;
            uploadInstalledAppActivity.uploadApkBtn = null;
            uploadInstalledAppActivity.uploadListRv = null;
            // Removing the listener drops the button's reference to the dispatcher, which was
            // built with the activity.
            this.uploadApkButton.setOnClickListener(null);
            this.uploadApkButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
