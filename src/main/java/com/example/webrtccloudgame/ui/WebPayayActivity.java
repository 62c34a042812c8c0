/*
 * Hosts a payment or charge page in a ProgressWebView, launched with extras carrying the URL or
 * HTML, order number, title, pay type and direct flag. onCreate registers the activity in
 * AppServices.activities, wires the title, back and close views, configures the WebView and loads
 * the content. onDestroy removes the registration and releases the ButterKnife bindings. Payment
 * status is accepted through onPayStatus only after onResume has consumed waitingForResume and
 * asked AppServices to resume the order. The page reaches onCloseEvent and openInBrowser through a
 * JavaScript bridge, and file inputs round-trip through openFileChooser and onActivityResult.
 */
package com.example.webrtccloudgame.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravefen.customview.view.ProgressWebView;
import com.zalverio.telribex.R;

import app.dialog.ResultRunnable;

import app.telribex.TelriBexUtils;

import app.callback.ActivityClickListener;

import web.DownloadListenerImpl;

import web.WebChromeClientImpl;
import web.WebViewClientImpl;

import pay.AppServices;
import pay.PayStatusListener;

import permission.WebChooserCallback;
import permission.WebPermissionHelper;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebPayayActivity extends AppCompatActivity implements WebChooserCallback, PayStatusListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    
    /**
     * True for an H5 charge launch. It decides whether a title-less page still gets a back button
     * and whether the payload is loaded as a URL with a Referer header.
     */
    public boolean h5Charge;
    public String orderNo;
    public WebPermissionHelper permissionHelper;
    public static final int defaultDirect = 0;
    public ProgressWebView webView;
    public ImageView closeButton;
    /**
     * Pending WebView file request; onActivityResult answers it once and then clears it.
     */
    public ValueCallback filePathCallback;
    public Unbinder unbinder;
    public String url;
    public String title;
    public String payType;
    public int direct;
    public String acceptType = "image/*";

    /**
     * Together these gate onPayStatus: resumed becomes true only in onResume, and only if
     * waitingForResume was set at that moment.
     */
    public boolean waitingForResume = false;
    public boolean resumed = false;

    @Override
    public final void onPayStatus(boolean z) {
        // Status reports arriving before that resume are dropped. runOnUiThread lets this method
        // be called from any thread, with the result handled by ResultRunnable kind 2.
        if (!resumed) return;
        runOnUiThread(new ResultRunnable(this, z, 2));
    }

    /**
     * Returns true once an ACTION_VIEW activity has started. If no app handles the URI, it returns
     * false, with a toast for the two payment-app schemes checked below.
     */
    public final boolean openExternalApp(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException unused) {
            String uri2 = uri.toString();
            if (uri2.startsWith("weixin://")) {
                TelriBexUtils.makeToast(getApplicationContext(), getString(R.string.open_wechat_failed), 0).show();
                return false;
            } else if (uri2.startsWith("alipays:") || uri2.startsWith("alipay")) {
                TelriBexUtils.makeToast(getApplicationContext(), getString(R.string.open_alipay_failed), 0).show();
                return false;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void openFileChooser(int i) {
        // Only request 101 opens a chooser; other codes are ignored. The chooser uses request code
        // 10000, which onActivityResult matches.
        if (i == 101) {
            Intent intent_choose = new Intent(Intent.ACTION_GET_CONTENT);
            intent_choose.addCategory(Intent.CATEGORY_OPENABLE);
            intent_choose.setType(acceptType);
            startActivityForResult(Intent.createChooser(intent_choose, "Image Chooser"), 10000);
        }
    }

    @Override
    public final void showPermissionMessage(int i) {
        permissionHelper.getClass();
        TelriBexUtils.makeToast(this, WebPermissionHelper.getPermissionMessage(this, i), 0).show();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        Uri[] uriArr;

        super.onActivityResult(i, i2, intent);
        if (i == 10000 && this.filePathCallback != null && intent != null && i2 == -1) {
            intent.getData();
        }
        // A result is delivered only when a file request is pending. Cancellation (result code
        // other than -1, RESULT_OK) or a missing intent passes null, so the page's file input
        // still gets its single answer.
        if (this.filePathCallback != null && i == 10000) {
            Uri[] uriArr2 = null;
            if (i2 != -1 || intent == null) {
                uriArr = null;
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // Multi-select results carry every chosen item in ClipData, one URI per item.
                    uriArr2 = new Uri[clipData.getItemCount()];
                    for (int i3 = 0; i3 < clipData.getItemCount(); i3++) {
                        uriArr2[i3] = clipData.getItemAt(i3).getUri();
                    }
                }
                uriArr = uriArr2;
                // A non-null data string overrides the ClipData list with a single URI. For
                // example, two picked images with no data string yield two URIs, while a single
                // pick with a data string yields one.
                if (dataString != null) {
                    uriArr = new Uri[]{Uri.parse(dataString)};
                }
            }
            this.filePathCallback.onReceiveValue(uriArr);
            // Cleared right after use, so a later result for request 10000 without a new pending
            // request does nothing.
            this.filePathCallback = null;
        }
    }

    @JavascriptInterface
    public void onCloseEvent() {
        TelriBexUtils.makeToast(this, getString(R.string.js_session_closed), 0).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.common_web);
        this.permissionHelper = new WebPermissionHelper();
        this.unbinder = ButterKnife.bind(this);
        AppServices.getInstance().getClass();
        CopyOnWriteArrayList copyOnWriteArrayList = AppServices.activities;
        // The contains check keeps at most one entry per activity in the shared list; onDestroy
        // removes it.
        if (!copyOnWriteArrayList.contains(this)) {
            copyOnWriteArrayList.add(this);
        }
        Intent intent = getIntent();
        this.h5Charge = intent.getBooleanExtra("h5Charge", false);
        this.url = intent.getStringExtra("url");
        this.orderNo = intent.getStringExtra("orderno");
        this.title = intent.getStringExtra("title");
        this.payType = intent.getStringExtra("payType");
        this.direct = intent.getIntExtra("direct", 0);
        this.webView = (ProgressWebView) findViewById(R.id.webview);
        this.closeButton = (ImageView) findViewById(R.id.webview_close_btn);
        ImageView imageView = this.closeButton;
        // The close button may not be present in the layout, so it is wired only when findViewById
        // returns it.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            this.closeButton.setOnClickListener(new ActivityClickListener(this, 0));
        }
        // Without a title, the header text is hidden and back appears only for H5 charges
        // (listener mode 1). With a title, back always appears and uses mode 2.
        if (this.title == null) {
            this.tvTitle.setVisibility(View.GONE);
            if (this.h5Charge) {
                this.ivBack.setVisibility(View.VISIBLE);
                this.ivBack.setOnClickListener(new ActivityClickListener(this, 1));
            }
        } else {
            this.ivBack.setVisibility(View.VISIBLE);
            this.tvTitle.setText(this.title);
            this.ivBack.setOnClickListener(new ActivityClickListener(this, 2));
        }
        String str = this.url;
        // No URL means an early return: the WebView is left unconfigured, nothing is loaded and no
        // JavaScript bridge is added.
        if (str == null) {
            return;
        }
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: cached content is used even when stale,
        // and the network only on a miss.
        settings.setCacheMode(1);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        String str2 = str;
        this.webView.setDownloadListener(new DownloadListenerImpl(this, 2));
        this.webView.setWebViewClient(new WebViewClientImpl(this, 2));
        this.webView.setWebChromeClient(new WebChromeClientImpl(this, 1));
        if (this.h5Charge) {
            boolean z = false;
            // For example, payType "ali_pay" with a payload starting "<form" goes to loadData. The
            // same payload with any other payType, or any http(s) URL, goes to loadUrl with the
            // Referer header.
            if (str2.startsWith("http://") || str2.startsWith("https://")) {
                z = true;
            }
            // Alipay may hand over a raw HTML form instead of a URL
            if (!"ali_pay".equals(this.payType) || z) {
                HashMap<String, String> hashMap = new HashMap<>(1);
                hashMap.put("Referer", "https://www.cloudapp.example/");
                this.webView.loadUrl(str2, hashMap);
            } else {
                this.webView.loadData(str2, "text/html", "utf-8");
            }
        } else {
            this.webView.loadUrl(str2);
        }
        // Exposes this activity's @JavascriptInterface methods to the page under the name
        // moorJsCallBack.
        this.webView.addJavascriptInterface(this, "moorJsCallBack");
    }

    @Override
    public final void onDestroy() {
        AppServices.getInstance().getClass();
        AppServices.activities.remove(this);
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
            this.unbinder = null;
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back first walks the WebView's history and finishes the activity only when there is
        // nowhere left to go back.
        if (i != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(i, keyEvent);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        this.permissionHelper.handleRequestResult(i, strArr, iArr);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Acts once per pending flag: the flag is cleared before the order is resumed, so later
        // resumes do not repeat the request.
        if (this.waitingForResume) {
            this.waitingForResume = false;
            this.resumed = true;
            AppServices.getInstance().getClass();
            AppServices.resumeOrder(this.orderNo);
        }
    }

    @JavascriptInterface
    public void openInBrowser(String url) {
        if (url == null || url.trim().isEmpty()) return;
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            runOnUiThread(() -> openExternalApp(uri));
        }
    }
}
