/*
 * Like CallbackAdapter, packs many unrelated callback roles into one class, with kind and the
 * untyped slots first and second deciding what each method does. Roles include forwarding RxJava
 * Single results, choosing and sending an input-method switch command over a UdpSession, and
 * parsing a guest version reply for GuestVersionTask. Others re-post HTTP results through an
 * ExecutorDelivery's executor, keep a synchronized bucketed registry of TypePair entries, handle
 * phone-setting dropdowns and run a resend countdown. Each method casts the slots to its own
 * role's types, so a method used on an instance built for another role can fail with
 * ClassCastException.
 */
package app.callback;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;

import app.telribex.TelriBexUtils;
import app.data.DataSource;
import app.data.DataState;
import app.func.Consumer;
import app.guest.GuestVersionChecker;
import app.http.ExecutorDelivery;
import app.http.HttpCall;
import app.http.HttpResult;
import app.http.ResponseHandler;
import app.net.GuestVersionTask;
import app.net.RequestCallback;
import app.pipe.InputDispatcher;
import app.pipe.UdpSession;
import app.popup.OptionDropdown;
import app.popup.ResizeModeDropdown;
import app.popup.ResizeModeListener;
import app.solver.RowVariable;
import app.transfer.TaskHub;
import app.ui.ListenerAdapter;
import app.util.TypePair;
import app.web.WebUrlHelper;

import androidx.constraintlayout.core.PriorityGoalRow;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import com.example.webrtccloudgame.ui.LoginVerifyFragment;
import com.example.webrtccloudgame.ui.PhoneSettingActivity;
import com.example.webrtccloudgame.ui.PhoneSettingClickListener2;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/** Shared callback whose behaviour is selected by {@link #kind}. */
public final class GenericCallback implements Consumer, ResizeModeListener, RequestCallback, ResponseHandler, SingleObserver {
    public final int kind;
    public Object first;
    public Object second;

    public GenericCallback(Object owner, int kind, Object target) {
        this.kind = kind;
        second = owner;
        first = target;
    }

    /**
     * Errors are not passed on: the downstream observer gets an empty string as a success instead.
     */
    @Override
    public void onError(Throwable e) {
        ((SingleObserver) first).onSuccess("");
    }

    @Override
    public void onHide() {
        ((ResizeModeDropdown) first).dismiss();
        PhoneSettingActivity activity = (PhoneSettingActivity) second;
        // Visibility 1 is set on the activity and saved under mode_virtual_key_visible before the
        // label is refreshed.
        activity.virtualKeyVisible = 1;
        TelriBexUtils.saveInt(activity.activity, 1, "mode_virtual_key_visible");
        activity.refreshVirtualKeyText();
    }

    @Override
    public void onLeftToRight() {
        ((ResizeModeDropdown) first).dismiss();
        PhoneSettingActivity activity = (PhoneSettingActivity) second;
        activity.virtualKeyVisible = 0;
        activity.virtualKeyDirection = 0;
        TelriBexUtils.saveInt(activity.activity, 0, "mode_virtual_key_direction");
        // The visible value is saved from the field just set, so both keys end up holding 0.
        TelriBexUtils.saveInt(activity.activity, activity.virtualKeyVisible, "mode_virtual_key_visible");
        activity.refreshVirtualKeyText();
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 5:
                {
                    // Pick the command that switches the default input method to match the setting.
                    String output = (String) value;
                    // The two checks never both apply, because they need opposite WebUrlHelper.imeInput
                    // values. With pinyin active and imeInput true, the system IME command
                    // is chosen. With com.android.ime active and the flag false, the pinyin
                    // command is chosen.
                    String toSystemIme = output.contains("com.google.android.inputmethod.pinyin") && WebUrlHelper.imeInput
                            ? "settings put secure default_input_method com.android.ime/.IME\n" : "";
                    String command = output.contains("com.android.ime") && !WebUrlHelper.imeInput
                            ? "settings put secure default_input_method com.google.android.inputmethod.pinyin/.PinyinIME\n"
                            : toSystemIme;
                    // An empty command means the current input method already matches the setting,
                    // so nothing is sent.
                    boolean empty = command.isEmpty();
                    UdpSession session = (UdpSession) second;
                    if (!empty) {
                        // Send the command to the host and to every guest of the group.
                        ListenerAdapter listener = new ListenerAdapter(16, this);
                        TaskHub.getInstance().sendCommand(session.boardIp, session.boardPort, session.uuid, command, listener);
                        InputDispatcher group = session.syncManager;
                        if (group != null) {
                            for (GuestListBean bean : (ArrayList<GuestListBean>) group.devices) {
                                // A guest port that is not a number throws NumberFormatException
                                // here, and the remaining guests get no command.
                                TaskHub.getInstance()
                                        .sendCommand(bean.getIp(), Integer.parseInt(bean.getPort()), bean.getGuestuuid(), command, listener);
                            }
                        }
                    } else {
                        // Only the com.android.ime check is recorded before the caller in first is
                        // told of success with an empty string.
                        UdpSession.imeIsAndroidIme = output.contains("com.android.ime");
                        output.contains("com.google.android.inputmethod.pinyin");
                        ((RequestCallback) first).onSuccess("");
                    }
                    return;
                }
            case 8:
                {
                    String output = (String) value;
                    int version;
                    try {
                        // trim drops surrounding whitespace such as a trailing newline, so a reply
                        // of "12\n" gives 12; anything unparsable, including null, becomes -1.
                        version = Integer.parseInt(output.trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        version = -1;
                    }
                    AsyncTask task = new GuestVersionTask((GuestVersionChecker) second);
                    Object[] params = new Object[2];
                    Integer boxedVersion = version;
                    params[0] = (GuestListBean) first;
                    params[1] = boxedVersion;
                    // GuestVersionTask gets the guest bean and the version as its two parameters.
                    task.execute(params);
                    return;
                }
            default:
                ((SingleObserver) first).onSuccess(value);
                return;
        }
    }

