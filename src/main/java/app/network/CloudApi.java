/*
 * Declares the back end's HTTP calls for Retrofit, which ApiClient turns into a proxy. Most calls
 * post a form built from a string map, and many share one script, such as userguest, userinfo,
 * account or accessctrl. For those, the server tells the calls apart by fields in the map such as
 * action, and RequestFactory fills and signs those maps. The rest are GETs whose fixed query part
 * sits in the path, with the varying values passed as separate parameters. Most calls return an
 * RxJava Observable; updateUserInfoCall returns a Single and getPayResult a plain Call.
 */
package app.network;

import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.AppAuth;
import com.zalverio.telribex.bean.BannerAdInfo;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.ContactInfo;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;
import com.zalverio.telribex.bean.LoginInfo2;
import com.zalverio.telribex.bean.MessageBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.PaymentListBean;
import com.zalverio.telribex.bean.PopupADInfo;
import com.zalverio.telribex.bean.PrePayInfo;
import com.zalverio.telribex.bean.SubAccount;
import com.zalverio.telribex.bean.SupportApp;
import com.zalverio.telribex.bean.UpdateInfo;
import com.zalverio.telribex.bean.UpgradeBean;
import com.zalverio.telribex.bean.UserInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Relative paths such as v5/... resolve against ApiClient's base URL. Each FieldMap entry is sent
 * as one form field, and Retrofit rejects a map that holds a null key or value.
 */
public interface CloudApi {
    /**
     * Shares accessctrl.php with setAccessCtrl, setAccessRule, getSubAccounts, updateAccessRule
     * and clearAccessRule; since all send the same map type to one script, the posted fields pick
     * the operation.
     */
    @FormUrlEncoded
    @POST("v5/accessctrl.php") //修改流量控制规则(云手机版)
    Observable<BaseResponse> updateAccessControl(@FieldMap Map<String, String> paramMap);

    /**
     * The path already carries action and system, so only channel, locale and countryCode vary;
     * Retrofit appends them after the fixed query.
     */
    @GET("v5/product.php?action=get_product_list&system=android")
        //获取产品列表(H5)：商用项目获取产品品列表
    Observable<NetResponse<List<HardwareDeviceProduct>>> getProductList(@Query("channel") String channel, @Query("locale") String locale, @Query("countryCode") String countryCode);

    /**
     * Shares paycharge.php with getChargePrice; only the declared reply type differs, PrePayInfo
     * here and CalPrice there.
     */
    @FormUrlEncoded
    @POST("v5/paycharge.php")
    Observable<NetResponse<PrePayInfo>> prePay(@FieldMap Map<String, String> paramMap);//获取产品充值支付信息

    @FormUrlEncoded
    @POST("v5/calc.php")//产品价格计算
    Observable<NetResponse<CalPrice>> calcPrice(@FieldMap Map<String, String> params);

