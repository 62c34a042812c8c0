/*
 * Holds the views of a device row. The constructor only stores the item view, so every field is
 * null until the creating adapter assigns it. In mode 0, ActionClickListener2 reads svgIcon to
 * show a file's selection.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;

public final class DeviceItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView statusIcon;
    public View selectView;
    public SVGImageView svgIcon;

    public DeviceItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
