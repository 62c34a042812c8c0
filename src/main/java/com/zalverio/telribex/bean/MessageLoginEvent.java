/*
 * Carries the result of a third-party login to whoever receives it: which provider was used, the
 * token and openid it returned, and an error code. The only constructor takes all four values, and
 * the setters can change them later.
 */
package com.zalverio.telribex.bean;

public class MessageLoginEvent extends BaseBean {
        /**
         * 0 means WeChat and 1 means QQ, following the inline comment. Nothing rejects other
         * values.
         */
        private int loginType;//0微信登陆 1qq登陆

        public MessageLoginEvent(int loginType, String token, String openid,int errCode) {
            this.loginType = loginType;
            this.token = token;
            this.openid = openid;
            this.errCode = errCode;
        }

        public int getErrCode() {
            return errCode;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getOpenid() {
            return openid;
        }

        public String getToken() {
            return token;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        private String token;
        private String openid;

    /**
     * toString wraps this int in quotes, so 0 prints as errCode='0'.
     */
    private int errCode;

    @Override
        public String toString() {
            return "MessageLoginEvent{" +
                "loginType=" + loginType +
                ", token='" + token + '\'' +
                ", openid='" + openid + '\'' +
                ", errCode='" + errCode + '\''+
                '}';
        }

    }
