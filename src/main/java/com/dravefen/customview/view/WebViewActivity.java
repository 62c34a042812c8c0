/*
 * Hosts a ProgressWebView that loads the URL from the launching Intent's "url" extra, with a
 * toolbar and close button shown only when a "title" extra is present. File picking runs as a
 * chain: runtime permission results go to PermissionHelper, openImageChooser (a PermissionHelper
 * callback) starts a content picker with request code 10000, and onActivityResult passes the
 * chosen Uri or Uris to whichever upload callback field is set, then clears it. The back key steps
 * back through web history before leaving, and page script can call onCloseEvent through a
 * JavaScript interface.
 */
package com.dravefen.customview.view;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ui.custom.widget.DrawableRes;
import ui.custom.widget.IdRes;
import ui.custom.widget.LayoutRes;
import ui.custom.widget.permission.PermissionHelper;
import ui.custom.widget.listener.NavClickListener;
import ui.custom.widget.listener.WebChromeHandler;
import ui.custom.widget.listener.WebDownloadListener;

public class WebViewActivity extends AppCompatActivity implements PermissionHelper.PermissionCallback {

    public String url, title;
    public TextView titleView;
    public Toolbar toolbar;
    public ProgressWebView webView;
    /**
     * Read from the "direct" int extra, defaulting to 0.
     */
    public int directMode;
    public ImageView closeButton;
    /**
     * Single-Uri and multi-Uri upload callbacks; onActivityResult answers uploadCallbacks when
     * both are set and nulls whichever one it answers.
     */
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbacks;
    /**
     * MIME type given to the picker intent; the default limits the picker to images.
     */
    public String acceptType = "image/*";
    public PermissionHelper permissionHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000: request code of the file chooser
        if(requestCode == 10000) {
            // With no pending callback, the picker result is dropped.
            if(this.uploadCallback == null && this.uploadCallbacks == null)
                return ;

            // Single-Uri result for uploadCallback: a cancelled picker (RESULT_CANCELED) or
            // missing data gives null, which is still delivered.
            Uri result = data == null || resultCode != RESULT_OK? null : data.getData();
            if(this.uploadCallbacks != null) {
                if(requestCode != 10000 || this.uploadCallbacks == null)
                    return;
                Uri[] results = null;
                // On cancel or missing data results stays null, and that null is still passed to
                // the callback below.
                if(resultCode == RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multi-select results arrive as ClipData; three picked items give an array of
                    // three Uris.
                    if(clipData != null){
                        results = new Uri[clipData.getItemCount()];
                        for(int i = 0; i < clipData.getItemCount(); ++i) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                    // When the intent also carries a data string, results becomes a one-element
                    // array of that Uri, replacing any ClipData array built above.
                    if(dataString != null){
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                this.uploadCallbacks.onReceiveValue(results);
                // Cleared after delivery so a later picker result isn't sent to a callback that
                // was already answered.
                this.uploadCallbacks = null;
            } else {
                if(this.uploadCallback != null){
                    this.uploadCallback.onReceiveValue(result);
                    this.uploadCallback = null;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.common_web);
        permissionHelper = new PermissionHelper();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        directMode = getIntent().getIntExtra("direct", 0);
        // Without a url extra, setup stops after the layout is set: the toolbar and web view are
        // left unconfigured and webView stays null, which onKeyDown checks.
        if(url == null) return;

        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        titleView = (TextView) findViewById(IdRes.toolbar_title_tv);
        // With no title the toolbar is hidden and closeButton is never looked up, so it stays
        // null.
        if(title == null) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar); // 设置Toolbar
            // The title is shown in titleView, so the action bar's own title is turned off to keep
            // it from appearing twice.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            titleView.setText(title);
            toolbar.setNavigationIcon(DrawableRes.web_back);
            toolbar.setNavigationOnClickListener(new NavClickListener(this));

            closeButton = (ImageView) findViewById(IdRes.webview_close_btn);
            closeButton.setOnClickListener(view -> finish());
        }

        webView = (ProgressWebView) findViewById(IdRes.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Uses cached resources whenever present, even if expired, and goes to the network only
        // otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setDomStorageEnabled(true);

        String urlFinal = url;
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setWebChromeClient(new WebChromeHandler(this));
        webView.loadUrl(urlFinal);
        // Exposes this activity's @JavascriptInterface methods, here onCloseEvent, to page script
        // under the given object name.
        webView.addJavascriptInterface(this, "moorJsCallBack");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every runtime permission result is forwarded to PermissionHelper.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back returns to the previous page and the key is
        // consumed; otherwise default back handling applies.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showPermissionError(int permissionCode, String[] permissionMsg) {
        // The toast text comes from permissionHelper for the given code rather than from
        // permissionMsg.
        Toast.makeText(this, permissionHelper.getPermissionMessage(permissionCode), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openImageChooser(int requestCode) {
        // 101: request code of the permission needed to pick a file
        if(requestCode == 101){
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            // The picker's result comes back to onActivityResult under request code 10000.
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
        }
    }

    /**
     * Called from page script through the interface registered in onCreate; it only shows a toast.
     */
    @JavascriptInterface
    public void onCloseEvent(){
        Toast.makeText(this, "JS回调会话已关闭", Toast.LENGTH_SHORT).show();
    }
}
