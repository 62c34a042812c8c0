/*
 * Declares the WeChat OAuth call, a Retrofit GET that exchanges an authorization code, app id and
 * secret for an access token and returns an Observable.
 */
package app.network;

import com.zalverio.telribex.bean.WXAppIdInfo;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeChatApi {
    @GET("sns/oauth2/access_token")
    Observable<WXAppIdInfo> getAccessToken(@Query("appid") String appId,
                                           @Query("secret") String secret,
                                           @Query("code") String code,
                                           @Query("grant_type") String grantType);
}
