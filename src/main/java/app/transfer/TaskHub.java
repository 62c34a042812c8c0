package app.transfer;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.util.Pools;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.emoji2.text.p_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.net.RequestCallback;
import app.pipe2.ClipboardClient;
import app.pipe2.CommandRunner;
import app.protocol.Packet;
import app.protocol.PositionPacket;
import app.ui.support.ViewHelper;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import m0.b0_2;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * The four Object fields hold different types depending on the constructor. Each method casts
 * them, so it only works on an instance built by the matching constructor.
 */
public final class TaskHub {
    /**
     * Shared instance built by getInstance with the command-executor layout.
     */
    public static TaskHub instance;
    public final Object executor;
    public Object callback;
    public Object items;
    public Object cache;

    public TaskHub(org.greenrobot.greendao.AbstractDao dao, String sql, String[] parameters) {
        this.executor = dao;
        this.callback = sql;
        this.items = parameters;
        this.cache = new HashMap<>();
    }

    /**
     * Logs a failure using class names only. Content and file URIs in the message become <uri>,
     * and the cause's message is left out.
     */
    public static void logError(long id, String stage, Exception exception) {
        String message = exception.getMessage();
        if (message != null) {
            message = message.replaceAll("(?:content|file)://\\S+", "<uri>");
        }
        Throwable cause = exception.getCause();
        String simpleCauseName = cause == null ? "none" : cause.getClass().getSimpleName();
        Log.w("UploadTrace", "id=" + id + " stage=" + stage + " error=" + exception.getClass().getSimpleName() + " message=" + message + " cause=" + simpleCauseName);
    }

    /**
     * Returns the last path segment without its final extension. Example: "dir/photo.tar.gz" gives
     * "photo.tar". A name without a dot comes back whole.
     */
    public static String stripExtension(TaskHub taskHub, String inputPath) {
        String withoutPath;
        int lastSlash = inputPath.lastIndexOf("/");
        if (lastSlash == -1) {
            withoutPath = inputPath;
        } else {
            withoutPath = inputPath.substring(lastSlash + 1);
        }
        int lastDot = withoutPath.lastIndexOf(".");
        if (lastDot == -1) {
            return withoutPath;
        }
        return withoutPath.substring(0, lastDot);
    }

