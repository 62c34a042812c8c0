package app.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.analytics.ApiResponseMapper;
import app.telribex.TelriBexUtils;
import app.telribex.PermissionHelper;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.BaseResponse;

import java.io.IOException;
import java.util.TreeMap;

public final class RequestFactory {
    public static final String clientVersion;
    public static RequestFactory instance;
    public static String channel;

    static {
        PackageManager packageManager = CApplication.appContext.getPackageManager();
        String packageName = CApplication.appContext.getPackageName();
        String versionName;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo != null ? packageInfo.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        clientVersion = versionName;
    }

    public static RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();
            channel = TelriBexUtils.getDeviceId(CApplication.appContext);
        }
        return instance;
    }

    public static m6.c getGuestList(String username, String userToken) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("accesstoken", userToken);
        params.put("system", "android");
        params.put("action", "getuserguest");
        params.put("channel", channel);
        params.put("client_version", clientVersion);
        params.put("username", username);
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        return ApiClient.getInstance().getApi().submitUserAuth(params);
    }

    public static x6.e_2 guestAction(String action, String username, String userToken, String guestUuid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", action);
        params.put("channel", channel);
        params.put("accesstoken", userToken);
        params.put("system", "android");
        params.put("username", username);
        params.put("guestuuid", guestUuid);
        params.put("client_version", clientVersion);
        w6.a_2 request = createRequest(params, new ApiResponseMapper(13));
        MarkTextMapper mapResp = new MarkTextMapper(action, 1);
        return new x6.e_2(request, mapResp, 2);
    }

    public static w6.a_2 renewLicense(String username, String userToken) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "renew");
        params.put("channel", channel);
        params.put("accesstoken", userToken);
        params.put("system", "android");
        params.put("username", username);
        params.put("client_version", clientVersion);
        return createRequest(params, new ApiResponseMapper(10));
    }

    public static m6.c resetPassword(String phone, String smscode, String password) {
        PermissionHelper md5 = new PermissionHelper("md5");
        String encryptedPWD = md5.encrypt(password + "<password-salt>");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "forgotpassword");
        params.put("channel", channel);
        params.put("client_version", clientVersion);
        params.put("system", "android");
        params.put("userkey", "phonenumber");
        params.put("uservalue", phone);
        params.put("smscode", smscode);
        params.put("password", encryptedPWD);
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        return ApiClient.getInstance().getApi().logoutAccount(params);
    }

    public static m6.c getUserInfo(String username, String accessToken) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "getuserinfo");
        params.put("system", "android");
        params.put("channel", channel);
        params.put("client_version", clientVersion);
        params.put("username", username);
        params.put("accesstoken", accessToken);
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        return ApiClient.getInstance().getApi().getUserInfo(params);
    }

    public static BaseResponse getPayResult(String username, String accesstoken, String orderid) throws IOException {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", channel);
        params.put("client_version", clientVersion);
        params.put("system", "android");
        params.put("accesstoken", accesstoken);
        params.put("username", username);
        params.put("orderid", orderid);
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        return ApiClient.getInstance().getApi().getPayResult(params).execute().body();
    }

    public static m6.c rebindPhone(String username, String accesstoken, String code, String phonenumber, String smscode, String thirdlogintype) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "rebindphone");
        params.put("username", username);
        params.put("accesstoken", accesstoken);
        params.put("oldcode", code);
        params.put("userkey", "phonenumber");
        params.put("uservalue", phonenumber);
        params.put("smscode", smscode);
        params.put("channel", channel);
        params.put("thirdlogintype", thirdlogintype);
        params.put("system", "android");
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        return ApiClient.getInstance().getApi().changeUserInfo(params);
    }

    public static m6.c checkPhone(String phonenumber, String check) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", channel);
        params.put("client_version", clientVersion);
        params.put("system", "android");
        params.put("userkey", "phonenumber");
        params.put("uservalue", phonenumber);
        params.put("check", check);
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        return ApiClient.getInstance().getApi().sendSms(params);
    }

    public static m6.c verifyCode(String phonenumber, String smscode) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "verifycode");
        params.put("channel", channel);
        params.put("client_version", clientVersion);
        params.put("system", "android");
        params.put("userkey", "phonenumber");
        params.put("uservalue", phonenumber);
        params.put("smscode", smscode);
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        return ApiClient.getInstance().getApi().verifySmsCode(params);
    }

    public static w6.a_2 createRequest(TreeMap<String, String> params, p6.c function) {
        y6.a_2 source = android.support.v4.media.session.a_2.q();
        ActionCallback callback = new ActionCallback(params, function);
        return new w6.a_2(source, callback);
    }
}
