/*
 * A fragment pager adapter that takes its tab titles from the titles list. The constructor does
 * not set that list, so it must be assigned before getPageTitle runs and must have an entry for
 * each page index asked for.
 */
package app.callback;

import androidx.fragment.app.FragmentManager;

import com.example.webrtccloudgame.adapter.BaseFragmentAdapter;

import java.util.ArrayList;

public final class TitleAdapter extends BaseFragmentAdapter {
    public ArrayList titles;

    public TitleAdapter(FragmentManager manager, ArrayList arrayList) {
        super(manager, arrayList);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return (CharSequence) titles.get(i);
    }
}
