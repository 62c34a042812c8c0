package view.pager;

import androidx.fragment.app.s_2;

/**
 * Mutable holder with public fields and no checks.
 */
public final class ItemInfo {
    public s_2 fragment;
    public float offset;
    public int position;
    public boolean scrolling;
    public float widthFactor;
}
