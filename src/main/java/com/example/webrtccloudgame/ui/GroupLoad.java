package com.example.webrtccloudgame.ui;

import com.zalverio.telribex.bean.NewguestListBean;

import java.util.LinkedList;

/**
 * A group the home page has switched to: a copy of its devices taken when the switch began, the
 * group itself (for the label) and the page. DataRefreshTask kind 0 shows it on the main thread.
 */
public final class GroupLoad {
    public final HomeFragment fragment;
    public final LinkedList guests;
    public final NewguestListBean group;

    public GroupLoad(HomeFragment fragment, LinkedList guests, NewguestListBean group) {
        this.fragment = fragment;
        this.guests = guests;
        this.group = group;
    }
}
