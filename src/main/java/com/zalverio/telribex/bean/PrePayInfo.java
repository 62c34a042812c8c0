package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Order and payment data from pay.php / paycharge.php: the order number and nonce of a new order,
 * the WeChat Pay request fields (appid to sign), the Alipay order string (response), or the page
 * to open for a WAP payment (url, trade_type).
 */
public class PrePayInfo extends BaseBean {
    private String orderno;     //订单号
    private String nonce;       //订单随机串
    private String trade_type;  //支付方式 APP / MWEB / QUICK_WAP_WAY
    private String url;         //H5支付页面
    private String response;    //支付宝订单串

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getOrderno() {
        return orderno;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public String getUrl() {
        return url;
    }

    public String getResponse() {
        return response;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
