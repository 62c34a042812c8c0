/*
 * Binds the fragment's product RecyclerView by id from the given root, failing if it is missing or
 * of another type. unbind clears it and throws if called a second time.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class ProductDetailFragment_ViewBinding implements Unbinder {
    public ProductDetailFragment target;

    public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
        this.target = target;

        target.rcvProduct = Utils.findRequiredViewAsType(source, R.id.rcv_product, "field 'rcvProduct'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        ProductDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvProduct = null;
    }
}
