package web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.webrtccloudgame.ui.WebPayayActivity;
import com.example.webrtccloudgame.ui.WebViewActivity;

import permission.WebChooserCallback;

/**
 * The page's file input: keeps the page's callback on the screen (its filePathCallback), takes
 * the first accepted type as the chooser's type, and asks for the storage permission; the screen
 * opens the chooser (request code 10000) when it is granted. Kind 1 is WebPayayActivity, any
 * other kind WebViewActivity.
 */
public final class WebChromeClientImpl extends WebChromeClient {
    public final Activity activity;
    public final int kind;

    public WebChromeClientImpl(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        String type = types != null && types.length > 0 && types[0] != null && !types[0].isEmpty() ? types[0] : null;
        switch (kind) {
            case 1: {
                WebPayayActivity page = (WebPayayActivity) activity;
                // A chooser left open before gets null, so the page does not wait forever.
                if (page.filePathCallback != null) {
                    page.filePathCallback.onReceiveValue(null);
                }
                page.filePathCallback = filePathCallback;
                if (type != null) {
                    page.acceptType = type;
                }
                page.permissionHelper.requestChooser(page, page);
                return true;
            }
            default: {
                WebViewActivity page = (WebViewActivity) activity;
                if (page.filePathCallback != null) {
                    page.filePathCallback.onReceiveValue(null);
                }
                page.filePathCallback = filePathCallback;
                if (type != null) {
                    page.acceptType = type;
                }
                page.permissionHelper.requestChooser(page, page);
                return true;
            }
        }
    }
}
