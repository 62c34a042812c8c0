/*
 * Holds the container, radio button and brand and model inputs of an editable device row; the
 * fields start null and are filled in by the code that creates the holder.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class EditDeviceViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public RadioButton radioButton;
    public EditText brandInput;
    public EditText modelInput;

    public EditDeviceViewHolder(View itemView) {
        super(itemView);
    }
}
