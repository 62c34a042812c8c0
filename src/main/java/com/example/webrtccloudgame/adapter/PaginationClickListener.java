/*
 * Turns taps on pager controls into ProductPagerListener calls. Each kind checks the tapped
 * position against the product adapter's bounds first. Nothing happens when the check fails or no
 * listener is set.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

public final class PaginationClickListener implements View.OnClickListener {
    public final int kind;
    public final ProductAdapter adapter;
    public final int position;

    public PaginationClickListener(ProductAdapter productAdapter, int i, int i2) {
        this.kind = i2;
        this.adapter = productAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProductAdapter productAdapter = this.adapter;
                // Kind 0 needs at least one item after this position. Example: with 5 items,
                // positions 0 to 3 call next and position 4 does nothing.
                int itemCount = productAdapter.getItemCount() - 1;
                int i = this.position;
                if (i < itemCount) {
                    ProductPagerListener productPagerListener = productAdapter.listener;
                    if (productPagerListener != null) {
                        productPagerListener.next();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ProductAdapter productAdapter2 = this.adapter;
                // Kind 1 needs at least two items after this position. Example: with 5 items, only
                // positions 0 to 2 reach onPageFirst.
                int itemCount2 = productAdapter2.getItemCount() - 2;
                int i2 = this.position;
                if (i2 < itemCount2) {
                    ProductPagerListener productPagerListener2 = productAdapter2.listener;
                    if (productPagerListener2 != null) {
                        productPagerListener2.onPageFirst();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int i3 = this.position;
                ProductAdapter productAdapter3 = this.adapter;
                // Kind 2 fires onPageLast for any position after the first.
                if (i3 > 0) {
                    ProductPagerListener productPagerListener3 = productAdapter3.listener;
                    if (productPagerListener3 != null) {
                        productPagerListener3.onPageLast();
                        return;
                    }
                    return;
                }
                productAdapter3.getClass();
                return;
            default:
                int i4 = this.position;
                ProductAdapter productAdapter4 = this.adapter;
                // The default kind needs at least two items before this position. Position 0 or 1
                // never reaches onSplitClick.
                if (i4 > 1) {
                    ProductPagerListener productPagerListener4 = productAdapter4.listener;
                    if (productPagerListener4 != null) {
                        productPagerListener4.onSplitClick();
                        return;
                    }
                    return;
                }
                productAdapter4.getClass();
                return;
        }
    }
}
