/*
 * Holds four strings, ver, url, md5 and info, set and read through plain accessors, and toString
 * prints all four.
 */
package com.zalverio.telribex.bean;

public class UpdateInfo extends BaseBean {
    /**
     * All four start null until their setters run.
     */
    private String info, md5, ver, url;

    public String getInfo() {
        return info;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public String getVer() {
        return ver;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "ver='" + ver + '\'' +
                ", url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
