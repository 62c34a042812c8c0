/*
 * Per-page record for a pager: fragment, position, width factor, offset and scrolling flag.
 */
package view.pager;

import androidx.fragment.app.Fragment;

public final class ItemInfo {
    public Fragment fragment;
    public float offset;
    public int position;
    public boolean scrolling;
    public float widthFactor;
}
