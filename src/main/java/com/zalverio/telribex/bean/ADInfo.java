/*
 * Holds one advertisement's id, title, image path, click-through target and detailed text. It has
 * only getters, so the values are filled in from outside these methods.
 */
package com.zalverio.telribex.bean;

public class ADInfo extends BaseBean {

    private String id;             //广告ID

    private String title;          //广告描述

    private String imageUrl;       //图片路径

    private String directedUrl;    //点击广告后进入

    private String description;    //广告详细说明

    public String getDescription() {
        return description;
    }

    public String getDirectedUrl() {
        return directedUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Prints the title under the label description, and includes only that and imageUrl.
        return "ADInfo{" + "description=\'" + title + '\'' +
               ", imageUrl=\'" + imageUrl + '\'' +
               '}';
    }
}
