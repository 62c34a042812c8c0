/*
 * Item-change listener for product carousels in three fragments, with the ordinal choosing how
 * fragment is cast: 0 is MallUpgradeFragment, 1 is RenewFragment, and any other value is
 * RenewLogoutFragment. The first two post a follow-up task when the index differs from arcView and
 * then select the product. The third moves the circle indicator and detail pager to the index and
 * selects the recharge.
 */
package com.example.webrtccloudgame.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.view.ProductCircleNavigator;

import app.callback.MallUpgradeTask;
import app.callback.RenewFragmentRunnable;
import app.base.BasePresenterFragment;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ProductScrollListener implements DiscreteScrollView.OnItemChangedListener {
    public final int ordinal;
    public final BasePresenterFragment fragment;

    public ProductScrollListener(BasePresenterFragment basePresenterFragment, int i) {
        this.ordinal = i;
        this.fragment = basePresenterFragment;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder u1Var, int i) {
        switch (ordinal) {
            case 0:
                // arcView is compared before selectProduct; the task is posted, so it runs later
                // from the view's message queue rather than inline.
                if (((MallUpgradeFragment) this.fragment).arcView.getCurrentIndex() != i) {
                    ((MallUpgradeFragment) this.fragment).productInfoRv.post(new MallUpgradeTask((MallUpgradeFragment) this.fragment, 1));
                }
                ((MallUpgradeFragment) this.fragment).selectProduct(i);
                return;
            case 1:
                if (((RenewFragment) this.fragment).arcView.getCurrentIndex() != i) {
                    ((RenewFragment) this.fragment).productInfoRv.post(new RenewFragmentRunnable((RenewFragment) this.fragment, 1));
                }
                ((RenewFragment) this.fragment).selectProduct(i);
                return;
            default:
                ProductCircleNavigator productCircleNavigator = ((RenewLogoutFragment) this.fragment).indicator;
                // selectedIndex is written directly, so invalidate is needed for the indicator to
                // redraw.
                productCircleNavigator.selectedIndex = i;
                productCircleNavigator.invalidate();
                ((RenewLogoutFragment) this.fragment).productDetailVp.setCurrentItem(i);
                ((RenewLogoutFragment) this.fragment).selectCheckedRecharge(i);
                return;
        }
    }
}
