package app.callback;

import com.example.webrtccloudgame.ui.NewBuyFragment;

import androidx.viewpager.widget.ViewPager;

public final class NewBuyAdapterListener implements ViewPager.OnPageChangeListener {
    public final NewBuyFragment fragment;

    public NewBuyAdapterListener(NewBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        this.fragment.productInfoAdapter.collapseAll();
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
