/*
 * Holds a radio button and two text inputs for an editable row; the fields start null until the
 * creating adapter assigns them.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

public final class EditViewHolder extends RecyclerView.ViewHolder {
    public RadioButton radioButton;
    public EditText firstInput;
    public EditText secondInput;

    public EditViewHolder(View itemView) {
        super(itemView);
    }
}
