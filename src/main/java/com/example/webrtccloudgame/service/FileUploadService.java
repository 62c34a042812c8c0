/*
 * Runs file uploads one at a time as a foreground Android service. An "action_download" intent
 * wraps either a file path or a content Uri in a GuestEntry and appends it to taskQueue.
 * startQueuedTaskExecution then takes the head task, promotes the service to foreground, shows or
 * resets a progress dialog on the top activity, and starts a ConnectionTask thread under the
 * TaskHub lock. Results come back on the main-looper handler as code 2 or 3, which posts a
 * notification and calls checkConnectionComplete to start the next task or stop the service. The
 * static uploadState and handlers map are shared outside the instance, and "CANCEL_DOWNLOAD"
 * clears everything at once.
 */
package com.example.webrtccloudgame.service;

import app.platform.compat.PlatformApi;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.dialog.CpProgressDialog;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import app.render.overlay.CallbackHub;
import app.telribex.TelriBexUtils;
import app.dispatch2.CallbackDispatcher;
import app.tasks2.GuestEntry;
import app.tasks2.NotificationHelper;
import app.tasks2.ResultRunnable;
import app.transfer.TaskHub;
import app.ui.ListenerAdapter;
import app.pipe.ConnectionTask;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import foreground.ForegroundHelper;

import app.upload.UploadSession;
import app.upload.UploadSource;
import app.upload.UriUploadSource;

public class FileUploadService extends Service {
    /**
     * NOTIFICATION_ID is the result notification that showNotification posts, and
     * NOTIFY_NOTIFICATION_ID is the one cancelNotification removes; the foreground notification
     * below API 34 uses id 1, so the three never replace one another.
     */
    public static final int NOTIFICATION_ID = 0x0f;
    public static final int NOTIFY_NOTIFICATION_ID = 0x10;
    public static final int UPLOAD_FINISH = 0x02;
    public static final int UPLOAD_QUEUED = 0x07;

    /**
     * Values: -1 before any task, 7 while a task runs, 2 after success, 3 after failure, 6 after
     * cancel; being static, it outlives one service instance, and showProgressDialog reads 2 to
     * open the dialog already in the success state.
     */
    public static int uploadState = -1;

    /**
     * Keyed by simple class name, so a second put under the same name replaces the earlier
     * handler; onDestroy clears the whole map, every key included.
     */
    public static final LinkedHashMap<String, Handler> handlers = new LinkedHashMap<>();

    /**
     * Pre-incremented in onStartCommand, so the first task of an instance gets id 1, the next 2,
     * and a new instance starts again at 1.
     */
    public int taskCounter;

    /**
     * The foreground notification from buildNotification uses this channel id, and
     * startQueuedTaskExecution creates the channel before building it; showNotification posts on
     * "upload channel" instead.
     */
    public final String channelId = "serviceid";
    public final String channelName = "servicename";
    /**
     * Handler on the main looper, so result handling, posted task starts and ResultRunnable all
     * run on the thread that onStartCommand uses, and taskQueue and currentTask are touched from
     * that one thread in this class.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Upload events of the running task: 2 finished, 3 failed with the reason in obj. The
            // notification tells the result, and the next queued task may start.
            switch (msg.what) {
                case UPLOAD_FINISH:
                    uploadState = UPLOAD_FINISH;
                    showNotification(FileUploadService.this, getString(R.string.upload_success), getString(R.string.upload_success_tips), UPLOAD_FINISH);
                    // Must run after the notification for either result: it clears currentTask,
                    // and without that every later startQueuedTaskExecution would return at its
                    // second check.
                    checkConnectionComplete(FileUploadService.this);
                    break;
                case 3:
                    uploadState = 3;
                    showNotification(FileUploadService.this, getString(R.string.file_upload_fail), String.valueOf(msg.obj), 3);
                    checkConnectionComplete(FileUploadService.this);
                    break;
            }
        }
    };
    
    /**
     * FIFO: onStartCommand adds at the tail and startQueuedTaskExecution polls the head.
     */
    public final LinkedList<GuestEntry> taskQueue = new LinkedList<>();

