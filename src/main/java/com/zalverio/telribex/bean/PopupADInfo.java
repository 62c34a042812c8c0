package com.zalverio.telribex.bean;

/**
 * A pop-up ad from service.php getPopupAd; the ad dialog shows its image.
 */
public class PopupADInfo extends BaseBean {
    private String imageUrl;       //图片路径

    public String getImageUrl() {
        return imageUrl;
    }
}
