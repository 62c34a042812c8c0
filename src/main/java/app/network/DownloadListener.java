package app.network;

/**
 * Told how a file download made through RetrofitClient goes. Calls come from the download
 * threads.
 */
public interface DownloadListener {
    /**
     * percent runs from 0 to 100 as the body is read.
     */
    void onProgress(int percent);

    /**
     * The file is written to path and its MD5 matched.
     */
    void onFinish(String path);

    void onFail(String message);
}
