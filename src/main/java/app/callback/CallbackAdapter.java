/*
 * Bundles several unrelated callback roles in one class, chosen by kind and by the two untyped
 * slots first and second that each constructor fills. One role passes RxJava Single results
 * through an optional mapper. Another wraps OkHttp callbacks so a RealCall parses the response
 * before a ResponseHandler sees it, and a third wraps calls in an ExecutorDelivery when an
 * executor is set. Others read a JSON body through a Gson TypeAdapter, query a device OAID through
 * KeyguardManager reflection, and open sub-account dialogs from popup menu actions. Each method
 * casts first and second to the types its role needs, so calling a method on an instance built for
 * another role can fail with ClassCastException.
 */
package app.callback;

import android.app.KeyguardManager;
import android.content.Context;

import app.base.DispatchListener;
import app.device.OaidException;
import app.device.OaidProvider;
import app.device.OaidStore;
import app.guest.GuestVersionChecker;
import app.http.BodyParser;
import app.http.CallDecorator;
import app.http.ExecutorDelivery;
import app.http.HttpResult;
import app.http.RealCall;
import app.http.ResponseHandler;
import app.identity.IdListener;
import app.net.GuestVersionTask;
import app.net.RequestCallback;
import app.node.NodeController;
import app.popup.MenuActionCallback;
import app.popup.PopupDialog;

