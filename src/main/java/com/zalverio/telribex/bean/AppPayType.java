/*
 * Groups two payment configurations, one per payment channel named in the field comments; either
 * one is null until set.
 */
package com.zalverio.telribex.bean;

public class AppPayType extends BaseBean {
    private PayConfig ali_pay; //支付宝
    private PayConfig wx_pay;  //微信

    public PayConfig getAli_pay() {
        return ali_pay;
    }

    public PayConfig getWx_pay() {
        return wx_pay;
    }

    public void setAli_pay(PayConfig ali_pay) {
        this.ali_pay = ali_pay;
    }

    public void setWx_pay(PayConfig wx_pay) {
        this.wx_pay = wx_pay;
    }

}
