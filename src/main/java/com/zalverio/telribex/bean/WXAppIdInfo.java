package com.zalverio.telribex.bean;

/**
 * WeChat sns/oauth2/access_token answer. errcode is 0 when the code was exchanged; the token and
 * openid then go to the third-party login or bind request.
 */
public class WXAppIdInfo {
    private int errcode;
    private String access_token;
    private String openid;

    public int getErrcode() {
        return errcode;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
