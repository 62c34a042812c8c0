/*
 * Holds the six views of a redemption-record row; LisenceRecordAdapter.onCreateViewHolder looks
 * each up by id right after construction, so all are null before that.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LisenceRecordViewHolder extends RecyclerView.ViewHolder {
    public ImageView copyIcon;
    public TextView device;
    public TextView lisence;
    public TextView duration;
    public TextView paidTime;
    public TextView subject;
    public LisenceRecordViewHolder(View view) {
        super(view);
    }
}
