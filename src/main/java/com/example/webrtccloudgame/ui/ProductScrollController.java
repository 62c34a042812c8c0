/*
 * Drives a renew fragment's discrete product carousel through callback methods. Four of them
 * smooth-scroll from the current item by a fixed step: onPageLast by -1, onPageFirst by +2,
 * onSplitClick by -2 and next by +1. close and onConfirm only force layout passes.
 */
package com.example.webrtccloudgame.ui;

import android.view.ViewGroup;

import com.example.webrtccloudgame.adapter.DialogCallback;
import com.example.webrtccloudgame.adapter.ProductPagerListener;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ProductScrollController implements ProductPagerListener, DialogCallback {
   public final RenewFragment fragment;

   @Override
   public void onPageLast() {
      DiscreteScrollView rcv = fragment.productInfoRv;
      // No bounds check is done here; from item 3 this targets 2, and from item 0 it passes -1
      // straight to the view.
      int pos = rcv.getCurrentItem() - 1;
      rcv.smoothScrollToPosition(pos);
   }

   @Override
   public void close() {
      // Only children that are ViewGroups get a layout request.
      for(int i = 0; i < fragment.productInfoRv.getChildCount(); ++i) {
         if (fragment.productInfoRv.getChildAt(i) instanceof ViewGroup) {
            fragment.productInfoRv.getChildAt(i).requestLayout();
         }
      }
   }

   @Override
   public void onConfirm() {
      fragment.productInfoRv.requestLayout();
      ViewGroup.LayoutParams params = fragment.productInfoRv.getLayoutParams();
      // Resetting the height to wrap content and applying it through setLayoutParams lets the
      // carousel resize to its items.
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      fragment.productInfoRv.setLayoutParams(params);
   }

   @Override
   public void onPageFirst() {
      DiscreteScrollView rcv = fragment.productInfoRv;
      // From item 3 this targets item 5.
      int pos = rcv.getCurrentItem() + 2;
      rcv.smoothScrollToPosition(pos);
   }

   @Override
   public void onSplitClick() {
      DiscreteScrollView rcv = fragment.productInfoRv;
      // From item 3 this targets item 1.
      int pos = rcv.getCurrentItem() - 2;
      rcv.smoothScrollToPosition(pos);
   }

   @Override
   public void next() {
      DiscreteScrollView rcv = fragment.productInfoRv;
      int pos = rcv.getCurrentItem() + 1;
      rcv.smoothScrollToPosition(pos);
   }

   public ProductScrollController(RenewFragment fragment) {
      this.fragment = fragment;
   }
}