    @Override
    public void onSubscribe(Disposable handle) {
        ((SingleObserver) first).onSubscribe(handle);
    }

    @Override
    public void onResponse(HttpCall call, HttpResult result) {
        ((ExecutorDelivery) second).callbackExecutor.execute(() -> ((ResponseHandler) first).onResponse(call, result));
    }

    @Override
    public void onFailure(HttpCall call, Throwable e) {
        ((ExecutorDelivery) second).callbackExecutor.execute(() -> ((ResponseHandler) first).onFailure(call, e));
    }

    /**
     * first keeps bucket names in first-registration order without duplicates, and second maps
     * each bucket to its list. Synchronized with getResourceClasses, so a registration and a
     * lookup on the same instance never overlap. The live stored list is returned, so callers add
     * entries to it directly.
     */
    public synchronized List getOrCreateEntries(String bucket) {
        if (!((ArrayList) first).contains(bucket)) {
            ((ArrayList) first).add(bucket);
        }
        List entries = (List) ((HashMap) second).get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            ((HashMap) second).put(bucket, entries);
        }
        return entries;
    }

    /**
     * Walks buckets in registration order and collects each distinct resourceClass whose entry
     * matches. For example, an entry (Object, String) asked with (Integer, CharSequence) matches,
     * because Object accepts Integer and CharSequence accepts String.
     */
    public synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList classes = new ArrayList<>();
        for (String bucket : (ArrayList<String>) first) {
            List entries = (List) ((HashMap) second).get(bucket);
            if (entries == null) {
                continue;
            }
            for (TypePair entry : (List<TypePair>) entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !classes.contains(entry.resourceClass)) {
                    classes.add(entry.resourceClass);
                }
            }
        }
        return classes;
    }

    public void setSyncMode(int mode) {
        ((OptionDropdown) this.first).dismiss();
        PhoneSettingActivity activity = ((PhoneSettingClickListener2) second).activity;
        // Saving and refreshing happen only when the mode changes; the dropdown is dismissed
        // either way.
        if (mode != activity.syncMode) {
            activity.syncMode = mode;
            TelriBexUtils.saveInt(activity.activity, mode, "sync_mode");
            activity.refreshSyncModeText();
        }
    }

    @Override
    public void onRightToLeft() {
        ((ResizeModeDropdown) first).dismiss();
        PhoneSettingActivity activity = (PhoneSettingActivity) second;
        activity.virtualKeyVisible = 0;
        activity.virtualKeyDirection = 1;
        TelriBexUtils.saveInt(activity.activity, 1, "mode_virtual_key_direction");
        TelriBexUtils.saveInt(activity.activity, activity.virtualKeyVisible, "mode_virtual_key_visible");
        activity.refreshVirtualKeyText();
    }

    @Override
    public void accept(Object value) {
        // The label counts down from 59 by the tick value, so a value of 5 shows (54); the view
        // stays unclickable on every tick.
        Long elapsed = (Long) value;
        TextView resendView = (TextView) this.first;
        resendView.setClickable(false);
        resendView.setTextColor(Color.parseColor("#999999"));
        resendView.setText(((LoginVerifyFragment) second).getResources().getString(R.string.login_ems_resend) + "(" + (59L - elapsed.longValue())
                + ")");
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                {
                    // Prints the nine strengths, then the variable itself; a null first gives "[ ]
                    // null".
                    RowVariable variable = (RowVariable) this.first;
                    String text = "[ ";
                    if (variable != null) {
                        for (int i = 0; i < 9; i++) {
                            text = new StringBuilder().append(text).append(((RowVariable) this.first).strengths[i]).append(" ").toString();
                        }
                    }
                    return new StringBuilder().append(text).append("] ").append((RowVariable) this.first).toString();
                }
            case 12:
                // Kind 12 prints the two strings in first and second.
                return "<Letter envelop=" + (String) this.first + " body=" + (String) second + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure3(int code, String message) {
        switch (kind) {
            case 5:
                // Kind 5 hands the failure to UdpSession.queryDefaultInputMethod for its session.
                UdpSession.queryDefaultInputMethod((UdpSession) second);
                return;
            default:
                {
                    // Other kinds end the guest version check with version -1.
                    AsyncTask task = new GuestVersionTask((GuestVersionChecker) second);
                    Object[] params = new Object[2];
                    Integer boxedVersion = -1;
                    params[0] = (GuestListBean) first;
                    params[1] = boxedVersion;
                    task.execute(params);
                    return;
                }
        }
    }

    public GenericCallback(Object target, Serializable extra, int kind) {
        this.kind = kind;
        first = target;
        second = extra;
    }

    public GenericCallback(DataSource source) {
        // Kind 14 pairs the data source with a fresh DataState.
        kind = 14;
        second = new DataState();
        this.first = source;
    }

    public GenericCallback(int kind) {
        this.kind = kind;
        // Kind 9 leaves both slots null; every other kind gets the empty bucket list and map that
        // getOrCreateEntries and getResourceClasses need.
        switch (kind) {
            case 9:
                return;
            default:
                first = new ArrayList<>();
                second = new HashMap<>();
                return;
        }
    }

    public GenericCallback(PriorityGoalRow row) {
        // The row goes into second, and first stays null.
        kind = 4;
        second = row;
    }

    public GenericCallback(EditText editText) {
        kind = 6;
        this.first = editText;
        // The helper adds the emoji text watcher to editText and gives it the shared emoji
        // editable factory.
        second = new EmojiEditTextHelper(editText);
    }
}
