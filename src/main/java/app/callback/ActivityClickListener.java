/*
 * Routes clicks on a web payment screen's buttons back to its activity, and the mode set at
 * construction picks whether a click closes the screen or steps back.
 */
package app.callback;

import android.view.View;

import com.example.webrtccloudgame.ui.WebPayayActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final WebPayayActivity activity;

    public ActivityClickListener(WebPayayActivity webPayayActivity, int i) {
        this.mode = i;
        this.activity = webPayayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WebPayayActivity webPayayActivity = activity;
        // Mode 0 closes the activity outright. Every other mode goes back one page in the web view
        // while direct is 0 and the view has history, and otherwise falls back to the activity's
        // own back handling.
        switch (this.mode) {
            case 0:
                int i = WebPayayActivity.defaultDirect;
                webPayayActivity.finish();
                return;
            case 1:
                if (webPayayActivity.direct == 0 && webPayayActivity.webView.canGoBack()) {
                    webPayayActivity.webView.goBack();
                    return;
                } else {
                    webPayayActivity.onBackPressed();
                    return;
                }
            default:
                if (webPayayActivity.direct == 0 && webPayayActivity.webView.canGoBack()) {
                    webPayayActivity.webView.goBack();
                    return;
                } else {
                    webPayayActivity.onBackPressed();
                    return;
                }
        }
    }
}
