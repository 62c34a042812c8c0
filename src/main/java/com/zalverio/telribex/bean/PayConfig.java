/*
 * Holds the settings for one payment channel: alias, app id, icon URL, currency, transaction type,
 * and checked and disabled flags. Every accessor returns the stored value directly except
 * getTrade_type, which supplies a default.
 */
package com.zalverio.telribex.bean;

import android.text.TextUtils;

public class PayConfig extends BaseBean{
    String alias;
    String appid;
    String iconurl;
    String currency;
    boolean checked;
    String trade_type;//交易类型
    boolean disabled;

    public String getAlias() {
        return alias;
    }

    public String getAppid() {
        return appid;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIconurl() {
        return iconurl;
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so an unset or "" trade_type
     * reads as "APP", while a value such as "X" is returned unchanged. The field itself stays null
     * or empty.
     */
    public String getTrade_type() {
        return TextUtils.isEmpty(trade_type)?"APP":trade_type;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }


}
