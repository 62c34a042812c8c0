/*
 * Holds the account data returned at login: tokens, profile fields, WAN and signal settings,
 * limits and a list of NewguestListBean entries. It only stores and returns values, and nothing
 * here checks or converts them. Values such as maxConnect and userstoragesize stay strings, while
 * maxPayNew and the flag-like fields are ints that default to 0.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class LoginInfo2 extends BaseBean {
    /**
     * accesstoken and usertoken are kept as separate strings, each with its own getter and setter.
     */
    private String accesstoken;
    private String alias;
    private int boundqq;
    private int boundwx;
    /**
     * debug, isram, boundqq and boundwx are plain ints that stay 0 until set.
     */
    private int debug;
    private String defaultWan;
    private String email;
    private String iconurl;
    private int isram;
    private String maxConnect;
    private int maxPayNew;
    private String newWan;
    private String signalUrl;
    private String phonenumber;
    private String ramname;
    private String username;
    private String userstoragesize;
    private String usertoken;
    /**
     * The capitalized field name is used as is; setUserGroups assigns it directly because the
     * parameter name differs from it only in case.
     */
    private String UserGroups;

    public String getUserGroups() {
        return UserGroups;
    }

    public void setUserGroups(String userGroups) {
        UserGroups = userGroups;
    }

    /**
     * Null until set. getNewguestList returns the stored list itself, so changes made to it are
     * seen by every holder of this object.
     */
    private List<NewguestListBean> newguestList;

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getBoundqq() {
        return boundqq;
    }

    public void setBoundqq(int boundqq) {
        this.boundqq = boundqq;
    }

    public int getBoundwx() {
        return boundwx;
    }

    public void setBoundwx(int boundwx) {
        this.boundwx = boundwx;
    }

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    /**
     * defaultWan and newWan have getters only, and this class never assigns them.
     */
    public String getDefaultWan() {
        return defaultWan;
    }

    public String getNewWan() {
        return newWan;
    }

    public int getMaxPayNew() {
        return maxPayNew;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public int getIsram() {
        return isram;
    }

    public void setIsram(int isram) {
        this.isram = isram;
    }

    /**
     * maxConnect is a string, not a number; callers must parse it themselves.
     */
    public String getMaxConnect() {
        return maxConnect;
    }

    public void setMaxConnect(String maxConnect) {
        this.maxConnect = maxConnect;
    }

    public void setMaxPayNew(int maxPayNew) {
        this.maxPayNew = maxPayNew;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getRamname() {
        return ramname;
    }

    public void setRamname(String ramname) {
        this.ramname = ramname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserstoragesize() {
        return userstoragesize;
    }

    public void setUserstoragesize(String userstoragesize) {
        this.userstoragesize = userstoragesize;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public List<NewguestListBean> getNewguestList() {
        return newguestList;
    }

    public void setNewguestList(List<NewguestListBean> newguestList) {
        this.newguestList = newguestList;
    }

    public String getSignalUrl() {
        return signalUrl;
    }

    public void setSignalUrl(String signalUrl) {
        this.signalUrl = signalUrl;
    }
}
