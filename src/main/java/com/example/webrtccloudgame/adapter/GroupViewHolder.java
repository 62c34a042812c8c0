/*
 * Holds the views of a collapsible group row: header text, arrow, divider, nested device list and
 * select-all controls; GroupAdapter assigns each field when it creates the row.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {

    public View divider;
    public ImageView arrowIcon;
    public TextView groupName;
    public RecyclerView deviceList;
    public TextView selectText;
    public View selectorArea;
    public SVGImageView checkIcon;

    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
