package com.example.webrtccloudgame.adapter;

import java.util.ArrayList;

/**
 * Adds nothing to BaseFragmentAdapter. It passes the fragment manager and the fragment list
 * straight through.
 */
public final class PagerFragmentAdapter extends BaseFragmentAdapter {
    public PagerFragmentAdapter(androidx.fragment.app.k0_2 fragmentManager, ArrayList fragments) {
        super(fragmentManager, fragments);
    }
}
