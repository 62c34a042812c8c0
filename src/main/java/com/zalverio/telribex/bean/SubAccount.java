/*
 * Holds one sub-account's username, ramname, regdate, alias, iconurl and ramCtrl strings, a list
 * of strings and an oldStatus flag, all behind plain accessors. Every field except ramCtrl has a
 * setter, so getRamctrl returns null unless the field is filled by reflective access.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class SubAccount extends BaseBean {
    private String username;
    private String ramname;
    private String regdate;
    private String alias;
    private String ramCtrl;
    private String iconurl;
    /**
     * setList and getList pass the same reference through with no copy, so changes a caller makes
     * to the list are seen by every holder of this bean.
     */
    private List<String> list;
    /**
     * Starts false for a new bean and changes only through setOldStatus.
     */
    private boolean oldStatus = false;

    public String getAlias() {
        return alias;
    }

    public String getIconurl() {
        return iconurl;
    }

    public List<String> getList() {
        return list;
    }

    public String getRamctrl() {
        return ramCtrl;
    }

    public String getRamname() {
        return ramname;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getUsername() {
        return username;
    }

    public boolean isOldStatus() {
        return oldStatus;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOldStatus(boolean oldStatus) {
        this.oldStatus = oldStatus;
    }

    public void setRamname(String ramname) {
        this.ramname = ramname;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "SubAccount{" +
                "username='" + username + '\'' +
                ", ramname='" + ramname + '\'' +
                ", regdate='" + regdate + '\'' +
                ", alias='" + alias + '\'' +
                ", iconurl='" + iconurl + '\'' +
                ", ramctrll='" + ramCtrl + '\'' +
                ", list=" + list +
                ", oldStatus=" + oldStatus +
                '}';
    }
}
