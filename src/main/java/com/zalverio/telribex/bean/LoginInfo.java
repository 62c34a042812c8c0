/*
 * Holds an access token and a list of guest entries, reachable both as public fields and through
 * getters and setters, and builds a text form for display.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class LoginInfo extends BaseBean {

    public String accesstoken;
    public List<GuestListBean> guestList;

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public List<GuestListBean> getGuestList() {
        return guestList;
    }

    public void setGuestList(List<GuestListBean> guestList) {
        this.guestList = guestList;
    }

    @Override
    public String toString() {
        // A null guest list prints the same as an empty one; otherwise each entry's toString is
        // appended with no separator between entries.
        String s = "";
        if(guestList!=null){
            for(GuestListBean g:guestList){
                s+=g.toString();
            }
        }
        return "LoginInfo{" +
                "accesstoken='" + accesstoken + '\'' +
                ", guestList=" + s +
                '}';
    }
}
