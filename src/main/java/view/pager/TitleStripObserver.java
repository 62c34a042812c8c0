/*
 * Forwards pager events to a PagerTitleStrip. It keeps the latest scroll state; a page selection
 * while idle and any data-set change both call the strip's b and then c with the current item,
 * adapter swaps go to a, and scroll progress goes to c with the nearer page.
 */
package view.pager;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class TitleStripObserver extends DataSetObserver implements OnPageChangeListener, OnAdapterChangeListener {
    public final PagerTitleStrip strip;
    public int scrollState;

    public TitleStripObserver(final PagerTitleStrip strip) {
        this.strip = strip;
    }

    @Override
    public final void onPageScrollStateChanged(final int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final void onPageSelected(final int position) {
        // Selections made during a drag or settle are skipped here.
        if (this.scrollState == 0) {
            final PagerTitleStrip strip = this.strip;
            strip.b(strip.a.getCurrentItem(), strip.a.getAdapter());
            float offset;
            // The negated test also catches NaN, so a negative or NaN f is passed as 0.
            if (!((offset = strip.f) >= 0.0f)) {
                offset = 0.0f;
            }
            strip.c(strip.a.getCurrentItem(), offset, true);
        }
    }

    @Override
    public final void onAdapterChanged(final ViewPager viewPager, final PagerAdapter pagerAdapter, final PagerAdapter pagerAdapter2) {
        this.strip.a(pagerAdapter, pagerAdapter2);
    }

    @Override
    public final void onPageScrolled(final int position, final float offset) {
        int shownPosition;
        // Past the halfway point the next page counts: position 3 at offset 0.6 passes 4, and at
        // exactly 0.5 it passes 3.
        if (offset > 0.5f) {
            shownPosition = position + 1;
        }
        else {
            shownPosition = position;
        }
        this.strip.c(shownPosition, offset, false);
    }

    @Override
    public final void onChanged() {
        final PagerTitleStrip strip = this.strip;
        strip.b(strip.a.getCurrentItem(), strip.a.getAdapter());
        float offset;
        if (!((offset = strip.f) >= 0.0f)) {
            offset = 0.0f;
        }
        strip.c(strip.a.getCurrentItem(), offset, true);
    }
}
