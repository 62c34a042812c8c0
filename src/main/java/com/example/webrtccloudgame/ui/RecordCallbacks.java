/*
 * Serves a client screen as an Rx consumer of ticks, a click listener and a permission callback.
 * In mode 0 each tick is shown as elapsed recording time; in any other mode it picks a countdown
 * image. Granting the microphone permission turns mic support on, and denying it unchecks the mic
 * toggle. showFunctionPanel shows the function panel, calls showFunctionHome and hides the
 * floating button.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import com.zalverio.telribex.R;

import app.telribex.TelriBexUtils;
import app.telribex.PermissionCallback;
import listener.ClickListener;
import app.web.WebUrlHelper;

import io.reactivex.rxjava3.functions.Consumer;

public final class RecordCallbacks implements Consumer<Long>, ClickListener, PermissionCallback {
   public final int mode;
   public final ClientActivity activity;

   public void showFunctionPanel() {
      activity.rlFunction.setVisibility(View.VISIBLE);
      ClientActivity.showFunctionHome(activity);
      activity.floatActionButton.setVisibility(View.INVISIBLE);
   }

   @Override
   public void onGranted(int requestCode) {
      WebUrlHelper.setMicSupport(true);
   }

   @Override
   public void onDenied(int requestCode) {
      activity.toggleMic.setChecked(false);
   }

   @Override
   public void accept(Long tick) {
      switch (mode) {
         case 0:
            // Elapsed seconds as H:MM:SS; null from ten hours on.
            Long elapsed = (Long) tick;
            TextView tv = activity.recordTime;
            int s = elapsed.intValue();
            String result;
            if (s > 0) {
               // For 3725 s: h = 1, hm = 125, m = 2, sec = 5, giving "1:02:05". At 36000 s h is
               // 10, so the result is null; zero or negative input gives "0:00:00".
               int h = s / (60 * 60);
               if (h >= 10) {
                  result = null;
               } else {
                  result = "0:00:00";
                  if (s > 0) {
                     // Below one hour s and s % 3600 are equal, so either branch gives the seconds
                     // within the current hour.
                     int hm = s < 3600 ? s : s % 3600;
                     int m;
                     int sec;
                     if (hm >= 60) {
                        m = hm / 60;
                        sec = hm % 60;
                     } else {
                        m = 0;
                        sec = hm % 60;
                     }

                     String strSec = TelriBexUtils.formatTwoDigits(m);
                     result = h + ":" + strSec + ":" + TelriBexUtils.formatTwoDigits(sec);
                  }
               }
            } else {
               result = "0:00:00";
            }

            tv.setText(result);
            break;
         default:
            // Picks the counter image from the tick count.
            Long millis = (Long) tick;
            // The cast applies before % 4. Tick 1 gives 3 (record_2), tick 2 gives 2 and tick 3
            // gives 1 (record_1), and ticks 0 and 4 give 0 (record_3). Ticks above 4 give negative
            // remainders, such as -1 for 5, which fall through to record_1.
            int counter = (int) (4 - millis) % 4;
            if (counter == 0) {
               activity.recordCounter.setImageResource(R.mipmap.record_3);
            } else if (counter == 3) {
               activity.recordCounter.setImageResource(R.mipmap.record_2);
            } else {
               activity.recordCounter.setImageResource(R.mipmap.record_1);
            }
      }
   }

   public RecordCallbacks(ClientActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }
}
