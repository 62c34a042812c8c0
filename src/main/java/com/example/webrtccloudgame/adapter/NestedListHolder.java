/*
 * Row holder with a nested RecyclerView field that the constructor leaves null until it is
 * assigned from outside.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class NestedListHolder extends RecyclerView.ViewHolder {
    public RecyclerView nestedList;

    public NestedListHolder(@NonNull View itemView) {
        super(itemView);
    }
}
