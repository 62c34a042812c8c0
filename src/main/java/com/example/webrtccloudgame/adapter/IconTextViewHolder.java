/*
 * Holds a row's background, name text and icon, looked up once by id in the constructor; a field
 * is null when the layout lacks that id.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.R;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {
    public final View rootLayout;
    public final TextView nameText;
    public final ImageView iconImage;
    public IconTextViewHolder(View view) {
        super(view);
        this.rootLayout = view.findViewById(R.id.rl_bg);
        this.nameText = view.findViewById(R.id.tv_name);
        this.iconImage = view.findViewById(R.id.iv_icon);
    }
}
