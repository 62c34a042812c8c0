package app.callback;

import view.pager.OnPageChangeListener;

/**
 * Does nothing for any page event; every callback body is empty.
 */
public final class EmptyProgressListener implements OnPageChangeListener {
    @Override // view.pager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // view.pager.OnPageChangeListener
    public final void onPageSelected(int i) {
    }

    @Override // view.pager.OnPageChangeListener
    public final void onPageScrolled(int i, float f) {
    }
}
