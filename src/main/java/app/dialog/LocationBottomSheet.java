/*
 * Bottom sheet that shows a map page in a MapWebView and lets that page reach locationSource
 * through a GpsBridge, registered as the JavaScript object mapJs. initViews finds the views and
 * makes the top strip close the sheet. It turns on JavaScript, automatic window opening and zoom.
 * It also sets a WebViewClient that keeps same-host navigation inside the view and hands other
 * main-frame links to an outside app. Finally it makes the sheet hideable and stops the parent
 * from intercepting touches on the map.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.account.SyncManager;
import app.base.BaseActivity2;
import app.telribex.GpsBridge;

import com.example.webrtccloudgame.view.MapWebView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalverio.telribex.R;

public final class LocationBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Only passed on to the JavaScript bridge; the sheet does not read it itself.
     */
    public final SyncManager locationSource;

    public View parentView;
    public View topView;
    public MapWebView mapWebView;
    public WebSettings webSettings;

    public LocationBottomSheet(BaseActivity2 activity, SyncManager locationSource) {
        super(activity);
        this.locationSource = locationSource;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_location;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.top_view)
            dismiss();
    }

    @Override
    public final void initViews() {
        parentView = findViewById(R.id.parent_view);
        topView = findViewById(R.id.top_view);
        mapWebView = findViewById(R.id.map_web_view);
        // A touch on the top strip, once lifted, counts as its click and closes the sheet.
        topView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onClick(v);
            }
            // Returning true consumes every event, so the strip never gets a normal click, and
            // ACTION_UP is the only way to reach onClick.
            return true;
        });
        // Taps on the sheet's root view go to an AppActionClickListener built with code 19.
        parentView.setOnClickListener(new AppActionClickListener(19));
        webSettings = mapWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        // Pages loaded in this view can call the bridge's exposed methods through the global
        // object mapJs.
        mapWebView.addJavascriptInterface(new GpsBridge(locationSource), "mapJs");
        // Pages and links on the map's own host stay inside this WebView; links to other hosts open outside it.
        mapWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri target = request.getUrl();
                String current = view.getUrl();
                // Subframe requests, and any load made before the view has a current URL, stay in
                // the view. Example: with the current page on host A, a link to another page on
                // host A returns false and loads here, while a link to host B returns true and
                // goes out as an ACTION_VIEW intent.
                if (!request.isForMainFrame() || current == null
                        || TextUtils.equals(target.getHost(), Uri.parse(current).getHost())) {
                    return false;
                }
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        mapWebView.setWebChromeClient(new DefaultWebChromeClient());
        // Lets the sheet be dragged down fully hidden instead of stopping at its collapsed height.
        BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet)).setHideable(true);
        // Drags on the map pan the map: the sheet must not take them over as sheet drags.
        mapWebView.setOnTouchListener((v, event) -> {
            // While a gesture is going on, the parent is told not to intercept it, and UP or
            // CANCEL releases that hold. Returning false leaves the event to the WebView for
            // panning and zooming.
            v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL);
            return false;
        });
    }
}
