/*
 * Runs the full-screen client page for one remote device's video stream. It maps local touches,
 * keys, clipboard text and typed input onto input messages or shell commands for that device. The
 * device comes from the launching intent or saved state, and initWebrtc builds the UdpSession
 * through the view model once a signal URL is known. Orientation is driven from both ends: the
 * device's reported state picks portrait or landscape, and while in landscape the accelerometer
 * and magnetic readings choose between the two landscape directions. A side panel edits quality,
 * aspect, virtual-key layout, professional mode and the active device; a device switch disconnects
 * the session and clears the input-pipe flags so the entry commands run again. Results that reach
 * the page through runOnUiThread are shown only while their dialog is open, and teardown always
 * goes through finishSession.
 */
package com.example.webrtccloudgame.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import android.widget.Toast;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.CallbackHolder;

import butterknife.BindView;
import butterknife.OnClick;

import app.contract.CloudPhoneView;

import capture.ScreenshotCallback;

import app.callback.ClientActionHandler;
import app.callback.ClientActivityCallbacks;
import app.callback.ClientActivityRunnable;
import app.callback.ClientClickListener;
import app.callback.ClientClipboardRunnable;
import app.callback.ClientTask;
import app.callback.DeviceListUpdater;
import app.callback.GenericCallback;
import app.callback.NonScrollingGridLayoutManager;
import app.callback.DelayedTaskRunnable;

import com.dravefen.customview.view.CountingSizeView;
import com.dravefen.utils.PathUtils;
import com.example.webrtccloudgame.AppCleanup;
import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.ConfirmDialog;
import com.example.webrtccloudgame.adapter.DeviceChoiceAdapter;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.example.webrtccloudgame.dialog.TipsDialog;
import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.view.DragFloatActionButton;
import com.example.webrtccloudgame.view.DragFloatTextView;
import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.FrameOptionBean;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.PositionInfo;
import com.zalverio.telribex.receiver.ScreenReceiver;


import config.RtcConfig;

import decoration.SpacingItemDecoration;

import app.net.NetClient;

import org.greenrobot.eventbus.Subscribe;

import fetch.ResultForwarder;

import app.render.overlay.CallbackHub;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.contract.OrientationCallback;

import org.greenrobot.eventbus.ThreadMode;


import app.network.ActionCallback;
import app.account.SyncManager;

import app.protocol.Packet;
import app.protocol.TextMessage;
import app.protocol.Region;

import app.pipe.UdpSession;

import app.callback.UserInfoListener;

import app.pipe.InputDispatcher;
import app.pipe.InputClient;
import app.pipe.InputGroup;
import app.account.ResponseHandler;









import app.web.WebUrlHelper;

import app.dialog.ClientTouchListener;
import app.dialog.ChangeBottomSheet;
import app.dialog.LocationBottomSheet;
import app.dialog.PluginBottomSheet;
import app.dialog.ResolutionBottomSheet;
import app.dialog.ScriptMenuCallback;
import app.dialog.AudioBottomSheet;
import app.popup.GroupState;

import app.stream3.ConnectionStates;
import app.stream3.StreamController;
import app.stream3.StreamSession;
import stream.VideoRenderer;

import app.tasks.DispatchRunnable;

import tasks.PresenterTask;

import app.transfer.TaskHub;
import app.render.overlay.CallbackHub;

import app.pipe2.ImageUploadTask;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.LogFile;
import app.telribex.PermissionHelper;
import app.telribex.Session;

import app.stream.StreamViewModel;

