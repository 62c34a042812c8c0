/*
 * Builds the SMS-code login request for LoginController when get() is called. A boolean keyed by
 * the phone number in the "cp_config" preferences decides whether the number is new. For a new
 * number, saveBoolean marks it and device fields are added to the request: Android ID, OAID, IMEI,
 * model, OS release, and bd_vid when GuestManager.lastAccount is set. The request is signed last,
 * so the signature covers these optional fields too.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.example.webrtccloudgame.ui.Login2Activity;

import java.util.TreeMap;
import java.util.function.Supplier;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.network.ApiClient;
import app.network.RequestFactory;
import v4.DeviceInfo2;

public final class SmsLoginSupplier implements Supplier {

    public SmsLoginSupplier(LoginController owner, String phone, String code, Login2Activity activity) {
        this.owner = owner;
        this.phone = phone;
        this.smsCode = code;
        this.activity = activity;
    }

    @Override public final Object get() {
        owner.presenter.getClass();
        RequestFactory.getInstance();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "smslogin");
        params.put("system", "android");
        params.put("channel", RequestFactory.channel);
        params.put("client_version", RequestFactory.clientVersion);
        params.put("userkey", "phonenumber");
        params.put("uservalue", phone);
        params.put("smscode", smsCode);

        Context context = activity;
        // Mode 0 is Context.MODE_PRIVATE. The activity serves as the Context without a null check,
        // so it must be non-null.
        SharedPreferences prefs = context.getSharedPreferences("cp_config", 0);

        if (!prefs.getBoolean(phone, false)) {
            // The number is marked before the request is even returned, so the mark stays if this
            // login later fails.
            TelriBexUtils.saveBoolean(context, phone, true);

            String vid = GuestManager.lastAccount;
            // When no value is present, bd_vid is left out rather than sent empty.
            if (vid != null) params.put("bd_vid", vid);

            params.put("androidID", DeviceInfo2.getAndroidId(context.getApplicationContext()));
            params.put("oaid", DeviceInfo2.getOaid(context.getApplicationContext()));
            params.put("imei", DeviceInfo2.getImei(context.getApplicationContext()));
            params.put("model", Build.MODEL);
            params.put("os_version", Build.VERSION.RELEASE);
        }

        // The signature is computed after every other put and before "sign" itself is added.
        params.put("sign", TelriBexUtils.signParams(params));
        return ApiClient.getInstance().getApi().loginByPhone(params);
    }

    public final LoginController owner;
    public final String phone;
    public final String smsCode;
    public final Login2Activity activity;
}
