/*
 * Shows a titled web page in a WebView, with slide animations on entry and back, and a back button
 * that walks page history unless the page was opened with a non-zero direct flag. Setup in
 * onCreate happens only when a URL extra is present. Without one, webView stays null, which is why
 * onKeyDown checks it. File inputs round-trip through openFileChooser and onActivityResult using
 * request codes 101 and 10000, and bindings are released in onDestroy.
 */
package com.example.webrtccloudgame.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalverio.telribex.R;

import app.dialog.ClickDispatcher;

import app.telribex.TelriBexUtils;

import web.DownloadListenerImpl;
import web.WebChromeClientImpl;

import permission.WebChooserCallback;
import permission.WebPermissionHelper;

public class WebViewActivity extends AppCompatActivity implements WebChooserCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    public WebPermissionHelper permissionHelper;

    /**
     * Default for the direct extra; 0 means the back button walks page history first.
     */
    public static final int defaultDirect = 0;
    public WebView webView;
    public ValueCallback filePathCallback;
    public Unbinder unbinder;
    public String url;
    public String title;
    public int direct;
    public String acceptType = "image/*";

    @Override
    public final void openFileChooser(int i) {
        if (i == 101) {
            Intent intent_choose = new Intent(Intent.ACTION_GET_CONTENT);
            intent_choose.addCategory(Intent.CATEGORY_OPENABLE);
            intent_choose.setType(acceptType);
            // Request code 10000 is what onActivityResult matches to deliver the picked files.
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
        // Null is delivered on cancel or on a missing intent, and the callback is cleared after
        // one answer. A non-null data string replaces any ClipData list with a single URI.
        if (this.filePathCallback != null && i == 10000) {
            Uri[] uriArr2 = null;
            if (i2 != -1 || intent == null) {
                uriArr = null;
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    uriArr2 = new Uri[clipData.getItemCount()];
                    for (int i3 = 0; i3 < clipData.getItemCount(); i3++) {
                        uriArr2[i3] = clipData.getItemAt(i3).getUri();
                    }
                }
                uriArr = uriArr2;
                if (dataString != null) {
                    uriArr = new Uri[]{Uri.parse(dataString)};
                }
            }
            this.filePathCallback.onReceiveValue(uriArr);
            this.filePathCallback = null;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // This exit animation pairs with the slide-in set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.common_web);
        this.permissionHelper = new WebPermissionHelper();
        this.unbinder = ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        this.url = getIntent().getStringExtra("url");
        this.title = getIntent().getStringExtra("title");
        this.direct = getIntent().getIntExtra("direct", 0);
        // With no URL, no views are wired and webView remains null for the lifetime of the
        // activity.
        if (this.url != null) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (this.title == null) {
                this.tvTitle.setVisibility(View.GONE);
            } else {
                this.tvTitle.setText(this.title);
                this.ivBack.setVisibility(View.VISIBLE);
                // Back walks the page history first (unless the page was opened directly), then leaves.
                this.ivBack.setOnClickListener(v -> {
                    if (this.direct == 0 && this.webView.canGoBack()) {
                        this.webView.goBack();
                    } else {
                        onBackPressed();
                    }
                });
                // The back and close listeners are attached only when a title is supplied; without
                // one, neither button is wired here.
                ImageView imageView = (ImageView) findViewById(R.id.webview_close_btn);
                imageView.setOnClickListener(new ClickDispatcher(17, this));
            }
            this.webView = (WebView) findViewById(R.id.webview);
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            // Mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, so cached pages are served even when
            // stale.
            settings.setCacheMode(1);
            settings.setAllowFileAccess(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
            this.webView.setDownloadListener(new DownloadListenerImpl(this, 1));
            this.webView.setWebChromeClient(new WebChromeClientImpl(this, 2));
            this.webView.loadUrl(this.url);
            // Publishes onCloseEvent to the page as moorJsCallBack.
            this.webView.addJavascriptInterface(this, "moorJsCallBack");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
            this.unbinder = null;
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The null check covers the no-URL case, where the WebView was never assigned.
        if (i != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(i, keyEvent);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        this.permissionHelper.handleRequestResult(i, strArr, iArr);
    }

    /**
     * Bridge hook with an empty body: a page calling it has no effect here.
     */
    @JavascriptInterface
    public void onCloseEvent() {
    }
}
