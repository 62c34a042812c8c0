/*
 * Row holder with three text views; the constructor sets none of them, so they stay null until
 * assigned from outside.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public TextHolder(@NonNull View itemView) {
        super(itemView);
    }
}
