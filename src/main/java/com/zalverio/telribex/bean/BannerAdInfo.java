package com.zalverio.telribex.bean;

/**
 * A banner ad from service.php getBanner; the login screen shows the first one's title.
 */
public class BannerAdInfo extends BaseBean {
    private String title;          //广告描述

    public String getTitle() {
        return title;
    }
}
