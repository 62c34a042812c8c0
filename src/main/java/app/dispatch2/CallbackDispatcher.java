package app.dispatch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.emoji2.text.EmojiMetadata;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.z_2;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;

import async.LongCallback;

import app.base.CallbackHolder;
import app.base.BasePresenterFragment;
import base.TypedAction;

import bitmap.BitmapStore;
import bitmap.KeyItem;
import bitmap.LinkedEntry;

import cache.AppCache;

import app.listener.ConnectionStateListener;
import callback.ResultListener;
import app.listener.RenameCallback;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.dravefen.customview.popup.CustomPopupWindow;
import com.example.webrtccloudgame.adapter.CloudDeviceAdapter;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.Login2Activity;
import com.example.webrtccloudgame.ui.RenameDialog;
import com.example.webrtccloudgame.ui.SettingActivity;
import com.example.webrtccloudgame.ui.UiActionCallback;
import com.google.android.material.internal.ViewUtils;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LayoutBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.OrderTypeBean;
import com.zalverio.telribex.bean.ScriptBean;

import compat.FlatTable;

import completable.ScopeCompletable;

import app.contract.FileView;
import app.contract.DeviceListView;
import app.contract.LoginView;
import app.contract.SettingView;

import decode.MarkableStream;
import decode.PhoneTextWatcher;

import digest.DigestHolder;

import app.dispatch.ActionDispatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.callback.HomeEventHandler;

import glyph.GlyphSupport;
import glyph.PaintConfig;

import handler.OutsideScopeHandler;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logs.EmojiMetadataParser;

import lru.HexDigits;
import lru.ResultHolder;
import lru.SizedCache;


import app.network.ApiClient;
import net.BiValueAction;

import notification.ErrorNotification;
import notification.NotificationState;

import operators.CommandTask;
import operators.EventFilter;
import operators.MapObservable;

import org.json.JSONObject;

import pools.PoolFactory;

import app.popup.MenuActionCallback;
import popup.PopupCallback;
import app.account.GroupManager;
import app.network.ActionCallback;
import app.popup.PopupDialog;
import app.popup.ResizeModeDropdown;

import app.account.CommandSender;
import app.account.GuestPresenter;
import app.account.LoginController;
import app.account.SettingPresenter;

import provider.ValueProvider;

import app.render.overlay.CallbackHub;

import app.subscribe.RiskReportClient;

import app.ui.support.ViewHelper;
import app.network.RequestFactory;

import res.StringResolver;

import resolver.BoundaryResolver;


import autodispose2.lifecycle.LifecycleEndedException;
import autodispose2.lifecycle.LifecycleNotStartedException;
import scope.ScopeHooks;

import stream.ScopeSource;

import app.web.WebUrlHelper;

import subject.LatestValueSubject;

import sync.LockableHolder;

import app.transfer.TaskHub;

import app.ui.ListenerAdapter;

import app.tasks2.GuestEntry;

import app.telribex.TelriBexUtils;
import app.telribex.Session;

public final class CallbackDispatcher implements OnApplyWindowInsetsListener, ResultListener, RenameCallback, LongCallback, ValueProvider, Observer, LockableHolder, PhoneTextWatcher, PopupCallback, MenuActionCallback {

    public static CallbackDispatcher instance;

    public static DataReportResult lastReportResult;

    // Selects which of the bundled callback roles this instance plays.
    public final int type;

    public Object value;

    public Object owner;

    /**
     * Type 0 builds both RPC proxies from the same config: value holds the BugTrackMessageService
     * proxy and owner the DataReportService proxy.
     */
    public CallbackDispatcher(Context context, String serviceUrl) {
        this.type = 0;
        this.value = null;
        this.owner = null;
        aa rpcConfig = new aa();
        rpcConfig.a(serviceUrl);
        h_2 proxyFactory = new h_2(context);
        this.value = (BugTrackMessageService) proxyFactory.a(BugTrackMessageService.class, rpcConfig);
        this.owner = (DataReportService) proxyFactory.a(DataReportService.class, rpcConfig);
    }

    private void skipComplete() {
    }

    private void skipStart() {
    }

    private void skipError(Throwable th) {
    }

    private void skipFailure(Throwable th) {
    }

    private void skipWarning(Throwable th) {
    }

    private void skipStatus(int code, String message) {
    }

    private void skipMessage(int code, String message) {
    }

    private void skipSubscribe(Disposable handle) {
    }

    private void skipAttach(Disposable handle) {
    }

    private void skipDispose(Disposable handle) {
    }

