/*
 * Holds a list of MessageBoxInfo entries together with an integer rc, each with a plain getter and
 * setter.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class MessageBean extends BaseBean {

    private List<MessageBoxInfo> data;

    private int rc;

    public List<MessageBoxInfo> getData() {
        return data;
    }

    public void setData(List<MessageBoxInfo> data) {
        this.data = data;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }


}
