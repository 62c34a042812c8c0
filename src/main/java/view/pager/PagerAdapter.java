/*
 * Base for pager adapters: subclasses supply the update and refresh hooks, page titles default to
 * null, and each adapter owns a DataSetObservable created in the constructor plus one settable
 * DataSetObserver.
 */
package view.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapter {
    public DataSetObserver observer;
    public final DataSetObservable observable;

    public PagerAdapter() {
        super();
        this.observable = new DataSetObservable();
    }

    public abstract void finishUpdate(final ViewPager pager);

    public CharSequence getPageTitle(final int position) {
        return null;
    }

    public abstract void refresh();

    public abstract void startUpdate(final Fragment container);
}