import com.example.webrtccloudgame.dialog.SubAccountPermissionDialog;
import com.example.webrtccloudgame.dialog.SubAccountResetDialog;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Shared adapter whose behaviour is selected by {@link #kind}. */
public final class CallbackAdapter implements MenuActionCallback, RequestCallback, OaidProvider, CallDecorator, Callback, SingleObserver, BodyParser {
    /**
     * After construction only onSuccess branches on this value; the other methods go by what first
     * and second hold.
     */
    public final int kind;
    /**
     * Role-dependent slot, such as the downstream SingleObserver, a PopupDialog, the response
     * Type, a Context, the Gson instance or the ResponseHandler.
     */
    public Object first;
    /**
     * Role-dependent slot, such as the mapper Function, an Executor, the activity, the
     * KeyguardManager, the TypeAdapter or the RealCall.
     */
    public Object second;

    /**
     * Mind the argument order: owner goes into second and target into first, the reverse of the
     * four-argument constructor.
     */
    public CallbackAdapter(Object owner, int kind, Object target) {
        this.kind = kind;
        second = owner;
        first = target;
    }

    @Override
    public void onError(Throwable e) {
        ((SingleObserver) first).onError(e);
    }

    @Override
    public Object adapt(RealCall call) {
        // A null executor means no thread hop, so the RealCall is returned as is; otherwise it is
        // wrapped in an ExecutorDelivery holding that executor.
        Executor executor = (Executor) second;
        if (executor == null) {
            return call;
        }
        return new ExecutorDelivery(executor, call);
    }

    @Override
    public void onFirstAction() {
        ((PopupDialog) first).dismiss();
        // The popup is dismissed first; the permission dialog then reports back to this activity
        // through a SubAccountAuthHolder.
        SubAccountAuthActivity activity = (SubAccountAuthActivity) second;
        // The dialog opens with full permission only when controlMode is 1.
        boolean fullPermission = activity.controlMode == 1;
        SubAccountPermissionDialog dialog = new SubAccountPermissionDialog(activity);
        dialog.initialAllow = fullPermission;
        dialog.callback = new SubAccountAuthHolder(activity);
        dialog.show();
    }

    @Override
    public void onSuccess(Object value) {
        // Kind 4 handles the step of a guest version check; every other kind maps the value for an
        // RxJava Single.
        switch (kind) {
            case 4:
                {
                    String reply = (String) value;
                    GuestVersionChecker checker = (GuestVersionChecker) second;
                    // The reply is kept on the checker before the guest's version is asked for.
                    checker.reply = reply;
                    GuestListBean guest = (GuestListBean) this.first;
                    int port;
                    // A port that is not a number skips the query and reports version -1 at once;
                    // for example a port of "abc" runs GuestVersionTask with the guest and -1.
                    try {
                        port = Integer.parseInt(guest.getPort());
                    } catch (NumberFormatException e) {
                        new GuestVersionTask(checker).execute(guest, Integer.valueOf(-1));
                        return;
                    }
                    NodeController controller = NodeController.getInstance();
                    String ip = guest.getIp();
                    String guestUuid = guest.getGuestuuid();
                    // The command's reply goes to a kind-8 GenericCallback, which parses the
                    // number and runs GuestVersionTask with this guest.
                    GenericCallback callback = new GenericCallback(checker, 8, guest);
                    controller.sendCommand(ip, port, guestUuid, "get_version_number\n", callback);
                    return;
                }
            default:
                {
                    Object mapped;
                    try {
                        // A mapper that throws or returns null goes to onError, and the observer
                        // gets no result. Exceptions thrown by the observer's onSuccess are outside
                        // this try.
                        mapped = ((Function) second).apply(value);
                        Objects.requireNonNull(mapped, "The mapper function returned a null value.");
                    } catch (Throwable e) {
                        // Fatal errors such as VirtualMachineError are rethrown by throwIfFatal
                        // instead of reaching the observer.
                        Exceptions.throwIfFatal(e);
                        onError(e);
                        return;
                    }
                    ((SingleObserver) this.first).onSuccess(mapped);
                    return;
                }
        }
    }

    @Override
    public void onSubscribe(Disposable handle) {
        ((SingleObserver) first).onSubscribe(handle);
    }

    @Override
    public void onSecondAction() {
        ((PopupDialog) first).dismiss();
        SubAccountAuthActivity activity = (SubAccountAuthActivity) second;
        SubAccountResetDialog dialog = new SubAccountResetDialog(activity.activity);
        dialog.listener = new SubAccountAuthHolder(activity);
        dialog.show();
    }

    @Override
    public Type responseType() {
        return (Type) first;
    }

    /**
     * Does nothing when no Context was given. A missing KeyguardManager sets OaidStore.oaid to an
     * empty string, and a successful call stores the result's toString. A null result is thrown as
     * OaidException, and exceptions from the reflective call leave OaidStore.oaid as it was.
     */
    @Override
    public void fetchOaid(IdListener listener) {
        if ((Context) first != null) {
            KeyguardManager keyguardManager = (KeyguardManager) second;
            if (keyguardManager == null) {
                new OaidException("KeyguardManager not found");
                OaidStore.oaid = "";
                return;
            }
            // The OAID is read through a hidden KeyguardManager method.
            try {
                Object oaid = keyguardManager.getClass().getDeclaredMethod("obtainOaid").invoke(keyguardManager);
                if (oaid == null) {
                    throw new OaidException("OAID obtain failed");
                }
                OaidStore.oaid = oaid.toString();
                return;
            } catch (Exception e) {}
        }
    }

    /**
     * Reads one value with the TypeAdapter in second, then requires the reader to be at
     * END_DOCUMENT, so trailing content such as a second JSON value fails with JsonIOException.
     * The body is closed in finally whether reading succeeds or throws.
     */
    @Override
    public Object convert(Object value) {
        try {
            ResponseBody body = (ResponseBody) value;
            Reader reader = body.charStream();
            JsonReader jsonReader = ((Gson) first).newJsonReader(reader);
            Object result;
            try {
                result = ((TypeAdapter) second).read(jsonReader);
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } finally {
                body.close();
            }
            return result;
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException, leaves unchanged through rethrow
            // even though this method declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    public boolean hasValue() {
        // True when second is non-null; the Boolean cast fails with ClassCastException when second
        // holds another type.
        return (Boolean) second != null;
    }

    @Override
    public void onThirdAction() {
        ((PopupDialog) first).dismiss();
        // Confirmation comes before removal: the WarnDialog's listener is a kind-27
        // DispatchListener on this activity.
        SubAccountAuthActivity activity = (SubAccountAuthActivity) second;
        String title = activity.getString(R.string.remove_sub_account);
        String message = activity.getString(R.string.confirm_remove_child_account);
        DispatchListener action = new DispatchListener(27, activity);
        WarnDialog dialog = new WarnDialog(activity.activity);
        dialog.listener = action;
        dialog.message = message;
        dialog.title = title;
        dialog.show();
    }

    @Override
    public boolean isSupported() {
        // Returns false when the Context or KeyguardManager is missing, or when the reflective
        // call throws or returns null (requireNonNull's exception lands in the catch); otherwise
        // returns the Boolean it gives.
        if ((Context) first == null) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) second;
        if (keyguardManager == null) {
            return false;
        }
        try {
            Object supported = keyguardManager.getClass().getDeclaredMethod("isSupported").invoke(keyguardManager);
            Objects.requireNonNull(supported);
            return (Boolean) supported;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The handler receives the RealCall from second rather than OkHttp's call. Non-fatal
        // errors from the handler are printed and dropped so they do not travel back into OkHttp.
        try {
            ((ResponseHandler) first).onFailure((RealCall) second, e);
            return;
        } catch (Throwable e1) {
            Exceptions.throwIfFatal(e1);
            e1.printStackTrace();
            return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseHandler handler = (ResponseHandler) this.first;
        RealCall realCall = (RealCall) second;
        HttpResult result;
        try {
            // If parsing throws, the handler gets onFailure and never onResponse.
            result = realCall.parseResponse(response);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            try {
                handler.onFailure(realCall, e);
                return;
            } catch (Throwable e1) {
                Exceptions.throwIfFatal(e1);
                e1.printStackTrace();
                return;
            }
        }
        // Separate try blocks mean an exception thrown by handler.onResponse is printed, never
        // reported as a parse failure through onFailure.
        try {
            handler.onResponse(realCall, result);
            return;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            e.printStackTrace();
            return;
        }
    }

    /**
     * Ignored in every role.
     */
    @Override
    public void onFailure3(int code, String message) {}

    /**
     * Stores target in first and extra in second; flag is not kept.
     */
    public CallbackAdapter(Object target, Object extra, int kind, boolean flag) {
        this.kind = kind;
        first = target;
        second = extra;
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
        // Kind 3 starts with an empty AtomicReference and ArrayMap; other kinds leave both slots
        // null.
        switch (kind) {
            case 3:
                first = new AtomicReference<>();
                second = new ArrayMap<>();
                return;
            default:
                return;
        }
    }

    public CallbackAdapter(Context context) {
        kind = 5;
        this.first = context;
        // getSystemService can return null here, which fetchOaid and isSupported check before use.
        second = (KeyguardManager) context.getSystemService("keyguard");
    }

    /**
     * At the call site T is inferred as RuntimeException, so the compiler accepts rethrowing any
     * throwable; the return type only lets callers write throw rethrow(...), and no value is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
