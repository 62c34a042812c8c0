package app.network;

import com.zalverio.telribex.bean.WXAppIdInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeChatApi {
    @GET("sns/oauth2/access_token")
    m6.c<WXAppIdInfo> getAccessToken(@Query("appid") String appId,
                                     @Query("secret") String secret,
                                     @Query("code") String code,
                                     @Query("grant_type") String grantType);
}
