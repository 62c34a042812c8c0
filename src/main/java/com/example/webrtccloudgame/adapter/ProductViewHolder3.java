/*
 * Holds the views of a product row: split line, tag container, check icon, price, name and a
 * nested feature list.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.R;

public final class ProductViewHolder3 extends RecyclerView.ViewHolder {

    public final View splitLine;
    public final LinearLayout tagContainer;
    public final SVGImageView checkedIcon;
    public final TextView priceText;
    public final TextView nameText;
    public final RecyclerView featureList;

    public ProductViewHolder3(View itemView) {
        // Unlike the other holders, this one looks up its own views by ID at construction, so its
        // fields are final and set once; any ID missing from the inflated layout leaves that field
        // null.
        super(itemView);
        this.splitLine = itemView.findViewById(R.id.split_line);
        this.tagContainer = itemView.findViewById(R.id.tag_container);
        this.checkedIcon = itemView.findViewById(R.id.iv_checked);
        this.priceText = itemView.findViewById(R.id.tv_price);
        this.nameText = itemView.findViewById(R.id.tv_name);
        this.featureList = itemView.findViewById(R.id.rcv_feature);
    }
}
