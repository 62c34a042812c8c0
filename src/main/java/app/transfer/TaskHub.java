package app.transfer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.net.RequestCallback;
import app.pipe2.ClipboardClient;
import app.pipe2.CommandRunner;
import app.protocol.Packet;
import app.protocol.PositionPacket;
import app.upload.UploadSession;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;

import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
    /**
     * The running file upload of FileUploadService (one at a time): its cancel handle and its
     * thread, both set under this object's lock. CallbackHub.cancelAll ends it.
     */
    public UploadSession session;
    public Thread thread;

    /**
     * Logs a failure using class names only. Content and file URIs in the message become <uri>,
     * and the cause's message is left out.
     */
    public static void logFailure(long id, String stage, Exception exception) {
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
    public static String defaultFileName(TaskHub taskHub, String inputPath) {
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

    // Every value builds the command executors
    public TaskHub(int dropdownMenu) {
        switch (dropdownMenu) {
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

    public TaskHub(Activity context, String uuid) {
        // Its handler runs on the main thread.
        this.cache = new Handler(Looper.getMainLooper());
        this.executor = context;
        this.items = uuid;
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
