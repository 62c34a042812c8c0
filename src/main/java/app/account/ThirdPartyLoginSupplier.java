/*
 * Builds the third-party token login request for LoginController when get() is called. The request
 * carries the login type, the third-party access token and open ID, a phone number and an SMS
 * code, and is signed once all parameters are in place. Device fields are attached at most once
 * per phone number, and only when a context is present.
 */
package app.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.TreeMap;
import java.util.function.Supplier;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.network.ApiClient;
import app.network.RequestFactory;
import v4.DeviceInfo2;

public final class ThirdPartyLoginSupplier implements Supplier {

    public ThirdPartyLoginSupplier(LoginController owner, String type, String token, String openId, String phone, String code, Context context) {
        this.owner = owner;
        this.thirdLoginType = type;
        this.accessToken = token;
        this.openId = openId;
        this.phone = phone;
        this.smsCode = code;
        this.context = context;
    }

    @Override public final Object get() {
        owner.presenter.getClass();
        RequestFactory.getInstance();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "thirdpartylogin");
        params.put("channel", RequestFactory.channel);
        params.put("client_version", RequestFactory.clientVersion);
        params.put("system", "android");
        params.put("thirdlogintype", thirdLoginType);
        params.put("thirdaccesstoken", accessToken);
        params.put("openid", openId);
        params.put("userkey", "phonenumber");
        params.put("uservalue", phone);
        params.put("smscode", smsCode);

        Context context = this.context;
        String phone = this.phone;
        // All three conditions must hold: a context, a non-empty phone, and getSavedBoolean
        // reporting the number unseen, with false as its default. So a null context or an empty
        // phone skips the device block entirely.
        if (context != null && !TextUtils.isEmpty(phone) && !TelriBexUtils.getSavedBoolean(context, phone, false)) {
            TelriBexUtils.saveBoolean(context, phone, true);

            String vid = GuestManager.lastAccount;
            // When no value is present, bd_vid is left out.
            if (vid != null) params.put("bd_vid", vid);

            params.put("androidID", DeviceInfo2.getAndroidId(context.getApplicationContext()));
            params.put("oaid", DeviceInfo2.getOaid(context.getApplicationContext()));
            params.put("imei", DeviceInfo2.getImei(context.getApplicationContext()));
            params.put("model", Build.MODEL);
            params.put("os_version", Build.VERSION.RELEASE);
        }

        // The signature covers every parameter above, including any device fields, but not "sign"
        // itself.
        params.put("sign", TelriBexUtils.signParams(params));
        return ApiClient.getInstance().getApi().loginWithToken(params);
    }

    public final LoginController owner;
    public final String thirdLoginType;
    public final String accessToken;
    public final String openId;
    public final String phone;
    public final String smsCode;
    public final Context context;
}
