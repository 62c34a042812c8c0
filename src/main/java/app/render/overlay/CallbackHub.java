package app.render.overlay;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NetResponse;

import app.net.RequestCallback;
import app.network.ApiClient;
import app.network.RequestFactory;
import app.subscribe.RiskReportClient;
import app.telribex.PermissionCallback;
import app.telribex.GuestManager;
import app.telribex.TelriBexUtils;
import app.transfer.TaskHub;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import java.util.List;
import java.util.TreeMap;

/**
 * The static methods send a shell command to a cloud phone through TaskHub; the reply reaches the
 * callback. Instances made with a kind are callbacks whose branch kind picks: 6 keeps AutoSize's
 * screen height current, 18 and 20 take the reply of a command whose result is not shown, 20
 * also keeps the renew product list, 26 (microphone) and 27 (notifications) take a permission
 * answer the screen goes on without. getInstance() gives the instance the command helpers are
 * reached through.
 */
public final class CallbackHub implements RequestCallback, Observer<Object>, onAdaptListener, PermissionCallback {
    private static final String TAG = "CallbackHub";

    /**
     * The packet type of a shell command run as root; 2 is a plain shell command.
     */
    public static final int TYPE_SHELL = 2;
    public static final int TYPE_ROOT_SHELL = 10;

    private static volatile CallbackHub instance;

    public final int kind;

    public CallbackHub(int kind) {
        this.kind = kind;
    }

    public static CallbackHub getInstance() {
        if (instance == null) {
            synchronized (CallbackHub.class) {
                if (instance == null) {
                    instance = new CallbackHub(0);
                }
            }
        }
        return instance;
    }

    /**
     * A shell command over the command runner (type 2); the usual way to send one.
     */
    public static void sendCommand(String ip, int port, String uuid, String command, RequestCallback callback) {
        TaskHub.getInstance().sendCommand(ip, port, uuid, command, callback);
    }

    /**
     * A shell command queued on TaskHub's fixed pool, so many of them (one per phone of a batch)
     * run a bounded number at a time.
     */
    public static void queueRequest(String ip, int port, String uuid, String command, RequestCallback callback) {
        TaskHub.getInstance().sendBaseCommand(true, TYPE_SHELL, ip, port, uuid, command, callback);
    }

    /**
     * Like queueRequest, run as root on the phone.
     */
    public static void queueRootRequest(String ip, int port, String uuid, String command, RequestCallback callback) {
        TaskHub.getInstance().sendBaseCommand(true, TYPE_ROOT_SHELL, ip, port, uuid, command, callback);
    }

    /**
     * A shell command started at once on TaskHub's cached pool.
     */
    public static void execCommand(String ip, int port, String uuid, String command, RequestCallback callback) {
        TaskHub.getInstance().sendBaseCommand(false, TYPE_SHELL, ip, port, uuid, command, callback);
    }

    /**
     * Same as execCommand; callers that do not need the reply pass a null callback.
     */
    public static void executeRequest(String ip, int port, String uuid, String command, RequestCallback callback) {
        execCommand(ip, port, uuid, command, callback);
    }

    /**
     * A script command; SyncManager.execWithRetry sends it again from the callback when it fails.
     */
    public static void execScript(String ip, int port, String uuid, String command, RequestCallback callback) {
        execCommand(ip, port, uuid, command, callback);
    }

    /**
     * A command to the phone that file and script commands go to (GuestManager.ungroupedGuest).
     * Without that phone the callback gets a failure; a port that is not a number throws
     * NumberFormatException.
     */
    public static void sendLocalCommand(String command, RequestCallback callback) {
        GuestListBean guest = GuestManager.ungroupedGuest;
        if (guest == null) {
            if (callback != null) {
                callback.onFailure3(-1, "no target phone");
            }
            return;
        }
        sendCommand(guest.getIp(), Integer.parseInt(guest.getPort()), guest.getGuestuuid(), command, callback);
    }

    /**
     * The signed order request of PaymentPresenter.createOrder (v5/pay.php), built like
     * RequestFactory's requests. The answer is the new order's PrePayInfo (order number, nonce).
     */
    public static Observable<Object> createOrderObservable(String action, String username, String token, String productId, String guestUuid, String duration, String count, String amount, String payType) {
        RequestFactory.getInstance();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", action);
        params.put("channel", RequestFactory.channel);
        params.put("client_version", RequestFactory.clientVersion);
        params.put("system", "android");
        params.put("username", username);
        params.put("accesstoken", token);
        params.put("productid", productId);
        params.put("guestuuid", guestUuid);
        params.put("duration", duration);
        params.put("count", count);
        params.put("amount", amount);
        params.put("paytype", payType);
        params.put("sign", TelriBexUtils.signParams(params));
        return ApiClient.getInstance().getApi().pay(params).cast(Object.class);
    }

    /**
     * Ends the file upload that FileUploadService runs, if any: its session is cancelled, which
     * closes the socket and the source so the upload thread stops without reporting, and the
     * thread is interrupted. Calling it with no upload running does nothing.
     */
    public void cancelAll() {
        TaskHub taskHub = TaskHub.getInstance();
        synchronized (taskHub) {
            if (taskHub.session != null) {
                taskHub.session.cancel();
                taskHub.session = null;
            }
            if (taskHub.thread != null) {
                taskHub.thread.interrupt();
                taskHub.thread = null;
            }
        }
    }

    /**
     * Sends command to the phone at ip:port; the reply goes to the report client.
     */
    public void sendMessage(String ip, int port, String uuid, String command, RiskReportClient callback) {
        sendCommand(ip, port, uuid, command, callback);
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 18: fire-and-forget commands; the reply is only logged.
        Log.i(TAG, "command reply kind=" + kind + " result=" + result);
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        Log.w(TAG, "command failed kind=" + kind + " code=" + errorCode + " msg=" + errorMsg);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Kind 20: the renew product list (RequestFactory.renewLicense), which the renew and upgrade
     * pages read from GuestManager.finishedTasks; an answer without data leaves the list as it was.
     */
    @Override
    public void onNext(Object value) {
        List list = (List) ((NetResponse) value).getData();
        if (list != null) {
            GuestManager.finishedTasks.clear();
            GuestManager.finishedTasks.addAll(list);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    /**
     * Kind 6: the screen height AutoSize adapts to is taken from the activity being adapted, so a
     * screen turned to landscape is adapted to its current height.
     */
    @Override
    public void onAdaptBefore(Object target, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AutoSizeConfig.getInstance().setScreenHeight(metrics.heightPixels);
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {
    }

    /**
     * Kinds 26 and 27: the screen asked up front and goes on either way, so the answer is only
     * logged.
     */
    @Override
    public void onGranted(int requestCode) {
        Log.i(TAG, "permission granted kind=" + kind + " request=" + requestCode);
    }

    @Override
    public void onDenied(int requestCode) {
        Log.i(TAG, "permission denied kind=" + kind + " request=" + requestCode);
    }
}
