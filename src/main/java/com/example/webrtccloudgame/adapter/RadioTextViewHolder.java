/*
 * Holds a text label and a radio button for a single-choice row; both are assigned by the creating
 * adapter.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RadioTextViewHolder extends RecyclerView.ViewHolder {
    public TextView labelText;
    public RadioButton radioButton;

    public RadioTextViewHolder(View itemView) {
        super(itemView);
    }
}
