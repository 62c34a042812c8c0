/*
 * Builds the form maps for account, guest and payment requests and sends them through ApiClient's
 * CloudApi. Most builders put their fields in a TreeMap, which keeps the keys sorted, sign them
 * with TelriBexUtils.signParams and add the result under sign. guestAction and renewLicense
 * instead go through createRequest, which waits for a country code and lets ActionCallback add it
 * and sign. channel and clientVersion are static: clientVersion is read once when the class loads,
 * and channel is set by the first getInstance call, which must come before the builders.
 */
package app.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.analytics.ApiResponseMapper;
import app.telribex.TelriBexUtils;
import app.telribex.CryptoHelper;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.TreeMap;

public final class RequestFactory {
    /**
     * The app's versionName, or "" when the package lookup fails or returns null; read once and
     * then fixed.
     */
    public static final String clientVersion;
    public static RequestFactory instance;
    public static String channel;

    static {
        // Reads CApplication.appContext when the class first loads, so it must be set by then.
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
            // Assigned only here, on first creation; later calls return the same instance without
            // reading the device id again.
            channel = TelriBexUtils.getDeviceId(CApplication.appContext);
        }
        return instance;
    }

    public static Observable<BaseResponse> getGuestList(String username, String userToken) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("accesstoken", userToken);
        params.put("system", "android");
        params.put("action", "getuserguest");
        params.put("channel", channel);
        params.put("client_version", clientVersion);
        params.put("username", username);
        // The sign is computed over the six fields above and only then added, so it is never part
        // of its own input.
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        return ApiClient.getInstance().getApi().submitUserAuth(params);
    }

    public static Observable<Object> guestAction(String action, String username, String userToken, String guestUuid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", action);
        params.put("channel", channel);
        params.put("accesstoken", userToken);
        params.put("system", "android");
        params.put("username", username);
        params.put("guestuuid", guestUuid);
        params.put("client_version", clientVersion);
        // No sign yet: when the country code arrives, createRequest's ActionCallback adds it,
        // signs a copy and hands that copy to ApiResponseMapper(13).
        Observable<Object> request = createRequest(params, new ApiResponseMapper(13));
        // The action doubles as MarkTextMapper's key, so only action "maxconnect" walks the
        // product list; type 1 picks the product-list shape.
        MarkTextMapper mapResp = new MarkTextMapper(action, 1);
        return request.map(mapResp);
    }

    public static Observable<Object> renewLicense(String username, String userToken) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "renew");
        params.put("channel", channel);
        params.put("accesstoken", userToken);
        params.put("system", "android");
        params.put("username", username);
        params.put("client_version", clientVersion);
        // Signed later in the same way as guestAction, with ApiResponseMapper(10) as the next step
        // and no MarkTextMapper.
        return createRequest(params, new ApiResponseMapper(10));
    }

    public static Observable<BaseResponse> resetPassword(String phone, String smscode, String password) {
        CryptoHelper md5 = new CryptoHelper("md5");
        // Only the hash of the password with the literal "PASSWORD_SALT" appended is sent, so
        // "abc" is hashed as "abcPASSWORD_SALT".
        String encryptedPWD = md5.encrypt(password + "PASSWORD_SALT");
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

    public static Observable<NetResponse<UserInfo>> getUserInfo(String username, String accessToken) {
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
        // execute blocks until the reply arrives and throws IOException on a network failure, so
        // this must run off the main thread; body() is null when the HTTP status is not a success.
        return ApiClient.getInstance().getApi().getPayResult(params).execute().body();
    }

    public static Observable<BaseResponse> rebindPhone(String username, String accesstoken, String code, String phonenumber, String smscode, String thirdlogintype) {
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

    /**
     * Sends no action field; the check value goes with the phone number to sendsms.php.
     */
    public static Observable<BaseResponse> checkPhone(String phonenumber, String check) {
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

    public static Observable<BaseResponse> verifyCode(String phonenumber, String smscode) {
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

    /**
     * Returns a Single, so a subscriber gets exactly one response or one error.
     */
    public static Single<BaseResponse> heartbeat(String username, String userToken) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "heartbeat");
        params.put("channel", channel);
        params.put("client_version", clientVersion);
        params.put("system", "android");
        params.put("accesstoken", userToken);
        params.put("username", username);
        String sign = TelriBexUtils.signParams(params);
        params.put("sign", sign);
        return ApiClient.getInstance().getApi().updateUserInfoCall(params);
    }

    public static Observable<Object> createRequest(TreeMap<String, String> params, Function function) {
        // Supplies the country code as a Single that ActionCallback.apply receives.
        Single<String> source = CountryCodeSource.get();
        ActionCallback callback = new ActionCallback(params, function);
        // flatMapObservable waits for the code, then ActionCallback copies and signs params and
        // returns the Observable built by function; each new subscription subscribes to the source
        // again and signs a fresh copy, so params is left unchanged.
        return (Observable<Object>) source.flatMapObservable(callback);
    }
}
