package app.callback;

import app.base.BasePresenterFragment;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.NewBuyFragment;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Serves two fragments. len picks which one, and target must be that fragment type or the cast
 * throws.
 */
public final class RecyclerClickAction implements DiscreteScrollView.OnItemChangedListener {
    public final int len;
    public final BasePresenterFragment target;

    public RecyclerClickAction(BasePresenterFragment basePresenterFragment, int i) {
        this.len = i;
        this.target = basePresenterFragment;
    }

    public final void onItemClick(androidx.recyclerview.widget.RecyclerView.ViewHolder item, int i) {
        BasePresenterFragment basePresenterFragment = this.target;
        // 0 casts to HomeFragment and refreshes its time bar for the new centred card. Any other value casts to
        // NewBuyFragment and selects the product at position i.
        switch (this.len) {
            case 0:
                ((HomeFragment) basePresenterFragment).refreshTimeBar();
                return;
            default:
                ((NewBuyFragment) basePresenterFragment).selectProduct(i);
                return;
        }
    }
}
