package app.callback;

import com.example.webrtccloudgame.ui.NewBuyFragment;

import view.pager.PageChangeListener;

public final class NewBuyAdapterListener implements PageChangeListener {
    public final NewBuyFragment fragment;

    public NewBuyAdapterListener(NewBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // view.pager.PageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // view.pager.PageChangeListener
    public final void onPageSelected(int position) {
        this.fragment.productInfoAdapter.refresh();
    }

    @Override // view.pager.PageChangeListener
    public final void onPageScrolled(int position, float offset) {
    }
}
