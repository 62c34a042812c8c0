/*
 * Pager adapter that passes its fragment manager and fragment list unchanged to
 * BaseFragmentAdapter and adds nothing.
 */
package com.example.webrtccloudgame.adapter;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class PagerFragmentAdapter extends BaseFragmentAdapter {
    public PagerFragmentAdapter(FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager, fragments);
    }
}
