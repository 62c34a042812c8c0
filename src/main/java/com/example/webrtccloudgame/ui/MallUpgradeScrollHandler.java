/*
 * Forwards pager and dialog callbacks from MallUpgradeFragment to its productInfoRv carousel. The
 * four navigation methods smooth-scroll relative to the current item, while close and onConfirm
 * force a fresh layout.
 */
package com.example.webrtccloudgame.ui;

import android.view.ViewGroup;

import com.example.webrtccloudgame.adapter.DialogCallback;
import com.example.webrtccloudgame.adapter.ProductPagerListener;

public final class MallUpgradeScrollHandler implements ProductPagerListener, DialogCallback {
    public final MallUpgradeFragment fragment;

    @Override
    public void close() {
        // Only ViewGroup children get requestLayout; other children are skipped.
        for (int i = 0; i < this.fragment.productInfoRv.getChildCount(); i++) {
            if (this.fragment.productInfoRv.getChildAt(i) instanceof ViewGroup) {
                this.fragment.productInfoRv.getChildAt(i).requestLayout();
            }
        }
    }

    @Override
    public void next() {
        MallUpgradeFragment mallUpgradeFragment = this.fragment;
        mallUpgradeFragment.productInfoRv.smoothScrollToPosition(mallUpgradeFragment.productInfoRv.getCurrentItem() + 1);
    }

    @Override
    public void onPageFirst() {
        MallUpgradeFragment mallUpgradeFragment = this.fragment;
        // Moves two items forward; from item 3 the target is 5, and the target is not clamped
        // here.
        mallUpgradeFragment.productInfoRv.smoothScrollToPosition(mallUpgradeFragment.productInfoRv.getCurrentItem() + 2);
    }

    @Override
    public void onPageLast() {
        MallUpgradeFragment mallUpgradeFragment = this.fragment;
        mallUpgradeFragment.productInfoRv.smoothScrollToPosition(mallUpgradeFragment.productInfoRv.getCurrentItem() - 1);
    }

    @Override
    public void onSplitClick() {
        MallUpgradeFragment mallUpgradeFragment = this.fragment;
        // Moves two items back; from item 1 the target is -1, which is passed on unchanged.
        mallUpgradeFragment.productInfoRv.smoothScrollToPosition(mallUpgradeFragment.productInfoRv.getCurrentItem() - 2);
    }

    @Override
    public void onConfirm() {
        this.fragment.productInfoRv.requestLayout();
        ViewGroup.LayoutParams layoutParams = this.fragment.productInfoRv.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, and setLayoutParams applies it so the
        // carousel sizes to its content.
        layoutParams.height = -2;
        this.fragment.productInfoRv.setLayoutParams(layoutParams);
    }

    public MallUpgradeScrollHandler(MallUpgradeFragment mallUpgradeFragment) {
        this.fragment = mallUpgradeFragment;
    }
}
