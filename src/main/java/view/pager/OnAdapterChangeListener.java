/*
 * Receives the pager together with its previous and new adapter.
 */
package view.pager;

import androidx.viewpager.widget.ViewPager;

public interface OnAdapterChangeListener {
    void onAdapterChanged(final ViewPager pager, final PagerAdapter oldAdapter, final PagerAdapter newAdapter);
}
