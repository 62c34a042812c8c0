package app.span;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.telribex.TelriBexUtils;

import com.example.webrtccloudgame.ui.WebViewActivity;

/**
 * A link inside the agreement text: a tap opens url in WebViewActivity with title as the page
 * title (null lets the page's own title show). The link is drawn in the theme's primary colour,
 * without underline.
 */
public final class AgreementClickableSpan extends ClickableSpan {
    public final Context context;
    public final String title;
    public final String url;

    public AgreementClickableSpan(Context context, String title, String url) {
        this.context = context;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A context that is not an activity can only start one in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(TelriBexUtils.getThemeColorPrimary(context));
        paint.setUnderlineText(false);
    }
}
