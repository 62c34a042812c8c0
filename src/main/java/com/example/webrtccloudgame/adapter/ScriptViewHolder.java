/*
 * Holds the views of one script row, filled once in ScriptAdapter.onCreateViewHolder. The name and
 * play controls can swap icons on each bind, and startupMark is shown only for startup scripts.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.DrawableTextView;

public final class ScriptViewHolder extends RecyclerView.ViewHolder {

    public TextView time;

    public DrawableTextView name;

    public DrawableTextView play;

    public TextView delete;

    public ConstraintLayout parent;

    public TextView settings;
    public TextView startupMark;

    public ScriptViewHolder(View view) {
        super(view);
    }
}
