/*
 * Handles the home page's guest devices. Account actions (cancel assistance, delete an expired
 * guest, rename, reload the guest list) go to the server. Each runs on the io scheduler, answers
 * on the Android main thread, is bound to the attached fragment's lifecycle, and ends in a
 * callback object, most of them chosen by a kind number. Device actions instead send shell
 * commands to each guest's ip and port through CallbackHub and TaskHub. The per-key capture times
 * in lastCaptureTimes are static, so the 2-second screenshot throttle is shared by every instance.
 * Six of the nine public methods do nothing until a callback is attached; loadGuestsByIds,
 * executeOnSelected and retryCommand do not check.
 */
package app.account;

import app.base.BasePresenterFragment;
import app.base.CallbackHolder;
import app.base.DispatchListener;
import app.telribex.GuestManager;
import app.dispatch2.CallbackDispatcher;
import app.network.RequestFactory;
import app.ui.support.ViewHelper;
import app.pipe2.CommandRunner;
import app.protocol.Packet;
import app.render.overlay.CallbackHub;
import app.streamtask.CommandTask;
import app.transfer.TaskHub;
import com.example.webrtccloudgame.adapter.CloudDeviceAdapter;
import com.example.webrtccloudgame.ui.HomeFragment;
import app.telribex.Session;
import app.telribex.TelriBexUtils;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.GuestListBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class GuestPresenter extends CallbackHolder {
   /**
    * Maps a capture key to the wall-clock millis of its last accepted capture; entries are added
    * or overwritten here and never removed.
    */
   public static final HashMap<String, Long> lastCaptureTimes = new HashMap<>();
   /**
    * Handed to every ScreenshotTask that captureScreen queues, so all captures of one presenter
    * share this runner.
    */
   public final CommandTask taskRunner = new CommandTask(12);

   /**
    * guest must be non-null. Its combined uuid-and-cluster value, not its plain uuid, is sent as
    * guestuuid, and the guest itself goes to CallbackDispatcher kind 17 along with the answer.
    */
   public final void cancelAssistance(String username, String token, GuestListBean guest) {
      if (this.hasCallback()) {
         String guestUuidAndCluster = guest.getGuestUuidAndCluster();
         RequestFactory.getInstance();
         TreeMap<String, String> map = new TreeMap<>();
         map.put("accesstoken", token);
         map.put("system", "android");
         map.put("action", "cancelassistance");
         map.put("guestuuid", guestUuidAndCluster);
         map.put("channel", RequestFactory.channel);
         map.put("client_version", RequestFactory.clientVersion);
         // username is passed to buildSignedRequest together with the map and the key name sign,
         // rather than put in the map directly. The bindToLifecycle cast requires the callback to
         // be a BasePresenterFragment, or it throws ClassCastException.
         ViewHelper.buildSignedRequest(map, "username", username, map, "sign").updateGuest(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BasePresenterFragment) this.callback).bindToLifecycle()).subscribe(new CallbackDispatcher(this, guest, 17, false));
      }
   }

   public final void deleteExpiredGuest(String username, String token, String guestUuid) {
      if (this.hasCallback()) {
         RequestFactory.getInstance();
         TreeMap<String, String> map = new TreeMap<>();
         map.put("accesstoken", token);
         map.put("system", "android");
         map.put("channel", RequestFactory.channel);
         map.put("username", username);
         map.put("client_version", RequestFactory.clientVersion);
         map.put("action", "deleteexpireguest");
         // Here the guest uuid, not the username, is the value passed to buildSignedRequest;
         // HomeCallback kind 9 receives the answer.
         ViewHelper.buildSignedRequest(map, "guestuuid", guestUuid, map, "sign").removeGuest(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BasePresenterFragment) this.callback).bindToLifecycle()).subscribe(new HomeCallback(this, 9));
      }
   }

   /**
    * refresh is carried into GuestListObserver, where true also reloads the preview screenshots
    * after the device list is rebuilt.
    */
   public final void refreshGuestList(String username, String token, boolean refresh) {
      if (this.hasCallback()) {
         RequestFactory.getInstance();
         RequestFactory.getGuestList(username, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BasePresenterFragment) this.callback).bindToLifecycle()).subscribe(new GuestListObserver(refresh));
      }
   }

   public final void loadGuestsByIds(String ids, ArrayList list) {
      // A null id string returns at once, without touching either adapter.
      if (ids == null) {
         return;
      }

      // An empty id string gives list to the grid adapter, then appends one blank GuestListBean
      // and gives list to the device adapter. The caller's list is changed in place. This branch
      // casts callback to HomeFragment without checking hasCallback.
      if (ids.isEmpty()) {
         HomeFragment home = (HomeFragment) this.callback;
         if (list != null) {
            CloudDeviceAdapter gridAdapter = home.gridAdapter;
            if (gridAdapter != null) {
               gridAdapter.setGuests(list);
            }

            if (home.deviceAdapter != null) {
               list.add(new GuestListBean());
               home.deviceAdapter.setGuests(list);
            }
         }
      }

      // Guests emitted by collectGuests over list pass through idSource's test, which is built
      // from idArray. Those that pass go to CallbackDispatcher kind 18 together with the initially
      // empty loaded list.
      String[] idArray = ids.split(",");
      LinkedList loaded = new LinkedList<>();
      DispatchListener source = new DispatchListener(8, list);
      // collectGuests runs on the io scheduler, while filtering and delivery happen on the main
      // thread because filter comes after observeOn.
      Observable<GuestListBean> stream = Observable.<GuestListBean>create(source::collectGuests).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      DispatchListener idSource = new DispatchListener(9, idArray);
      CallbackDispatcher dispatcher = new CallbackDispatcher(this, loaded, 18, false);
      try {
         stream.filter(idSource::test).subscribe(dispatcher);
      } catch (NullPointerException e) {
         // A NullPointerException from subscribe passes through unchanged.
         throw e;
      } catch (Throwable e) {
         // Other failures are reported and rethrown wrapped in a NullPointerException.
         Exceptions.throwIfFatal(e);
         // Fatal errors are rethrown by throwIfFatal before anything is reported. Only non-fatal
         // ones reach the global RxJava error handler, because subscribe may throw nothing but
         // NullPointerException.
         RxJavaPlugins.onError(e);
         NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
         wrapped.initCause(e);
         throw wrapped;
      }
   }

   /**
    * force bypasses the throttle. key is the throttle key and is separate from guestUuid.
    */
   public final void captureScreen(String ip, int port, String guestUuid, String outputPath, String key, boolean force) {
      if (this.hasCallback()) {
         long now = System.currentTimeMillis();
         Long lastTime = lastCaptureTimes.get(key);
         long last;
         if (lastTime == null) {
            last = 0L;
         } else {
            last = lastTime.longValue();
         }

         // Example: with the last capture at 10000 ms and now at 11500 ms, 1500 < 2000, so nothing
         // happens unless force is set; at 12000 ms the capture proceeds. A missing key counts as
         // time 0, so its first capture passes.
         if (force || now - last >= 2000L) {
            // The time is stored when the request is queued, before the capture runs, so a capture
            // that later fails still blocks that key for 2 seconds.
            lastCaptureTimes.put(key, now);
            int pending = GuestManager.pendingCount;
            HomeCallback onCaptured = new HomeCallback(this, 3);
            CommandTask runner = this.taskRunner;
            int width;
            int height;
            // While GuestManager.pendingCount is non-zero, 180x320 is scaled by 3/retryLimit; for
            // example, retryLimit 6 gives scale 0.5 and a 90x160 capture. Otherwise captures are
            // 360x640.
            if (pending != 0) {
               float scale = 3.0F / GuestManager.retryLimit;
               width = (int)(180.0F * scale);
               height = (int)(scale * 320.0F);
            } else {
               width = 360;
               height = 640;
            }

            // The newline-terminated screencap command is queued for the guest at ip and port.
            // ScreenshotTask gets the same path and key plus HomeCallback kind 3.
            String command = String.format("screencap -w %d -h %d -o %s\n", width, height, outputPath);
            CallbackHub.getInstance();
            ScreenshotTask task = new ScreenshotTask(runner, ip, port, guestUuid, outputPath, key, onCaptured);
            CallbackHub.queueRequest(ip, port, guestUuid, command, task);
         }
      }
   }

   public final void listPackages(ArrayList list) {
      if (this.hasCallback()) {
         // The list ends with a placeholder entry, so the last item is skipped.
         for (int i = 0; i < Math.max(list.size() - 1, 0); ++i) {
            // Guests with status 3, or not selected, are skipped. getPort must hold a decimal
            // integer, or parseInt throws NumberFormatException and ends the loop.
            if (((GuestListBean) list.get(i)).getStatus() != 3 && ((GuestListBean) list.get(i)).isSelected()) {
               int port = Integer.parseInt(((GuestListBean) list.get(i)).getPort());
               CallbackHub.getInstance();
               String ip = ((GuestListBean) list.get(i)).getIp();
               String uuid = ((GuestListBean) list.get(i)).getGuestuuid();
               HomeCallback onPackages = new HomeCallback(this, 1);
               // Each matching guest gets its own pm list packages -m command and its own
               // HomeCallback kind 1.
               TaskHub.getInstance().sendCommand(ip, port, uuid, "pm list packages -m\n", onPackages);
            }
         }
      }
   }

   /**
    * nameTag is sent as nametag; username goes through buildSignedRequest, and HomeCallback kind 8
    * handles the answer.
    */
   public final void modifyNameTag(String nameTag, String username, String token, String guestUuid) {
      if (this.hasCallback()) {
         RequestFactory.getInstance();
         TreeMap<String, String> map = new TreeMap<>();
         map.put("accesstoken", token);
         map.put("system", "android");
         map.put("action", "modifynametag");
         map.put("channel", RequestFactory.channel);
         map.put("client_version", RequestFactory.clientVersion);
         map.put("guestuuid", guestUuid);
         map.put("nametag", nameTag);
         ViewHelper.buildSignedRequest(map, "username", username, map, "sign").modifyGuest(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BasePresenterFragment) this.callback).bindToLifecycle()).subscribe(new HomeCallback(this, 8));
      }
   }

   /**
    * Runs even with no callback attached. The selection matches listPackages: the last entry is
    * skipped, and guests with status 3 or not selected are left out.
    */
   public final void executeOnSelected(String command, ArrayList list) {
      for (int i = 0; i < Math.max(list.size() - 1, 0); ++i) {
         if (((GuestListBean) list.get(i)).getStatus() != 3 && ((GuestListBean) list.get(i)).isSelected()) {
            int port = Integer.parseInt(((GuestListBean) list.get(i)).getPort());
            String ip = ((GuestListBean) list.get(i)).getIp();
            String uuid = ((GuestListBean) list.get(i)).getGuestuuid();
            CallbackHub.getInstance();
            // RetryTask starts at attempt 1. TaskHub's executor is cast to ThreadPoolExecutor, so
            // it must be one, and each guest's command runs there as its own CommandRunner.
            RetryTask retryTask = new RetryTask(this, ip, port, uuid, command, 1, 1);
            TaskHub hub = TaskHub.getInstance();
            Packet packet = new Packet(24, uuid.getBytes(), 2, 1);
            CommandRunner runner = new CommandRunner(ip, port, packet, command, retryTask);
            ((ThreadPoolExecutor) hub.executor).execute(runner);
         }
      }
   }

   public final void retryCommand(int port, int attempt, String ip, String uuid, String command) {
      // For attempt n up to 10, the command is resent and the new RetryTask is tagged n + 1;
      // attempt 11 or more stops silently. If each resend comes back here with its attempt, a
      // chain starting at 1 sends at most ten resends.
      if (attempt <= 10) {
         CallbackHub.getInstance();
         RetryTask retryTask = new RetryTask(this, ip, port, uuid, command, attempt + 1, 0);
         TaskHub.getInstance().sendBaseCommand(true, 10, ip, port, uuid, command, retryTask);
      }
   }

   /**
    * Takes the user's guest list from the server into GuestManager and has the home page rebuild
    * its device list; a refresh also reloads the screenshots.
    */
   final class GuestListObserver implements Observer<BaseResponse> {
      /**
       * When true, a successful answer also calls refreshPreloadScreenshots(false) after
       * refreshDeviceList.
       */
      final boolean refresh;

      GuestListObserver(boolean refresh) {
         this.refresh = refresh;
      }

      @Override public void onSubscribe(Disposable d) {
      }

      @Override public void onNext(BaseResponse response) {
         if (!hasCallback()) return;
         // On rc 0, syncGuests runs before refreshDeviceList. Codes -37 and -36 log out with
         // reasons 2 and 1, and every non-zero rc, these two included, is then reported with its
         // error text.
         int rc = response.getRc();
         if (rc == 0) {
            GuestManager.syncGuests(response.getData());
            HomeFragment home = (HomeFragment) callback;
            home.refreshDeviceList();
            if (refresh) home.refreshPreloadScreenshots(false);
         } else {
            if (rc == -37) {
               Session.logout(2);
            } else if (rc == -36) {
               Session.logout(1);
            }
            callback.onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
         }
      }

      @Override public void onError(Throwable e) {
         // A transport failure is only printed; the screen is not told.
         e.printStackTrace();
      }

      @Override public void onComplete() {
      }
   }
}
