/*
 * Handles a notification-click broadcast. When the action matches and the intent carries both an
 * id and a non-empty url, it posts a MessageEvent with that id on the default EventBus. It then
 * opens the url in WebViewActivity if the url is an http or https link.
 */
package com.zalverio.telribex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.webrtccloudgame.ui.WebViewActivity;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling equals on the literal means a broadcast without an action is simply ignored.
        if ("notification.click.action.type_go".equals(intent.getAction())) {
            // -1 is the default for a missing id, so an id that really is -1 is dropped as well.
            int id = intent.getIntExtra("id", -1);
            String url = intent.getStringExtra("url");
            if (id == -1 || TextUtils.isEmpty(url)) {
                return;
            }

            // Posted before the URL scheme check, so a click on a non-web url still sends the
            // event, with type 18 and the id, even though nothing is opened.
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setEventType(18);
            messageEvent.setId(id);
            EventBus.getDefault().post(messageEvent);

            if (url.startsWith("http://") || url.startsWith("https://")) {
                Intent intent2 = new Intent(context, WebViewActivity.class);
                intent2.putExtra("url", url);
                // The context here is not an activity, and starting an activity from such a
                // context requires a new task.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                return;
            }
        }
    }
}
