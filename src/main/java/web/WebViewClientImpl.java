package web;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.webrtccloudgame.ui.WebPayayActivity;

/**
 * The payment page's links: http(s) pages stay in the WebView; any other scheme (weixin://,
 * alipays://) is the pay app, opened outside. When it opens, the page waits for the return to
 * onResume, which asks for the order's result. The kind is the one the page passes (2).
 */
public final class WebViewClientImpl extends WebViewClient {
    public final WebPayayActivity activity;
    public final int kind;

    public WebViewClientImpl(WebPayayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(Uri.parse(url));
    }

    private boolean handle(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        if (activity.openExternalApp(uri)) {
            activity.waitingForResume = true;
        }
        return true;
    }
}
