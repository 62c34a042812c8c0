/*
 * Holds one user's account data as strings and ints behind plain accessors, with no logic beyond
 * storing values, and unlike several sibling beans it does not extend BaseBean. Every field has a
 * getter. defaultWan, newWan and ramCtrl have no setter, and since they are private, code outside
 * this class can set them only by reflection.
 */
package com.zalverio.telribex.bean;

public class UserInfo {
    /**
     * Values such as maxConnect and userstoragesize are kept as text, so callers must parse them
     * to use them as numbers; a null means the value was never set.
     */
    private String username, alias, iconurl, storageEndtime, connectEndtime, defaultWan,newWan,
            userstoragesize, accesstoken, usertoken, maxConnect, email, ramname, signalUrl, phonenumber;
    /**
     * Each int defaults to 0 until its setter runs.
     */
    private int maxPayNew, boundqq, boundwx, isram, newWebrtc, debug;

    /**
     * Starts as "-1" rather than null, so getRamctrl returns "-1" until the field is filled
     * reflectively.
     */
    private String ramCtrl = "-1";

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getAlias() {
        return alias;
    }

    public int getBoundqq() {
        return boundqq;
    }

    public int getBoundwx() {
        return boundwx;
    }

    public String getConnectEndtime() {
        return connectEndtime;
    }

    public int getDebug() {
        return debug;
    }

    /**
     * defaultWan and newWan can be read here, but nothing in this class assigns them.
     */
    public String getDefaultWan() {
        return defaultWan;
    }

    public String getEmail() {
        return email;
    }

    public String getIconurl() {
        return iconurl;
    }

    public int getIsram() {
        return isram;
    }

    public String getMaxConnect() {
        return maxConnect;
    }

    public int getMaxPayNew() {
        return maxPayNew;
    }

    public String getNewWan() {
        return newWan;
    }

    public int getNewWebrtc() {
        return newWebrtc;
    }

    public String getPhonenumber() {
        return phonenumber;
    }



    public String getRamctrl() {
        return ramCtrl;
    }

    public String getRamname() {
        return ramname;
    }

    public String getSignalUrl() {
        return signalUrl;
    }

    public String getStorageEndtime() {
        return storageEndtime;
    }

    public String getUsername() {
        return username;
    }

    public String getUserstoragesize() {
        return userstoragesize;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBoundqq(int boundqq) {
        this.boundqq = boundqq;
    }

    public void setBoundwx(int boundwx) {
        this.boundwx = boundwx;
    }

    public void setConnectEndtime(String connectEndtime) {
        this.connectEndtime = connectEndtime;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setIsram(int isram) {
        this.isram = isram;
    }

    public void setMaxConnect(String maxConnect) {
        this.maxConnect = maxConnect;
    }

    public void setMaxPayNew(int maxPayNew) {
        this.maxPayNew = maxPayNew;
    }

    public void setNewWebrtc(int newWebrtc) {
        this.newWebrtc = newWebrtc;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setRamname(String ramname) {
        this.ramname = ramname;
    }

    public void setSignalUrl(String signalUrl) {
        this.signalUrl = signalUrl;
    }

    public void setStorageEndtime(String storageEndtime) {
        this.storageEndtime = storageEndtime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserstoragesize(String userstoragesize) {
        this.userstoragesize = userstoragesize;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }
}
