package app.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * A Retrofit for downloads (ApiService.downloadFile): every response body reports to listener how
 * much of it has been read. The URL given to the call is absolute, so the base URL only has to be
 * valid.
 */
public final class RetrofitClient {
    public final DownloadListener listener;
    public final Retrofit retrofit;

    public RetrofitClient(DownloadListener listener) {
        this.listener = listener;
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressBody(response.body(), listener))
                            .build();
                })
                .build();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.resolveBaseUrl("https://www.api-host.example/"))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Passes the body through and reports the share read so far, once per whole percent. A body
     * of unknown length reports nothing until the end.
     */
    static final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadListener listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(count(body.source()));
            }
            return source;
        }

        private Source count(Source from) {
            return new ForwardingSource(from) {
                long read = 0L;
                int lastPercent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    long total = body.contentLength();
                    if (n != -1L) {
                        read += n;
                    }
                    int percent;
                    if (n == -1L) {
                        percent = 100;
                    } else if (total > 0L) {
                        percent = (int) (read * 100L / total);
                    } else {
                        return n;
                    }
                    if (percent != lastPercent && listener != null) {
                        lastPercent = percent;
                        listener.onProgress(percent);
                    }
                    return n;
                }
            };
        }
    }
}
