/*
 * Holds the name, count, tick icon and divider views of a device-group row;
 * DeviceGroupAdapter.onCreateViewHolder assigns them after construction.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class DeviceGroupViewHolder extends RecyclerView.ViewHolder {
    public View divider;
    public ImageView selectedIcon;
    public MaterialTextView typeName;
    public MaterialTextView typeNum;
    public DeviceGroupViewHolder(View view) {
        super(view);
    }
}
