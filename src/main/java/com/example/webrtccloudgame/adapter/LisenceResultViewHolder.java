/*
 * Holds the code and result-message labels of one redemption-result row, which ListItemAdapter
 * fills for type 4.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LisenceResultViewHolder extends RecyclerView.ViewHolder {
    public TextView content;
    public TextView lisence;
    public LisenceResultViewHolder(View view) {
        super(view);
    }
}
