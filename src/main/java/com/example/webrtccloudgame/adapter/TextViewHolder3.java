/*
 * Holds a single text view for a RecyclerView row. The field starts out null, because the
 * constructor only binds the root view.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder3 extends RecyclerView.ViewHolder {
    public TextView text;

    public TextViewHolder3(View view) {
        super(view);
    }
}
