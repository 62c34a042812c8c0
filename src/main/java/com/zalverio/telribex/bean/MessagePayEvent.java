package com.zalverio.telribex.bean;

/**
 * Event that asks the recharge screen to start a purchase. eventType 1 is an upgrade (extra1 the
 * price, extra2 the product id, extra3 "0" to keep the phone's data or "1" to reset it); 10 is a
 * feature purchase (extra1 promo, extra2 product id, extra3 product name).
 */
public class MessagePayEvent extends BaseBean {
    private int eventType;
    private int payType;
    private String extra1;
    private String extra2;
    private String extra3;

    public MessagePayEvent(int eventType, int payType) {
        this.eventType = eventType;
        this.payType = payType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }
}
