/*
 * Holds one name and value pair, uuname and uuvalue, both set by the constructor and changeable
 * through setters; neither is checked for null.
 */
package com.zalverio.telribex.bean;

public class HistoryBean extends BaseBean {

    private String uuname;

    public HistoryBean(String uuname, String uuvalue) {
        this.uuname = uuname;
        this.uuvalue = uuvalue;
    }

    public String getUuname() {
        return uuname;
    }

    public void setUuname(String uuname) {
        this.uuname = uuname;
    }

    public String getUuvalue() {
        return uuvalue;
    }

    public void setUuvalue(String uuvalue) {
        this.uuvalue = uuvalue;
    }

    private String uuvalue;
}
