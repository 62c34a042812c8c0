package com.zalverio.telribex.bean;

/**
 * The GPS position a cloud phone reports, as the latitude and longitude strings it sent.
 */
public class PositionInfo extends BaseBean {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
