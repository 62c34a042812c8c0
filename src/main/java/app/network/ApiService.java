package app.network;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    //下载文件（更新安装包），按流读取
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
