package com.example.webrtccloudgame.adapter;

import com.zalverio.telribex.bean.HardwareDeviceProduct;

/**
 * Groups the adapter, product, bound position and holder for one product row. All fields are final
 * and set only here.
 */
public final class DeviceProductItem {
    public final ProductAdapter adapter;
    public final ProductViewHolder5 callback;
    public final HardwareDeviceProduct product;
    public final int position;

    public DeviceProductItem(ProductAdapter productAdapter, HardwareDeviceProduct hardwareDeviceProduct, int i, ProductViewHolder5 productViewHolder5) {
        this.adapter = productAdapter;
        this.product = hardwareDeviceProduct;
        this.position = i;
        this.callback = productViewHolder5;
    }
}
