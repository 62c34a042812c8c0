package app.dialog;

import android.view.View;

import app.ui.support.ViewHelper;
import com.zalverio.telribex.bean.MessageEvent;

/**
 * Mode maps to a MessageEvent code, not in mode order. For example, mode 0 posts 36 and mode 1
 * posts 23. AppManagerBottomSheet uses modes 0 to 5.
 */
public final class AppActionClickListener implements View.OnClickListener {

    public final int mode;

    public AppActionClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ViewHelper.postEvent(36, h8.d_2.b());
                return;
            case 1:
                ViewHelper.postEvent(23, h8.d_2.b());
                return;
            case 2:
                ViewHelper.postEvent(24, h8.d_2.b());
                return;
            case 3:
                ViewHelper.postEvent(25, h8.d_2.b());
                return;
            case 4:
                ViewHelper.postEvent(26, h8.d_2.b());
                return;
            case 5:
                ViewHelper.postEvent(27, h8.d_2.b());
                return;
            case 6:
                ViewHelper.postEvent(34, h8.d_2.b());
                return;
            case 7:
                ViewHelper.postEvent(33, h8.d_2.b());
                return;
            case 8:
                ViewHelper.postEvent(32, h8.d_2.b());
                return;
            case 9:
                ViewHelper.postEvent(30, h8.d_2.b());
                return;
            case 10:
                ViewHelper.postEvent(31, h8.d_2.b());
                return;
            case 11:
                ViewHelper.postEvent(21, h8.d_2.b());
                return;
            case 12:
                ViewHelper.postEvent(22, h8.d_2.b());
                return;
            case 13:
                ViewHelper.postEvent(28, h8.d_2.b());
                return;
            case 14:
                ViewHelper.postEvent(29, h8.d_2.b());
                return;
            case 15:
                ViewHelper.postEvent(37, h8.d_2.b());
                return;
            case 16:
                ViewHelper.postEvent(38, h8.d_2.b());
                return;
            case 17:
                ViewHelper.postEvent(39, h8.d_2.b());
                return;
            case 18:
                // Modes 18 and 19 only read a constant and post nothing.
                int focusCode = PhoneFocusListener.DEFAULT_CODE;
                return;
            case 19:
                int holderCode = CustomDeviceViewHolder.DEFAULT_CODE;
                return;
            case 20:
                // Mode 20 and every higher mode post the same MessageEvent(5).
                h8.d_2.b().e(new MessageEvent(5));
                return;
            default:
                h8.d_2.b().e(new MessageEvent(5));
                return;
        }
    }
}
