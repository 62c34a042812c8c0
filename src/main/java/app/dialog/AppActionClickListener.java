/*
 * Turns a click into a numbered event on the default EventBus, and the mode fixed in each listener
 * instance chooses the number. Modes 0 to 17 hand ViewHelper.postEvent a number between 21 and 39,
 * in no running order. Modes 18 and 19 do nothing. Mode 20 and any other value post
 * MessageEvent(5) directly.
 */
package app.dialog;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import app.ui.support.ViewHelper;
import com.zalverio.telribex.bean.MessageEvent;

public final class AppActionClickListener implements View.OnClickListener {

    /**
     * Mode values don't follow the event numbers. For example, AppManagerBottomSheet gives the
     * stop button mode 0, which posts 36, and the install button mode 1, which posts 23.
     */
    public final int mode;

    public AppActionClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ViewHelper.postEvent(36, EventBus.getDefault());
                return;
            case 1:
                ViewHelper.postEvent(23, EventBus.getDefault());
                return;
            case 2:
                ViewHelper.postEvent(24, EventBus.getDefault());
                return;
            case 3:
                ViewHelper.postEvent(25, EventBus.getDefault());
                return;
            case 4:
                ViewHelper.postEvent(26, EventBus.getDefault());
                return;
            case 5:
                ViewHelper.postEvent(27, EventBus.getDefault());
                return;
            case 6:
                ViewHelper.postEvent(34, EventBus.getDefault());
                return;
            case 7:
                ViewHelper.postEvent(33, EventBus.getDefault());
                return;
            case 8:
                ViewHelper.postEvent(32, EventBus.getDefault());
                return;
            case 9:
                ViewHelper.postEvent(30, EventBus.getDefault());
                return;
            case 10:
                ViewHelper.postEvent(31, EventBus.getDefault());
                return;
            case 11:
                ViewHelper.postEvent(21, EventBus.getDefault());
                return;
            case 12:
                ViewHelper.postEvent(22, EventBus.getDefault());
                return;
            case 13:
                ViewHelper.postEvent(28, EventBus.getDefault());
                return;
            case 14:
                ViewHelper.postEvent(29, EventBus.getDefault());
                return;
            case 15:
                ViewHelper.postEvent(37, EventBus.getDefault());
                return;
            case 16:
                ViewHelper.postEvent(38, EventBus.getDefault());
                return;
            case 17:
                ViewHelper.postEvent(39, EventBus.getDefault());
                return;
            case 18:
                // Modes 18 and 19 post nothing.
                return;
            case 19:
                return;
            case 20:
                // Mode 20 and the default branch build the MessageEvent here instead of going
                // through ViewHelper.postEvent, so both send the same event.
                EventBus.getDefault().post(new MessageEvent(5));
                return;
            default:
                EventBus.getDefault().post(new MessageEvent(5));
                return;
        }
    }
}
