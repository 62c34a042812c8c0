/*
 * Receives a pager's scroll-state changes, scroll progress and page selections.
 */
package view.pager;

public interface OnPageChangeListener {
    void onPageScrollStateChanged(final int state);

    void onPageScrolled(final int position, final float offset);

    void onPageSelected(final int position);
}
