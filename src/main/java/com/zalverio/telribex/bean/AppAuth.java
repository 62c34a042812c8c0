/*
 * Pairs a free-use flag with the payment options (an AppPayType) available for the app, both as
 * plain get/set fields.
 */
package com.zalverio.telribex.bean;

public class AppAuth extends BaseBean {
    int ft; //是否免费使用
    AppPayType paytype;//支付方式

    public int getFt() {
        return ft;
    }

    public AppPayType getPaytype() {
        return paytype;
    }

    public void setFt(int ft) {
        this.ft = ft;
    }

    public void setPaytype(AppPayType paytype) {
        this.paytype = paytype;
    }
}
