/*
 * Binds the main screen's bottom navigation, sync status texts and icon, message box views and
 * device panel into MainActivity, and attaches click listeners to four action views. Each listener
 * is a MainClickListener with an index from 0 to 3, given in the order patch device, batch app,
 * device control, sync. The four click views are kept in this object so unbind can detach their
 * listeners. unbind also nulls every activity field and throws IllegalStateException when run
 * twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalverio.telribex.R;

import app.callback.MainClickListener;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;
    /**
     * These four views are held only so unbind can remove their listeners; the constructor assigns
     * none of them to an activity field.
     */
    public View patchDeviceView;
    public View batchAppView;
    public View deviceControlView;
    public View syncView;

    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        this.target = mainActivity;
        // Each findRequiredViewAsType throws if the id is missing or the view has another type, so
        // a layout that drops any of these views fails at bind time.
        mainActivity.bottomNavigation = Utils.findRequiredViewAsType(view, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
        mainActivity.tvNumber = Utils.findRequiredViewAsType(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
        mainActivity.tvSyncRunningTips = Utils.findRequiredViewAsType(view, R.id.tv_sync_running, "field 'tvSyncRunningTips'", TextView.class);
        mainActivity.tvSyncTips = Utils.findRequiredViewAsType(view, R.id.tv_sync_tips, "field 'tvSyncTips'", TextView.class);
        mainActivity.ivSyncIcon = Utils.findRequiredViewAsType(view, R.id.iv_sync_icon, "field 'ivSyncIcon'", ImageView.class);
        mainActivity.messageBoxparentCv = Utils.findRequiredViewAsType(view, R.id.message_box_parent_cv, "field 'messageBoxparentCv'", CardView.class);
        mainActivity.messageBoxTitleTv = Utils.findRequiredViewAsType(view, R.id.message_box_title_tv, "field 'messageBoxTitleTv'", TextView.class);
        mainActivity.messageBoxContentTv = Utils.findRequiredViewAsType(view, R.id.message_box_content_tv, "field 'messageBoxContentTv'", TextView.class);
        // messageBoxClose and deviceOperateRl are bound as plain View, so no type check applies to
        // them.
        mainActivity.messageBoxClose = Utils.findRequiredView(view, R.id.message_box_close, "field 'messageBoxClose'");
        mainActivity.deviceOperateRl = Utils.findRequiredView(view, R.id.device_operate_rl, "field 'deviceOperateRl'");
        // These four views are found only as click targets; the description names the method, not
        // a field.
        View findRequiredView = Utils.findRequiredView(view, R.id.main_patch_device, "method 'onViewClicked'");
        patchDeviceView = findRequiredView;
        findRequiredView.setOnClickListener(new MainClickListener(mainActivity, 0));
        View findRequiredView2 = Utils.findRequiredView(view, R.id.device_batch_app_tv, "method 'onViewClicked'");
        batchAppView = findRequiredView2;
        findRequiredView2.setOnClickListener(new MainClickListener(mainActivity, 1));
        View findRequiredView3 = Utils.findRequiredView(view, R.id.device_control, "method 'onViewClicked'");
        deviceControlView = findRequiredView3;
        findRequiredView3.setOnClickListener(new MainClickListener(mainActivity, 2));
        View findRequiredView4 = Utils.findRequiredView(view, R.id.device_sync, "method 'onViewClicked'");
        syncView = findRequiredView4;
        findRequiredView4.setOnClickListener(new MainClickListener(mainActivity, 3));
    }

    @Override
    public final void unbind() {
        MainActivity mainActivity = this.target;
        // A null target means unbind already ran; the exception below is then thrown instead of
        // dereferencing the nulled click views.
        if (mainActivity != null) {
            this.target = null;
            mainActivity.bottomNavigation = null;
            mainActivity.tvNumber = null;
            mainActivity.tvSyncRunningTips = null;
            mainActivity.tvSyncTips = null;
            mainActivity.ivSyncIcon = null;
            mainActivity.messageBoxparentCv = null;
            mainActivity.messageBoxTitleTv = null;
            mainActivity.messageBoxContentTv = null;
            mainActivity.messageBoxClose = null;
            mainActivity.deviceOperateRl = null;
            this.patchDeviceView.setOnClickListener(null);
            this.patchDeviceView = null;
            this.batchAppView.setOnClickListener(null);
            this.batchAppView = null;
            this.deviceControlView.setOnClickListener(null);
            this.deviceControlView = null;
            this.syncView.setOnClickListener(null);
            this.syncView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
