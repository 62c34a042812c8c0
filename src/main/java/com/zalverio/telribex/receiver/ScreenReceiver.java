package com.zalverio.telribex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the screen goes on or off (registered for ACTION_SCREEN_ON and
 * ACTION_SCREEN_OFF).
 */
public final class ScreenReceiver extends BroadcastReceiver {
    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();
    }

    public final CopyOnWriteArrayList<ScreenListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        for (ScreenListener listener : listeners) {
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            }
        }
    }
}
