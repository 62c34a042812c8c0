/*
 * Carries the three views of a detail row for a RecyclerView; the constructor only binds the root,
 * so the row's fields are filled in later.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fields are public and not final, so code creating this holder must assign them before
 * binding; until then they stay null.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public View divider;
    public TextView primaryText;
    public TextView secondaryText;

    public DetailViewHolder(View view) {
        super(view);
    }
}
