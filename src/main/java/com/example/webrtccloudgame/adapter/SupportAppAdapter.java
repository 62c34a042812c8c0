/*
 * Shows the supported apps as grid entries, each with its name drawn in the given text color and
 * its icon loaded by Glide. onCreateViewHolder builds a GameViewHolder for every row, which is
 * what onBindViewHolder casts the holder to.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.SupportApp;

import java.util.List;

public final class SupportAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List apps;
    public final int textColor;
    public final LayoutInflater inflater;

    public SupportAppAdapter(List supportApps, int textColor, Context context) {
        this.textColor = textColor;
        this.apps = supportApps;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        // At most ten entries are shown: 25 apps give 10 rows and 3 apps give 3, so entries past
        // index 9 never bind.
        return Math.min(10, this.apps.size());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SupportApp app = (SupportApp) this.apps.get(position);
        GameViewHolder itemHolder = (GameViewHolder) holder;

        itemHolder.nameText.setText(app.getName());
        itemHolder.nameText.setTextColor(this.textColor);

        // Glide loads the icon using the row's own context, and the image appears once the load
        // finishes.
        Glide.with(itemHolder.itemView.getContext())
                .load(app.getIcon())
                .into(itemHolder.iconImage);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = this.inflater.inflate(R.layout.item_grid_support_game, parent, false);
        GameViewHolder holder = new GameViewHolder(root);

        holder.nameText = root.findViewById(R.id.tv_name);
        holder.iconImage = root.findViewById(R.id.iv_icon);

        return holder;
    }
}
