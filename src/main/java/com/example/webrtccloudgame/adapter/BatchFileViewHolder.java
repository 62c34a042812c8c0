/*
 * Holds the checkbox, file-name label and row container of one batch-file row; the fields start
 * null and ListItemAdapter fills them right after construction.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class BatchFileViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public TextView fileName;
    public ConstraintLayout parentLayout;
    public BatchFileViewHolder(View view) {
        super(view);
    }
}
