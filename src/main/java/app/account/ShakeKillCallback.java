/*
 * After a guest answers a property query, sets a shake property (mode 0) or a killall property
 * (other modes) on that guest. An answer starting with "1" sets the sys. property; anything else,
 * null included, sets the ro. one. The command goes to the guest's ip and the stored port with no
 * result callback, and failures are ignored.
 */
package app.account;

import app.net.RequestCallback;
import app.render.overlay.CallbackHub;
import com.zalverio.telribex.bean.GuestListBean;

public final class ShakeKillCallback implements RequestCallback {
   public final int mode;
   public final GuestListBean guest;
   public final int port;

   public ShakeKillCallback(int port, int mode, GuestListBean guest) {
      this.mode = mode;
      this.guest = guest;
      this.port = port;
   }

   private final void onShakeStatus(int code, String message) {
   }

   private final void onKillStatus(int code, String message) {
   }

   @Override
   public final void onSuccess(Object result) {
      switch (this.mode) {
         case 0: {
            String value = (String) result;
            // For example, "1" gives setprop sys.shake 1, while "0" or null gives setprop ro.shake
            // 1.
            String prop = (value == null ? "0" : value).startsWith("1") ? "setprop sys.shake 1\n" : "setprop ro.shake 1\n";
            CallbackHub.getInstance();
            GuestListBean guest = this.guest;
            String ip = guest.getIp();
            String uuid = guest.getGuestuuid();
            CallbackHub.executeRequest(ip, this.port, uuid, prop, null);
            return;
         }
         default: {
            String value = (String) result;
            String prop = (value == null ? "0" : value).startsWith("1") ? "setprop sys.killall 1\n" : "setprop ro.killall 1\n";
            CallbackHub.getInstance();
            GuestListBean guest = this.guest;
            String ip = guest.getIp();
            String uuid = guest.getGuestuuid();
            CallbackHub.executeRequest(ip, this.port, uuid, prop, null);
            return;
         }
      }
   }

   @Override
   public final void onFailure3(int code, String message) {
      int mode = this.mode;
   }
}