    /**
     * Creates the instance on first use with mode 0. Every call takes the class lock.
     */
    public static TaskHub getInstance() {
        synchronized (TaskHub.class) {
            if (instance == null) {
                synchronized (TaskHub.class) {
                    if (instance == null) {
                        instance = new TaskHub(0);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Drops entries whose helper was already collected. It locks the same map as getHelper, which
     * calls it while holding that lock.
     */
    public final void purgeStaleHelpers() {
        synchronized (this.cache) {
            Iterator iterator = ((HashMap) this.cache).entrySet().iterator();
            while (iterator.hasNext()) {
                if (((WeakReference) ((Map.Entry) iterator.next()).getValue()).get() == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Depth-first topological sort that appends a node only after all of its dependencies. The
     * list holds finished nodes and the set holds the current path. Example: A needs B and B needs
     * C, giving [C, B, A].
     */
    public final void visit(Object node, ArrayList arrayList, HashSet hashSet) {
        // Finished nodes are skipped, so a shared dependency appears once.
        if (arrayList.contains(node)) {
            return;
        }
        // Meeting a node that is still on the current path means a cycle.
        if (hashSet.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(node);
        ArrayList arrayList2 = (ArrayList) ((SimpleArrayMap) this.executor).getOrDefault(node, null);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                visit(arrayList2.get(i), arrayList, hashSet);
            }
        }
        // Taken off the path only after its dependencies are placed.
        hashSet.remove(node);
        arrayList.add(node);
    }

    /**
     * One helper per thread, held weakly so it can be collected once the thread drops it.
     */
    public final org.greenrobot.greendao.query.Query getHelper() {
        org.greenrobot.greendao.query.Query cursor;
        long threadId = Thread.currentThread().getId();
        synchronized (this.cache) {
            WeakReference reference = (WeakReference) ((HashMap) this.cache).get(threadId);
            cursor = reference != null ? (org.greenrobot.greendao.query.Query) reference.get() : null;
            if (cursor == null) {
                purgeStaleHelpers();
                // A new helper gets its own copy, so threads never share this array.
                String[] params = (String[]) ((String[]) this.items).clone();
                cursor = new org.greenrobot.greendao.query.Query(this, (org.greenrobot.greendao.AbstractDao) this.executor, (String) this.callback, params);
                ((HashMap) this.cache).put(threadId, new WeakReference<>(cursor));
            } else {
                // A reused helper gets the stored values copied over its array in place, replacing
                // whatever the thread set before.
                System.arraycopy((String[]) this.items, 0, cursor.d, 0, ((String[]) this.items).length);
            }
        }
        return cursor;
    }

    /**
     * Returns the wrapper already made for this action mode, matched by identity, and creates one
     * only the first time it sees that mode.
     */
    public final SupportActionModeWrapper wrapMode(androidx.appcompat.view.ActionMode actionMode) {
        ArrayList arrayList = (ArrayList) this.items;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            SupportActionModeWrapper existingWrapper = (SupportActionModeWrapper) arrayList.get(i);
            if (existingWrapper != null && existingWrapper.b == actionMode) {
                return existingWrapper;
            }
        }
        SupportActionModeWrapper newWrapper = new SupportActionModeWrapper((Context) this.executor, actionMode);
        arrayList.add(newWrapper);
        return newWrapper;
    }

    /**
     * Builds and compiles the insert once, then caches it. Example: table t with columns a and b
     * gives INSERT OR REPLACE INTO "t" ("a","b") VALUES (?,?).
     */
    public final StandardDatabaseStatement compileInsert() {
        // This check is unlocked, so two threads may both compile. The lock below keeps only the
        // first statement.
        if (((StandardDatabaseStatement) this.cache) == null) {
            String table = (String) this.executor;
            String[] columns = (String[]) this.items;
            StringBuilder builder = ViewHelper.buildStringBuilder("INSERT OR REPLACE INTO \"", table, "\" (");
            StringBuilder columnsBuilder = new StringBuilder();
            int columnCount = columns.length;
            for (int l = 0; l < columnCount; l++) {
                columnsBuilder.append('\"');
                columnsBuilder.append(columns[l]);
                columnsBuilder.append('\"');
                if (l < columnCount - 1) {
                    columnsBuilder.append(',');
                }
            }
            builder.append(columnsBuilder.toString());
            builder.append(") VALUES (");
            int valueCount = columns.length;
            for (int k = 0; k < valueCount; k = k + 1) {
                if (k < valueCount - 1) {
                    builder.append("?,");
                } else {
                    builder.append('?');
                }
            }
            builder.append(')');
            SQLiteStatement compiled = ((SQLiteDatabase) ((StandardDatabase) this.callback).getSQLiteDatabase()).compileStatement(builder.toString());
            StandardDatabaseStatement wrapped = new StandardDatabaseStatement(compiled);
            synchronized (this) {
                if (((StandardDatabaseStatement) this.cache) == null) {
                    this.cache = wrapped;
                }
            }
            // Another thread stored its statement first; drop ours
            if (((StandardDatabaseStatement) this.cache) != wrapped) {
                compiled.close();
            }
        }
        return (StandardDatabaseStatement) this.cache;
    }

    public final boolean onActionItemClicked2(androidx.appcompat.view.ActionMode actionMode, MenuItem item) {
        SupportActionModeWrapper wrappedMode = wrapMode(actionMode);
        MenuItemWrapperICS wrappedItem = new MenuItemWrapperICS((Context) this.executor, (SupportMenuItem) item);
        return ((ActionMode.Callback) this.callback).onActionItemClicked(wrappedMode, wrappedItem);
    }

    /**
     * Menus are cached per key, so the callback always gets the same Menu object for the same key.
     */
    public final boolean onCreateActionMode2(androidx.appcompat.view.ActionMode actionMode, MenuBuilder key) {
        SupportActionModeWrapper wrappedMode = wrapMode(actionMode);
        SimpleArrayMap menuMap = (SimpleArrayMap) this.cache;
        Menu menu = (Menu) menuMap.getOrDefault(key, null);
        if (menu == null) {
            menu = new MenuWrapperICS((Context) this.executor, key);
            menuMap.put(key, menu);
        }
        return ((ActionMode.Callback) this.callback).onCreateActionMode(wrappedMode, menu);
    }

    /**
     * Runs the action only when the selection is non-empty, the stored name equals
     * Session.username, and the selection still equals the current one. Otherwise it shows the
     * select-device toast.
     */
    public final void requireDeviceSelected(String uuid) {
        HomeFragment fragment = (HomeFragment) this.cache;
        // These early returns skip the toast as well as the action.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        if (fragment.getView() == null) {
            return;
        }
        if (!((HashSet) this.callback).isEmpty() && Objects.equals((String) this.executor, Session.username)) {
            if (((HashSet) this.callback).equals(HomeFragment.getSelectedUuids())) {
                ((Runnable) this.items).run();
                return;
            }
        }
        TelriBexUtils.makeToast(fragment.requireContext(), fragment.getString(R.string.home_select_device), 0).show();
    }

    /**
     * Returns at once; the result arrives through the callback. Needs GuestManager.ungroupedGuest
     * to be set.
     */
    public final void sendRequest(int command, int param2, String data, RequestCallback callback) {
        String guestUuid = GuestManager.ungroupedGuest.getGuestuuid();
        PositionPacket packet = new PositionPacket(guestUuid.getBytes(), command, param2, data);
        String ip = GuestManager.ungroupedGuest.getIp();
        int port = Integer.parseInt(GuestManager.ungroupedGuest.getPort());
        ClipboardClient client = new ClipboardClient(ip, port, packet, callback);
        ((ExecutorService) this.executor).execute(client);
    }

    /**
     * Builds SELECT over every column of the table aliased T, with the collected conditions joined
     * by AND, and returns the query through a per-thread helper.
     */
    public final org.greenrobot.greendao.rx.RxQuery buildQuery() {
        org.greenrobot.greendao.AbstractDao queryContext = (org.greenrobot.greendao.AbstractDao) this.cache;
        org.greenrobot.greendao.internal.DaoConfig daoConfig = queryContext.a;
        String table = daoConfig.b;
        StringBuilder builder = new StringBuilder("SELECT ");
        String[] columns = daoConfig.d;
        int columnCount = columns.length;
        for (int i = 0; i < columnCount; i++) {
            builder.append("T.\"");
            builder.append(columns[i]);
            builder.append('"');
            if (i < columnCount - 1) {
                builder.append(',');
            }
        }
        builder.append(" FROM \"").append(table).append("\" T ");
        StringBuilder whereBuilder = new StringBuilder(builder.toString());
        ArrayList arrayList = (ArrayList) this.executor;
        // Cleared first, so a repeated build does not keep the previous bind values.
        arrayList.clear();
        ArrayList arrayList2 = (ArrayList) this.items;
        Iterator iterator = arrayList2.iterator();
        if (!iterator.hasNext()) {
            i6.a_2 whereCollector = (i6.a_2) this.callback;
            if (!((ArrayList) whereCollector.c).isEmpty()) {
                whereBuilder.append(" WHERE ");
                ListIterator iter = ((ArrayList) whereCollector.c).listIterator();
                // Values are gathered in condition order, so each placeholder lines up with its
                // value.
                while (iter.hasNext()) {
                    if (iter.hasPrevious()) {
                        whereBuilder.append(" AND ");
                    }
                    org.greenrobot.greendao.query.WhereCondition.PropertyCondition condition = (org.greenrobot.greendao.query.WhereCondition.PropertyCondition) iter.next();
                    org.greenrobot.greendao.Property property = condition.c;
                    whereBuilder.append("T.\"");
                    whereBuilder.append(property.d);
                    whereBuilder.append('"');
                    whereBuilder.append(condition.d);
                    if (condition.a) {
                        arrayList.add(condition.b);
                    }
                }
            }
            Iterator megaIter = arrayList2.iterator();
            if (megaIter.hasNext()) {
                throw ViewHelper.newClassCastException(megaIter);
            }
            String sql = whereBuilder.toString();
            String[] paramArray = new String[arrayList.size()];
            for (int i = 0; i < paramArray.length; i++) {
                Object obj = arrayList.get(i);
                // Null values stay null rather than becoming the text "null".
                if (obj != null) {
                    paramArray[i] = obj.toString();
                } else {
                    paramArray[i] = null;
                }
            }
            org.greenrobot.greendao.query.Query newQueryInstance = new TaskHub((org.greenrobot.greendao.AbstractDao) this.cache, sql, paramArray).getHelper();
            if (newQueryInstance.g == null) {
                newQueryInstance.g = new org.greenrobot.greendao.rx.RxQuery(newQueryInstance, rx.schedulers.Schedulers.io());
            }
            return newQueryInstance.g;
        }
        Object nextObj = iterator.next();
        if (nextObj == null) {
            whereBuilder.append(" JOIN \"");
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * Types 10, 2, 8 and 14 put 1 in the packet's last argument and all other types put 0. When
     * useCached is true the command runs on the fixed 25-thread pool, otherwise on the cached
     * pool.
     */
    public final void sendBaseCommand(boolean useCached, int type, String ip, int port, String uuid, String command, RequestCallback callback) {
        Log.i("host_command", "sendBaseCommand ip:" + ip + "  " + port + " uuid:" + uuid);
        Packet packet;
        if (type == 10 || type == 2 || type == 8 || type == 14) {
            packet = new Packet(24, uuid.getBytes(), type, 1);
        } else {
            packet = new Packet(24, uuid.getBytes(), type, 0);
        }
        CommandRunner client = new CommandRunner(ip, port, packet, command, callback);
        if (useCached) {
            ((ThreadPoolExecutor) this.callback).execute(client);
        } else {
            ((ExecutorService) this.executor).execute(client);
        }
    }

    /**
     * Always type 2 with last argument 1, like sendBaseCommand's type 2, but it runs through
     * CommandRunner on the cached pool.
     */
    public final void sendCommand(String ip, int port, String uuid, String command, RequestCallback callback) {
        Packet packet = new Packet(24, uuid.getBytes(), 2, 1);
        CommandRunner runner = new CommandRunner(ip, port, packet, command, callback);
        ((ExecutorService) this.executor).execute(runner);
    }

    /**
     * Removes all four page actions first, then adds back only those that can move.
     */
    public final void installPageActions() {
        ViewPager2 pager = (ViewPager2) this.cache;
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageLeft);
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageDown);
        RecyclerView.Adapter adapter = pager.getAdapter();
        // With no adapter, no items or user input disabled, the actions stay removed.
        if (adapter == null) return;
        int itemCount = adapter.getItemCount();
        if (itemCount == 0 || !pager.isUserInputEnabled()) {
            return;
        }
        int orientation = pager.getOrientation();
        AccessibilityViewCommand prevAction = (AccessibilityViewCommand) this.executor;
        AccessibilityViewCommand nextAction = (AccessibilityViewCommand) this.callback;

        if (orientation == 0) {
            // Right-to-left layouts swap the horizontal page directions
            boolean rtl = ViewCompat.getLayoutDirection(pager) == 1;
            int nextId = rtl ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            int prevId = rtl ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
            // The forward action is added only while the current item is below the last index, and
            // the backward one only while it is above 0.
            if (pager.getCurrentItem() < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(pager, new AccessibilityActionCompat(nextId, null), null, nextAction);
            }
            if (pager.getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction(pager, new AccessibilityActionCompat(prevId, null), null, prevAction);
            }
        } else {
            if (pager.getCurrentItem() < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(pager, AccessibilityActionCompat.ACTION_PAGE_DOWN, null, nextAction);
            }
            if (pager.getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction(pager, AccessibilityActionCompat.ACTION_PAGE_UP, null, prevAction);
            }
        }
    }

    /**
     * Each condition goes to b and is then appended, first argument first, so the SQL order
     * follows the argument order.
     */
    public final void addConditions(org.greenrobot.greendao.query.WhereCondition.PropertyCondition condition, org.greenrobot.greendao.query.WhereCondition.PropertyCondition... conditions) {
        i6.a_2 whereCollector = (i6.a_2) this.callback;
        whereCollector.b(condition);
        ((ArrayList) whereCollector.c).add(condition);
        i6.a_2 whereCollector2 = (i6.a_2) this.callback;
        for (org.greenrobot.greendao.query.WhereCondition.PropertyCondition cond : conditions) {
            whereCollector2.b(cond);
            ((ArrayList) whereCollector2.c).add(cond);
        }
    }

    /**
     * Insert layout: callback holds the database wrapper, executor the table and items the column
     * names. cache stays null until compileInsert.
     */
    public TaskHub(StandardDatabase wrappedStmt, String table, String[] whereParams) {
        this.callback = wrappedStmt;
        this.executor = table;
        this.items = whereParams;
    }

    /**
     * Gives every glyph two chars in executor, enough for any code point, and adds each glyph to
     * the lookup in items.
     */
    public TaskHub(Typeface typeface, s0.b_2 emojiMetadata) {
        this.cache = typeface;
        this.callback = emojiMetadata;
        this.items = new androidx.emoji2.text.t_2(1024);
        int charsLength = 0;
        int g = emojiMetadata.a(6);
        if (g != 0) {
            int offset = g + emojiMetadata.a;
            int val = ((ByteBuffer) emojiMetadata.d).getInt(offset);
            charsLength = ((ByteBuffer) emojiMetadata.d).getInt(val + offset);
        }
        this.executor = new char[charsLength * 2];
        int glyphCount = 0;
        int g2 = emojiMetadata.a(6);
        if (g2 != 0) {
            int offset = g2 + emojiMetadata.a;
            int val = ((ByteBuffer) emojiMetadata.d).getInt(offset);
            glyphCount = ((ByteBuffer) emojiMetadata.d).getInt(offset + val);
        }
        for (int i = 0; i < glyphCount; i++) {
            p_2 glyph = new p_2(this, i);
            b0_2 innerGlyph = glyph.b();
            int codePoint = 0;
            int codePointOffset = innerGlyph.a(4);
            if (codePointOffset != 0) {
                codePoint = ((ByteBuffer) innerGlyph.d).getInt(codePointOffset + innerGlyph.a);
            }
            // Each glyph's code point is written at index i * 2. A single-char code point leaves
            // its second slot as zero.
            Character.toChars(codePoint, (char[]) this.executor, i * 2);
            b0_2 codepointObj = glyph.b();
            int lengthOffset = codepointObj.a(16);
            int codepointsLen = 0;
            if (lengthOffset != 0) {
                int offset = lengthOffset + codepointObj.a;
                int val = ((ByteBuffer) codepointObj.d).getInt(offset);
                codepointsLen = ((ByteBuffer) codepointObj.d).getInt(offset + val);
            }
            // A glyph without code points is rejected before it is indexed.
            Preconditions.checkArgument(codepointsLen > 0, "invalid metadata codepoint length");

            b0_2 innerGlyph2 = glyph.b();
            int j = innerGlyph2.a(16);
            int end = 0;
            if (j != 0) {
                int offset = j + innerGlyph2.a;
                int val = ((ByteBuffer) innerGlyph2.d).getInt(offset);
                end = ((ByteBuffer) innerGlyph2.d).getInt(offset + val);
            }
            ((androidx.emoji2.text.t_2) this.items).a(glyph, 0, end - 1);
        }
    }

    /**
     * Query layout: executor collects bind values, items holds the join list and callback the
     * condition collector.
     */
    public TaskHub(org.greenrobot.greendao.AbstractDao daoConfig) {
        this.cache = daoConfig;
        this.executor = new ArrayList();
        this.items = new ArrayList();
        this.callback = new i6.a_2(daoConfig);
    }

    // 5 and 10 select other layouts of the shared fields; any other value builds the command executors
    public TaskHub(int dropdownMenu) {
        switch (dropdownMenu) {
            case 10:
                this.callback = new Pools.SimplePool(10);
                this.executor = new SimpleArrayMap();
                this.items = new ArrayList();
                this.cache = new HashSet();
                break;
            case 5:
                this.callback = new ArrayMap();
                this.executor = new SparseArray();
                this.items = new LongSparseArray();
                this.cache = new ArrayMap();
                break;
            default:
                TimeUnit timeUnit = TimeUnit.SECONDS;
                this.items = null;
                // Has 25 core and 25 maximum threads with an unbounded queue, so at most 25
                // commands run and the rest wait.
                this.callback = new ThreadPoolExecutor(25, 25, 30L, timeUnit, new LinkedBlockingQueue());
                // Starts a new thread whenever no idle one is free, with no upper limit.
                this.executor = Executors.newCachedThreadPool();
                break;
        }
    }

    /**
     * Action-mode layout: items holds the mode wrappers and cache the menus by key.
     */
    public TaskHub(Context context, ActionMode.Callback callback) {
        this.executor = context;
        this.callback = callback;
        this.items = new ArrayList();
        this.cache = new SimpleArrayMap();
    }

    public TaskHub(Activity context, String uuid) {
        // Its handler runs on the main thread.
        this.cache = new androidx.appcompat.app.d_2(this, Looper.getMainLooper());
        this.executor = context;
        this.items = uuid;
    }

    /**
     * installPageActions uses callback as the next-page action and executor as the previous-page
     * one.
     */
    public TaskHub(ViewPager2 pager) {
        this.cache = pager;
        this.callback = (AccessibilityViewCommand) (view, arguments) -> {
            // Next page, when the user may move the pager.
            if (pager.isUserInputEnabled()) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            return true;
        };
        this.executor = (AccessibilityViewCommand) (view, arguments) -> {
            // Previous page, when the user may move the pager.
            if (pager.isUserInputEnabled()) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
            return true;
        };
    }

    /**
     * uuid is kept in executor, and requireDeviceSelected compares it with Session.username.
     */
    public TaskHub(HomeFragment fragment, HashSet selectedUuids, String uuid, Runnable runnable) {
        this.cache = fragment;
        this.callback = selectedUuids;
        this.executor = uuid;
        this.items = runnable;
    }
}
