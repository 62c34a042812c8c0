/*
 * Bundles an adapter, a hardware device product, its adapter position and a view holder into one
 * immutable value.
 */
package com.example.webrtccloudgame.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.bean.HardwareDeviceProduct;

/**
 * Every field is final and set once in the constructor, so an item always refers to the same
 * product, position and holder.
 */
public final class DeviceProductItem {
    public final ProductAdapter adapter;
    /**
     * Despite its name, this field holds the view holder passed in, not a listener.
     */
    public final RecyclerView.ViewHolder callback;
    public final HardwareDeviceProduct product;
    public final int position;

    public DeviceProductItem(ProductAdapter productAdapter, HardwareDeviceProduct hardwareDeviceProduct, int i, RecyclerView.ViewHolder productViewHolder5) {
        this.adapter = productAdapter;
        this.product = hardwareDeviceProduct;
        this.position = i;
        this.callback = productViewHolder5;
    }
}
