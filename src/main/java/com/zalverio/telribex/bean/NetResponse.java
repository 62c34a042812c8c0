/*
 * Generic envelope for a server reply: a result code rc, a message, a payload of type T and a
 * replacement account value. Only newaccount has a setter, so rc, msg and data are filled by
 * deserialization or reflection. toString leaves out data.
 */
package com.zalverio.telribex.bean;

public class NetResponse<T> {
    private int rc;
    private String msg;
    private T data;
    private String newaccount; //新的set-cookie

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getNewaccount() {
        return newaccount;
    }

    public int getRc() {
        return rc;
    }

    public void setNewaccount(String newaccount) {
        this.newaccount = newaccount;
    }

    @Override
    public String toString() {
        return "NetResponse{" +
            "rc=" + rc +
            ", msg='" + msg + '\'' +
            ", newaccount='" + newaccount + '\'' +
            '}';
    }
}