    /**
     * Non-null while an upload runs; this is the gate that keeps only one upload active.
     */
    public GuestEntry currentTask;
    /**
     * Set in onDestroy so that a start already posted to the handler returns instead of launching
     * after destruction.
     */
    public boolean destroyed;
    public CpProgressDialog progressDialog;

    public final void cancelNotification() {
        NotificationManager getNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        getNotificationManager.cancel(NOTIFY_NOTIFICATION_ID);
    }

    /**
     * currentTask is cleared before the queue check so the posted start can pass its gate; e.g. t1
     * ends with [t2] queued, currentTask becomes null, and the posted call polls t2. Posting lets
     * the current message finish first.
     */
    public static void checkConnectionComplete(FileUploadService service) {
        service.currentTask = null;
        if (service.taskQueue.isEmpty()) {
            service.stopForeground(true);
            service.stopSelf();
            return;
        }
        service.handler.post(service::startQueuedTaskExecution);
    }

    /**
     * s is the title and s1 both the text and the failure reason; on API 33+ without
     * POST_NOTIFICATIONS it returns before posting anything.
     */
    public static void showNotification(FileUploadService service, String s, String s1, int dialogState) {
        if (Build.VERSION.SDK_INT >= 33 &&
                service.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        }

        NotificationManager manager = (NotificationManager)
                service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel();

        // A tap sends this intent back to the service as "SHOW_DIALOG", where onStartCommand
        // reopens the dialog and, for state 3, writes the stored reason into it.
        Intent intent = new Intent(service, FileUploadService.class);
        intent.setAction("SHOW_DIALOG");
        intent.putExtra("DIALOGsTATE", dialogState);
        intent.putExtra("DIALOGrEASON", s1);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras with the latest state and reason; Android 12 (API 31) and later require an
        // explicit mutability flag.
        PendingIntent pendingIntent = PendingIntent.getService(
                service,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0)
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "upload channel");
        builder.setContentTitle(s);
        builder.setContentText(s1);
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.mipmap.ic_launcher));

        // The fixed id makes each new result replace the previous result notification.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Hands the result to a ResultRunnable posted on the main-looper handler, carrying the
     * service, the task, the code and the payload.
     */
    public static void emitUploadResult(FileUploadService service, GuestEntry guestEntry, int what, Object object) {
        service.handler.post(new ResultRunnable(service, guestEntry, what, object, 0));
    }

    public static void replyQueuedProgressToListeners(final int what, final int arg, final Object obj) {
        // Iterates over a snapshot of the map's values, so the loop does not walk the live map;
        // each handler gets what and obj, with arg in arg1.
        ArrayList<Handler> handlersCopy = new ArrayList<Handler>(handlers.values());
        for (Handler handler: handlersCopy){
            Message msg = handler.obtainMessage(what, obj);
            msg.arg1 = arg;
            handler.sendMessage(msg);
        }
    }

    /**
     * The channel itself comes from PlatformApi and only its description is set here; below API 26
     * nothing is created.
     */
    public final void createNotificationChannel() {
        NotificationManager manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = PlatformApi.createUploadChannel();
            channel.setDescription(getString(R.string.file_upload_notic));
            manager.createNotificationChannel(channel);
        }
    }

    public final Notification buildNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.during_file_upload_1));

        // Only API 26+ uses notification channels, so the channel id is set just there.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.setChannelId(builder, channelId);
        }

        return builder.build();
    }

    /**
     * Three outcomes: a dialog already showing is kept; with the app in the background no dialog
     * is made, event 35 is posted and the result notification removed; otherwise a dialog opens on
     * the top activity, if it exists and is neither finishing nor destroyed.
     */
    public final void showProgressDialog() {
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            return;
        }

        if (!((CApplication) getApplicationContext()).inForeground) {
            MessageEvent event = new MessageEvent(35);
            EventBus.getDefault().post(event);

            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(NOTIFICATION_ID);
            return;
        }

        Activity activity = ((CApplication) getApplicationContext()).topActivity;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        CpProgressDialog dialog = new CpProgressDialog(activity);
        dialog.dialog = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 1 progress in percent, 2 finished, 3 failed, 4 and 5 a checking step, 6 cancelled;
                // texts come in obj.
                switch (msg.what) {
                    case 1:
                        // msg.obj must be an Integer here, since it is cast directly for the bar
                        // and passed to the count text.
                        dialog.progressBar.setProgress((Integer) msg.obj);
                        dialog.statusTv.setText(getString(R.string.dialog_select_count, msg.obj));
                        break;
                    case UPLOAD_FINISH:
                        dialog.showSuccess();
                        break;
                    case 3:
                        dialog.progressBar.setVisibility(View.INVISIBLE);
                        dialog.tipsTv.setVisibility(View.GONE);
                        dialog.statusTv.setText(R.string.file_upload_fail);
                        dialog.resultTv.setVisibility(View.VISIBLE);
                        dialog.resultTv.setText(String.valueOf(msg.obj));
                        dialog.sureView.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                    case 5:
                        dialog.tipsTv.setText(String.valueOf(msg.obj));
                        break;
                    case 6:
                        dialog.dismiss();
                        break;
                }
            }
        };
        // Stored before show so the next task start sees a showing dialog and calls resetProgress
        // instead of opening a second one.
        progressDialog = dialog;

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 means the real screen width has not been measured yet; the first dialog stores it and
        // later ones reuse it, e.g. 1080 px gives a width of 1080*5/6 = 900.
        if (TelriBexUtils.qualityIndex == -1) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            TelriBexUtils.qualityIndex = metrics.widthPixels;
        }
        params.width = (TelriBexUtils.qualityIndex * 5) / 6;
        progressDialog.getWindow().setAttributes(params);

        if (activity instanceof ClientActivity) {
            progressDialog.activityRef = (ClientActivity) activity;
        }

        progressDialog.show();
        // Covers a dialog opened after the upload already succeeded, such as from the result
        // notification.
        if (uploadState == UPLOAD_FINISH) {
            progressDialog.showSuccess();
        }

        // Once the dialog is up, event 35 is posted and the result notification removed, as in the
        // background branch.
        MessageEvent event = new MessageEvent(35);
        EventBus.getDefault().post(event);

        NotificationManager manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }

    /**
     * Called directly from onStartCommand and posted from checkConnectionComplete; it does nothing
     * after destroy, while a task runs, or when the queue is empty.
     */
    public final void startQueuedTaskExecution() {
        if (destroyed) {
            return;
        }
        if (currentTask != null) {
            return;
        }
        if (taskQueue.isEmpty()) {
            return;
        }

        currentTask = taskQueue.poll();
        Log.i("UploadTrace", "task_start task=" + currentTask.id + " source=" +
                currentTask.callback.getClass().getSimpleName() +
                " targetPresent=" + (currentTask.guest != null));
        // State 7 replaces a stale 2, so a dialog opened for this task does not jump to success.
        uploadState = UPLOAD_QUEUED;

        NotificationManager manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.doNothing();
            manager.createNotificationChannel(PlatformApi.createNotificationChannel(channelId, channelName));
        }

        // API 34+ goes through ForegroundHelper; older versions call startForeground with id 1.
        if (Build.VERSION.SDK_INT >= 34) {
            ForegroundHelper.startForeground(this, buildNotification());
        } else {
            startForeground(1, buildNotification());
        }

        if ((progressDialog == null) || (!progressDialog.isShowing())) {
            showProgressDialog();
        } else {
            progressDialog.resetProgress();
        }

        CallbackHub.getInstance();
        CallbackDispatcher callback = new CallbackDispatcher(this, currentTask, 25, false);
        TaskHub taskHub = TaskHub.getInstance();
        // The session and thread fields of the TaskHub singleton are written while holding its
        // lock.
        synchronized (taskHub) {
            // A task with a guest starts its upload on a new thread and returns; one without a
            // guest is reported at once as a failure through the dispatcher with the "buy cloud
            // phone first" text.
            if (currentTask.guest != null) {
                UploadSession session = new UploadSession();
                long startTime = SystemClock.elapsedRealtime();
                taskHub.session = session;
                ConnectionTask runnable = new ConnectionTask(taskHub, startTime, session, currentTask.callback,
                        callback, currentTask.name, currentTask.guest);
                Thread thread = new Thread(runnable);
                taskHub.thread = thread;
                thread.start();
                return;
            }
            Log.w("UploadTrace", "upload_rejected reason=missing_target");
            callback.onFailure3(-1, CApplication.getAppContext().getString(R.string.upload_buy_cloud_phone_first));
        }
    }
    
    @Override
    public final void onCreate() {
        super.onCreate();
        // Makes this service's handler reachable through replyQueuedProgressToListeners under the
        // key "FileUploadService".
        handlers.put(getClass().getSimpleName(), handler);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed = true;

        // CallbackHub is told to cancel only when an upload was running; the queue and the handler
        // map are cleared in every case.
        if (currentTask != null) {
            CallbackHub.getInstance().cancelAll();
        }

        currentTask = null;
        taskQueue.clear();
        handlers.clear();
        stopForeground(true);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        String action = intent.getAction();
        if (action == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Read for every action but used only by "action_download".
        String name = intent.getStringExtra("filename");
        String path = intent.getStringExtra("filepath");

        switch (action) {
            case "action_download": {
                Uri uri = intent.getData();
                Log.i("UploadTrace", "service_received source=" +
                        (uri != null ? "uri" : "file") +
                        " readGrantFlag=" + ((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0) +
                        " readGranted=" + (uri != null && checkUriPermission(uri, android.os.Process.myPid(),
                                android.os.Process.myUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION) ==
                                PackageManager.PERMISSION_GRANTED));
                
                UploadSource callback;
                // Without a data Uri the task reads from the file path through ListenerAdapter;
                // with one it reads the Uri through the content resolver.
                if (uri == null) {
                    callback = new ListenerAdapter(path, 25);
                } else {
                    callback = new UriUploadSource(getContentResolver(), uri);
                }
                
                GuestEntry task = new GuestEntry(++taskCounter, name, callback);
                taskQueue.add(task);
                // If another task is running this call returns at once and the new task waits in
                // the queue.
                startQueuedTaskExecution();
                break;
            }
            case "SHOW_DIALOG": {
                int dialogState = intent.getIntExtra("DIALOGsTATE", -1);
                showProgressDialog();
                // Only the failure state is rebuilt from the intent extras; success is restored
                // inside showProgressDialog from uploadState.
                if (dialogState == 3 && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.progressBar.setVisibility(View.INVISIBLE);
                    progressDialog.tipsTv.setVisibility(View.GONE);
                    progressDialog.statusTv.setText(R.string.file_upload_fail);
                    progressDialog.resultTv.setVisibility(View.VISIBLE);
                    progressDialog.resultTv.setText(String.valueOf(intent.getStringExtra("DIALOGrEASON")));
                    progressDialog.sureView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case "CANCEL_DOWNLOAD": {
                NotificationManager manager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(NOTIFICATION_ID);

                cancelNotification();
                CallbackHub.getInstance().cancelAll();
                // Code 6 reaches every registered handler; this service's own handler ignores it.
                // currentTask is cleared before stopSelf, so onDestroy does not cancel CallbackHub
                // a second time.
                replyQueuedProgressToListeners(6, 0, null);
                uploadState = 6;
                currentTask = null;
                taskQueue.clear();
                stopForeground(true);
                stopSelf();
                break;
            }
        }

        // The system will not recreate the service after killing it, so queued tasks are then
        // lost.
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
