/*
 * Sends shell-style commands and packets to guest devices described by GuestListBean entries, and
 * queries their orientation and show-input properties. Single and batch sends parse the guest's
 * port, then pass ip, port, guest uuid and command to CallbackHub or to runners on TaskHub's
 * executors. Each send gets its own reply handler. The property queries build "getprop <prop>\n"
 * commands and pass the property, a fallback and an attempt count to reply callbacks. Three static
 * maps keyed by guest uuid are shared by every instance: cached property names and a flag allowing
 * one orientation query chain per device at a time.
 */
package app.account;

import android.os.SystemClock;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.base.CallbackHolder;
import app.callback.UserInfoListener;
import app.telribex.TelriBexUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import app.contract.ActionCallback;
import app.contract.CloudPhoneView;
import app.contract.OrientationCallback;
import app.network.RequestFactory;
import app.pipe2.CommandRunner;
import app.protocol.Packet;
import app.render.overlay.CallbackHub;
import app.rx.observer.UserInfoObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.transfer.TaskHub;
import app.ui.support.ViewHelper;

import com.zalverio.telribex.bean.GuestListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class SyncManager extends CallbackHolder {
    /**
     * Property name to query for each guest uuid; requestOrientation uses "ro.orientation" when a
     * guest has no entry.
     */
    public static final ConcurrentHashMap<String, String> orientationProps = new ConcurrentHashMap<>();
    /**
     * TRUE while an orientation query chain runs for a guest uuid; set by requestOrientation and
     * reset to FALSE by queryOrientation when it gives up.
     */
    public static final ConcurrentHashMap<String, Boolean> orientationQueryInFlight = new ConcurrentHashMap<>();
    /**
     * Like orientationProps, for the show-input property, which defaults to "ro.showinput".
     */
    public static final ConcurrentHashMap<String, String> showInputProps = new ConcurrentHashMap<>();
    /**
     * Disposed and cleared by release while it is still running.
     */
    public Disposable task;
    public final CallbackHub hub;

    public SyncManager() {
        new ArrayList<>();
        this.hub = new CallbackHub(11);
    }

    public static void sendCommand(GuestListBean bean, String command) {
        if (bean == null) {
            return;
        }
        // A port that is not a number throws NumberFormatException to the caller; only a null bean
        // is skipped.
        int port = Integer.parseInt(bean.getPort());
        CallbackHub.getInstance();
        String ip = bean.getIp();
        String guestuuid = bean.getGuestuuid();
        CallbackHub callback = new CallbackHub(18);
        CallbackHub.execCommand(ip, port, guestuuid, command, callback);
    }

    public static void sendPacketToAll(String command, ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            GuestListBean bean = (GuestListBean) list.get(i);
            int port = Integer.parseInt(bean.getPort());
            CallbackHub.getInstance();
            String ip = bean.getIp();
            String guestuuid = bean.getGuestuuid();
            CallbackHub commandTask = new CallbackHub(18);
            TaskHub taskHub = TaskHub.getInstance();
            // Each guest gets its own Packet built from its uuid bytes and its own runner on the
            // pool held in taskHub.callback.
            Packet packet = new Packet(24, guestuuid.getBytes(), 2, 1);
            CommandRunner runner = new CommandRunner(ip, port, packet, command, commandTask);
            ((ThreadPoolExecutor) taskHub.callback).execute(runner);
        }
    }

    /**
     * Sends as a root command (type 10) on TaskHub's fixed pool, one call per guest. As in sendPacketToAll, a bad port
     * stops the loop after earlier guests were sent.
     */
    public static void sendBatchCommand(String command, List list) {
        for (int i = 0; i < list.size(); i++) {
            GuestListBean bean = (GuestListBean) list.get(i);
            int port = Integer.parseInt(bean.getPort());
            CallbackHub.getInstance();
            String ip = bean.getIp();
            String guestuuid = bean.getGuestuuid();
            CallbackHub handler = new CallbackHub(18);
            TaskHub taskHub = TaskHub.getInstance();
            taskHub.sendBaseCommand(true, 10, ip, port, guestuuid, command, handler);
        }
    }

    /**
     * Only a subscription that is still running is disposed and cleared. One already disposed
     * stays in task.
     */
    public final void release() {
        Disposable current = this.task;
        if (current != null && !current.isDisposed()) {
            current.dispose();
            this.task = null;
        }
    }

    public final void loadUserInfo(String username, String accessToken, UserInfoListener listener) {
        if (!hasCallback()) {
            return;
        }
        RequestFactory.getInstance();
        // Same request as RebindPresenter, but bound to the CloudPhoneView lifecycle and reported
        // through a UserInfoObserver that carries the listener.
        RequestFactory.getUserInfo(username, accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(((CloudPhoneView) callback).bindToLifecycle())
                .subscribe(new UserInfoObserver(this, 16, listener));
    }

    /**
     * Sends "getprop <prop>\n" to the guest. TaskReplyCallback receives fallbackProp and
     * attempt, and this method itself applies no attempt limit.
     */
    public final void queryShowInput(GuestListBean bean, String guestuuid, ActionCallback actionCallback, String prop,
                                     String fallbackProp, int attempt) {
        int port = Integer.parseInt(bean.getPort());
        CallbackHub.getInstance();
        String ip = bean.getIp();
        // For example, prop "ro.showinput" gives the command "getprop ro.showinput\n".
        String command = ViewHelper.concatStrings("getprop ", prop, "\n");
        TaskReplyCallback queryCallback =
                new TaskReplyCallback(this, fallbackProp, attempt, bean, guestuuid, actionCallback, prop);
        CallbackHub.execCommand(ip, port, guestuuid, command, queryCallback);
    }

    public final void queryOrientation(GuestListBean bean, String guestuuid, OrientationCallback orientationCallback,
                                       String prop, String fallbackProp, int attempt) {
        // Stop the query chain after ten attempts and free the device for new queries
        if (attempt >= 10) {
            TelriBexUtils.logWithTag("orient-sync", "query chain give up device=" + guestuuid + " attempts=" + attempt);
            orientationQueryInFlight.put(guestuuid, Boolean.FALSE);
            return;
        }
        int port = Integer.parseInt(bean.getPort());
        // elapsedRealtime counts from boot and does not jump with wall-clock changes; this
        // dispatch time goes to PropQueryCallback.
        long startedAt = SystemClock.elapsedRealtime();
        // The logged attempt is one-based, so attempt 0 is logged as attempt=1.
        TelriBexUtils.logWithTag("orient-sync",
                "query dispatch cmd=getprop " + prop + " device=" + guestuuid + " target=" + bean.getIp() + ":" + port
                + " attempt=" + (attempt + 1));
        CallbackHub.getInstance();
        String ip = bean.getIp();
        String command = ViewHelper.concatStrings("getprop ", prop, "\n");
        PropQueryCallback queryCallback = new PropQueryCallback(this, prop, guestuuid, startedAt,
                orientationCallback, fallbackProp, bean, attempt);
        CallbackHub.execCommand(ip, port, guestuuid, command, queryCallback);
    }

    public final void renameScript(String oldName, String newName) {
        // For example, renameScript("a", "b") sends "rename_script a b\n" as a local command, with
        // no guest ip or port.
        String command = "rename_script " + oldName + " " + newName + "\n";
        CallbackHub.getInstance();
        ResponseHandler renameCallback = new ResponseHandler(this, command);
        CallbackHub.sendLocalCommand(command, renameCallback);
    }

    public final void sendPacket(int requestCode, GuestListBean bean, String command) {
        int port = Integer.parseInt(bean.getPort());
        CallbackHub.getInstance();
        String ip = bean.getIp();
        // Unlike sendPacketToAll, this runs on taskHub.executor, and replies go to a
        // PacketReplyHandler tagged with requestCode.
        PacketReplyHandler handler = new PacketReplyHandler(requestCode, this);
        TaskHub taskHub = TaskHub.getInstance();
        Packet packet = Packet.create(8);
        CommandRunner runner = new CommandRunner(ip, port, packet, command, handler);
        ((ExecutorService) taskHub.executor).execute(runner);
    }

    public final void execWithRetry(int port, int attempt, String ip, String guestuuid, String command) {
        // The guard passes attempts 0 through 10, one more than queryOrientation's check allows;
        // the RetryCallback is given attempt + 1.
        if (attempt > 10) {
            return;
        }
        CallbackHub.getInstance();
        RetryCallback retryCallback = new RetryCallback(this, ip, port, guestuuid, command, attempt + 1, 0);
        // execScript is used here, not execCommand as in the property queries.
        CallbackHub.execScript(ip, port, guestuuid, command, retryCallback);
    }

    public final void execOnGuest(GuestListBean bean, String command) {
        int port;
        // Unlike sendCommand, a non-numeric port is dropped silently here.
        try {
            port = Integer.parseInt(bean.getPort());
        } catch (NumberFormatException e) {
            return;
        }
        execWithRetry(port, 0, bean.getIp(), bean.getGuestuuid(), command);
    }

    /**
     * Unlike requestOrientation, this starts a query without any in-flight check.
     */
    public final void requestShowInput(GuestListBean bean, ActionCallback actionCallback) {
        String guestuuid = bean.getGuestuuid();
        String prop = showInputProps.get(guestuuid);
        String fallbackProp = "ro.showinput";
        // For example, with a cached "sys.showinput" the query uses it and passes "ro.showinput"
        // as fallback; with no entry it queries "ro.showinput" with fallback "sys.showinput".
        if (prop == null) {
            prop = "ro.showinput";
        }
        // The "ro." property falls back to its "sys." variant
        queryShowInput(bean, guestuuid, actionCallback, prop, "ro.showinput".equals(prop) ? "sys.showinput" : fallbackProp, 0);
    }

    public final void requestOrientation(GuestListBean bean, OrientationCallback orientationCallback) {
        String guestuuid = bean.getGuestuuid();
        Boolean inFlight = orientationQueryInFlight.get(guestuuid);
        // Only one orientation query chain per device at a time
        if (inFlight != null && inFlight) {
            TelriBexUtils.logWithTag("orient-sync", "query chain in flight, ignore dispatch device=" + guestuuid);
            return;
        }
        // The flag is set before the first query, so a second call for the same device is ignored
        // until the flag is reset.
        orientationQueryInFlight.put(guestuuid, Boolean.TRUE);
        String prop = orientationProps.get(guestuuid);
        String fallbackProp = "ro.orientation";
        // As with show input, a missing entry queries "ro.orientation" with fallback
        // "sys.orientation", and any cached name falls back to "ro.orientation".
        if (prop == null) {
            prop = "ro.orientation";
        }
        queryOrientation(bean, guestuuid, orientationCallback, prop,
                "ro.orientation".equals(prop) ? "sys.orientation" : fallbackProp, 0);
    }
}
