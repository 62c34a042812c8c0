/*
 * Holds the Retrofit clients for the app's own back end and for the WeChat OAuth host, each on an
 * OkHttp client with 45 second timeouts and connection retry. The back-end host comes from a saved
 * index unless resolveBaseUrl finds an override. resetBaseUrl flips that index and rebuilds the
 * back-end Retrofit. getApi builds its CloudApi from whichever Retrofit is current, so calls made
 * after a reset use the new host.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import app.telribex.TelriBexUtils;

import com.example.webrtccloudgame.CApplication;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * Built once in the constructor with its own client; being final, it is never rebuilt by
     * resetBaseUrl.
     */
    public final Retrofit wechatRetrofit;
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    public static ApiClient instance;
    /**
     * Not final because resetBaseUrl replaces it with a Retrofit for the other host.
     */
    public Retrofit retrofit;

    public ApiClient() {

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .build();

        // The saved index defaults to 1 when nothing is stored, so a first run uses the www host;
        // any other value picks www2.
        String baseUrl = resolveBaseUrl(TelriBexUtils.getSavedInt(CApplication.appContext, 1,
                "base url index") == 1 ? "https://www.api-host.example/" : "https://www2.api-host.example/");

        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(httpClient)
                .build();

        OkHttpClient wechatClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(45, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(45, java.util.concurrent.TimeUnit.SECONDS)
                .writeTimeout(45, java.util.concurrent.TimeUnit.SECONDS)
                .build();

        this.wechatRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(wechatClient)
                .build();
    }

    /**
     * The back end to talk to instead of the code's two hosts: the system property cp.baseUrl, else
     * the cp_config string "base url"; when neither is set, host (the one the base url index
     * picks) is used. Runs and tests set it to the back-end stand-in on this machine, e.g.
     * http://127.0.0.1:8080/. The index still flips on network errors; both indices then reach
     * the configured host.
     */
    public static String resolveBaseUrl(String host) {
        String url = System.getProperty("cp.baseUrl");
        if (TextUtils.isEmpty(url) && CApplication.appContext != null) {
            url = TelriBexUtils.getConfigString(CApplication.appContext, "base url", "");
        }
        if (TextUtils.isEmpty(url)) {
            return host;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public final CloudApi getApi() {
        // Creates a new proxy on each call, so code that holds on to one keeps the host it was
        // built with.
        return this.retrofit.create(CloudApi.class);
    }

    public final void resetBaseUrl() {
        Context context = CApplication.appContext;
        int baseUrlIndex = TelriBexUtils.getSavedInt(context, 1, "base url index");
        // Flips 1 to 2 and any other value to 1, so a stored 2 goes back to 1.
        TelriBexUtils.saveInt(context, baseUrlIndex == 1 ? 2 : 1, "base url index");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.connectTimeout(45, TimeUnit.SECONDS);
        clientBuilder.readTimeout(45, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(45, TimeUnit.SECONDS);
        OkHttpClient httpClient = clientBuilder.build();
        String url;
        // Reads back the index just saved to pick the host for the new Retrofit.
        if (TelriBexUtils.getSavedInt(CApplication.appContext, 1, "base url index") == 1) {
            url = resolveBaseUrl("https://www.api-host.example/");
        } else {
            url = resolveBaseUrl("https://www2.api-host.example/");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        Retrofit.Builder urlBuilder = builder.baseUrl(url);
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        urlBuilder.addConverterFactory(converterFactory);
        RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();
        urlBuilder.addCallAdapterFactory(callAdapterFactory);
        urlBuilder.client(httpClient);
        this.retrofit = builder.build();
    }
}