    // Uploads the newest finished log file and deletes the files that are no longer needed.
    public static void uploadPendingLogs(CallbackDispatcher dispatcher) {
        try {
            // Locking on the dispatcher keeps two calls from picking and deleting files in the
            // same directory at once.
            synchronized (dispatcher) {
                File file = (File) dispatcher.value;
                if (file != null) {
                    if (file.exists() && ((File) dispatcher.value).isDirectory() && ((File) dispatcher.value).list().length != 0) {
                        ArrayList arrayList = new ArrayList();
                        for (String str : ((File) dispatcher.value).list()) {
                            arrayList.add(str);
                        }
                        // Names sort as strings, so yyyyMMdd.log files come out oldest first and
                        // the newest is last.
                        Collections.sort(arrayList);
                        String str2 = (String) arrayList.get(arrayList.size() - 1);
                        // size counts the files that may be deleted: every file up to and
                        // including the chosen one.
                        int size = arrayList.size();
                        String format = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
                        // Today's file may still be written to, so it is never uploaded or deleted
                        // and the one before it is used instead. If today's file is the only one,
                        // nothing happens.
                        if (str2.equals(format + ".log")) {
                            if (arrayList.size() < 2) {
                                return;
                            }
                            // With three files where the last is today's, size drops to 2 and
                            // index 1 is uploaded. Indices 0 and 1 may then be deleted, and index
                            // 2 never is.
                            str2 = (String) arrayList.get(arrayList.size() - 2);
                            size--;
                        }
                        String content = EmojiMetadataParser.readFile(((File) dispatcher.value).getAbsolutePath(), str2);
                        // A failure while building the JSON leaves the payload empty, which counts
                        // as not uploaded below.
                        String str3 = "";
                        try {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("type", "id");
                            jSONObject.put("error", content);
                            str3 = jSONObject.toString();
                        } catch (Exception ignored) {
                        }
                        ((RiskReportClient) dispatcher.owner).getClass();
                        CallbackDispatcher reporter = RiskReportClient.reporter;
                        reporter.getClass();
                        boolean uploaded = false;
                        // A blank payload, a missing proxy, a throwing logCollect call or a blank
                        // response all leave uploaded false.
                        if (!WebUrlHelper.isBlankText(str3)) {
                            BugTrackMessageService bugTrackMessageService = (BugTrackMessageService) reporter.value;
                            if (bugTrackMessageService != null) {
                                String response;
                                try {
                                    response = bugTrackMessageService.logCollect(WebUrlHelper.encode(str3));
                                } catch (Throwable th) {
                                    response = null;
                                }
                                if (!WebUrlHelper.isBlankText(response)) {
                                    // A "success" value that is not a Boolean throws here. The
                                    // outer catch rethrows it and no file is deleted.
                                    uploaded = (Boolean) new JSONObject(response).get("success");
                                }
                            }
                        }
                        // On failure the chosen file sits at index size - 1, so shrinking size
                        // keeps it for the next attempt while older files are still removed. For
                        // example, with four files and none from today, success deletes all four
                        // and failure deletes the first three.
                        if (!uploaded) {
                            size--;
                        }
                        for (int i = 0; i < size; i++) {
                            new File((File) dispatcher.value, (String) arrayList.get(i)).delete();
                        }
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Removes a whole EmojiSpan span with one key press, so a single deletion never leaves part of it
     * behind. This applies only with no modifier keys and a collapsed selection. Otherwise it
     * returns false and the key is handled normally.
     */
    public static boolean deleteSpanOnKeyPress(Editable editable, KeyEvent keyEvent, boolean backwardsDelete) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan emojiSpan : spans) {
                        int spanStart = editable.getSpanStart(emojiSpan);
                        int spanEnd = editable.getSpanEnd(emojiSpan);
                        // With the flag true, a span starting at the cursor is removed; with it
                        // false, a span ending at the cursor is removed. A cursor strictly inside
                        // a span removes it either way. Only the first matching span is deleted.
                        if (backwardsDelete && spanStart == selectionStart || !backwardsDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Forwards to the parent's dispatcher first with onlyRecursive true, then calls every
     * registered entry. The list is copy-on-write, so entries added or removed during the loop
     * don't affect this pass.
     */
    public void dispatchFragmentPaused(Fragment f, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentPaused(f, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentPaused(fm, f);
        }
    }

    /**
     * Same order as dispatchFragmentPaused: the parent first, then this manager's entries, each
     * given hostActivity.
     */
    public void dispatchFragmentPreAttached(Fragment f, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        FragmentActivity hostActivity = fm.o.i;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentPreAttached(f, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentPreAttached(fm, f, hostActivity);
        }
    }

    public void dispatchFragmentPreCreated(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentPreCreated(f, savedInstanceState, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentPreCreated(fm, f, savedInstanceState);
        }
    }

    public void dispatchFragmentResumed(Fragment f, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentResumed(f, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentResumed(fm, f);
        }
    }

    public void dispatchFragmentSaveInstanceState(Fragment f, Bundle bundle, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentSaveInstanceState(f, bundle, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentSaveInstanceState(fm, f, bundle);
        }
    }

    public void dispatchFragmentStarted(Fragment f, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentStarted(f, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentStarted(fm, f);
        }
    }

    public void dispatchFragmentStopped(Fragment f, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentStopped(f, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentStopped(fm, f);
        }
    }

    public void dispatchFragmentViewCreated(Fragment f, View v, Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentViewCreated(f, v, savedInstanceState, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentViewCreated(fm, f, v, savedInstanceState);
        }
    }

    public void dispatchFragmentViewDestroyed(Fragment f, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentViewDestroyed(f, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentViewDestroyed(fm, f);
        }
    }

    // Looks up the entry for the key, moves it to the head and takes its last value.
    public Object removeLastValue(KeyItem keyItem) {
        HashMap hashMap = (HashMap) this.owner;
        LinkedEntry linkedEntry = (LinkedEntry) hashMap.get(keyItem);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry(keyItem);
            hashMap.put(keyItem, linkedEntry);
        } else {
            // An existing entry keeps the key it was created with, so the passed key is not stored
            // and offer() is called on it instead.
            keyItem.offer();
        }
        // Unlinks the entry and relinks it right after head, the most recently used end. pollLast
        // scans from the other end.
        LinkedEntry linkedEntry2 = linkedEntry.prev;
        linkedEntry2.next = linkedEntry.next;
        linkedEntry.next.prev = linkedEntry2;
        LinkedEntry head = (LinkedEntry) this.value;
        linkedEntry.prev = head;
        linkedEntry.next = head.next;
        linkedEntry.next.prev = linkedEntry;
        linkedEntry.prev.next = linkedEntry;
        ArrayList arrayList = linkedEntry.values;
        // Values come out last in, first out. An entry with no values returns null but stays
        // linked until pollLast drops it.
        if ((arrayList != null ? arrayList.size() : 0) > 0) {
            return linkedEntry.values.remove(linkedEntry.values.size() - 1);
        }
        return null;
    }

    /**
     * Hex string per key, cached in value. owner hands out the DigestHolder and takes it back.
     * Lookup and store use separate locks, so two threads missing the same key may both hash it;
     * both then store the same string.
     */
    public String getSha256Key(AppCache key) {
        String str;
        synchronized ((SizedCache) this.value) {
            str = (String) ((SizedCache) this.value).get(key);
        }
        if (str == null) {
            DigestHolder container = (DigestHolder) ((androidx.core.util.Pools.Pool) this.owner).acquire();
            try {
                key.updateDigest(container.digest);
                byte[] digest = container.digest.digest();
                // cArr is a shared static buffer, so filling it and copying it into the String
                // happen under one lock. new String(cArr) takes the whole buffer, so its length
                // must be exactly twice the digest length, e.g. 64 chars for a 32-byte digest.
                char[] cArr = HexDigits.sha256Chars;
                synchronized (cArr) {
                    for (int i = 0; i < digest.length; i++) {
                        byte b2 = digest[i];
                        int i2 = i * 2;
                        char[] cArr2 = HexDigits.hexChars;
                        // High nibble first, each masked to 0..15. Byte -93 (0xA3) gives indices
                        // 10 and then 3 into hexChars.
                        cArr[i2] = cArr2[(b2 & 255) >>> 4];
                        cArr[i2 + 1] = cArr2[b2 & 15];
                    }
                    str = new String(cArr);
                }
            } finally {
                ((androidx.core.util.Pools.Pool) this.owner).release(container);
            }
        }
        // A cache hit is stored again as well.
        synchronized ((SizedCache) this.value) {
            ((SizedCache) this.value).put(key, str);
            return str;
        }
    }

    /**
     * c on the metadata caches the answer: 0 means not checked yet, then 2 means it has the glyph and 1
     * means it does not. Each instance is measured only once.
     */
    public boolean hasEmojiGlyph(CharSequence charSequence, int i, int i2, EmojiMetadata p_2Var) {
        if (p_2Var.c == 0) {
            androidx.emoji2.text.e_2 glyphChecker = (androidx.emoji2.text.e_2) this.owner;
            FlatTable table = p_2Var.getMetadataItem();
            int offset = table.offset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            glyphChecker.getClass();
            // One StringBuilder per thread, cleared before each use, so checks neither allocate a
            // new builder nor share one across threads.
            ThreadLocal builders = androidx.emoji2.text.e_2.b;
            if (builders.get() == null) {
                builders.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) builders.get();
            sb.setLength(0);
            // Copies chars [i, i2) with i2 exclusive; i=3, i2=5 copies two chars.
            for (; i < i2; i++) {
                sb.append(charSequence.charAt(i));
            }
            TextPaint paint = glyphChecker.a;
            String text = sb.toString();
            int version = PaintConfig.version;
            p_2Var.c = GlyphSupport.hasGlyph(paint, text) ? 2 : 1;
        }
        return p_2Var.c == 2;
    }

    /**
     * Status 0 posts progress as event 1, status 1 posts event 5 and status 2 posts event 4. Other
     * statuses are ignored.
     */
    public void onUploadStatus(int i, int i2) {
        Object obj = this.value;
        FileUploadService fileUploadService = (FileUploadService) this.owner;
        // Progress is posted only when it differs from the last posted value, so a repeated value
        // sends nothing.
        if (i == 0 && i2 != ((GuestEntry) obj).progress) {
            FileUploadService.postTaskEvent(fileUploadService, (GuestEntry) obj, 1, i2);
            ((GuestEntry) obj).progress = i2;
        } else if (i != 1) {
            if (i == 2) {
                FileUploadService.postTaskEvent(fileUploadService, (GuestEntry) obj, 4, fileUploadService.getString(R.string.during_check_file_size));
            }
        } else {
            FileUploadService.postTaskEvent(fileUploadService, (GuestEntry) obj, 5, fileUploadService.getString(R.string.during_check_file));
        }
    }

    public void onTaskSuccess() {
        GuestEntry obj = (GuestEntry) this.value;
        Log.i("UploadTrace", "task_success task=" + obj.id);
        FileUploadService.postTaskEvent((FileUploadService) this.owner, obj, 2, null);
    }

    // Appends the value to the entry for the key, adding the entry at the tail if it is new.
    public void put(KeyItem keyItem, Object obj) {
        HashMap hashMap = (HashMap) this.owner;
        LinkedEntry linkedEntry = (LinkedEntry) hashMap.get(keyItem);
        // A new entry goes just before head, the least recently used end, until removeLastValue
        // moves it forward.
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry(keyItem);
            linkedEntry.prev = linkedEntry;
            LinkedEntry head = (LinkedEntry) this.value;
            linkedEntry.prev = head.prev;
            linkedEntry.next = head;
            head.prev = linkedEntry;
            linkedEntry.prev.next = linkedEntry;
            hashMap.put(keyItem, linkedEntry);
        } else {
            keyItem.offer();
        }
        // The values list is created on the first put for a key.
        if (linkedEntry.values == null) {
            linkedEntry.values = new ArrayList();
        }
        linkedEntry.values.add(obj);
    }

    // Takes a value from the least recently used entry, dropping entries that are empty.
    public Object pollLast() {
        LinkedEntry linkedEntry = (LinkedEntry) this.value;
        // Walks from head.prev back toward head and stops on reaching head, so an empty map
        // returns null.
        for (LinkedEntry linkedEntry2 = linkedEntry.prev; !linkedEntry2.equals(linkedEntry); linkedEntry2 = linkedEntry2.prev) {
            Object obj = null;
            ArrayList arrayList = linkedEntry2.values;
            if ((arrayList != null ? arrayList.size() : 0) > 0) {
                obj = linkedEntry2.values.remove(linkedEntry2.values.size() - 1);
            }
            if (obj != null) {
                return obj;
            }
            // An entry with no values left is unlinked and removed from the map, and offer() is
            // called on its key. The scan then moves on to the next older entry.
            LinkedEntry linkedEntry3 = linkedEntry2.prev;
            linkedEntry3.next = linkedEntry2.next;
            linkedEntry2.next.prev = linkedEntry3;
            HashMap hashMap = (HashMap) this.owner;
            KeyItem keyItem = linkedEntry2.key;
            hashMap.remove(keyItem);
            keyItem.offer();
        }
        return null;
    }

    @Override
    public void onError(Throwable th) {
        // Types 17 and 18 ignore errors. Type 19 reports the failure and switches the API host
        // for the next try. Type 20 only switches the host.
        switch (this.type) {
            case 17:
            case 18:
                break;
            case 19:
                ((AnalyticsTracker) this.value).onBackendError(th);
                ApiClient.getInstance().resetBaseUrl();
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                break;
            case 20:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                ApiClient.getInstance().resetBaseUrl();
                return;
            default:
                return;
        }
    }

    /**
     * Maps the lifecycle state ordinal to the event that begins it: 1 to ON_CREATE, 2 to ON_START,
     * 3 and 4 to ON_RESUME, anything else to ON_DESTROY. The event is pushed into the subject so
     * it holds the latest event before the boundary is built.
     */
    public ScopeSource requestScope() {
        autodispose2.androidx.lifecycle.a_2 events = (autodispose2.androidx.lifecycle.a_2) this.owner;
        int ordinal = events.a.c.ordinal();
        Lifecycle.Event event = ordinal != 1
                ? ordinal != 2 ? ordinal != 3 && ordinal != 4 ? Lifecycle.Event.ON_DESTROY : Lifecycle.Event.ON_RESUME : Lifecycle.Event.ON_START
                : Lifecycle.Event.ON_CREATE;
        LatestValueSubject subject = events.b;
        subject.onNext(event);
        Object current = subject.value.get();
        NotificationState complete = NotificationState.COMPLETE;
        OutsideScopeHandler handler = null;
        // A completed or errored subject yields null here, which throws LifecycleNotStartedException.
        Lifecycle.Event lastEvent = (Lifecycle.Event) (current == complete || current instanceof ErrorNotification ? null : current);
        BoundaryResolver resolver = (BoundaryResolver) this.value;
        if (lastEvent == null) {
            throw new LifecycleNotStartedException("Lifecycle hasn't started!");
        }
        Lifecycle.Event endEvent;
        try {
            resolver.getClass();
            endEvent = (Lifecycle.Event) resolver.endEvent;
        } catch (Exception e) {
            if (e instanceof LifecycleEndedException) {
                throw e;
            }
            return new ScopeCompletable(1, e);
        }
        // The ScopeHooks handler is used only when an end event exists and a handler is set.
        // Otherwise TypedAction 13 wraps the end event.
        if (endEvent != null) {
            handler = ScopeHooks.outsideHandler;
        }
        Object boundary = handler != null ? new BiValueAction(handler, endEvent) : new TypedAction(13, endEvent);
        EventFilter filter = new EventFilter(events);
        MapObservable mapped = new MapObservable(filter, boundary, 3);
        return new ScopeCompletable(2, mapped);
    }

    @Override
    public void onDelay(long remainingQuota) {
        transfer.TransferSession session = (transfer.TransferSession) this.owner;
        if (session.ownerThread != Thread.currentThread() && session.started) {
            transfer.DelayedCallback delayed = new transfer.DelayedCallback(this, remainingQuota);
            session.queue.enqueue(delayed);
            return;
        }
        ((LongCallback) this.value).onDelay(remainingQuota);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onSuccess(Object value2) {
        switch (this.type) {
            case 15: {
                String result = (String) value2;
                ArrayList arrayList = new ArrayList();
                String[] split = result.split("\n");
                // Only lines of the form name###digits###digits are kept. Group 2 is not used, and
                // ".+" is greedy, so "a###1###2###3" gives name "a###1" and time "3".
                Pattern compile = Pattern.compile("(.+)###(\\d+)###(\\d+)");
                for (String str : split) {
                    Matcher matcher = compile.matcher(str);
                    if (matcher.matches()) {
                        ScriptBean scriptBean = new ScriptBean();
                        scriptBean.setFileName(matcher.group(1));
                        scriptBean.setCreateTime(matcher.group(3));
                        arrayList.add(scriptBean);
                    }
                }
                CallbackHub hub = CallbackHub.getInstance();
                GuestListBean guestListBean = (GuestListBean) this.value;
                String ip = guestListBean.getIp();
                // The port must parse as an int, or NumberFormatException is thrown before the
                // query is sent.
                int port = Integer.parseInt(guestListBean.getPort());
                String guestuuid = guestListBean.getGuestuuid();
                ActionDispatcher callback = new ActionDispatcher(this, 15, arrayList);
                hub.getClass();
                // The parsed list rides along to ActionDispatcher type 15, which receives the
                // running-script reply.
                CallbackHub.sendCommand(ip, port, guestuuid, "query_running_script\n", callback);
                return;
            }
            default: {
                // The response text is not used; the view gets the string held in value.
                String result = (String) value2;
                ((FileView) ((CommandSender) this.owner).callback).onFileLoaded((String) this.value);
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable handle) {
        switch (this.type) {
            case 17:
            case 18:
                break;
            case 19:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                break;
            case 20:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public void onFirstAction() {
        ((PopupDialog) this.value).dismiss();
        DeviceGroupModifyActivity deviceGroupModifyActivity = (DeviceGroupModifyActivity) this.owner;
        NewguestListBean group = deviceGroupModifyActivity.groupInfo;
        // Dialogs need the activity's window, not the application context.
        RenameDialog customDialog = new RenameDialog(deviceGroupModifyActivity, false);
        // A blank or unchanged name sends nothing; the group list reloads after a rename.
        customDialog.callback = name -> {
            String newName = name.trim();
            if (newName.isEmpty() || newName.equals(group.getGroupname())) {
                return;
            }
            ((GroupManager) deviceGroupModifyActivity.presenter).renameGroup(Session.username, Session.userToken, group.getGroupid(), newName);
        };
        customDialog.show();
        String groupname = group.getGroupname();
        customDialog.textInputLayout.setText(groupname);
    }

    @Override
    public void onAspectFill() {
        ClientActivity activity = (ClientActivity) this.owner;
        activity.aspectMode = 2;
        TelriBexUtils.saveInt(activity.context, 2, "client_aspect_mode");
        activity.applyAspectMode();
        activity.refreshVideoLayout();
        ((ResizeModeDropdown) this.value).dismiss();
    }

    @Override
    public Object get() {
        ReentrantLock lock = (ReentrantLock) this.owner;
        lock.lock();
        Reference reference;
        try {
            reference = (Reference) ((HashMap) this.value).get(null);
        } finally {
            lock.unlock();
        }
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public void onNext(Object item) {
        // Type 17 resets assistance with 0 on rc 0 and -1 otherwise. Type 18 only collects beans,
        // which are delivered in onComplete. Type 19 reports rc before branching. Type 20 passes
        // on the phone number held in value.
        switch (this.type) {
            case 17:
                if (((BaseResponse) item).getRc() == 0) {
                    DeviceListView view = (DeviceListView) ((GuestPresenter) this.owner).callback;
                    GuestListBean guest = (GuestListBean) this.value;
                    ((HomeFragment) view).resetAssistance(0, guest);
                } else {
                    DeviceListView view = (DeviceListView) ((GuestPresenter) this.owner).callback;
                    GuestListBean guest = (GuestListBean) this.value;
                    ((HomeFragment) view).resetAssistance(-1, guest);
                }
                return;
            case 18: {
                GuestListBean bean = (GuestListBean) item;
                ((LinkedList) this.value).add(bean);
                return;
            }
            case 19: {
                NetResponse response = (NetResponse) item;
                int rc = response.getRc();
                ((AnalyticsTracker) this.value).onBackendResult(rc);
                if (rc == 0) {
                    LoginController.handleLoginResponse((LoginController) this.owner, response, (AnalyticsTracker) this.value);
                } else {
                    ((AnalyticsTracker) this.value).onBackendRejected(rc);
                    LoginView view = (LoginView) ((LoginController) this.owner).callback;
                    String message = TelriBexUtils.getHttpErrorMessage(rc);
                    ((Login2Activity) view).onError(rc, message);
                }
                return;
            }
            case 20: {
                BaseResponse response = (BaseResponse) item;
                if (response.getRc() == 0) {
                    LoginView view = (LoginView) ((LoginController) this.owner).callback;
                    // value is the verified code; the reset page sends it with the new password.
                    String code = (String) this.value;
                    ((Login2Activity) view).showResetPage(code);
                } else {
                    LoginView view = (LoginView) ((LoginController) this.owner).callback;
                    int rc = response.getRc();
                    String msg = response.getMsg();
                    ((Login2Activity) view).onError(rc, msg);
                }
                return;
            }
            default: {
                int rc = ((BaseResponse) item).getRc();
                if (rc == 0) {
                    SettingView view = (SettingView) ((SettingPresenter) this.owner).callback;
                    String platform = (String) this.value;
                    SettingActivity activity = (SettingActivity) view;
                    activity.getClass();
                    // Only exactly "wx" picks the first message; any other value, including null,
                    // picks the second.
                    int textId = "wx".equals(platform) ? R.string.info_bind_wx_str : R.string.info_bind_qq_str;
                    String text = StringResolver.getString(activity.context, textId);
                    ((SettingPresenter) activity.presenter).refreshUserInfo(Session.username, Session.userToken);
                    TelriBexUtils.makeToast(activity.context, text, 0).show();
                } else {
                    SettingView view = (SettingView) ((SettingPresenter) this.owner).callback;
                    String message = TelriBexUtils.getHttpErrorMessage(rc);
                    ((SettingActivity) view).onError(rc, message);
                }
                return;
            }
        }
    }

    @Override
    public void onItemSelected(int position, Object data) {
        OrderTypeBean orderTypeBean = (OrderTypeBean) data;
        ListenerAdapter adapter = (ListenerAdapter) this.value;
        ActionDispatcher dispatcher = (ActionDispatcher) this.owner;
        // Sorting uses the bean at position in dispatcher.primary, not the data argument, so
        // position must be in range for that list.
        adapter.onGroupSelected(position, (OrderTypeBean) ((ArrayList) dispatcher.primary).get(position));
        ((CustomPopupWindow) dispatcher.secondary).dismiss();
    }

    @Override
    public void onDecoded(Bitmap bitmap, BitmapStore bitmapStore) {
        try {
            IOException iOException = ((ResultHolder) this.owner).exception;
            if (iOException != null) {
                if (bitmap != null) {
                    bitmapStore.put(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onComplete() {
        switch (this.type) {
            case 17:
                break;
            // The grid adapter gets the list with one extra empty GuestListBean at the end, added
            // after the list adapter was given it. Either adapter may be absent.
            case 18: {
                DeviceListView view = (DeviceListView) ((GuestPresenter) this.owner).callback;
                LinkedList guests = (LinkedList) this.value;
                HomeFragment fragment = (HomeFragment) view;
                CloudDeviceAdapter listAdapter = fragment.listAdapter;
                if (listAdapter != null) {
                    listAdapter.setItems(guests);
                }
                if (fragment.gridAdapter != null) {
                    guests.add(new GuestListBean());
                    fragment.gridAdapter.setItems(guests);
                }
                break;
            }
            case 19:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                return;
            case 20:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public Object peek() {
        // Same lookup as get() but without taking the lock; lock() and unlock() are the way to
        // guard it.
        Reference reference = (Reference) ((HashMap) this.value).get(null);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public void onAspectStretch() {
        ClientActivity activity = (ClientActivity) this.owner;
        activity.aspectMode = 1;
        TelriBexUtils.saveInt(activity.context, 1, "client_aspect_mode");
        activity.applyAspectMode();
        activity.refreshVideoLayout();
        ((ResizeModeDropdown) this.value).dismiss();
    }

    @Override
    public void lock() {
        ((ReentrantLock) this.owner).lock();
    }

    /**
     * The group menu has two rows (rename, remove), so there is no third action.
     */
    @Override
    public void onThirdAction() {
    }

    @Override
    public void onSecondAction() {
        ((PopupDialog) this.value).dismiss();
        DeviceGroupModifyActivity deviceGroupModifyActivity = (DeviceGroupModifyActivity) this.owner;
        // The default group, marked "1", cannot be removed: a toast is shown and nothing else
        // happens.
        if ("1".equals(deviceGroupModifyActivity.groupInfo.getIsdefault())) {
            TelriBexUtils.showShortToast(deviceGroupModifyActivity, deviceGroupModifyActivity.getString(R.string.cant_remove_default_group));
            return;
        }
        NewguestListBean group = deviceGroupModifyActivity.groupInfo;
        String title = deviceGroupModifyActivity.getString(R.string.remove_group);
        StringBuilder msg = new StringBuilder();
        String string = deviceGroupModifyActivity.getString(R.string.remove_group_description_1);
        msg.append(string);
        String groupname = group.getGroupname();
        msg.append(groupname);
        String string2 = deviceGroupModifyActivity.getString(R.string.remove_group_description_2);
        msg.append(string2);
        // The message is description 1, then the group name, then description 2. Confirmation goes
        // to ActionCallback with the activity and the group, whose cleanup sends deletegroupname.
        String content = msg.toString();
        ActionCallback listener = new ActionCallback(deviceGroupModifyActivity, group);
        WarnDialog customDialog = new WarnDialog(deviceGroupModifyActivity);
        customDialog.listener = listener;
        customDialog.message = content;
        customDialog.title = title;
        customDialog.show();
    }

    @Override
    public void onRename(String text) {
        switch (this.type) {
            case 9:
                // Blank names after trim, unchanged names and a missing dialogCallback are all
                // ignored. The old name is passed first.
                if (text.trim().length() > 0) {
                    ScriptBean script = (ScriptBean) this.value;
                    if (!text.equals(script.getFileName())) {
                        ConnectionStateListener listener = ((ScriptExecDialog) this.owner).dialogCallback;
                        if (listener != null) {
                            listener.onRename(script.getFileName(), text);
                        }
                    }
                }
                return;
            default: {
                BasePresenterFragment fragment = (HomeFragment) this.owner;
                boolean syncMode = HomeFragment.isSyncMode;
                CallbackHolder presenter = (GuestPresenter) fragment.presenter;
                String name = Session.username;
                String token = Session.userToken;
                String guestID = ((GuestListBean) this.value).getGuestUuidAndCluster();
                // The request is sent only while the presenter has a callback.
                if (presenter.hasCallback()) {
                    ApiClient.getInstance().getClass();
                    // TreeMap keeps the keys sorted, so the signed parameters always come in the
                    // same order.
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("accesstoken", token);
                    map.put("system", "android");
                    map.put("action", "acceptassistance");
                    map.put("guestuuid", guestID);
                    map.put("channel", RequestFactory.channel);
                    map.put("client_version", RequestFactory.clientVersion);
                    // The result is delivered on the main thread, bound to the view's lifecycle,
                    // and handled by ActionDispatcher type 18 with the guest ID.
                    ViewHelper.buildSignedRequest(map, "username", name, map, "sign").editGuest(map).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(((BasePresenterFragment) (DeviceListView) presenter.callback).bindToLifecycle())
                            .subscribe(new ActionDispatcher(presenter, 18, guestID));
                }
                return;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.type) {
            case 5: {
                // The four fields are copied into a new RelativePadding so that changes made through
                // the copy don't reach the stored one.
                ViewUtils.RelativePadding copy = new ViewUtils.RelativePadding(0, 0, 0, 0);
                ViewUtils.RelativePadding padding = (ViewUtils.RelativePadding) this.owner;
                copy.start = padding.start;
                copy.top = padding.top;
                copy.end = padding.end;
                copy.bottom = padding.bottom;
                return ((ViewUtils.OnApplyWindowInsetsListener) this.value).onApplyWindowInsets(view, windowInsets, copy);
            }
            default: {
                WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, windowInsets);
                // Consumed insets pass through unchanged. Otherwise each child gets the same
                // insets, and each side keeps the smallest value any child returns. For example,
                // left 24 with children returning 24 and 0 gives 0.
                if (!applied.isConsumed()) {
                    // The same Rect is reused on every call.
                    Rect rect = (Rect) this.value;
                    rect.left = applied.getSystemWindowInsetLeft();
                    rect.top = applied.getSystemWindowInsetTop();
                    rect.right = applied.getSystemWindowInsetRight();
                    rect.bottom = applied.getSystemWindowInsetBottom();
                    ViewGroup viewPager = (ViewPager) this.owner;
                    int childCount = viewPager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied);
                        rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
                        rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
                        rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
                        rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
                    }
                    applied = applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
                }
                return applied;
            }
        }
    }

    @Override
    public void onAspectOriginal() {
        ClientActivity activity = (ClientActivity) this.owner;
        activity.aspectMode = 0;
        TelriBexUtils.saveInt(activity.context, 0, "client_aspect_mode");
        activity.applyAspectMode();
        ((ResizeModeDropdown) this.value).dismiss();
        activity.refreshVideoLayout();
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public void reset() {
        MarkableStream stream = (MarkableStream) this.value;
        synchronized (stream) {
            // Marks the whole buffer by setting markLimit to the buffer length.
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 6: {
                // Two entries print as "GroupedLinkedMap( {k1:2}, {k2:0} )"; an empty map prints
                // "GroupedLinkedMap(  )".
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                boolean z = false;
                for (LinkedEntry linkedEntry = ((LinkedEntry) this.value).next; !linkedEntry.equals(this.value); linkedEntry = linkedEntry.next) {
                    z = true;
                    sb.append('{');
                    sb.append(linkedEntry.key);
                    sb.append(':');
                    ArrayList arrayList = linkedEntry.values;
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                }
                // Drops the ", " left after the last entry.
                if (z) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                return sb.append(" )").toString();
            }
            default:
                return super.toString();
        }
    }

    public void dispatchFragmentActivityCreated(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentActivityCreated(f, savedInstanceState, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentActivityCreated(fm, f, savedInstanceState);
        }
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.owner).unlock();
    }

    public void dispatchFragmentAttached(Fragment f, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        FragmentActivity hostActivity = fm.o.i;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentAttached(f, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentAttached(fm, f, hostActivity);
        }
    }

    public void dispatchFragmentCreated(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentCreated(f, savedInstanceState, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentCreated(fm, f, savedInstanceState);
        }
    }

    @Override
    public void onTaskFailure(int code, String reason) {
        // Types 15 and 16 ignore failures. Other types post event 3 with the message.
        switch (this.type) {
            case 15:
            case 16:
                break;
            default: {
                GuestEntry task = (GuestEntry) this.value;
                Log.w("UploadTrace", "task_failure task=" + task.id + " code=" + code + " reason=" + reason);
                LinkedHashMap tasks = FileUploadService.activeTasks;
                // Codes -1 to -7 each get a specific message; any other code gets the generic
                // failure text.
                String string = code == -7 ? ((FileUploadService) this.owner).getString(R.string.upload_error_read_source) : code == -6 ? ((FileUploadService) this.owner).getString(R.string.upload_error_device_disconnected) : code == -5 ? ((FileUploadService) this.owner).getString(R.string.upload_error_storage) : code == -4 ? ((FileUploadService) this.owner).getString(R.string.upload_error_compatibility) : code == -2 ? ((FileUploadService) this.owner).getString(R.string.upload_error_file_size) : code == -3 ? ((FileUploadService) this.owner).getString(R.string.upload_error_connection) : code == -1 ? ((FileUploadService) this.owner).getString(R.string.upload_error_file_details) : ((FileUploadService) this.owner).getString(R.string.file_upload_fail);
                FileUploadService.postTaskEvent((FileUploadService) this.owner, task, 3, string);
                break;
            }
        }
    }

    public void dispatchFragmentDestroyed(Fragment f, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentDestroyed(f, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentDestroyed(fm, f);
        }
    }

    public void dispatchFragmentDetached(Fragment f, boolean onlyRecursive) {
        FragmentManager fm = (FragmentManager) this.owner;
        Fragment parent = fm.q;
        if (parent != null) {
            parent.x0().l.dispatchFragmentDetached(f, true);
        }
        Iterator<z_2> it = ((CopyOnWriteArrayList<z_2>) this.value).iterator();
        while (it.hasNext()) {
            z_2 lazyResult = it.next();
            if (onlyRecursive) {
                lazyResult.getClass();
            }
            lazyResult.a.onFragmentDetached(fm, f);
        }
    }

    public CallbackDispatcher(Object instance, int type2, Object owner) {
        this.type = type2;
        this.value = instance;
        this.owner = owner;
    }

    /**
     * Argument order is flipped compared with the three-argument constructor: the first goes to
     * owner, the second to value.
     */
    public CallbackDispatcher(Object instance, Object instance2, int type2, boolean flipPressed) {
        this.type = type2;
        this.owner = instance;
        this.value = instance2;
    }

    /**
     * Type 11 gets a cache of 1000 and a pool of 10 for getSha256Key. Type 13 leaves both fields
     * null. Type 22 gets a map and a lock for get, peek, lock and unlock. Every other type gets a
     * head entry with a null key and a map for put, removeLastValue, pollLast and toString.
     */
    public CallbackDispatcher(int type2) {
        this.type = type2;
        switch (type2) {
            case 11:
                this.value = new SizedCache(1000L);
                this.owner = PoolFactory.create(10, new CommandTask(10));
                return;
            case 13:
                return;
            case 22:
                this.value = new HashMap();
                this.owner = new ReentrantLock();
                return;
            default:
                this.value = new LinkedEntry(null);
                this.owner = new HashMap();
                return;
        }
    }

    public CallbackDispatcher(TextView textView, UiActionCallback actionCallback) {
        this.type = 12;
        View.OnTouchListener touchListener = (v, event) -> {
            // Lifting the finger on the right-hand drawable (the clear icon) clears the text.
            Drawable clearIcon = textView.getCompoundDrawables()[2];
            if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() >= textView.getWidth() - textView.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                ((UiActionCallback) this.value).clearPhoneText();
                return true;
            }
            return false;
        };
        this.owner = textView;
        textView.setOnTouchListener(touchListener);
        this.value = actionCallback;
    }

    /**
     * The three layout options, ids 0 to 2, are kept in value. owner holds the built popup, and
     * selections go to ActionDispatcher type 7.
     */
    public CallbackDispatcher(FragmentActivity activity, HomeEventHandler onListenerSelected) {
        this.type = 7;
        this.value = new ArrayList();
        ((ArrayList) this.value).add(new LayoutBean(activity.getString(R.string.layout_thumbnail), 0));
        ((ArrayList) this.value).add(new LayoutBean(activity.getString(R.string.layout_grid_9), 1));
        ((ArrayList) this.value).add(new LayoutBean(activity.getString(R.string.layout_grid_16), 2));
        View orderView = LayoutInflater.from(activity).inflate(R.layout.popup_order_view, null);
        ListenerAdapter popupBuilder = new ListenerAdapter(26);
        CustomPopupWindow myPopupWindow = new CustomPopupWindow(activity, null);
        popupBuilder.payload = myPopupWindow;
        myPopupWindow.activity = activity;
        myPopupWindow.layoutView = orderView;
        myPopupWindow.outsideDismiss = true;
        this.owner = popupBuilder.buildPopup();
        RecyclerView orderListRecyclerView = (RecyclerView) orderView.findViewById(R.id.order_list_rv);
        orderListRecyclerView.setLayoutManager(new LinearLayoutManager(1));
        MultiTypeAdapter2 sortOrderAdapter = new MultiTypeAdapter2(1, (ArrayList) this.value);
        sortOrderAdapter.host = new ActionDispatcher(this, 7, onListenerSelected);
        orderListRecyclerView.setAdapter(sortOrderAdapter);
    }

    /**
     * value holds the entries that the dispatchFragment methods call, owner the manager passed to
     * them.
     */
    public CallbackDispatcher(FragmentManager fragmentManager) {
        this.type = 2;
        this.value = new CopyOnWriteArrayList();
        this.owner = fragmentManager;
    }

    public CallbackDispatcher(Runnable runnable) {
        this.type = 24;
        this.owner = new CopyOnWriteArrayList();
        new HashMap();
        this.value = runnable;
    }

    public CallbackDispatcher(TaskHub taskHub, CallbackHub callbackHub, androidx.emoji2.text.e_2 glyphChecker) {
        this.type = 1;
        this.value = taskHub;
        this.owner = glyphChecker;
    }

    public CallbackDispatcher(Lifecycle lifecycle, BoundaryResolver resolver) {
        this.type = 3;
        this.owner = new autodispose2.androidx.lifecycle.a_2(lifecycle);
        this.value = resolver;
    }

    /**
     * The Rect is reused by onApplyInsets on every call.
     */
    public CallbackDispatcher(ViewPager viewPager) {
        this.type = 14;
        this.owner = viewPager;
        this.value = new Rect();
    }

    /**
     * Throws th unchanged, checked or not, without wrapping it. Callers write "throw
     * rethrowUnchecked(th)" only so the compiler sees the path end; this method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
