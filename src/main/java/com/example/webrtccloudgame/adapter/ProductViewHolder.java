package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.R;

/**
 * The constructor leaves nameText and valueText null; assign them before binding.
 * The other views are looked up by id and stay null when the layout lacks them: ProductAdapter
 * binds item_product and MallRecyclerAdapter binds item_mall_recharge_product.
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView valueText;

    public TextView nameView;
    public TextView priceText;
    public TextView descriptionView;
    public LinearLayout tagContainer;
    public SVGImageView checkedIcon;
    public RecyclerView featureList;
    public RecyclerView supportList;
    public View splitLine;
    public View bottomLine;
    public View supportLayout;
    public View contentLayout;
    public ImageView deltaIcon;
    public ImageView productBg;
    public View nextButton;
    public View nextButton2;
    public View lastButton;
    public View lastButton2;

    public ProductViewHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.tv_name);
        priceText = view.findViewById(R.id.tv_price);
        descriptionView = view.findViewById(R.id.tv_description);
        tagContainer = view.findViewById(R.id.tag_container);
        checkedIcon = view.findViewById(R.id.iv_checked);
        featureList = view.findViewById(R.id.rcv_feature);
        supportList = view.findViewById(R.id.rcv_supports);
        splitLine = view.findViewById(R.id.split_line);
        bottomLine = view.findViewById(R.id.bottom_line);
        supportLayout = view.findViewById(R.id.ll_support);
        contentLayout = view.findViewById(R.id.ll_content);
        deltaIcon = view.findViewById(R.id.iv_delta);
        productBg = view.findViewById(R.id.iv_product_bg);
        nextButton = view.findViewById(R.id.iv_next);
        nextButton2 = view.findViewById(R.id.tv_next);
        lastButton = view.findViewById(R.id.iv_last);
        lastButton2 = view.findViewById(R.id.tv_last);
    }
}
