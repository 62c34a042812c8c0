/*
 * Wraps a response made of an int rc, a msg string and a list of DataBean entries. Each entry
 * holds the same username, ramname, regdate, alias, iconurl and list fields as SubAccount, but has
 * no ramCtrl or oldStatus. All values are stored and returned exactly as given.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class SubAccounts extends BaseBean {
    /**
     * Null until setData is called; the list is stored and handed back as the same reference.
     */
    private List<DataBean> data;
    private String msg;
    /**
     * Starts at 0 until setRc is called.
     */
    private int rc;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getRc() {
        return rc;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    /**
     * Static, so it can be built without an outer SubAccounts instance, and unlike the wrapper it
     * does not extend BaseBean.
     */
    public static class DataBean {
        private String username;
        private String ramname;
        private String regdate;
        private String alias;
        private String iconurl;
        /**
         * Stored and returned by reference, like SubAccount's list.
         */
        private List<String> list;

        public String getAlias() {
            return alias;
        }

        public String getIconurl() {
            return iconurl;
        }

        public List<String> getList() {
            return list;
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

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public void setList(List<String> list) {
            this.list = list;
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
    }
}
