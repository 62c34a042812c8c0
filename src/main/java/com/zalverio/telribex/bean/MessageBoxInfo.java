/*
 * Holds one entry of the message list: its text, link, timing strings, display counters, read and
 * delete flags, and a client-side selection flag. An object is either built complete through the
 * fourteen-argument constructor or built empty and then filled through setters or by
 * reflection-based deserialization. Three fields are bound to lowercase JSON keys by
 * @SerializedName. clone gives a separate copy of the object.
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 消息列表
 * id：消息ID
 * title：消息标题
 * body：消息内容
 * linkurl：链接
 * showtimes：弹窗次数
 * displaytime：弹窗时间
 * date：消息发布时间
 * enddate：消息失效时间
 * status：消息状态
 * delete：是否清除
 * hasshowtimes：已经展示次数
 * username：群控用户账号
 * hasread：是否已读(0-否 1-是)
 * reserved：备用信息
 */
public class MessageBoxInfo extends BaseBean implements Cloneable {

    private int id;
    private String title;
    private String body;
    /**
     * Gson reads and writes this field under the key "linkurl". Unannotated fields keep their Java
     * names under Gson's default naming, so displayTime stays "displayTime" while endDate is
     * renamed to "enddate".
     */
    @SerializedName("linkurl")
    private String linkUrl;
    @SerializedName("showtimes")
    private int showTimes;
    private String displayTime;
    private String date;
    @SerializedName("enddate")
    private String endDate;
    private int status;
    private int delete;
    private int hasShowTimes;
    private String username;
    /**
     * Stored as an int flag, 0 for unread and 1 for read per the class comment. The setter accepts
     * any int, so callers must keep to those two values.
     */
    private int hasRead;
    private String reserved;

    /**
     * No constructor sets this flag, so it starts false on every new object. Only setSelect
     * changes it, and toString includes it.
     */
    private boolean isSelect;

    /**
     * Takes every field except isSelect, in declaration order. Arguments are stored as given, with
     * no null or range checks.
     */
    public MessageBoxInfo(int id, String title, String body, String linkUrl, int showTimes, String displayTime, String date, String endDate, int status, int delete, int hasShowTimes, String username, int hasRead, String reserved) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.linkUrl = linkUrl;
        this.showTimes = showTimes;
        this.displayTime = displayTime;
        this.date = date;
        this.endDate = endDate;
        this.status = status;
        this.delete = delete;
        this.hasShowTimes = hasShowTimes;
        this.username = username;
        this.hasRead = hasRead;
        this.reserved = reserved;
    }

    /**
     * Leaves ints at 0, Strings null and isSelect false, for callers that fill the fields
     * afterwards.
     */
    public MessageBoxInfo() {

    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public int getDelete() {
        return delete;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getHasRead() {
        return hasRead;
    }

    public int getHasShowTimes() {
        return hasShowTimes;
    }

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getReserved() {
        return reserved;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public void setHasShowTimes(int hasShowTimes) {
        this.hasShowTimes = hasShowTimes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Lists every field, including isSelect. A null String prints inside the quotes, for example
     * title='null'.
     */
    @Override
    public String toString() {
        return "MessageBoxInfo{" +
            "id=" + id +
            ", title='" + title + '\'' +
            ", body='" + body + '\'' +
            ", linkUrl='" + linkUrl + '\'' +
            ", showTimes=" + showTimes +
            ", displayTime='" + displayTime + '\'' +
            ", date='" + date + '\'' +
            ", endDate='" + endDate + '\'' +
            ", status=" + status +
            ", delete=" + delete +
            ", hasShowTimes=" + hasShowTimes +
            ", username='" + username + '\'' +
            ", hasRead=" + hasRead +
            ", reserved='" + reserved + '\'' +
            ", isSelect=" + isSelect +
            '}';
    }

    /**
     * Delegates to the superclass clone and casts the result. Every field is a primitive or an
     * immutable String, so a field-by-field copy shares nothing mutable; calling setSelect(true)
     * on the copy leaves the original false. Implementing Cloneable lets Object.clone copy the
     * object instead of throwing when it is reached.
     */
    @Override
    public MessageBoxInfo clone() throws CloneNotSupportedException {
        return (MessageBoxInfo) super.clone();
    }
}
