/*
 * Holds the views of one device card in a RecyclerView list, looked up once when the holder is
 * created.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.DrawableTextView;
import com.example.webrtccloudgame.view.TopCornerImageView;
import com.zalverio.telribex.R;

/**
 * Each field is final and resolved in the constructor, so binding code reads the cached references
 * instead of calling findViewById on every bind.
 */
public final class DeviceViewHolder extends RecyclerView.ViewHolder {

    public final View parentView;

    public final ImageView iconView;

    public final TextView rechargeText;

    public final RelativeLayout enterTelriBexLayout;

    public final RelativeLayout overdueLayout;

    public final RelativeLayout buyTelriBexLayout;
    public final TextView buyCloudText;

    public final ConstraintLayout statusLayout;

    public final TextView statusText;

    public final DrawableTextView phoneName;

    public final ImageView moreInfoButton;

    public final TopCornerImageView screenshot;

    public final TextView destroyTimeText;
    public final TextView cancelAssistanceText;

    public final ImageView progressView;

    public final CheckBox selectCheckBox;

    public final RelativeLayout selectLayout;

    public final TextView renewTipsText;

    /**
     * Each cast requires the layout to declare the id with a matching widget type; a mismatch
     * throws ClassCastException here, when the holder is built. An id missing from the inflated
     * layout leaves that field null.
     */
    public DeviceViewHolder(View view) {
        super(view);
        // The root is kept as a plain View with no cast, so any widget type may carry this id.
        this.parentView = view.findViewById(R.id.parent_view);
        this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
        this.rechargeText = (TextView) view.findViewById(R.id.tv_recharge);
        this.enterTelriBexLayout = (RelativeLayout) view.findViewById(R.id.enter_cloud_phone);
        this.overdueLayout = (RelativeLayout) view.findViewById(R.id.device_overdue_rl);
        this.buyTelriBexLayout = (RelativeLayout) view.findViewById(R.id.buy_cloud_phone);
        this.buyCloudText = (TextView) view.findViewById(R.id.buy_cloud_text);
        this.statusLayout = (ConstraintLayout) view.findViewById(R.id.device_status_cl);
        this.statusText = (TextView) view.findViewById(R.id.device_status_tv);
        view.findViewById(R.id.device_info_cl);
        this.phoneName = (DrawableTextView) view.findViewById(R.id.phone_name);
        this.moreInfoButton = (ImageView) view.findViewById(R.id.btn_more_info);
        this.screenshot = (TopCornerImageView) view.findViewById(R.id.screenshot);
        this.destroyTimeText = (TextView) view.findViewById(R.id.device_destroy_time);
        this.cancelAssistanceText = (TextView) view.findViewById(R.id.cancel_assistance_tv);
        this.progressView = (ImageView) view.findViewById(R.id.device_progress_view);
        this.selectCheckBox = (CheckBox) view.findViewById(R.id.device_select_cb);
        this.selectLayout = (RelativeLayout) view.findViewById(R.id.device_select_rl);
        this.renewTipsText = (TextView) view.findViewById(R.id.device_renew_tips_tv);
    }
}