    /**
     * RequestFactory.checkPhone posts here with a check field and no action.
     */
    @FormUrlEncoded
    @POST("v5/sendsms.php")//获取验证码
    Observable<BaseResponse> sendSms(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/appauth.php")
        //获取人脸识别的验证密钥SDKLicense密钥
    Observable<NetResponse<AppAuth>> appAuth(@FieldMap Map<String, String> params);

    /**
     * Same script as submitUserAuth, modifyUserAuth and verifyUserAuth, but only this call parses
     * data as a NewguestListBean.
     */
    @FormUrlEncoded
    @POST("v5/userauth.php")
        //获取用户实名信息
    Observable<NetResponse<NewguestListBean>> getUserAuth(@FieldMap Map<String, String> paramsMap);

    /**
     * userinfo.php is posted by five calls here, this one, updateUserInfoCall, getUserInfo,
     * changeUserInfo and resetUserInfo, and the fields sent decide which change is made.
     */
    @FormUrlEncoded
    @POST("v5/userinfo.php")//更新用户信息
    Observable<BaseResponse> updateUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/getpayment.php")
    Observable<NetResponse<PaymentListBean>> getPaymentList(@FieldMap Map<String, String> paramsMap);

    /**
     * Same script as updateUserInfo but returned as a Single, which emits one response or one
     * error; RequestFactory.heartbeat uses it with action heartbeat.
     */
    @FormUrlEncoded
    @POST("v5/userinfo.php")//更新用户信息
    Single<BaseResponse> updateUserInfoCall(@FieldMap Map<String, String> params);

    /**
     * RequestFactory.getGuestList sends action getuserguest through this call.
     */
    @FormUrlEncoded
    @POST("v5/userauth.php")
    Observable<BaseResponse> submitUserAuth(@FieldMap Map<String, String> paramsMap);

    /**
     * One of seven calls on userguest.php, with modifyGuest, addGuest, removeGuest, changeGuest,
     * syncGuest and editGuest; all return BaseResponse, so only the posted fields set what the
     * server does.
     */
    @FormUrlEncoded
    @POST("v5/userguest.php")
//添加一个主管理员
    Observable<BaseResponse> updateGuest(@FieldMap Map<String, String> paramsMap);

    /**
     * product.php is also posted by getUpgrade and getProductInfo. This call and getProductInfo
     * share the list shape that MarkTextMapper walks when its type is non-zero.
     */
    @FormUrlEncoded
    @POST("v5/product.php")//获取产品资源列表 (商用版)
    Observable<NetResponse<List<HardwareDeviceProduct>>> getProducts(@FieldMap Map<String, String> paramMap);

    /**
     * userlisence.php also serves getLicenseRecords and activateLicense, and each of the three
     * reads data as a different type.
     */
    @FormUrlEncoded
    @POST("v5/userlisence.php")//获取授权列表 (商用版)
    Observable<NetResponse<List<LisenceInfo>>> getLicenses(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("v5/userguest.php")//云机管理 修改云机名称(商用版)
    Observable<BaseResponse> modifyGuest(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("v5/userauth.php")
    Observable<BaseResponse> modifyUserAuth(@FieldMap Map<String, String> paramMap);

    //获取系统弹窗广告信息列表
    @GET("v5/service.php?action=getPopupAd")
    Observable<NetResponse<List<PopupADInfo>>> getPopupAds(@Query("channel") String channel, @Query("system") String system, @Query("client_version") String client_version, @Query("locale") String locale);

    /**
     * account.php is posted by six calls here. updateAccount, loginWithToken, loginByPhone and
     * refreshLogin parse data as LoginInfo2; logoutAccount and verifySmsCode read only the
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("v5/account.php")
    Observable<NetResponse<LoginInfo2>> updateAccount(@FieldMap Map<String, String> params);

    /**
     * RequestFactory.resetPassword also uses this call, with action forgotpassword.
     */
    @FormUrlEncoded
    @POST("v5/account.php")
    Observable<BaseResponse> logoutAccount(@FieldMap Map<String, String> params);

    // 获取产品列表广告信息
    @GET("v5/service.php?action=getProductAd")
    Observable<NetResponse<List<ADInfo>>> getProductAds(@Query("channel") String channel, @Query("system") String system, @Query("client_version") String client_version, @Query("locale") String locale);

    @FormUrlEncoded
    @POST("v5/userguest.php")
        //添加管理员或子账号
    Observable<BaseResponse> addGuest(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("v5/accessctrl.php") //修改流量控制开关(云手机版)
    Observable<BaseResponse> setAccessCtrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/userguest.php")
//删除管理员/子账号
    Observable<BaseResponse> removeGuest(@FieldMap Map<String, String> paramsMap);

    /**
     * Its reply holds packageX entries, which MarkTextMapper walks when built with type 0.
     */
    @FormUrlEncoded//获取计费单元附加包广告信息
    @POST("v5/product.php")
    Observable<NetResponse<UpgradeBean>> getUpgrade(@FieldMap Map<String, String> params);

    /**
     * RequestFactory.getUserInfo posts action getuserinfo here.
     */
    @FormUrlEncoded
    @POST("v5/userinfo.php")//获取用户信息
    Observable<NetResponse<UserInfo>> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/userlisence.php")//获取授权记录列表 (商用版)
    Observable<NetResponse<List<LisenceRecordBean>>> getLicenseRecords(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("v5/userlisence.php")  //激活授权码到设备(商用版)
    Observable<NetResponse<LisenceActivateInfo>> activateLicense(@FieldMap Map<String, String> paramMap);

    /**
     * Returns the same PrePayInfo shape as prePay but posts to pay.php.
     */
    @FormUrlEncoded
    @POST("v5/pay.php")//购买产品计费单位(买时长)
    Observable<NetResponse<PrePayInfo>> pay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/userguest.php")
        //变更主管理员
    Observable<BaseResponse> changeGuest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/account.php")//登录
    Observable<NetResponse<LoginInfo2>> loginWithToken(@FieldMap Map<String, String> params);

    //修改应用流量控制规则(云手机版)
    @FormUrlEncoded
    @POST("v5/accessctrl.php")
    Observable<BaseResponse> setAccessRule(@FieldMap Map<String, String> params);

    /**
     * ActionCallback.cleanup posts action deletegroupname here.
     */
    @FormUrlEncoded
    @POST("v5/userauth.php")
    Observable<BaseResponse> verifyUserAuth(@FieldMap Map<String, String> paramsMap);

    /**
     * A plain Call, so RequestFactory.getPayResult can run it with execute on the calling thread
     * and read its body directly.
     */
    @FormUrlEncoded
    @POST("v5/payresult.php")//获取后台支付结果
    Call<BaseResponse> getPayResult(@FieldMap Map<String, String> params);

    /**
     * Same script as prePay, but the reply's data is read as CalPrice.
     */
    @FormUrlEncoded
    @POST("v5/paycharge.php")
    Observable<NetResponse<CalPrice>> getChargePrice(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("v5/product.php")//查询产品资源能售卖的时间长度
    Observable<NetResponse<List<HardwareDeviceProduct>>> getProductInfo(@FieldMap Map<String, String> paramMap);

    //获取产品轮播图广告信息
    @GET("v5/service.php?action=getBanner&system=android")
    Observable<NetResponse<List<BannerAdInfo>>> getBanners(@Query("client_version") String client_version,
                                                     @Query("channel") String channel,
                                                     @Query("locale") String locale);

    //获取云机的流控规则 (云手机版)
    @FormUrlEncoded
    @POST("v5/accessctrl.php")
    Observable<NetResponse<List<SubAccount>>> getSubAccounts(@FieldMap Map<String, String> paramsMap);

    //获取设备型号列表(服务版)
    @GET("v5/service.php?action=getDeviceModel")
    Observable<NetResponse<List<DeviceInfo>>> getDeviceModels(@Query("locale") String locale);

    //获取产品售价
    @GET("v5/product.php?system=android")
    Observable<NetResponse<CalPrice>> getProductPrice( @Query("action") String action,
                                                 @Query("productid") String productid,
                                                 @Query("count") String count,
                                                 @Query("duration") String duration,
                                                 @Query("locale") String locale,
                                                 @Query("countryCode") String countryCode);


    @FormUrlEncoded
    @POST("v5/userguest.php")//编辑master/子账号
    Observable<BaseResponse> syncGuest(@FieldMap Map<String, String> params);

    @FormUrlEncoded//云机管理-修改流量控制规则(商用版)
    @POST("v5/accessctrl.php")
    Observable<BaseResponse> updateAccessRule(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("v5/account.php")//登录
    Observable<NetResponse<LoginInfo2>> loginByPhone(@FieldMap Map<String, String> params);

    /**
     * RequestFactory.verifyCode posts action verifycode here.
     */
    @FormUrlEncoded
    @POST("v5/account.php")
    Observable<BaseResponse> verifySmsCode(@FieldMap Map<String, String> params);//校验短信验证码

    //获取联系方式
    @GET("new_market/service.php?action=contactus&system=android")
    Observable<NetResponse<ContactInfo>> getContactInfo(@Query("client_version") String client_version,
                                                  @Query("channel") String channel,
                                                  @Query("locale") String locale);

    /**
     * RequestFactory.rebindPhone posts action rebindphone here, with the old code and the new
     * phone and SMS code.
     */
    @FormUrlEncoded//换绑手机号(商用版)
    @POST("v5/userinfo.php")
    Observable<BaseResponse> changeUserInfo(@FieldMap Map<String, String> params);

    //更新检查
    @GET("new_market/service.php?action=YsCloudUpdate&system=android")
    Observable<NetResponse<UpdateInfo>> checkUpdate(@Query("client_version") String client_version,
                                              @Query("channel") String channel,
                                              @Query("locale") String locale);

    // 查询消息
    @FormUrlEncoded
    @POST("v5/messagebox.php")
    Observable<MessageBean> getMessages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/userinfo.php")//解绑微信/QQ
    Observable<BaseResponse> resetUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded//删除流量控制规则(商用版)
    @POST("v5/accessctrl.php")
    Observable<BaseResponse> clearAccessRule(@FieldMap Map<String, String> params);

    @FormUrlEncoded//刷新用户登录信息
    @POST("v5/account.php")
    Observable<NetResponse<LoginInfo2>> refreshLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/userguest.php")//编辑管理员（只能检查电话号码是否实名认证）
    Observable<BaseResponse> editGuest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/postdebuglog.php")//上传最近的debug日志
    Observable<BaseResponse> uploadDebugLog(@FieldMap Map<String, String> map);

    //获取支持的应用列表
    @GET("v5/service.php?action=get_support_app")
    Observable<NetResponse<List<SupportApp>>> getSupportApps(@Query("channel") String channel,
                                                       @Query("package_type") String package_type,
                                                       @Query("system") String system,
                                                       @Query("client_version") String client_version,
                                                       @Query("locale") String locale);
}
