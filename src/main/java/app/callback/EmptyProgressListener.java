/*
 * A page change listener that ignores every event, for a ViewPager that needs a listener but
 * reacts to none.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

public final class EmptyProgressListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int pixels) {
    }
}
