package com.example.webrtccloudgame.adapter;

/**
 * Paging actions of ProductAdapter's product cards, sent by PaginationClickListener.
 */
public interface ProductPagerListener {
    void next();

    void onPageFirst();

    void onPageLast();

    void onSplitClick();
}
