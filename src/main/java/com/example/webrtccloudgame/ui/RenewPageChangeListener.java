/*
 * Keeps a renew fragment's indicator, product list and checked recharge in step with the pager.
 * When a page is selected, it sets the indicator's index, redraws it, jumps the list to the same
 * position and selects that position's recharge. The scroll and scroll-state callbacks do nothing.
 */
package com.example.webrtccloudgame.ui;

import com.zalverio.telribex.view.ProductCircleNavigator;

import androidx.viewpager.widget.ViewPager;

public final class RenewPageChangeListener implements ViewPager.OnPageChangeListener {
   public final RenewLogoutFragment fragment;

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageSelected(int position) {
      RenewLogoutFragment host = fragment;
      ProductCircleNavigator indicator = host.indicator;
      indicator.selectedIndex = position;
      // The index is a plain field assignment, which runs no code, so a redraw has to be requested
      // here.
      indicator.invalidate();
      // The list jumps without animation to match the page the pager already shows.
      host.productInfoRv.scrollToPosition(position);
      host.selectCheckedRecharge(position);
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public RenewPageChangeListener(RenewLogoutFragment fragment) {
      this.fragment = fragment;
   }
}
