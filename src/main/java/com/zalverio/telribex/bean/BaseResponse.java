/*
 * Carries a response code, a message and a payload. The payload is typed Object, so callers must
 * check and cast its runtime type before use.
 */
package com.zalverio.telribex.bean;

/**
 * HTTP返回数据，均以JSON方式返回
 */
public class BaseResponse extends BaseBean {
    private int rc;
    private String msg;
    private Object data;

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getRc() {
        return rc;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "rc=" + rc +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