public class ClientActivity extends BaseActivity implements SensorEventListener, CloudPhoneView, AppCleanup,
        View.OnClickListener, ScreenReceiver.ScreenListener, UserInfoListener {
    /**
     * Last camera photo decoded in onActivityResult (request 1) and handed to ImageUploadTask; set
     * to null when reading the photo throws IOException.
     */
    public static Bitmap pickedBitmap;
    public PluginBottomSheet fpsSheet;
    public ChangeBottomSheet deviceInfoDialog;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    /**
     * Set once by finishSession and never cleared, so a second back press or exit tap returns at
     * once instead of disconnecting again.
     */
    public volatile boolean finishing;
    public StreamViewModel rtcViewModel;
    public DisplayMetrics displayMetrics;
    /**
     * FrameOptionBean rows for the quality grid, one per entry of qualityStrings; the same list
     * object is qualityAdapter.items, so buildQualityList clears and refills it rather than
     * replacing it.
     */
    public ArrayList qualityItems;
    public MultiTypeAdapter2 qualityAdapter;
    public DeviceChoiceAdapter deviceGroupAdapter;
    public MultiTypeAdapter featureAdapter;
    /**
     * Absolute path of the temporary JPEG made for the camera intent in onGranted(102); passed to
     * ImageUploadTask after the photo is taken.
     */
    public String cameraImagePath;
    /**
     * FileProvider URI given to the camera as its output; onActivityResult(1) reopens it twice to
     * decode the picture.
     */
    public Uri photoUri;
    public int savedOrientation;
    /**
     * Index into qualityStrings, default 4, stored under client_quality_mode and pushed to the
     * session and device by applyQualityMode.
     */
    public int qualityMode;//清晰度
    public Sensor magneticSensor;
    /**
     * Set by updateWanMode from the saved value after TelriBexUtils.validateQualityIndex checks it
     * against the current device; passed to createClient in initWebrtc.
     */
    public int wanMode;//网络模式
    /**
     * Read by applyVideoLayout: 0 fits the video inside the container, 1 takes the midpoint
     * between fit and fill, any other value fills the container; default 2.
     */
    public int aspectMode;//分辨率
    public int virtualKeyDirection;//虚拟按键左右方向
    /**
     * 0 puts the keys in the bottom bar (portrait) or right column (landscape); any other value
     * hides both and shows floatVirtualView instead.
     */
    public int virtualKeyVisible;//虚拟按键显示模式
    public String[] qualityStrings;
    @BindView(R.id.ll_bottom_virtual)
    LinearLayout bottomVirtualView;
    public String[] aspectStrings;
    @BindView(R.id.record_cancel_ll)
    LinearLayout cancelLl;
    @BindView(R.id.counting_view)
    CountingSizeView countingView;
    public String[] directionStrings;
    @BindView(R.id.rl_device_group)
    View deviceGroup;
    /**
     * Feature buttons from GuestManager.buildFeatureButtons; this object is also
     * featureAdapter.dataItems, so switchDevice clears and refills it in place.
     */
    public LinkedList featureList;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.float_btn)
    DragFloatActionButton floatActionButton;
    @BindView(R.id.rl_float_virtual)
    View floatVirtualView;
    @BindView(R.id.fullscreen_video_view)
    SurfaceView fullscreenRenderer;
    @BindView(R.id.function_device)
    View functionDevice;
    @BindView(R.id.function_home)
    View functionHome;
    @BindView(R.id.function_setting)
    View functionSetting;
    @BindView(R.id.function_view)
    View functionView;
    /**
     * Group that holds the current device, found by buildDeviceList; its isdefault and groupname
     * drive the group label.
     */
    public NewguestListBean currentGroup;
    public boolean proMode;//专业编辑模式
    @BindView(R.id.iv_float_ping)
    ImageView ivFloatPing;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_test)
    ImageView ivTest;
    /**
     * Feature value of the current device, passed with featureSupport to buildFeatureButtons
     * whenever the button list is built.
     */
    public int deviceFeature;
    public int featureSupport; //定时小助手等功能支持
    public String guestUuid;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.ll_ime)
    LinearLayout llIme;
    @BindView(R.id.ll_mic)
    LinearLayout llMic;
    @BindView(R.id.ll_orientation)
    LinearLayout llOrientation;
    @BindView(R.id.ll_pro_function)
    LinearLayout llProFunction;
    @BindView(R.id.ll_pro_mode)
    LinearLayout llProMode;
    @BindView(R.id.ll_resize)
    LinearLayout llResize;
    @BindView(R.id.ll_virtual)
    LinearLayout llVirtual;
    @BindView(R.id.ll_wan_mode)
    LinearLayout llWanMode;
    public GuestListBean currentDevice;
    /**
     * Null until initWebrtc creates it; replaced each time initWebrtc runs, and most input paths
     * read it directly.
     */
    public UdpSession rtcSession;
    public ScriptExecDialog scriptDialog;//剧本窗口
    @BindView(R.id.operate_bottom_rl)
    View operateBottomRl;
    @BindView(R.id.operate_land_right_rl)
    View operateLandRightRl;
    @BindView(R.id.operate_left_rl)
    RelativeLayout operateLeftRl;
    /**
     * Disposed in onDestroy if still live.
     */
    public Disposable pendingSubscription;
    @BindView(R.id.parent)
    View parentView;
    /**
     * Countdown started in onGranted(101); disposed by the cancel button and by onDestroy so no
     * tick reaches a dismissed panel.
     */
    public Disposable recordSubscription;
    public DispatchRunnable scriptRecorder;
    @BindView(R.id.rcv_device_group)
    RecyclerView rcvDeviceGroup;
    @BindView(R.id.rcv_feature)
    RecyclerView rcvFeature;
    @BindView(R.id.rcv_quality)
    RecyclerView rcvQuality;
    @BindView(R.id.record_counter)
    ImageView recordCounter;
    @BindView(R.id.record_start_ll)
    LinearLayout recordLl;
    @BindView(R.id.record_op_ll)
    LinearLayout recordOp;
    @BindView(R.id.script_rl)
    RelativeLayout recordScriptRl;
    @BindView(R.id.record_time)
    DragFloatTextView recordTime;
    @BindView(R.id.operate_virtual_rl)
    LinearLayout rightVirtualView;
    @BindView(R.id.rl_function)
    RelativeLayout rlFunction;
    @BindView(R.id.running_script_status)
    TextView runningScriptStatus;
    @BindView(R.id.tog_audio)
    IosLikeToggleButton toggleAudio;
    @BindView(R.id.tog_ime)
    IosLikeToggleButton toggleIme;
    @BindView(R.id.tog_mic)
    IosLikeToggleButton toggleMic;
    @BindView(R.id.tog_orientation)
    IosLikeToggleButton toggleOrientation;
    @BindView(R.id.tv_device_group)
    TextView tvDeviceGroup;
    @BindView(R.id.tv_float_ping)
    TextView tvFloatPing;
    @BindView(R.id.tv_id)
    TextView tvID;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ping)
    TextView tvPing;
    @BindView(R.id.tv_pro_function)
    TextView tvProFunciton;
    @BindView(R.id.tv_pro_mode)
    TextView tvProMode;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_resize)
    TextView tvResize;
    @BindView(R.id.tv_virtual)
    TextView tvVirtual;
    @BindView(R.id.tv_wan_mode)
    TextView tvWanMode;
    public ScreenReceiver screenReceiver;
    /**
     * Sheet whose results arrive through onToggleResult with type 0; secondaryToggleSheet takes
     * type 1.
     */
    public AudioBottomSheet primaryToggleSheet;
    @BindView(R.id.virtual_spview)
    View virtualSpView;
    @BindView(R.id.virtual_spline)
    View virtualSpline;
    public ResolutionBottomSheet resolutionSheet;
    public AudioBottomSheet secondaryToggleSheet;
    public LocationBottomSheet mapDialog;
    public PluginBottomSheet qualitySheet;
    /**
     * True from onPause until onResume; while true runWhenResumed stores commands in
     * pendingRunnables instead of letting them run.
     */
    public boolean paused = false;
    /**
     * Stays -1 unless the guest reports a non-empty version; a value of at least 1230401 picks the
     * newer screencap command in onGranted(103).
     */
    public int aicVersion = -1;//aic版本
    /**
     * Remembered by initWebrtc so onSignalUrlReady can retry with the same flag after user info
     * supplies a signal URL.
     */
    public boolean probeBaseUrl = false;
    /**
     * -1 until onCommandResult(2) sets it (non-numeric replies give 0); the value 2 makes
     * applyVideoLayout size the view from frameWidth and frameHeight.
     */
    public int resolutionMode = -1;
    /**
     * 1 makes pasteClipboardToDevice send the text Base64-encoded; any other value sends it
     * shell-escaped inside double quotes.
     */
    public int clipboardMode = -1;
    public int proFunction1 = 0;//专业编辑区第一个选择
    /**
     * Both hold codes 0 to 4 as read by bindVirtualButton; defaults are 0 and 1.
     */
    public int proFunction2 = 0;//专业编辑区第二个选择
    /**
     * Frame size used by applyVideoLayout when resolutionMode is 2; a frameWidth of -1 turns that
     * override off.
     */
    public float frameWidth = 720.0F;
    public float frameHeight = 1280.0F;
    public boolean scriptRunning = false;//剧本是否进行
    /**
     * Text from onConnected, or empty after onClosed or a null argument.
     */
    public String connectionInfo = "";
    /**
     * Tag sent with camera uploads; "0" until onTextLoaded supplies one.
     */
    public String uploadTag = "0";
    /**
     * Index into HomeFragment.groupList; -1 makes buildDeviceList search every group for the
     * current device and store the index it finds.
     */
    public int groupIndex = -1;
    public volatile long lastPingTime = 0L;
    /** Time of the last reconnect started after a lost stream (reason 5). */
    public long lastEventTime = 0L;
    /** Moves of the touch in progress, for the touch log. */
    public int unusedCounter = 0;
    /** The group picker opened from the device panel, kept so it can be closed. */
    public GroupState pendingLoader;
    /**
     * Set by switchDevice; while true, switchDevice and switchToAdjacentDevice refuse another
     * switch.
     */
    public boolean switchingDevice = false;
    /**
     * Incremented each time resetPingViews clears the ping labels.
     */
    public volatile long pingGeneration = 0L;
    /**
     * Devices of the current group, sorted by name; the same object is the device picker's item
     * list and the ring that switchToAdjacentDevice walks.
     */
    public final LinkedList deviceList = new LinkedList<>();
    public boolean inputShown = false;
    /**
     * Runs on the main looper with handleMessage as its callback; onDestroy removes all of its
     * messages and posted tasks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    public final MultiTextWatcher inputWatcher = new MultiTextWatcher(0, this);
    /**
     * The keyboard's action key in the input box is sent as Enter, as dispatchKeyEvent sends a
     * hardware Enter; with IME forwarding off the action is left to the default handling.
     */
    public final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (!WebUrlHelper.imeInput) {
            return false;
        }
        // Press then release, queued in that order as two messages, the same pair dispatchKeyEvent
        // sends for a hardware Enter.
        rtcSession.enqueueInput(new TextMessage("KBDPR:28:0\n"));
        rtcSession.enqueueInput(new TextMessage("KBDRL:28:0\n"));
        return true;
    };
    /**
     * Written only by onConfigurationChanged; the bar, margin and video layout methods read it to
     * choose between landscape and portrait.
     */
    public boolean isLandscape = false;
    /**
     * Both are reset by switchDevice; onInputPipeCreated ignores repeats while pipeReady is true,
     * and runEntryCommands sets entryCommandsRun so the direct call and the 8-second fallback run
     * the commands only once.
     */
    public boolean pipeReady = false;        // 输入管道就绪标志
    public boolean entryCommandsRun = false;  // 入口命令是否已执行
    public final HashMap pendingMap = new HashMap<>();
    public final float threshold;
    /**
     * Low-pass filtered in onSensorChanged; while all three values are still zero
     * updateRotationFromSensors treats the sensor as unread and does nothing.
     */
    public final float[] accelerometerValues;
    public final float[] magneticValues;
    /**
     * 3x3 matrix filled by SensorManager.getRotationMatrix; orientationAngles then gets azimuth,
     * pitch and roll in radians, of which only roll is used.
     */
    public final float[] rotationMatrix;
    public final float[] orientationAngles;
    //主设备跟随状态
    public boolean shouldBeLandscape;
    /**
     * Set after each sensor-driven rotation and blocks another until cleared; a
     * ClientActivityRunnable of type 0 is posted 500 ms after each such rotation.
     */
    public boolean autoRotating;
    /**
     * Commands queued by runWhenResumed while paused; onResume runs them in insertion order and
     * then clears the list.
     */
    public final ArrayList pendingRunnables;

    public ClientActivity() {
        threshold = 50.0F;
        accelerometerValues = new float[3];
        magneticValues = new float[3];
        rotationMatrix = new float[9];
        orientationAngles = new float[3];
        shouldBeLandscape = false;
        autoRotating = false;
        pendingRunnables = new ArrayList<>();
    }

    /**
     * Sends local text to the device clipboard by one of two routes. Without the device's own IME
     * it builds a root shell command carrying the text in Base64, for example "hi" becomes "aGk=";
     * with that IME it posts a CLIPBOARD message on the session's imeQueue. A null current device
     * drops the text.
     */
    public static void sendClipboardText(ClientActivity activity, String text) {
        if (!UdpSession.imeIsAndroidIme) {
            GuestListBean device = activity.currentDevice;
            ClientActionHandler callback = new ClientActionHandler(activity, 4);
            // Base64 flag 0 wraps long output with newlines; replaceAll strips them so the whole
            // command stays on one shell line ended by the final newline.
            String command = "am startservice -a com.android.launcher3_clip_base64 --es clip "
                    + Base64.encodeToString(text.getBytes(), 0).replaceAll("\n", "") + "\n";
            if (device == null) {
                return;
            }
            // The device port string has to parse as an integer here.
            int port = Integer.parseInt(device.getPort());
            String ip = device.getIp();
            String guestuuid = device.getGuestuuid();
            CallbackHub.queueRootRequest(ip, port, guestuuid, command, callback);
            return;
        }
        TextMessage message = new TextMessage();
        message.text = text;
        UdpSession session = activity.rtcSession;
        message.name = "CLIPBOARD";
        // 队列积压过多时直接清空丢弃
        if (session.imeQueue.size() >= 1024) {
            synchronized (session.imeQueue) {
                session.imeQueue.clear();
            }
            return;
        }
        synchronized (session.imeQueue) {
            session.imeQueue.add(message);
            // notifyAll wakes any thread waiting on the queue's monitor so the new message is
            // picked up.
            session.imeQueue.notifyAll();
        }
    }

    /**
     * Returns the function panel to its home page: the panel and home page shown, setting and
     * device pages gone.
     */
    public static void showFunctionHome(ClientActivity activity) {
        activity.functionHome.setVisibility(0);
        activity.rlFunction.setVisibility(0);
        activity.functionSetting.setVisibility(8);
        activity.functionDevice.setVisibility(8);
        activity.functionDevice.setVisibility(8);
    }

    /**
     * Linear search of GuestManager.modules for the device's module; the first match supplies
     * feature_support and no match gives 0.
     */
    public static int findFeatureSupport(GuestListBean device) {
        for (ModuleBean moduleBean : (ArrayList<ModuleBean>) GuestManager.modules) {
            if (moduleBean.getModule().equals(device.getModule())) {
                return moduleBean.getFeature_support();
            }
        }
        return 0;
    }

    public static void logState(String msg) {
        LogFile.writeLine("[rtc-page-new] " + msg);
    }

    /**
     * Type 2 shows a ConfirmDialog with the second tips string and ClientActionHandler code 1 as
     * its target; every other type shows a TipsDialog with the first string and
     * ClientActivityCallbacks as its callback.
     */
    public final void showExitTips(int type) {
        int id = type != 2 ? R.string.client_exit_tips1 : R.string.client_exit_tips2;
        String tips = activity.getString(id);
        if (type == 2) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.target = new ClientActionHandler(this, 1);
            confirmDialog.showImmersive();
            ((TextView) confirmDialog.messageView).setText(tips);
            ((TextView) confirmDialog.extra).setTextColor(Color.parseColor("#333333"));
            return;
        }
        TipsDialog tipsDialog = new TipsDialog(activity);
        tipsDialog.setTitle(getResources().getString(R.string.tips));
        tipsDialog.setMessage(tips);
        tipsDialog.messageGravity = 3;
        tipsDialog.callback = new ClientActivityCallbacks(this);
        tipsDialog.show();
    }

    //更新右下角的按键布局
    public final void updateOperateLayout() {
        // Any non-zero virtualKeyVisible hides both bars, because the keys then live in the float
        // view; otherwise landscape shows the right column and portrait the bottom bar.
        if (virtualKeyVisible != 0) {
            operateLandRightRl.setVisibility(8);
            operateBottomRl.setVisibility(8);
            return;
        }
        if (isLandscape) {
            operateLandRightRl.setVisibility(0);
            operateBottomRl.setVisibility(8);
            return;
        }
        operateLandRightRl.setVisibility(8);
        operateBottomRl.setVisibility(0);
    }

    /**
     * Resets aicVersion from the current guest before building the stream, so a version left from
     * another device is never reused.
     */
    public final void startRtcFromGuest(boolean probeBaseUrl) {
        getApplicationContext();
        getRtcConfig();
        String device = currentDevice == null ? "null" : currentDevice.getGuestuuid();
        logState("startRtcFromGuestInfo probeBaseUrl=" + probeBaseUrl + " device=" + device);
        GuestListBean guest = this.currentDevice;
        aicVersion = -1;
        // Any non-empty guest version string gives the effective value 1230401; an empty or
        // missing one leaves -1.
        if (guest != null && !TextUtils.isEmpty(guest.getAic_version())) {
            aicVersion = 1230401;
            logState("applyAicVersionFromGuest guestVersion=" + guest.getAic_version() + " effective=" + aicVersion);
        } else {
            logState("applyAicVersionFromGuest empty version");
        }
        initWebrtc(probeBaseUrl);
    }

    public final void onScreenOn() {}

    /**
     * Log text such as "SurfaceView[1080x2340,surface=true]"; the surface part is "null" when the
     * holder has no surface.
     */
    public final String describeRenderer() {
        SurfaceView renderer = this.fullscreenRenderer;
        if (renderer == null) {
            return "null";
        }
        Surface surface = renderer.getHolder().getSurface();
        return new StringBuilder().append(this.fullscreenRenderer.getClass().getSimpleName()).append("[")
                .append(this.fullscreenRenderer.getWidth()).append("x").append(this.fullscreenRenderer.getHeight())
                .append(",surface=").append(surface != null ? String.valueOf(surface.isValid()) : "null").append("]")
                .toString();
    }

    /**
     * Changes the streamed device without leaving the page. It runs only when a current device and
     * session exist, the new UUID is non-empty and different, and no switch is in progress. It
     * clears both devices' caches, swaps currentDevice and its derived fields, resets the
     * input-pipe flags, disconnects the session with reason 4, then rebuilds the feature buttons
     * and header for the new device.
     */
    public final void switchDevice(GuestListBean newDevice) {
        if (currentDevice != null && !TextUtils.isEmpty(newDevice.getGuestuuid())
                && !TextUtils.equals(newDevice.getGuestuuid(), currentDevice.getGuestuuid()) && !switchingDevice
                && rtcSession != null) {
            switchingDevice = true;
            resetPingViews();
            if (deviceGroupAdapter != null) {
                deviceGroupAdapter.showRunning = false;
                deviceGroupAdapter.notifyDataSetChanged();
            }
            String oldUuid = currentDevice.getGuestuuid();
            TelriBexUtils.clearDeviceCache(oldUuid);
            TelriBexUtils.clearDeviceCache(newDevice.getGuestuuid());
            currentDevice = newDevice;
            newDevice.getNametag();
            deviceFeature = currentDevice.getFeature();
            guestUuid = currentDevice.getGuestuuid();
            featureSupport = findFeatureSupport(currentDevice);
            // 重置输入管道状态，新设备的管道建立后会重新执行入口命令
            pipeReady = false;
            entryCommandsRun = false;
            if (deviceGroupAdapter != null) {
                deviceGroupAdapter.selectedGuest = currentDevice;
                deviceGroupAdapter.notifyDataSetChanged();
            }
            logState("device switch from=" + (TextUtils.isEmpty(oldUuid) ? "unknown" : oldUuid)
                    + " to=" + currentDevice.getGuestuuid());
            TelriBexUtils.logWithTag("orient-sync",
                    "device switch -> schedule orientation query (+500ms) to=" + currentDevice.getGuestuuid());
            UdpSession session = rtcSession;
            // Disconnect runs while holding the session's lock, the same lock finishSession takes
            // to read and clear clientActivity.
            synchronized (session) {
                session.disconnect(4, false);
            }
            featureList.clear();
            featureList.addAll(GuestManager.buildFeatureButtons(this, deviceFeature, featureSupport,
                    virtualKeyDirection, virtualKeyVisible));
            featureAdapter.notifyDataSetChanged();
            TelriBexUtils.loadModuleIcon(ivIcon, currentDevice.getModule());
            tvName.setText(currentDevice.getNametag());
            tvID.setText(currentDevice.getGuestuuid() + " ");
        }
    }

    @Override
    public final void onScriptsLoaded(ArrayList list) {
        Dialog dialog = this.scriptDialog;
        if (dialog != null && dialog.isShowing()) {
            runOnUiThread(new DeviceListUpdater(this, list, 1));
        }
    }

    /**
     * Moves to the previous (-1) or next (1) device in deviceList, wrapping at either end and
     * skipping devices whose status is not 0 or whose UUID is empty or current. Other steps, sync
     * mode, a switch in progress or a session that is not streaming do nothing. For example, with
     * 5 devices and the current one at index 0, step -1 first tries (0 - 1) % 5 = -1, corrected to
     * 4.
     */
    public final void switchToAdjacentDevice(int step) {
        if (step == -1 || step == 1) {
            if (HomeFragment.isSyncMode) {
                TelriBexUtils.logWithTag("sync-mode", "switchToAdjacentDevice blocked in sync mode");
                TelriBexUtils.makeToast(activity, getString(R.string.sync_mode_switch_device_unavailable), 0)
                        .show();
                return;
            }
            if (!switchingDevice && currentDevice != null) {
                UdpSession session = rtcSession;
                if (session != null && session.isStreaming()) {
                    LinkedList list = deviceList;
                    if (list != null && !list.isEmpty()) {
                        String guestuuid = currentDevice.getGuestuuid();
                        int currentIndex = -1;
                        for (int i = 0; i < list.size(); i++) {
                            GuestListBean bean = (GuestListBean) list.get(i);
                            if (bean != null && !TextUtils.isEmpty(bean.getGuestuuid())
                                    && TextUtils.equals(guestuuid, bean.getGuestuuid())) {
                                currentIndex = i;
                                break;
                            }
                        }
                        // A current device missing from the list leaves the page on the same
                        // device.
                        if (currentIndex < 0) {
                            return;
                        }
                        int size = list.size();
                        for (int offset = 1; offset < size; offset++) {
                            int index = (step * offset + currentIndex) % size;
                            // Java's % keeps the sign of the left operand, so negative steps need
                            // the added size to land in range.
                            if (index < 0) {
                                index += size;
                            }
                            GuestListBean bean = (GuestListBean) list.get(index);
                            if (bean != null && bean.getStatus() == 0 && !TextUtils.isEmpty(bean.getGuestuuid())
                                    && !TextUtils.equals(bean.getGuestuuid(), guestuuid)) {
                                switchDevice(bean);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves qualityMode, applies it to the live session's UDP client, and asks the device to
     * match; for example mode 4 sends "set_scale 4\n".
     */
    public final void applyQualityMode() {
        TelriBexUtils.saveInt(activity, qualityMode, "client_quality_mode");
        UdpSession session = rtcSession;
        if (session != null) {
            int mode = session.qualityLevel = qualityMode;
            session.udpClient.setMode(mode);
        }
        SyncManager sync = (SyncManager) presenter;
        sync.sendCommand(currentDevice, "set_scale " + qualityMode + "\n");
    }

    /**
     * Copies the first item of the local clipboard to the device through SyncManager; a missing
     * clipboard, no item or empty text sends nothing.
     */
    public final void pasteClipboardToDevice() {
        ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService("clipboard");
        String text = null;
        if (clipboardManager != null) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item item = primaryClip.getItemAt(0);
                if (item != null && item.getText() != null) {
                    text = item.getText().toString();
                }
            }
        }
        if (!TextUtils.isEmpty(text)) {
            String format;
            if (clipboardMode == 1) {
                text = Base64.encodeToString(text.getBytes(), 0).replaceAll("\n", "");
                format = "am startservice -a com.android.launcher3_clip_base64 --es clip %s\n";
            } else {
                // 转义 shell 双引号内的特殊字符
                text = text.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$").replace("`", "\\`");
                // Backslashes are escaped first so the ones added for quotes, dollar signs and
                // backticks are not doubled; for example a"b$ becomes a\"b\$ inside the quotes.
                format = "am startservice -a com.android.launcher3_clip --es clip \"%s\"\n";
            }
            SyncManager.sendCommand(currentDevice, String.format(format, text));
        }
    }

    @Override
    public final void onPositionLoaded(PositionInfo info) {
        Dialog dialog = this.mapDialog;
        if (dialog != null && dialog.isShowing()) {
            runOnUiThread(new DispatchRunnable(this, 13, info));
        }
    }

    /**
     * Messages of the page's handler: 5 asks the phone for its orientation while orientation sync
     * is on (the answer reaches applyOrientationState); other messages are left alone.
     */
    public final boolean handleMessage(Message msg) {
        if (msg.what != 5) {
            return false;
        }
        GuestListBean device = currentDevice;
        // Returns true for message 5 even when no device, orientation sync or presenter lets a
        // query go out.
        if (device != null && WebUrlHelper.orientationSupport && presenter != null) {
            ((SyncManager) presenter).requestOrientation(device, new ActionCallback(this, device.getGuestuuid()));
        }
        return true;
    }

    /**
     * Values other than 0, 1 and 2 leave the label text as it was.
     */
    public final void updateResizeLabel() {
        if (aspectMode == 0) {
            tvResize.setText(R.string.aspect_normal);
            return;
        }
        if (aspectMode == 1) {
            tvResize.setText(R.string.aspect_half);
            return;
        }
        if (aspectMode == 2) {
            tvResize.setText(R.string.aspect_full);
        }
    }

    //设置设备分组的名字
    public final void updateDeviceGroupLabel() {
        if (currentGroup != null) {
            // getIsdefault must be non-null; "1" shows the localized default-group name in place
            // of the stored group name.
            if (currentGroup.getIsdefault().equals("1")) {
                tvDeviceGroup.setText(R.string.default_group);
                return;
            }
            tvDeviceGroup.setText(currentGroup.getGroupname());
        }
    }

    /**
     * Re-reads the real display size into the resources' metrics after a requested orientation
     * change, so layout code sees the new width and height.
     */
    public final void refreshDisplayMetrics() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getResources().updateConfiguration(getResources().getConfiguration(), metrics);
    }

    @Override
    public final void onToggleResult(int type, boolean success) {
        if (type == 0) {
            Dialog dialog = this.primaryToggleSheet;
            if (dialog != null && dialog.isShowing()) {
                runOnUiThread(new DelayedTaskRunnable(0, this, success));
            }
        }
        if (type == 1) {
            Dialog dialog = this.secondaryToggleSheet;
            if (dialog != null && dialog.isShowing()) {
                runOnUiThread(new DelayedTaskRunnable(1, this, success));
            }
        }
    }

    @Override
    public final void initBase() {
        super.initBase();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = getWindow();
            window.setDecorFitsSystemWindows(false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attr);
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(6291456);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = 2050;
        window.setAttributes(params);
    }

    //横屏时注册传感器跟随旋转，竖屏时注销并强制竖屏
    public final void applySensorOrientation() {
        if (shouldBeLandscape) {
            Log.d("OrientationControl", "横屏模式：注册传感器监听（横屏内旋转跟随）");
            // Each sensor is registered only if the device has it; onSensorChanged then feeds
            // updateRotationFromSensors at the UI rate.
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
            if (magneticSensor != null) {
                sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
            }
            // 立即触发一次方向判断
            updateRotationFromSensors();
            return;
        }
        // Leaving landscape drops all sensor listeners and locks portrait, so only a new landscape
        // configuration turns rotation following back on.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        setRequestedOrientation(1);
        refreshDisplayMetrics();
        Log.d("OrientationControl", "强制切换到 PORTRAIT");
    }

    /**
     * Applies one icon and color to the float ping views and to the copies inside the bottom bar
     * and landscape column; the color is parsed by Color.parseColor, for example "#333333".
     */
    public final void updatePingView(int iconRes, String color) {
        ivFloatPing.setImageResource(iconRes);
        tvFloatPing.setTextColor(Color.parseColor(color));
        tvPing.setTextColor(Color.parseColor(color));
        ((ImageView) bottomVirtualView.findViewById(R.id.iv_float_ping)).setImageResource(iconRes);
        ((TextView) bottomVirtualView.findViewById(R.id.tv_float_ping)).setTextColor(Color.parseColor(color));
        ((ImageView) operateLandRightRl.findViewById(R.id.iv_float_ping)).setImageResource(iconRes);
        ((TextView) operateLandRightRl.findViewById(R.id.tv_float_ping)).setTextColor(Color.parseColor(color));
    }

    /**
     * 横屏状态下根据传感器 Roll 角度切换横屏正反方向
     */
    public final void updateRotationFromSensors() {
        // Both filtered vectors must have at least one non-zero value, so the first events after
        // registration cannot produce a matrix from empty data.
        if (accelerometerValues[0] != 0.0F || accelerometerValues[1] != 0.0F || accelerometerValues[2] != 0.0F) {
            if (magneticValues[0] != 0.0F || magneticValues[1] != 0.0F || magneticValues[2] != 0.0F) {
                if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues)) {
                    SensorManager.getOrientation(rotationMatrix, orientationAngles);
                    // Roll is in radians; for example about 1.57 becomes 90 degrees, which falls
                    // in the reverse-landscape band.
                    float rollDegrees = (float) Math.toDegrees(orientationAngles[2]);
                    int currentOrientation = getRequestedOrientation();
                    // Roll from -135 to -45 degrees asks for landscape (0), 45 to 135 for reverse
                    // landscape (8); anything between, such as 0, keeps the current request.
                    if (rollDegrees >= -135.0F && rollDegrees <= -45.0F) {
                        if (currentOrientation != 0 && !autoRotating) {
                            setRequestedOrientation(0);
                            refreshDisplayMetrics();
                            Log.d("OrientationControl", "切换到 LANDSCAPE (Roll: " + rollDegrees + ")");
                            autoRotating = true;
                            new Handler().postDelayed(new ClientActivityRunnable(this, 0), 500L);
                        }
                    } else if (rollDegrees >= 45.0F && rollDegrees <= 135.0F) {
                        if (currentOrientation != 8 && !autoRotating) {
                            setRequestedOrientation(8);
                            Log.d("OrientationControl", "切换到 REVERSE_LANDSCAPE (Roll: " + rollDegrees + ")");
                            autoRotating = true;
                            new Handler().postDelayed(new ClientActivityRunnable(this, 0), 500L);
                            refreshDisplayMetrics();
                        }
                    } else {
                        Log.d("OrientationControl", "Roll: " + rollDegrees + ", 未达到横屏阈值或处于中间状态.");
                    }
                }
            }
        }
    }

    /**
     * Any non-zero virtualKeyVisible shows the hidden label; direction values other than 0 and 1
     * leave the text as it was.
     */
    public final void updateVirtualLabel() {
        if (virtualKeyVisible != 0) {
            tvVirtual.setText(R.string.hide_virtual);
            return;
        }
        if (virtualKeyDirection == 0) {
            tvVirtual.setText(R.string.virtual_ltr);
            return;
        }
        if (virtualKeyDirection == 1) {
            tvVirtual.setText(R.string.virtual_rtl);
        }
    }

    @Override
    public final void initViews() {
        // Hides the status and navigation bars on API 30 and later; a swipe shows them briefly.
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = getWindow();
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
        // Scoped to this activity, so the same StreamViewModel is returned when the page is
        // rebuilt after a configuration change.
        rtcViewModel = (StreamViewModel) new ViewModelProvider(this).get(StreamViewModel.class);
        //设置屏幕密度为初始密度
        (displayMetrics = new DisplayMetrics()).densityDpi = getResources().getDisplayMetrics().densityDpi;
        displayMetrics.density = getResources().getDisplayMetrics().density;
        etInput.setOnEditorActionListener(editorActionListener);
        etInput.addTextChangedListener(inputWatcher);
        fullscreenRenderer.setOnTouchListener(new ClientTouchListener(1, this));
        logState("initView renderer bound " + describeRenderer());
        loadPreferences();
        paused = false;
        // Without extras there is no device to show, so the page closes at once.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finishAndRemoveTask();
            return;
        }
        // A device restored from saved state wins over the intent's.
        if (currentDevice == null) {
            currentDevice = (GuestListBean) extras.getSerializable("deviceBean");
        }
        if (currentDevice == null) {
            finishAndRemoveTask();
            return;
        }
        currentDevice.getNametag();
        deviceFeature = currentDevice.getFeature();
        guestUuid = currentDevice.getGuestuuid();
        featureSupport = findFeatureSupport(currentDevice);
        (presenter = new SyncManager()).setCallback(this);
        TelriBexUtils.loadModuleIcon(ivIcon, currentDevice.getModule());
        ivIcon.setOnClickListener(v -> {
            // The module icon opens the device page, as a tap on the device name does.
            functionHome.setVisibility(View.GONE);
            functionDevice.setVisibility(View.VISIBLE);
            deviceGroupAdapter.notifyDataSetChanged();
        });
        tvName.setText(currentDevice.getNametag());
        tvID.setText(currentDevice.getGuestuuid() + " ");
        updateWanMode();
        //加载可用功能键
        LinkedList features = featureList = GuestManager.buildFeatureButtons(this, deviceFeature, featureSupport,
                virtualKeyDirection, virtualKeyVisible);
        MultiTypeAdapter adapter = new MultiTypeAdapter(1);
        adapter.dataItems = features;
        featureAdapter = adapter;
        adapter.host = displayMetrics;
        adapter.source = new ClientButtonListener(this);
        rcvFeature.setAdapter(adapter);
        rcvFeature.addItemDecoration(new SpacingItemDecoration(this, R.dimen.common_drop_item_padding,
                R.dimen.common_drop_item_padding));
        // Feature buttons sit in a four-column grid that does not scroll.
        rcvFeature.setLayoutManager(new NonScrollingGridLayoutManager(this, 4));
        updateProModeViews();
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
        // Registers this page with the receiver so onScreenOn and onScreenOff are called;
        // onDestroy removes it and unregisters.
        screenReceiver.listeners.add(this);
        // Quality options are laid out five per row.
        rcvQuality.setLayoutManager(new GridLayoutManager(this, 5));
        //画质设置
        ArrayList items = qualityItems = new ArrayList<>();
        MultiTypeAdapter2 optionAdapter = new MultiTypeAdapter2(0);
        optionAdapter.items = items;
        qualityAdapter = optionAdapter;
        rcvQuality.setAdapter(optionAdapter);
        buildQualityList();
        //根据虚拟按键方向调整悬浮按钮位置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floatActionButton.getLayoutParams();
        lp.setMarginStart((int) getResources().getDimension(R.dimen.client_float_margin));
        floatActionButton.setLayoutParams(lp);
        if (virtualKeyDirection != 0 && virtualKeyVisible == 0) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        floatActionButton.setCustomClickListener(new RecordCallbacks(this, 2));
        refreshFloatVisibility();
        // The counting view calls applyVideoLayout, so the surface is resized against the
        // container's current size.
        countingView.setListener(this::applyVideoLayout);
        startRtcFromGuest(false);
        // The device list is built after the stream starts; buildDeviceList needs currentDevice
        // and sets currentGroup, which updateDeviceGroupLabel reads below.
        LinkedList devices = deviceList;
        devices.addAll(buildDeviceList());
        GuestListBean device = currentDevice;
        DeviceChoiceAdapter deviceChoiceAdapter = new DeviceChoiceAdapter();
        deviceChoiceAdapter.showRunning = false;
        deviceChoiceAdapter.items = devices;
        deviceChoiceAdapter.selectedGuest = device;
        deviceGroupAdapter = deviceChoiceAdapter;
        deviceChoiceAdapter.displayMetrics = displayMetrics;
        rcvDeviceGroup.setAdapter(deviceChoiceAdapter);
        rcvDeviceGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        deviceGroupAdapter.listener = new ClientActivityCallbacks(this);
        updateDeviceGroupLabel();
        deviceGroup.setOnClickListener(new ClientClickListener(this, 1));
        // The toggles show the app-wide flags held by WebUrlHelper.
        toggleAudio.setChecked(WebUrlHelper.audioSupport);
        toggleMic.setChecked(WebUrlHelper.micSupport);
        toggleOrientation.setChecked(WebUrlHelper.orientationSupport);
        toggleIme.setChecked(WebUrlHelper.imeInput);
        // Two different classes named ClientClickListener are used: the fully qualified one in
        // this package and the imported one; each has its own set of integer codes.
        llMic.setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 6));
        llAudio.setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 7));
        llOrientation.setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 8));
        llIme.setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 0));
        tvID.setOnClickListener(new ClientClickListener(this, 0));
        llProMode.setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 1));
        llProFunction.setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 2));
        llResize.setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 3));
        llWanMode.setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 4));
        llVirtual.setOnClickListener(new ActivityClickListener(this, lp, 0));
        updateResizeLabel();
        updateVirtualLabel();
        updateFunctionMargin();
    }

    /**
     * Shows the network-line choice. When the current device has no lines, the first available
     * guest supplies the name list; if there is none the row is hidden. The saved value, default
     * -1024, is checked against the current device before its name is shown.
     */
    public final void updateWanMode() {
        if (this.tvWanMode == null) {
            return;
        }
        GuestListBean currentGuestOrDefault = this.currentDevice;
        if (TelriBexUtils.getWanLineCount(currentGuestOrDefault) <= 0) {
            currentGuestOrDefault = TelriBexUtils.getFirstAvailableGuest();
        }
        if (currentGuestOrDefault == null) {
            this.llWanMode.setVisibility(8);
            return;
        }
        this.llWanMode.setVisibility(0);
        int mode = this.wanMode = TelriBexUtils.validateQualityIndex(
                TelriBexUtils.getSavedInt(this.activity, -1024, "clitent_wan_mode"), this.currentDevice);
        this.tvWanMode.setText(TelriBexUtils.getQualityName(this.activity, mode, currentGuestOrDefault));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_client;
    }

    // 页面暂停时暂存任务，恢复后执行
    @Override
    public final boolean runWhenResumed(Runnable command, boolean removeExisting) {
        if (paused) {
            ArrayList list = pendingRunnables;
            if (removeExisting) {
                while (list.remove(command)) {}
            }
            list.add(command);
            return true;
        }
        return false;
    }

    public final void onScreenOff() {}

    /**
     * Sizes and places the video view inside the counting view. It fits the content aspect into
     * the container, then widens the result for aspect modes 1 and 2. Nothing changes while the
     * container or video has a zero size.
     */
    public final void applyVideoLayout() {
        View container = this.countingView;
        if (container != null && fullscreenRenderer != null) {
            int width = container.getWidth();
            int height = this.countingView.getHeight();
            TelriBexUtils.logWithTag("video-layout",
                    "applyVideoViewLayout enter: container=" + width + "x" + height + " aspectMode=" + aspectMode
                    + " lp=" + fullscreenRenderer.getLayoutParams().width + "x"
                    + fullscreenRenderer.getLayoutParams().height);
            if (width > 0 && height > 0) {
                StreamController controller = StreamController.INSTANCE;
                StreamSession session = controller.session;
                // Without a stream session the content is taken as 720x1280.
                int videoWidth = session != null ? session.width : 720;
                StreamSession session2 = controller.session;
                int videoHeight = session2 != null ? session2.height : 1280;
                int rotation = controller.rotation.get();
                if (videoWidth > 0 && videoHeight > 0) {
                    int contentHeight;
                    int contentWidth;
                    // A 90 or 270 degree rotation swaps width and height, so a 720x1280 stream is
                    // laid out as 1280x720.
                    if (rotation != 90 && rotation != 270) {
                        contentWidth = videoWidth;
                        contentHeight = videoHeight;
                    } else {
                        contentHeight = videoWidth;
                        contentWidth = videoHeight;
                    }
                    // In resolution mode 2 the configured frame size replaces the stream size,
                    // swapped again for 90 or 270 degrees.
                    if (resolutionMode == 2) {
                        if (this.frameWidth != -1.0F) {
                            contentWidth = Math.round(this.frameWidth);
                            contentHeight = Math.round(frameHeight);
                            if (rotation == 90 || rotation == 270) {
                                int swap = contentHeight;
                                contentHeight = contentWidth;
                                contentWidth = swap;
                            }
                        }
                    }
                    int surfaceHeight;
                    int surfaceWidth;
                    // Cross-multiplying in long avoids both division and int overflow. Example:
                    // container 1080x2160 and content 720x1280 give 1,382,400 ≤ 1,555,200, so the
                    // fit is 1080 wide by 1920 high.
                    if ((long) width * contentHeight <= (long) height * contentWidth) {
                        surfaceHeight = Math.round((float) width * contentHeight / contentWidth);
                        surfaceWidth = width;
                    } else {
                        surfaceWidth = Math.round((float) height * contentWidth / contentHeight);
                        surfaceHeight = height;
                    }
                    // Midpoint between fit and fill, used by mode 1: with the example above
                    // (1080+1080)/2 by (1920+2160)/2 gives 1080x2040.
                    int halfWidth = (surfaceWidth + width) / 2;
                    int halfHeight = (surfaceHeight + height) / 2;
                    // 0: 等比适配；1: 介于适配与铺满之间；其他: 铺满容器
                    if (aspectMode != 0) {
                        if (aspectMode != 1) {
                            surfaceWidth = width;
                            surfaceHeight = height;
                        } else {
                            surfaceWidth = halfWidth;
                            surfaceHeight = halfHeight;
                        }
                    }
                    TelriBexUtils.logWithTag("video-layout",
                            "applyVideoViewLayout container=" + width + "x" + height + " video=" + videoWidth + "x"
                            + videoHeight + " rot=" + rotation + " aspectMode=" + aspectMode + " isLandScape="
                            + isLandscape + " -> surface=" + surfaceWidth + "x" + surfaceHeight);
                    try {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fullscreenRenderer.getLayoutParams();
                        layoutParams.width = surfaceWidth;
                        layoutParams.height = surfaceHeight;
                        // 清除各模式间的对齐规则，避免冲突
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                        // Filled landscape keeps the view against the left edge and vertically
                        // centred; every other case centres it.
                        if (aspectMode == 2 && isLandscape) {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        } else {
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        }
                        // Scale is reset to 1 so only the layout size decides the picture size.
                        fullscreenRenderer.setScaleX(1.0F);
                        fullscreenRenderer.setScaleY(1.0F);
                        fullscreenRenderer.setLayoutParams(layoutParams);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                TelriBexUtils.logWithTag("video-layout", "applyVideoViewLayout skip: video size unknown");
            }
        }
    }

    //根据虚拟键方向调整屏幕
    public final void updateVirtualKeyLayout() {
        // Both settings are saved first, so the next loadPreferences restores them even if the
        // layout below fails.
        TelriBexUtils.saveInt(activity, virtualKeyDirection, "mode_virtual_key_direction");
        TelriBexUtils.saveInt(activity, virtualKeyVisible, "mode_virtual_key_visible");
        if (virtualKeyVisible != 0) {
            operateBottomRl.setVisibility(8);
            operateLandRightRl.setVisibility(8);
            floatVirtualView.setVisibility(0);
            virtualSpline.setVisibility(0);
            virtualSpView.setVisibility(8);
            return;
        }
        virtualSpView.setVisibility(0);
        virtualSpline.setVisibility(8);
        floatVirtualView.setVisibility(8);
        boolean leftToRight = virtualKeyDirection == 0;
        bottomVirtualView.setLayoutDirection(leftToRight ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        // The right column's children are collected and reversed; the column must have at least
        // one child for get(0) below.
        int childCount = rightVirtualView.getChildCount();
        ArrayList<View> viewArrayList = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            viewArrayList.add(rightVirtualView.getChildAt(i));
        }
        Collections.reverse(viewArrayList);
        // The order is rebuilt only when the column's last child is not the one expected for the
        // direction, exit for left-to-right and back for right-to-left, so a repeated call leaves
        // a correct order alone.
        if (leftToRight && viewArrayList.get(0).getId() != R.id.button_bottom_exit
                || !leftToRight && viewArrayList.get(0).getId() != R.id.button_bottom_back) {
            rightVirtualView.removeAllViews();
            for (View view : viewArrayList) {
                rightVirtualView.addView(view);
            }
        }
        if (!isLandscape) {
            operateLandRightRl.setVisibility(8);
            operateBottomRl.setVisibility(0);
            return;
        }
        operateBottomRl.setVisibility(8);
        operateLandRightRl.setVisibility(0);
    }

    /**
     * Returns the shared RtcConfig whether or not the view model exists.
     */
    public final RtcConfig getRtcConfig() {
        StreamViewModel viewModel = rtcViewModel;
        if (viewModel == null) {
            return RtcConfig.INSTANCE;
        }
        return RtcConfig.INSTANCE;
    }

    /**
     * Toggles the location sheet: a second call dismisses it. When shown, the sheet is forced to
     * full height and expanded (state 3) before its web view loads the map page.
     */
    public final void showMapSheet() {
        if (this.mapDialog == null) {
            this.mapDialog = new LocationBottomSheet(activity, (SyncManager) presenter);
        }
        if (this.mapDialog.isShowing()) {
            this.mapDialog.dismiss();
            return;
        }
        LocationBottomSheet dialog = this.mapDialog;
        dialog.show();
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior.from(bottomSheet).setState(3);
        this.mapDialog.mapWebView.loadUrl("https://maps.example/map/cn.html?system=android");
    }

    /**
     * Called once user info has supplied the signal URL; repeats initWebrtc with the probe flag
     * stored by the earlier attempt.
     */
    public final void onSignalUrlReady() {
        initWebrtc(probeBaseUrl);
    }

    @Override
    public final void onListLoaded(List list) {
        Dialog dialog = deviceInfoDialog;
        if (dialog != null && dialog.isShowing()) {
            runOnUiThread(new DeviceListUpdater(this, (ArrayList) list, 0));
        }
    }

    /**
     * Single teardown path for back, exit and cleanup. It detaches this page from the session
     * under the session lock and disconnects with reason 0 only when the session still points at
     * this page; a session whose clientActivity is another object is left running. The presenter's
     * polling is then released and the task closed.
     */
    public final void finishSession() {
        if (finishing) {
            return;
        }
        //关闭rtc
        finishing = true;
        getRtcConfig();
        dismissLoading();
        UdpSession session = rtcSession;
        if (session != null) {
            boolean attached;
            synchronized (session) {
                // The check and the clear are each done under the session lock, and the clear
                // checks again, so a concurrent reassignment of clientActivity is not overwritten.
                attached = session.clientActivity == this;
            }
            if (attached) {
                UdpSession current = rtcSession;
                synchronized (current) {
                    if (current.clientActivity == this) {
                        current.clientActivity = null;
                    }
                }
                rtcSession.disconnect(0, true);
            }
        }
        ((SyncManager) presenter).release();
        finishAndRemoveTask();
    }

    @Override
    public final void onCommandResult(int type, String value) {
        if (type == 2) {
            if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
                resolutionMode = 0;
            } else {
                resolutionMode = Integer.parseInt(value);
            }
            if (resolutionSheet != null) {
                runOnUiThread(new ClientActivityRunnable(this, 2));
            }
            GuestListBean device = this.currentDevice;
            ClientActionHandler callback = new ClientActionHandler(this, 3);
            int port;
            try {
                port = Integer.parseInt(device.getPort());
            } catch (NumberFormatException e) {
                return;
            }
            String ip = device.getIp();
            String guestuuid = device.getGuestuuid();
            CallbackHub.queueRequest(ip, port, guestuuid, "get_all_resolutions\n", callback);
        }
    }

    /**
     * Builds the device list for the current device's group. With groupIndex -1 every group is
     * scanned and the last group containing the current UUID wins, setting currentGroup and
     * groupIndex. Devices with no module name or status 3 are dropped, and the rest sorted by name
     * ignoring case.
     */
    public final LinkedList buildDeviceList() {
        List<GuestListBean> list = new LinkedList<>();
        int index = groupIndex;
        if (index != -1) {
            list = (currentGroup = (NewguestListBean) HomeFragment.groupList.get(index)).getList();
        } else {
            int i = 0;
            for (NewguestListBean group : (ArrayList<NewguestListBean>) HomeFragment.groupList) {
                for (GuestListBean guest : group.getList()) {
                    if (!TextUtils.isEmpty(guest.getGuestuuid())
                            && guest.getGuestuuid().equals(currentDevice.getGuestuuid())) {
                        list = group.getList();
                        currentGroup = group;
                        groupIndex = i;
                    }
                }
                i++;
            }
        }
        LinkedList result = new LinkedList<>();
        for (GuestListBean guest : list) {
            if (guest.getModule_name() != null && !guest.getModule_name().isEmpty() && guest.getStatus() != 3) {
                result.add(guest);
            }
        }
        // Ordered by the devices' names, ignoring case.
        Collections.sort(result, (a, b) -> String.valueOf(((GuestListBean) a).getNametag()).compareToIgnoreCase(String.valueOf(((GuestListBean) b).getNametag())));
        return result;
    }

    @Override
    public final void onGranted(int requestCode) {
        if (requestCode == 102) {
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    // Temp file named JPEG_ plus a yyyyMMdd_HHmmss timestamp in the app's external
                    // Pictures folder; if creation fails the camera is not opened.
                    photoFile = File.createTempFile(
                            "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg",
                            getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                } catch (IOException ignored) {}
                if (photoFile != null) {
                    cameraImagePath = photoFile.getAbsolutePath();
                    // The authority must match the provider declared as package name plus
                    // ".fileProvider", or getUriForFile throws.
                    takePictureIntent.putExtra("output",
                            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photoFile));
                    startActivityForResult(takePictureIntent, 1);
                }
            }
        } else {
            if (requestCode == 101) {
                setRecordState(1);
                // 录制前倒计时
                Observable<Long> source = Observable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                RecordCallbacks onTick = new RecordCallbacks(this, 1);
                Observable<Long> tickSource = source.doOnNext(onTick);
                ClientActionHandler onFinish = new ClientActionHandler(this, 7);
                recordSubscription = tickSource.doOnComplete(onFinish::run).subscribe();
                return;
            }
            if (requestCode == 103) {
                // The device file name is fixed per UUID, while the local copy adds the current
                // millis so repeated screenshots do not overwrite each other.
                String remoteName = new StringBuilder("preview_").append(rtcSession.uuid).append(".png")
                        .toString();
                String localName = "preview_" + rtcSession.uuid + "_" + System.currentTimeMillis() + ".png";
                SyncManager sync = (SyncManager) presenter;
                int version = aicVersion;
                UdpSession session = rtcSession;
                String ip = session.boardIp;
                int port = session.boardPort;
                String uuid = session.uuid;
                String localPath = new StringBuilder().append(PathUtils.cacheDir).append(File.separator)
                        .append(localName).toString();
                if (sync.hasCallback()) {
                    CallbackHub callback = new CallbackHub(20);
                    // aicVersion of at least 1230401 writes the capture into the device's Pictures
                    // folder through a root request with transfer mode 3; older versions use a
                    // 720x1280 capture with -o through a normal request and mode 0.
                    boolean newScreencap = version >= 1230401;
                    String command = String.format(newScreencap ? "screencap /data/media/0/Pictures/%s\n"
                            : "screencap -w 720 -h 1280 -o %s\n", remoteName);
                    int mode = newScreencap ? 3 : 0;
                    ResultForwarder forwarder = new ResultForwarder(5, callback);
                    CallbackHub hub = CallbackHub.getInstance();
                    ScreenshotCallback screenshotCallback = new ScreenshotCallback(hub, ip, port, uuid, remoteName,
                            localPath, mode, forwarder, callback);
                    if (newScreencap) {
                        CallbackHub.queueRootRequest(ip, port, uuid, command, screenshotCallback);
                        return;
                    }
                    CallbackHub.queueRequest(ip, port, uuid, command, screenshotCallback);
                }
            }
        }
    }

    @Override
    public final void onClosed() {
        connectionInfo = "";
        runOnUiThread(new ActivityUiTask(this, 4));
    }

    /**
     * Landscape sets equal top and bottom margins from a dimension; portrait sets only the top
     * margin to 18% of the screen height, for example 2340 px gives 421 after truncation.
     */
    public final void updateFunctionMargin() {
        if (isLandscape) {
            int margin = getResources().getDimensionPixelSize(R.dimen.client_function_horizon_margin);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) functionView.getLayoutParams();
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            functionView.setLayoutParams(layoutParams);
            return;
        }
        int marginTop = (int) (getResources().getDisplayMetrics().heightPixels * 0.18);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) functionView.getLayoutParams();
        layoutParams.topMargin = marginTop;
        functionView.setLayoutParams(layoutParams);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && etInput.isFocused()) {
            if (!WebUrlHelper.imeInput) {
                return super.dispatchKeyEvent(event);
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                rtcSession.enqueueInput(new TextMessage("KBDPR:28:0\n"));
                rtcSession.enqueueInput(new TextMessage("KBDRL:28:0\n"));
                return true;
            }
        } else {
            if (event.getKeyCode() != KeyEvent.KEYCODE_DEL) {
                return super.dispatchKeyEvent(event);
            }
            // 输入法删除
            if (!WebUrlHelper.imeInput) {
                return super.dispatchKeyEvent(event);
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                rtcSession.enqueueInput(new TextMessage("KBDPR:14:0\n"));
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                rtcSession.enqueueInput(new TextMessage("KBDRL:14:0\n"));
            }
        }
        return true;
    }

    /**
     * Codes 0 to 4 pick the icon and click handler for one professional-function key; any other
     * code leaves the button as it was.
     */
    public final void bindVirtualButton(View parent, int code, int resId) {
        ImageButton button = (ImageButton) parent.findViewById(resId);
        if (code == 0) {
            button.setImageResource(R.drawable.ic_client_voice_minus);
            button.setOnClickListener(new ClientClickListener(this, 2));
            return;
        }
        if (code == 1) {
            button.setImageResource(R.drawable.ic_client_voice_plus);
            button.setOnClickListener(new ClientClickListener(this, 3));
            return;
        }
        if (code == 2) {
            button.setImageResource(R.drawable.ic_client_switch);
            button.setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 5));
            return;
        }
        if (code == 3) {
            button.setImageResource(R.drawable.ic_client_previous);
            button.setOnClickListener(new ClientClickListener(this, 4));
            return;
        }
        if (code == 4) {
            button.setImageResource(R.drawable.ic_client_next);
            button.setOnClickListener(new ClientClickListener(this, 5));
        }
    }

    /**
     * Binds the two professional-function keys, in the bottom bar and in the landscape bar, to
     * proFunction1 and proFunction2.
     */
    public final void updateFunctionViews() {
        bindVirtualButton(bottomVirtualView, proFunction1, R.id.button_bottom_first);
        bindVirtualButton(bottomVirtualView, proFunction2, R.id.button_bottom_second);
        bindVirtualButton(operateLandRightRl, proFunction1, R.id.button_bottom_first);
        bindVirtualButton(operateLandRightRl, proFunction2, R.id.button_bottom_second);
    }

    /**
     * Shows the current stream mode, default or professional, on the mode label.
     */
    public final void updateModeViews() {
        tvProMode.setText(proMode ? R.string.pro_mode : R.string.default_mode);
    }

    @Override
    public final void onDenied(int requestCode) {
        TelriBexUtils.makeToast(activity, PermissionHelper.getDeniedMessage(requestCode), 0).show();
    }

    /**
     * Server text may arrive off the main thread, so the toast is posted to the UI thread.
     */
    public final void onServerMessage(String message) {
        runOnUiThread(() -> TelriBexUtils.makeToast(activity, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Professional mode shows the device, first, second and exit keys in both bars and the float
     * volume keys, and widens the key margins; default mode hides them. The float button is made
     * invisible (space kept) when professional keys are in the bars.
     */
    public final void updateProModeViews() {
        bottomVirtualView.findViewById(R.id.button_bottom_device).setVisibility(proMode ? 0 : 8);
        bottomVirtualView.findViewById(R.id.button_bottom_first).setVisibility(proMode ? 0 : 8);
        bottomVirtualView.findViewById(R.id.button_bottom_second).setVisibility(proMode ? 0 : 8);
        bottomVirtualView.findViewById(R.id.button_bottom_exit).setVisibility(proMode ? 0 : 8);
        bottomVirtualView.findViewById(R.id.button_bottom_device)
                .setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 5));
        findViewById(R.id.iv_float_minus).setVisibility(proMode ? 0 : 8);
        findViewById(R.id.iv_float_plus).setVisibility(proMode ? 0 : 8);
        operateLandRightRl.findViewById(R.id.button_bottom_device)
                .setOnClickListener(new com.example.webrtccloudgame.ui.ClientClickListener(this, 5));
        operateLandRightRl.findViewById(R.id.button_bottom_device).setVisibility(proMode ? 0 : 8);
        operateLandRightRl.findViewById(R.id.button_bottom_first).setVisibility(proMode ? 0 : 8);
        operateLandRightRl.findViewById(R.id.button_bottom_second).setVisibility(proMode ? 0 : 8);
        operateLandRightRl.findViewById(R.id.button_bottom_exit).setVisibility(proMode ? 0 : 8);
        // Both views must sit in LinearLayouts for these casts to succeed.
        ViewGroup.MarginLayoutParams homeParams = (LinearLayout.LayoutParams) bottomVirtualView
                .findViewById(R.id.button_bottom_home).getLayoutParams();
        ViewGroup.MarginLayoutParams floatParams = (LinearLayout.LayoutParams) floatVirtualView.getLayoutParams();
        if (!proMode) {
            homeParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.bottom_client_margin));
            homeParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.bottom_client_margin));
            floatParams.setMarginStart(TelriBexUtils.dpToPx(activity,
                    getResources().getDimension(R.dimen.bottom_client_margin)));
            floatParams.setMarginEnd(TelriBexUtils.dpToPx(activity,
                    getResources().getDimension(R.dimen.bottom_client_margin)));
            llProFunction.setVisibility(8);
        } else {
            floatParams.setMarginStart(TelriBexUtils.dpToPx(activity,
                    getResources().getDimension(R.dimen.bottom_client_margin_pro)));
            floatParams.setMarginEnd(TelriBexUtils.dpToPx(activity,
                    getResources().getDimension(R.dimen.bottom_client_margin_pro)));
            homeParams.setMarginStart(TelriBexUtils.dpToPx(activity,
                    getResources().getDimension(R.dimen.bottom_client_margin_pro)));
            homeParams.setMarginEnd(TelriBexUtils.dpToPx(activity,
                    getResources().getDimension(R.dimen.bottom_client_margin_pro)));
            llProFunction.setVisibility(0);
        }
        bottomVirtualView.findViewById(R.id.button_bottom_home).setLayoutParams(homeParams);
        floatVirtualView.setLayoutParams(floatParams);
        if (proMode && virtualKeyVisible == 0) {
            floatActionButton.setVisibility(4);
        } else {
            floatActionButton.setVisibility(0);
        }
        updateFloatButton();
    }

    @Override
    public final void finishAndRemoveTask() {
        super.finishAndRemoveTask();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Function panel navigation: the back arrows return to the home page, tapping the panel
     * background closes the panel and restores the float button, the device name opens the device
     * page, and ping, quality and setting open the settings page.
     */
    @OnClick({2131297214, 2131297550, 2131297538, 2131297531, 2131296770, 2131297519, 2131296739, 2131297491})
    public void functionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                functionHome.setVisibility(0);
                functionDevice.setVisibility(8);
                return;
            case R.id.iv_setting_back:
                functionHome.setVisibility(0);
                functionSetting.setVisibility(8);
                return;
            case R.id.rl_function:
                rlFunction.setVisibility(8);
                if (proMode && virtualKeyVisible == 0) {
                    floatActionButton.setVisibility(4);
                    return;
                }
                floatActionButton.setVisibility(0);
                return;
            case R.id.tv_name:
                functionHome.setVisibility(8);
                functionDevice.setVisibility(0);
                deviceGroupAdapter.notifyDataSetChanged();
                return;
            case R.id.tv_ping:
            case R.id.tv_quality:
            case R.id.tv_setting:
                functionHome.setVisibility(8);
                functionSetting.setVisibility(0);
                return;
            default:
                return;
        }
    }

    /**
     * Reads saved settings with these defaults: quality 4, aspect 2, professional mode off,
     * functions 0 and 1, left-to-right keys shown. The saved quality index must be within
     * qualityStrings, since it indexes that array for the label.
     */
    public final void loadPreferences() {
        //读取常用配置
        qualityMode = TelriBexUtils.getSavedInt(activity, 4, "client_quality_mode");
        aspectMode = TelriBexUtils.getSavedInt(activity, 2, "client_aspect_mode");
        proMode = TelriBexUtils.getSavedBoolean(activity, "mode_professional", false);
        proFunction1 = TelriBexUtils.getSavedInt(activity, 0, "mode_professional_function_1");
        proFunction2 = TelriBexUtils.getSavedInt(activity, 1, "mode_professional_function_2");
        virtualKeyDirection = TelriBexUtils.getSavedInt(activity, 0, "mode_virtual_key_direction");
        virtualKeyVisible = TelriBexUtils.getSavedInt(activity, 0, "mode_virtual_key_visible");
        qualityStrings = getResources().getStringArray(R.array.client_quality_str);
        aspectStrings = getResources().getStringArray(R.array.client_aspect_str);
        directionStrings = getResources().getStringArray(R.array.client_direction_str);
        ClientActivityRunnable task = new ClientActivityRunnable(this, 1);
        // Posted 500 ms later through the page handler, so onDestroy's handler cleanup cancels it
        // if the page closes first.
        handler.postDelayed(task, 500L);
        updateVirtualKeyLayout();
        updateOperateLayout();
        tvQuality.setText(qualityStrings[qualityMode]);
        int proFunctionNow = proFunction1;
        bindVirtualButton(bottomVirtualView, proFunctionNow, R.id.button_bottom_first);
        proFunctionNow = proFunction2;
        bindVirtualButton(bottomVirtualView, proFunctionNow, R.id.button_bottom_second);
        //右边
        proFunctionNow = proFunction1;
        bindVirtualButton(operateLandRightRl, proFunctionNow, R.id.button_bottom_first);
        proFunctionNow = proFunction2;
        bindVirtualButton(operateLandRightRl, proFunctionNow, R.id.button_bottom_second);
        if (proMode) {
            tvProMode.setText(R.string.pro_mode);
            return;
        }
        tvProMode.setText(R.string.default_mode);
    }

    /**
     * Builds the stream client, synchronized so two callers cannot create sessions at once. It
     * stops when the renderer is gone, and when no signal URL exists it asks for user info, after
     * which onSignalUrlReady calls back in. Creation errors are rethrown. A session that is
     * already streaming gets the new renderer attached.
     */
    public final synchronized void initWebrtc(boolean probeBaseUrl) {
        this.probeBaseUrl = probeBaseUrl;
        logState("initWebrtc probeBaseUrl=" + probeBaseUrl + " device="
                + (currentDevice == null ? "null" : currentDevice.getGuestuuid()) + " surface=" + describeRenderer());
        if (this.fullscreenRenderer == null) {
            logState("initWebrtc abort: fullscreenRenderer is null");
            getRtcConfig();
            return;
        }
        if (TextUtils.isEmpty(Session.signalUrl)) {
            logState("initWebrtc waiting signalUrl from getUserInfo");
            getRtcConfig();
            ((SyncManager) presenter).loadUserInfo(Session.username, Session.userToken, this);
            return;
        }
        try {
            StreamViewModel viewModel = this.rtcViewModel;
            Context applicationContext = getApplicationContext();
            int audio = WebUrlHelper.audioSupport ? 1 : 0;
            this.rtcSession = viewModel.createClient(applicationContext, this, audio, aicVersion, qualityMode, wanMode,
                    currentDevice, fullscreenRenderer, probeBaseUrl);
        } catch (RuntimeException e) {
            getRtcConfig();
            throw e;
        } catch (LinkageError e) {
            getRtcConfig();
            throw e;
        }
        StringBuilder builder = new StringBuilder("initWebrtc client ready connected=").append(rtcSession.isStreaming())
                .append(" state=");
        StreamController controller = StreamController.INSTANCE;
        StreamSession session = controller.session;
        logState(builder.append(ConnectionStates.describe(session != null ? session.state : 3)).toString());
        // 客户端已重建但流会话仍在进行时，把新的 renderer 重新附着上去
        if (rtcSession.isStreaming()) {
            SurfaceView renderer = this.fullscreenRenderer;
            if (renderer != null) {
                // The controller's lock keeps session, surfaceView and surfaceCallback consistent
                // while the old surface callback is removed and the new renderer attached.
                synchronized (controller) {
                    StreamSession current = controller.session;
                    if (current != null) {
                        StreamController.prepareSurface(renderer);
                        SurfaceView previous = controller.surfaceView;
                        if (previous != null && controller.surfaceCallback != null) {
                            try {
                                previous.getHolder().removeCallback(controller.surfaceCallback);
                            } catch (Exception ignored) {}
                        }
                        controller.attachRenderer(current, renderer);
                    }
                }
            }
        }
    }

    @Override
    public final void cleanup() {
        finishSession();
    }

    /**
     * Empties every ping label, including the copies inside both key bars, and bumps
     * pingGeneration; each view is null-checked so this can run before or after binding.
     */
    public final void resetPingViews() {
        pingGeneration += 1L;
        TextView floatPing = this.tvFloatPing;
        if (floatPing != null) {
            floatPing.setText("");
        }
        TextView ping = this.tvPing;
        if (ping != null) {
            ping.setText("");
        }
        View bottomView = this.bottomVirtualView;
        if (bottomView != null) {
            TextView view = (TextView) bottomView.findViewById(R.id.tv_float_ping);
            if (view != null) {
                view.setText("");
            }
        }
        View landView = this.operateLandRightRl;
        if (landView != null) {
            TextView view = (TextView) landView.findViewById(R.id.tv_float_ping);
            if (view != null) {
                view.setText("");
            }
        }
    }

    public final void logScreenDensity() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Log.d("ScreenDensity", "Density: " + metrics.density + ", DPI: " + metrics.densityDpi);
    }

    /**
     * 将渲染视图上的触点换算为设备 720x1280 坐标系中的位置
     */
    public final void mapTouchToDevice(float touchX, float touchY, Region point) {
        // Both axes are clamped to the content size and scaled onto a 720x1280 device space.
        // Example with no rotation: a 1080x1920 view and 720x1280 video map a touch at (540, 960)
        // to x 360, y 640. At 270 degrees a 1920x1080 view maps (1920, 0) to x 720, y 1280.
        int width = fullscreenRenderer.getWidth();
        int height = fullscreenRenderer.getHeight();
        StreamController controller = StreamController.INSTANCE;
        int rotation = controller.rotation.get();
        boolean rotated = rotation == 90 || rotation == 270;
        StreamSession session = controller.session;
        int fallbackHeight = 720;
        int videoWidth = session != null ? session.width : 720;
        StreamSession session2 = controller.session;
        int videoHeight = session2 != null ? session2.height : 1280;
        // With no known video size, 720x1280 is assumed, or 1280x720 when rotated, and a zero view
        // size is replaced by those values so the division below cannot be by zero.
        if (videoWidth <= 0 || videoHeight <= 0) {
            videoWidth = rotated ? 1280 : 720;
            if (!rotated) {
                fallbackHeight = 1280;
            }
            if (width <= 0) {
                width = videoWidth;
            }
            if (height <= 0) {
                height = fallbackHeight;
                videoHeight = height;
            } else {
                videoHeight = fallbackHeight;
            }
        }
        if (width > 0 && height > 0) {
            float boundX = rotated ? videoHeight : videoWidth;
            float x = touchX * boundX / width;
            if (x < 0.0F) {
                x = 0.0F;
            } else if (x > boundX) {
                x = boundX;
            }
            float boundY = rotated ? videoWidth : videoHeight;
            float y = touchY * boundY / height;
            if (y < 0.0F) {
                y = 0.0F;
            } else if (y > boundY) {
                y = boundY;
            }
            if (rotation == 270) {
                point.right = Math.round(720.0F - y * 720.0F / videoWidth);
                point.bottom = Math.round(x * 1280.0F / videoHeight);
                return;
            }
            if (rotation == 90) {
                point.right = Math.round(y * 720.0F / videoWidth);
                point.bottom = Math.round(1280.0F - x * 1280.0F / videoHeight);
                return;
            }
            point.right = Math.round(x * 720.0F / videoWidth);
            point.bottom = Math.round(y * 1280.0F / videoHeight);
        }
    }

    @Override
    public final void onDeviceLoaded(DeviceInfo info) {
        Dialog dialog = deviceInfoDialog;
        if (dialog != null && dialog.isShowing()) {
            runOnUiThread(new DispatchRunnable(this, 11, info));
        }
    }

    /**
     * Only logs and posts ClientActivityRunnable code 4 to the UI thread.
     */
    public final void onCommandChannelReady() {
        TelriBexUtils.logWithTag("orient-sync",
                "onCommandChannelReady globalOrientationSupport=" + WebUrlHelper.orientationSupport);
        runOnUiThread(new ClientActivityRunnable(this, 4));
    }

    /**
     * Logs the reason and hands it, with the flag, to a ClientTask on the UI thread.
     */
    public final void onDisconnect(int reason, boolean flag) {
        System.currentTimeMillis();
        logState("callback onDisconnect reason=" + reason + " device="
                + (currentDevice == null ? "null" : currentDevice.getGuestuuid()));
        runOnUiThread(new ClientTask(reason, this, flag));
    }

    // WebRtc 消息命令入口
    public final void onMessageCommand(String action, String value) {
        TelriBexUtils.logWithTag("rtc-command", "onMessageCommand action=" + action + " value=" + value);
        // The action must be non-null, since a switch on a null String throws; "hideInput" with
        // IME forwarding off and unknown actions are ignored.
        switch (action) {
            case "showInput":
                showInputField();
                return;
            case "clipboard":
                runOnUiThread(new ClientClipboardRunnable(this, value, 1));
                return;
            case "orientation":
                applyOrientationState(value);
                return;
            case "hideInput":
                if (!WebUrlHelper.imeInput) {
                    break;
                }
                runOnUiThread(new ActivityUiTask(this, 1));
                return;
            default:
                break;
        }
    }

    @Override
    public final void onTextLoaded(String text) {
        uploadTag = text;
    }

    /**
     * Applies the device's reported orientation while orientation sync is on. The state is checked
     * for "0" before "1", so a text holding both, such as "10", counts as portrait. Portrait sets
     * rotation 0 and landscape sets 270, then ClientActivityRunnable code 1 is posted after 300
     * ms. State must be non-null.
     */
    public final void applyOrientationState(String state) {
        String gid = currentDevice == null ? "null" : currentDevice.getGuestuuid();
        TelriBexUtils.logWithTag("orient-sync", "onOrientationChange state=" + state + " device=" + gid
                + " globalOrientationSupport=" + WebUrlHelper.orientationSupport);
        if (!WebUrlHelper.orientationSupport) {
            TelriBexUtils.logWithTag("orient-sync", "orientation sync switch is OFF, ignore state=" + state);
            return;
        }
        Handler mainHandler = handler;
        if (state.contains("0")) {//竖屏
            TelriBexUtils.logWithTag("orient-sync", "apply PORTRAIT (state=0)");
            setRequestedOrientation(1);
            StreamController.INSTANCE.setRotation(0);
            refreshDisplayMetrics();
            mainHandler.postDelayed(new ClientActivityRunnable(this, 1), 300L);
            return;
        }
        if (state.contains("1")) {//横屏
            TelriBexUtils.logWithTag("orient-sync", "apply LANDSCAPE (state=1)");
            setRequestedOrientation(0);
            StreamController.INSTANCE.setRotation(270);
            refreshDisplayMetrics();
            mainHandler.postDelayed(new ClientActivityRunnable(this, 1), 300L);
            return;
        }
        Log.w("orient-sync", "unrecognized orientation state=" + state + ", no action");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
                permissionHelper.requestPermissions(activity, PermissionHelper.storagePermissions, 103, this);
                return;
            }
        } else {
            Uri selectedFile = null;
            if (requestCode == 36866 && resultCode == -1) {
                if (data != null) {
                    selectedFile = data.getData();
                }
                if (selectedFile == null) {
                    TelriBexUtils.makeToast(this.activity, getString(R.string.upload_path_error), 0).show();
                    return;
                }
                String url = TelriBexUtils.getPathFromUri(this.activity, selectedFile);
                if (url == null) {
                    TelriBexUtils.makeToast(this.activity, "no found files", 0).show();
                    return;
                }
                Intent uploadIntent = new Intent(this, FileUploadService.class);
                uploadIntent.setAction("action_download");
                uploadIntent.putExtra("filename", "");
                uploadIntent.putExtra("filepath", url);
                startService(uploadIntent);
                return;
            }
            if (requestCode == 1) {
                if (resultCode == -1) {
                    try {
                        Uri uri = photoUri;
                        InputStream inputStream = getContentResolver().openInputStream(uri);
                        // 先只解码尺寸
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                        options.inJustDecodeBounds = false;
                        InputStream imageStream = getContentResolver().openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, options);
                        if (imageStream != null) {
                            imageStream.close();
                        }
                        ClientActivity.pickedBitmap = bitmap;
                    } catch (IOException e) {
                        ClientActivity.pickedBitmap = null;
                        e.printStackTrace();
                    }
                    String imagePath = cameraImagePath;
                    Bitmap bitmap = ClientActivity.pickedBitmap;
                    String tag = uploadTag;
                    // The upload runs on TaskHub's executor with the NetClient host and port and a
                    // type 5 packet; bitmap may be null if decoding failed.
                    CallbackHub uploadCallback = new CallbackHub(17);
                    TaskHub taskHub = TaskHub.getInstance();
                    Packet packet = Packet.create(5);
                    ImageUploadTask task = new ImageUploadTask(NetClient.host, NetClient.port, packet,
                            imagePath, tag, bitmap, uploadCallback);
                    ((ExecutorService) taskHub.executor).execute(task);
                }
            } else if (requestCode == 36867 && resultCode == -1) {
                String filePath = data.getStringExtra("apkPath");
                data.getStringExtra("apkName");
                if (TextUtils.isEmpty(filePath)) {
                    TelriBexUtils.makeToast(this.activity, getString(R.string.upload_path_error), 0).show();
                    return;
                }
                Intent uploadIntent = new Intent(this, FileUploadService.class);
                uploadIntent.setAction("action_download");
                uploadIntent.putExtra("filename", "");
                uploadIntent.putExtra("filepath", filePath);
                startService(uploadIntent);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("ScreenDensity", "new config:" + newConfig.densityDpi);
        // 重新获取并更新 DisplayMetrics
        DisplayMetrics newDisplayMetrics = getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(newDisplayMetrics);
        getResources().updateConfiguration(newConfig, newDisplayMetrics);
        getWindow().getDecorView().requestLayout();
        logScreenDensity();
        isLandscape = Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation;
        TelriBexUtils.logWithTag("orient-sync",
                "onConfigurationChanged orientation=" + newConfig.orientation + " isLandScape=" + isLandscape);
        boolean landscape = isLandscape;
        if (shouldBeLandscape != landscape) {
            // shouldBeLandscape changes only here, and applySensorOrientation runs only on a
            // change, so repeated configuration events do not re-register the sensors.
            shouldBeLandscape = landscape;
            TelriBexUtils.logWithTag("orient-sync", "setShouldBeLandscape -> " + landscape
                    + " (sensor rotation-follow " + (landscape ? "ENABLED" : "DISABLED") + ")");
            applySensorOrientation();
        }
        applyVideoLayout();
        if (!proMode) {
            updateFloatButton();
        }
        updateFunctionMargin();
        updateVirtualKeyLayout();
        //根据虚拟按键方向调整悬浮按钮位置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floatActionButton.getLayoutParams();
        lp.setMarginStart((int) getResources().getDimension(R.dimen.client_float_margin));
        floatActionButton.setLayoutParams(lp);
        if (virtualKeyDirection != 0 && virtualKeyVisible == 0) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        floatActionButton.requestLayout();
        floatActionButton.post(new LayoutUpdateTask(0, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logState("onCreate device=" + (currentDevice == null ? "null" : currentDevice.getGuestuuid())
                + " savedState=" + (savedInstanceState != null));
        if (!getIntent().getBooleanExtra("extra_enter_scale_up", false)) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        if (WebUrlHelper.micSupport) {
            new PermissionHelper().requestPermissions(this, PermissionHelper.audioPermissions, 100,
                    new CallbackHub(26));
        }
        logScreenDensity();
        // 获取加速度与磁场传感器
        accelerometer = (sensorManager = (SensorManager) getSystemService("sensor")).getDefaultSensor(1);
        magneticSensor = sensorManager.getDefaultSensor(2);
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        Dialog dialog = this.qualitySheet;
        if (dialog != null && dialog.isShowing()) {
            this.qualitySheet.dismiss();
        }
        Dialog fps = fpsSheet;
        if (fps != null && fps.isShowing()) {
            fpsSheet.dismiss();
        }
        Dialog primary = this.primaryToggleSheet;
        if (primary != null && primary.isShowing()) {
            this.primaryToggleSheet.dismiss();
        }
        Dialog secondary = this.secondaryToggleSheet;
        if (secondary != null && secondary.isShowing()) {
            this.secondaryToggleSheet.dismiss();
        }
        Dialog map = this.mapDialog;
        if (map != null && map.isShowing()) {
            this.mapDialog.dismiss();
        }
        Dialog info = deviceInfoDialog;
        if (info != null && info.isShowing()) {
            deviceInfoDialog.dismiss();
        }
        Disposable pending = this.pendingSubscription;
        if (pending != null && !pending.isDisposed()) {
            this.pendingSubscription.dispose();
        }
        Disposable record = recordSubscription;
        if (record != null && !record.isDisposed()) {
            recordSubscription.dispose();
        }
        fullscreenRenderer = null;
        StreamSession session = StreamController.INSTANCE.session;
        logState("onDestroy rtcState=".concat(ConnectionStates.describe(session != null ? session.state : 3)));
        ScreenReceiver receiver = this.screenReceiver;
        if (receiver != null) {
            receiver.listeners.remove(this);
            unregisterReceiver(this.screenReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishSession();
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            SyncManager.sendCommand(currentDevice,
                    "sendevent /dev/input/event0 1 114 1;sendevent /dev/input/event0 0 0 0;sendevent /dev/input/event0 1 114 0;sendevent /dev/input/event0 0 0 0;\n");
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            SyncManager.sendCommand(currentDevice,
                    "sendevent /dev/input/event0 1 115 1;sendevent /dev/input/event0 0 0 0;sendevent /dev/input/event0 1 115 0;sendevent /dev/input/event0 0 0 0;\n");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 40) {
            finishAndRemoveTask();
            return;
        }
        if (messageEvent.getEventType() == 1203) {
            String refreshGuestuuid = messageEvent.getContext();
            TelriBexUtils.logWithTag("sync-mode", new StringBuilder("EVENT_REFRESH_CLIENT uuid=")
                    .append(refreshGuestuuid).append(" sync_mode=").append(HomeFragment.isSyncMode).toString());
            if (refreshGuestuuid != null && !refreshGuestuuid.isEmpty()) {
                GuestListBean newDevice = null;
                Iterator iterator = GuestManager.guests.iterator();
                while (iterator.hasNext()) {
                    GuestListBean guest = (GuestListBean) iterator.next();
                    if (refreshGuestuuid.equals(guest.getGuestuuid())) {
                        newDevice = guest;
                        break;
                    }
                }
                if (newDevice == null) {
                    TelriBexUtils.logWithTag("sync-mode",
                            "EVENT_REFRESH_CLIENT device not found: ".concat(refreshGuestuuid));
                    return;
                }
                switchDevice(newDevice);
            }
        } else if (messageEvent.getEventType() == 43) {
            // 同步模式：设备列表变更后刷新同步输入的设备
            UdpSession session = rtcSession;
            if (session != null && session.syncManager != null) {
                ArrayList syncDevices = HomeFragment.syncDevices;
                TelriBexUtils.logWithTag("sync-mode", "EVENT_BATCH_REFRESH_SYNC_DEVICE refresh syncDevices size="
                        + (syncDevices == null ? -1 : syncDevices.size()));
                InputDispatcher dispatcher = rtcSession.syncManager;
                synchronized (dispatcher) {
                    TelriBexUtils.logWithTag("sync-input",
                            new StringBuilder("refreshDevice newSize=").append(syncDevices != null ? syncDevices.size() : -1)
                            .append(" oldSize=").append(dispatcher.devices.size()).append(" newUuids=")
                            .append(InputDispatcher.toDeviceIdList(syncDevices)).toString());
                    // Every listed device is added, then any dispatcher device not in the new list
                    // is removed; for example old {A, B} and new {B, C} add B and C and remove A.
                    for (GuestListBean guest : (ArrayList<GuestListBean>) syncDevices) {
                        dispatcher.addDevice(guest);
                    }
                    ArrayList removed = new ArrayList<>();
                    for (GuestListBean guest : (ArrayList<GuestListBean>) dispatcher.devices) {
                        if (!syncDevices.contains(guest)) {
                            removed.add(guest);
                        }
                    }
                    for (GuestListBean guest : (ArrayList<GuestListBean>) removed) {
                        TelriBexUtils.logWithTag("sync-input", "refreshDevice remove device=" + guest.getGuestuuid());
                        dispatcher.removeDevice(guest);
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        paused = true;
        getRtcConfig();
        // 取消订阅传感器
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
        StreamSession session = StreamController.INSTANCE.session;
        logState("onPause rtcState=".concat(ConnectionStates.describe(session != null ? session.state : 3)));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissionList, int[] grantResults) {
        if (ContextCompat.checkSelfPermission(this, PermissionHelper.audioPermissions[0]) != 0) {
            WebUrlHelper.setMicSupport(false);
            return;
        }
        WebUrlHelper.setMicSupport(true);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        currentDevice = (GuestListBean) savedInstanceState.getSerializable("deviceBean");
    }

    @Override
    public final void onResume() {
        super.onResume();
        StreamSession streamSession = StreamController.INSTANCE.session;
        logState("onResume rtcState=" + ConnectionStates.describe(streamSession != null ? streamSession.state : 3)
                + " surface=" + describeRenderer());
        applySensorOrientation();
        paused = false;
        getRtcConfig();
        ArrayList list = pendingRunnables;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((Runnable) list.get(i)).run();
            }
        }
        list.clear();
        Handler mainHandler = handler;
        mainHandler.sendEmptyMessageDelayed(2, 3000L);
        mainHandler.sendEmptyMessage(5);
        // 每次回到前台都查询一次设备方向
        TelriBexUtils.logWithTag("orient-sync", "onResume: single-shot orientation query scheduled (+500ms)");
        mainHandler.postDelayed(new ClientActivityRunnable(this, 1), 500L);
        // 检查同步输入管道，重连已断开的设备
        UdpSession session = rtcSession;
        if (session != null && session.syncManager != null) {
            TelriBexUtils.logWithTag("sync-mode",
                    "onResume: syncInput checkAndReconnect (sync_mode=" + HomeFragment.isSyncMode + ")");
            InputDispatcher dispatcher = rtcSession.syncManager;
            ConcurrentHashMap.KeySetView pending = dispatcher.pending;
            if (!pending.isEmpty()) {
                TelriBexUtils.logWithTag("sync-input",
                        "checkAndReconnect pending=" + pending.size() + " devices=" + pending);
                Context appContext = CApplication.appContext;
                // In the background the method returns before pending is cleared, so those devices
                // wait for the next foreground resume.
                if (appContext instanceof CApplication) {
                    if (!((CApplication) appContext).inForeground) {
                        TelriBexUtils.logWithTag("sync-input",
                                "checkAndReconnect BLOCKED: app in background (reconnect deferred to next foreground resume)");
                        return;
                    }
                    // Pending UUIDs are copied and cleared before reconnecting; a UUID with no
                    // known guest is dropped.
                    HashSet uuids = new HashSet<>(pending);
                    pending.clear();
                    for (String uuid : (HashSet<String>) uuids) {
                        GuestListBean guest = (GuestListBean) dispatcher.devicesByUuid.get(uuid);
                        if (guest == null) {
                            continue;
                        }
                        Iterator iterator = dispatcher.groups.iterator();
                        boolean connected = false;
                        while (iterator.hasNext()) {
                            // The first client with the matching UUID decides: if its pipe is open
                            // the device is skipped, otherwise it is added again.
                            for (InputClient pipe : (CopyOnWriteArrayList<InputClient>) ((InputGroup) iterator.next()).clients) {
                                if (!pipe.guest.getGuestuuid().equals(uuid)) {
                                    continue;
                                }
                                if (pipe.isOpen()) {
                                    connected = true;
                                }
                                break;
                            }
                            if (connected) {
                                break;
                            }
                        }
                        if (!connected) {
                            TelriBexUtils.logWithTag("sync-input", "reconnect device=" + uuid);
                            dispatcher.addDevice(guest);
                        }
                    }
                } else {
                    TelriBexUtils.logWithTag("sync-input", "checkAndReconnect BLOCKED: app context unavailable");
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // 保存当前页面对应的设备
        GuestListBean device = this.currentDevice;
        if (device != null) {
            outState.putSerializable("deviceBean", device);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // 低通滤波采集加速度与磁场数据
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            for (int i = 0; i < 3; i++) {
                accelerometerValues[i] = event.values[i] * 0.19999999F + accelerometerValues[i] * 0.8F;
            }
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            for (int i = 0; i < 3; i++) {
                magneticValues[i] = event.values[i] * 0.19999999F + magneticValues[i] * 0.8F;
            }
        }
        // 仅在横屏状态下检测旋转
        if (shouldBeLandscape) {
            updateRotationFromSensors();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        SyncManager sync = (SyncManager) presenter;
        // Polling lives from onStart to onStop. Any earlier subscription is cleared, then a
        // one-second source delivered on the main thread is stored in sync.task.
        if (sync.hasCallback()) {
            sync.release();
            if (sync.task == null) {
                // 每秒轮询一次
                Observable<Long> source = Observable.interval(1L, TimeUnit.SECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                // Every fifth tick reaches the page's onPollTick.
                Disposable subscription = source.doOnNext(tick -> {
                    // interval emits 0 after the first second, so the first poll comes about 1 s
                    // after onStart and then every 5 s.
                    if (tick % 5 == 0 && sync.hasCallback()) {
                        ((CloudPhoneView) sync.callback).onPollTick();
                    }
                }).subscribe();
                sync.task = subscription;
            }
        }
    }

    @Override
    public final void onStop() {
        // Releasing in onStop ends the polling started in onStart.
        super.onStop();
        ((SyncManager) presenter).release();
    }

    @OnClick({2131296426, 2131296422, 2131296421, 2131296430, 2131296432, 2131296433, 2131297193, 2131297190,
            2131297194, 2131297248, 2131296431, 2131297232, 2131296746, 2131296745, 2131296744, 2131296425, 2131296427,
            2131296424, 2131296749, 2131296747})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_bottom_back:
            case R.id.button_record_back:
            case R.id.iv_float_back: {
                UdpSession session = rtcSession;
                if (session == null) {
                    break;
                }
                session.enqueueInput(new TextMessage("KBDPR:158:0\n"));
                rtcSession.enqueueInput(new TextMessage("KBDRL:158:0\n"));
                return;
            }
            case R.id.button_bottom_change:
            case R.id.button_record_recent:
            case R.id.iv_float_change: {
                UdpSession session = rtcSession;
                if (session == null) {
                    break;
                }
                session.enqueueInput(new TextMessage("KBDPR:580:0\n"));
                rtcSession.enqueueInput(new TextMessage("KBDRL:580:0\n"));
                return;
            }
            case R.id.button_bottom_exit:
                finishSession();
                return;
            case R.id.button_bottom_home:
            case R.id.button_record_home:
            case R.id.iv_float_home: {
                UdpSession session = rtcSession;
                if (session == null) {
                    break;
                }
                session.enqueueInput(new TextMessage("KBDPR:172:0\n"));
                rtcSession.enqueueInput(new TextMessage("KBDRL:172:0\n"));
                return;
            }
            case R.id.button_record_exit: {
                //  退出录制，停止监控线程
                UdpSession session = rtcSession;
                // Record exit reads rtcSession without a null check, so it expects a session to
                // exist.
                session.paused = true;
                Thread monitorThread = session.monitorThread;
                if (monitorThread != null) {
                    monitorThread.interrupt();
                    session.monitorThread = null;
                    return;
                }
                break;
            }
            case R.id.iv_float_minus:
                SyncManager.sendCommand(currentDevice,
                        "sendevent /dev/input/event0 1 114 1;sendevent /dev/input/event0 0 0 0;sendevent /dev/input/event0 1 114 0;sendevent /dev/input/event0 0 0 0;\n");
                return;
            // 音量加
            case R.id.iv_float_plus:
                SyncManager.sendCommand(currentDevice,
                        "sendevent /dev/input/event0 1 115 1;sendevent /dev/input/event0 0 0 0;sendevent /dev/input/event0 1 115 0;sendevent /dev/input/event0 0 0 0;\n");
                return;
            case R.id.record_cancel_ll: {
                Disposable subscription = recordSubscription;
                if (subscription != null && !subscription.isDisposed()) {
                    recordSubscription.dispose();
                }
                setRecordState(0);
                return;
            }
            case R.id.record_start_ll:
                permissionHelper.requestPermissions(activity, PermissionHelper.storagePermissions, 101, this);
                return;
            case R.id.record_time:
                setRecordState(3);
                return;
            case R.id.running_script_status:
                toggleScriptDialog();
                return;
            case R.id.script_rl:
                recordScriptRl.setVisibility(8);
                // While a script runs, only the record timer stays visible; otherwise the float
                // button and bars return through updateFloatButton.
                if (scriptRunning) {
                    floatActionButton.setVisibility(8);
                    operateBottomRl.setVisibility(8);
                    recordScriptRl.setVisibility(8);
                    recordTime.setVisibility(0);
                    return;
                }
                updateFloatButton();
                return;
            default:
                break;
        }
    }

    @Override
    public final void onDeviceListLoaded(List list) {
        Dialog dialog = deviceInfoDialog;
        if (dialog != null && dialog.isShowing()) {
            runOnUiThread(new DispatchRunnable(this, 12, list));
        }
    }

    /**
     * 输入管道建立回调：先查询方向，方向就绪后再执行入口命令
     */
    public final void onInputPipeCreated() {
        logState("callback onPipeCreate type=1");
        TelriBexUtils.logWithTag("input-pipe",
                "onPipeCreate type=1 (input pipe established), sync_mode=" + HomeFragment.isSyncMode);
        // Repeats are ignored until switchDevice clears pipeReady for the next device.
        if (pipeReady) {
            return;
        }
        pipeReady = true;
        entryCommandsRun = false;
        GuestListBean device = this.currentDevice;
        if (device != null && WebUrlHelper.orientationSupport) {
            String guestuuid = device.getGuestuuid();
            ((SyncManager) presenter).requestOrientation(this.currentDevice, new ActionCallback(this, guestuuid));
        } else {
            // 不需要查方向时直接执行入口命令
            runEntryCommands();
        }
        // 8秒安全网：方向响应丢失时仍执行入口命令
        handler.postDelayed(new ClientActivityRunnable(this, 5), 8000L);
    }

    @Override
    public final void onCountLoaded(int index) {
        Dialog dialog = this.qualitySheet;
        if (dialog != null && dialog.isShowing()) {
            runOnUiThread(new ClientTask(this, index, 2));
        }
        Dialog fps = fpsSheet;
        if (fps != null && fps.isShowing()) {
            runOnUiThread(new ClientTask(this, index, 3));
        }
    }

    /**
     * Only logs; pipeReady stays set, and only switchDevice clears it.
     */
    public final void onInputPipeDestroyed() {
        logState("callback onPipeDestroy type=1");
        TelriBexUtils.logWithTag("input-pipe",
                "onPipeDestroy type=1 (input pipe DIED, no auto-reconnect until session rebuild), sync_mode="
                + HomeFragment.isSyncMode);
    }

    @Override
    public final void onPollTick() {
        CallbackHolder basePresenter = (SyncManager) presenter;
        GuestListBean device = this.currentDevice;
        if (!basePresenter.isViewAttached()) {
            return;
        }
        PresenterTask task = new PresenterTask(basePresenter, device, 15, false);
        TaskHub.getInstance().sendRequest(1, 0, "", task);
    }

    /**
     * Copies the controller's rotation to the session, refreshes a running renderer, then applies
     * the quality mode to the new stream.
     */
    public final void onVideoReady() {
        logState("callback onVideoReady");
        StreamController controller = StreamController.INSTANCE;
        int rotation = controller.rotation.get();
        StreamSession session = controller.session;
        if (session != null) {
            session.rotation.set(rotation);
            if (session.running.get()) {
                VideoRenderer renderer = session.renderer;
                if (renderer != null) {
                    renderer.refresh();
                }
            }
        }
        applyQualityMode();
    }

    /**
     * Runs once per pipe, guarded by entryCommandsRun: asks the device for its default input
     * method, calls toggleMarket on the session, and requests the device type. rtcSession must be
     * non-null, and the device port must be numeric for the last request.
     */
    public final void runEntryCommands() {
        if (!entryCommandsRun) {
            entryCommandsRun = true;
            TelriBexUtils.logWithTag("orient-sync", "runEntryInitCommands (after orientation settled)");
            UdpSession session = rtcSession;
            ClientActionHandler callback = new ClientActionHandler(this, 0);
            TaskHub.getInstance().sendCommand(session.boardIp, session.boardPort, session.uuid,
                    "settings get secure default_input_method\n", new GenericCallback(session, 5, callback));
            rtcSession.toggleMarket();
            SyncManager sync = (SyncManager) presenter;
            GuestListBean device = this.currentDevice;
            if (sync.hasCallback()) {
                int port = Integer.parseInt(device.getPort());
                String ip = device.getIp();
                String guestuuid = device.getGuestuuid();
                CallbackHub deviceTypeCallback = new CallbackHub(18);
                CallbackHub.queueRequest(ip, port, guestuuid, "get_device_type\n", deviceTypeCallback);
            }
        }
    }

    /**
     * A null info is stored as empty text; views update on the UI thread.
     */
    public final void onConnected(String info) {
        connectionInfo = info == null ? "" : info;
        runOnUiThread(new ActivityUiTask(this, 3));
    }

    //画质选择
    public final void buildQualityList() {
        // One bean per quality string, with only the one at qualityMode selected; for example five
        // strings and mode 4 select the last. A new select listener replaces the old on each call.
        qualityItems.clear();
        for (int i = 0; i < qualityStrings.length; i++) {
            FrameOptionBean bean = new FrameOptionBean();
            bean.setSelect(i == qualityMode);
            bean.setType(0);
            bean.setText(qualityStrings[i]);
            qualityItems.add(bean);
        }
        MultiTypeAdapter2 adapter = qualityAdapter;
        adapter.host = new FrameOptionSelectListener(this, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Restores the float button (invisible in professional mode with keys in the bars), hides the
     * recording panels and reapplies the bar layout, which setRecordState and script views leave
     * hidden.
     */
    public final void updateFloatButton() {
        if (proMode && virtualKeyVisible == 0) {
            //专业模式且显示虚拟按键时隐藏悬浮按钮
            floatActionButton.setVisibility(4);
        } else {
            floatActionButton.setVisibility(0);
        }
        recordScriptRl.setVisibility(8);
        recordTime.setVisibility(8);
        updateOperateLayout();
    }

    /**
     * Shows the float button unless professional keys are in the bars, where the current
     * visibility is left unchanged; only the script panel is hidden.
     */
    public final void refreshFloatVisibility() {
        if (!proMode || virtualKeyVisible != 0) {
            floatActionButton.setVisibility(0);
        }
        recordScriptRl.setVisibility(8);
    }

    /**
     * Ignored with IME forwarding off; otherwise marks the input as shown and posts ActivityUiTask
     * code 0 to the UI thread.
     */
    public final void showInputField() {
        if (!WebUrlHelper.imeInput) {
            return;
        }
        inputShown = true;
        runOnUiThread(new ActivityUiTask(this, 0));
    }

    /**
     * Toggles the script dialog. The dialog is built once and keeps the device set on guestList at
     * that time. Each showing requests the script list, the type 15 presenter task and the
     * device's startup script.
     */
    public final void toggleScriptDialog() {
        if (this.scriptDialog == null) {
            ScriptExecDialog dialog = new ScriptExecDialog(this);
            this.scriptDialog = dialog;
            dialog.guestList = this.currentDevice;
            ClientActivityCallbacks scriptListener = new ClientActivityCallbacks(this);
            ClientActivityCallbacks startupListener = new ClientActivityCallbacks(this);
            dialog.dialogCallback = scriptListener;
            dialog.listener = startupListener;
        }
        if (this.scriptDialog.isShowing()) {
            this.scriptDialog.dismiss();
            return;
        }
        this.scriptDialog.show();
        SyncManager sync = (SyncManager) presenter;
        ResponseHandler listCallback = new ResponseHandler(sync, 1);
        TaskHub.getInstance().sendRequest(1, 0, "", listCallback);
        CallbackHolder basePresenter = (SyncManager) presenter;
        GuestListBean device = this.currentDevice;
        if (basePresenter.isViewAttached()) {
            PresenterTask task = new PresenterTask(basePresenter, device, 15, false);
            TaskHub.getInstance().sendRequest(1, 0, "", task);
        }
        ScriptExecDialog dialog = this.scriptDialog;
        if (dialog.guestList != null) {
            try {
                String ip = dialog.guestList.getIp();
                int port = Integer.parseInt(dialog.guestList.getPort());
                String guestuuid = dialog.guestList.getGuestuuid();
                ScriptMenuCallback callback = new ScriptMenuCallback(dialog);
                CallbackHub.queueRequest(ip, port, guestuuid, "query_startup_script\n", callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置录屏状态
     *
     * @param state 0-初始阶段，1-倒数阶段，2-录屏阶段，3-录屏操作，4-录屏完成
     */
    public final void setRecordState(int state) {
        if (state == 0) {
            recordScriptRl.setVisibility(0);
            recordTime.setVisibility(8);
            recordLl.setVisibility(0);
            cancelLl.setVisibility(8);
            recordOp.setVisibility(8);
        } else if (state == 1) {
            recordScriptRl.setVisibility(0);
            recordTime.setVisibility(8);
            recordLl.setVisibility(8);
            cancelLl.setVisibility(0);
            recordOp.setVisibility(8);
            recordCounter.setImageResource(R.mipmap.record_3);//倒计时
        } else if (state == 2) {
            recordScriptRl.setVisibility(8);
            recordTime.setVisibility(0);
            recordTime.setText("0:00:00");
            recordLl.setVisibility(8);
            cancelLl.setVisibility(8);
            recordOp.setVisibility(8);
        } else if (state == 3) {
            recordTime.setVisibility(0);
            recordLl.setVisibility(8);
            cancelLl.setVisibility(8);
            recordOp.setVisibility(0);
            recordScriptRl.setVisibility(0);
        } else if (state == 4) {
            recordScriptRl.setVisibility(8);
            recordTime.setVisibility(8);
            recordLl.setVisibility(8);
            cancelLl.setVisibility(8);
            recordOp.setVisibility(8);
        }
        // Every state hides the float button and bottom bar; updateFloatButton is what brings them
        // back, as the script_rl click does.
        floatActionButton.setVisibility(8);
        operateBottomRl.setVisibility(8);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onClick(View v) {}
}
