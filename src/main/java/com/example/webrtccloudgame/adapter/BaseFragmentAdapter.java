package com.example.webrtccloudgame.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments, one page each in list order. Pages are told
 * through setUserVisibleHint when they become the current page, which is when BaseFragment loads
 * its data.
 */
public abstract class BaseFragmentAdapter extends FragmentPagerAdapter {

    public final ArrayList fragments;

    @SuppressWarnings("deprecation")
    public BaseFragmentAdapter(FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
