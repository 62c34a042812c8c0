/*
 * One public IP line, with its IP and a type as plain strings. The SerializedName annotation fixes
 * the Gson JSON key for the IP as wanIP, whatever the field is named.
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 云手机提供的公网IP线路
 */
public class WanLineBean implements Serializable {


    @SerializedName("wanIP")
    private String wanIP;
    private String type;

    public String getType() {
        return type;
    }

    public String getWanIP() {
        return wanIP;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWanIP(String wanIP) {
        this.wanIP = wanIP;
    }
}
