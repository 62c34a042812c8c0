/*
 * Shows one cloud device's screen from a WebRTC session and turns local touches, keys, typed text
 * and menu choices into packets or shell commands for that device. initView reads the device from
 * the intent, builds the panels, binds the renderer into the view model's render proxy and asks
 * the device for its version; initWebrtc creates the RtcClient once a signalling URL exists.
 * Session callbacks drive the rest: onReady starts the command threads, onAddRemoteStream feeds
 * video to the renderer, onPipeCreate enables touch input, and onDisconnect rebuilds, retries or
 * finishes by reason code. The landscape flag steers touch mapping, aspect scaling and panel
 * layout.
 */
package com.example.webrtccloudgame.ui;

import adapter.DeviceGroupAdapter;
import adapter.DeviceListAdapter;
import adapter.FeatureAdapter;
import adapter.QualityAdapter;
import adapter.VirtualToggleListener;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResultCallback;

import com.dravefen.customview.view.CountingSizeView;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.example.webrtccloudgame.dialog.TipsDialog;
import com.example.webrtccloudgame.screen.ScreenListener;
import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.view.DragFloatActionButton;
import com.example.webrtccloudgame.view.DragFloatTextView;
import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.example.webrtccloudgame.view.TouchSurfaceViewRender;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.FrameOptionBean;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.PositionInfo;
import com.zalverio.telribex.receiver.ScreenReceiver;


import config.StoragePaths;

import contract.ClientView;
import contract.InputStateCallback;

import decoration.SpacingItemDecoration;

import dispatch.HandlerCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;


import grant.GrantChecker;

import handlers.ActivityActionHandler;
import handlers.CountdownTickHandler;
import handlers.DeviceListTask;
import handlers.DelayedTask;
import handlers.EditorActionHandler;
import handlers.ExitConfirmHandler;
import handlers.ExitTipsTask;
import handlers.GuestComparator;
import handlers.HideInputTask;
import handlers.OptionClickHandler;
import handlers.OrientationHandler;
import handlers.PingTask;
import handlers.ResultHandler;
import handlers.ScriptListTask;
import handlers.SettingClickHandler;
import handlers.TextResultHandler;
import handlers.UiTask;
import handlers.VersionHandler;

import helper.AppUtils;

import image.IconLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listener.CustomClickListener;

import location.LocationService;

import mvp.ClientPresenter;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import packet.ClipboardPacket;
import packet.KeyPacket;
import app.protocol.Packet;
import packet.TouchPacket;
import packet.TouchPoint;

import popup.AspectDialog;
import popup.AudioSwitchDialog;
import com.example.webrtccloudgame.ConfirmDialog;
import popup.DeviceListDialog;
import popup.FeatureDialog;
import popup.MapDialog;
import popup.MicSwitchDialog;
import popup.ResolutionDialog;

import rtc.HangCommand;
import rtc.ImeCommand;
import rtc.InputCommand;
import rtc.RenderProxy;
import rtc.RtcCallback;
import rtc.RtcClient;
import rtc.ShellResultHandler;


import session.ConnectionState;
import session.SessionMonitor;

import settings.AudioController;

import shell.ShellClient;


import util.DensityUtil;
import util.KeyLayoutBuilder;
import util.Logger;
import util.MicController;
import util.PrefsUtil;
import util.TokenUtil;
import util.UriPaths;
import util.UserInfo;

import viewmodel.ClientViewModel;

import webtrc.ss.CryptFactory;

/**
 * The activity is its own sensor listener for rotation-follow, the view the presenter reports to,
 * the RTC session callback, a screen on/off listener and the renderer's touch listener, so many of
 * its methods are entered from those objects rather than from inside this class.
 */
public class ClientActivity2 extends BaseActivity<ClientPresenter> implements SensorEventListener, ClientView, RtcCallback, ScreenListener, TouchSurfaceViewRender.TouchListener, View.OnClickListener {

    /**
     * Work queued while the activity is paused; onResume runs the entries in order and then clears
     * the list. Inside this class only retryOrExit adds to it.
     */
    public final ArrayList<Runnable> pendingRunnables = new ArrayList<>();
    public VideoTrack remoteVideoTrack;
    public AudioTrack remoteAudioTrack;
    /**
     * Static, so it is shared by every instance; onActivityResult stores the decoded camera photo
     * here before upload, or null when decoding failed.
     */
    public static Bitmap capturedBitmap = null;
    /**
     * Set once by exitSession: a second exitSession returns at once, and onDisconnect reason 0
     * skips its own close and finish while it is set.
     */
    public volatile boolean exiting;
    /**
     * Generation counter for latency display: onLatencyUpdate copies the current value into each
     * PingTask and resetPingDisplay increments it on a device switch, so tasks created for the
     * previous device carry an older number.
     */
    public volatile long pingSeq = 0L;
    /**
     * MOVE events counted since the last first-finger DOWN; only written to the UP log line.
     */
    public int moveCount;
    /**
     * Set by showInputMethod when the local keyboard is opened. The delayed tap check in
     * handleTouchEvent queries the device input state only while this is true, and the onHide
     * answer clears it again.
     */
    public boolean longPressPending = false;

    /**
     * Devices of the current group, filtered and sorted by loadDeviceGroup; switchAdjacentDevice
     * walks it as a ring and DeviceGroupAdapter shows it.
     */
    public LinkedList deviceGroupList = new LinkedList<>();

    /**
     * Mirrors edits of etInput to the device while the IME option is on: text that grows is sent
     * as text, text that shrinks as one press and release of key code 14, the same code
     * dispatchKeyEvent sends for DEL. showInputMethod detaches this watcher while it empties the
     * field, so the clearing itself sends nothing.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only user edits in the focused field are forwarded; setText calls while the field is
            // unfocused are ignored.
            if (AudioController.imeEnabled && etInput.isFocused()) {
                // A same-length replacement (count equal to before) falls through both branches
                // and sends nothing.
                if (count > before) {
                    CharSequence charSequence;
                    // Pure insertion, for example typing "a" at position 3 (start 3, before 0,
                    // count 1), sends exactly the inserted characters.
                    if (before == 0) {
                        charSequence = s.subSequence(start, start + count);
                    } else {
                        // When a composing word grows, only the part after the replaced span is
                        // sent: "he" becoming "hel" at start 0 (before 2, count 3) sends "l". The
                        // range ends at start + count, so text after the composing word is not sent.
                        charSequence = s.subSequence(start + before, start + count);
                    }
                    sendTextToDevice(ClientActivity2.this, charSequence.toString());
                } else if (count < before) {
                    // Any shrink, whatever its length, maps to a single press and release of key
                    // code 14 sent straight through the session.
                    String downKey = "KBDPR:" + 14 + ":0\n";
                    rtcSession.send(new KeyPacket(downKey));
                    String upKey = "KBDRL:" + 14 + ":0\n";
                    rtcSession.send(new KeyPacket(upKey));
                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Static so handler classes can call it with the activity. Without data-channel input the text
     * is sent through the presenter as a command and its result goes to a TextResultHandler; with
     * it, the text is wrapped in a CLIPBOARD packet and placed on the session's send queue for its
     * sending thread.
     */
    public static void sendTextToDevice(ClientActivity2 activity, final String text) {

        if (!RtcClient.dataChannelInput) {
            ClientPresenter.sendText(activity.currentGuest, text, new TextResultHandler(activity));
        } else {
            Packet command = new ClipboardPacket(text);
            RtcClient session = activity.rtcSession;
            command.type = "CLIPBOARD";
            // a full queue is dropped instead of growing further
            if (session.sendQueue.size() >= 1024) {
                // The text that triggered the clear is not queued either; only a queue below 1024
                // entries accepts it.
                session.sendQueue.clear();
            } else {
                // notifyAll must be called while holding the queue's monitor, and it wakes any
                // thread waiting on sendQueue now that an item exists.
                synchronized (session.sendQueue) {
                    session.sendQueue.add(command);
                    session.sendQueue.notifyAll();
                }
            }
        }
    }

    /**
     * Professional mode from preferences; it shows the extra bottom and right-panel buttons and
     * the pro-function row, and hides the float ball while the virtual keys are docked.
     */
    public boolean proMode;
    /**
     * Backing list of qualityAdapter, rebuilt by refreshQualityList with one FrameOptionBean per
     * quality label.
     */
    public ArrayList qualityItems;
    /**
     * Indexed by qualityMode, so a stored quality mode must stay below this array's length.
     */
    public String[] qualityLabels;
    /**
     * Keys of aspectScales: index 0, 1 and 2 are the normal, half and full entries, and aspectMode
     * selects one of them.
     */
    public String[] aspectLabels;
    public String[] directionLabels;
    /**
     * Label to (x scale, y scale) for the renderer. Null until updateAspectScales has seen a
     * laid-out countingView; initWebrtc then uses 1:1 instead.
     */
    public HashMap<String, Pair<Float, Float>> aspectScales;
    /**
     * Index into qualityLabels, default 4, stored under client_quality_mode and sent to the device
     * as set_scale once video is ready.
     */
    public int qualityMode;
    /**
     * Resolved in refreshWanMode and passed to createClient when the session is built.
     */
    public int wanMode;
    /**
     * 0 normal, 1 half, 2 full, as shown by updateAspectText; default 2, stored again whenever
     * applyRendererScale succeeds.
     */
    public int aspectMode;
    /**
     * Function codes 0 to 4 for the two configurable buttons of each key panel, interpreted by
     * bindVirtualButton; the defaults are 0 and 1.
     */
    public int professionalFunc1 = 0;
    public int professionalFunc2 = 0;
    /**
     * 0 lays the docked keys out left to right and 1 right to left; the float ball also moves to
     * the right only for direction 1 with docked keys.
     */
    public int virtualDirection;
    /**
     * 0 docks the key panels at the bottom or right; any other value hides them and shows the
     * floating key bar, per updateVirtualKeyLayout.
     */
    public int virtualVisible;

    /**
     * Portrait key bar; its layout direction follows virtualDirection, and bindVirtualButton sets
     * its two configurable buttons.
     */
    @BindView(R.id.ll_bottom_virtual)
    public LinearLayout bottomVirtualView;

    /**
     * Column whose children updateVirtualKeyLayout may reverse so the expected button ends up
     * last.
     */
    @BindView(R.id.operate_virtual_rl)
    public LinearLayout rightVirtualView;

    /**
     * Floating key bar, visible only when virtualVisible is not 0.
     */
    @BindView(R.id.rl_float_virtual)
    public View floatVirtualView;

    @BindView(R.id.virtual_spview)
    public View virtualSpView;

    @BindView(R.id.virtual_spline)
    public View virtualSpline;

    /**
     * Left operation area; not changed by the code shown in this class.
     */
    @BindView(R.id.operate_left_rl)
    public RelativeLayout operateLeftRl;

    /**
     * Hidden by every setRecordState call so recording controls do not sit on top of it.
     */
    @BindView(R.id.operate_bottom_rl)
    public View operateBottomRl;//底部按钮bar

    /**
     * Landscape key panel; holds the same button ids as bottomVirtualView and is bound the same
     * way.
     */
    @BindView(R.id.operate_land_right_rl)
    public View operateLandRightRl;

    /**
     * Also the touch source: its listener is this activity only while the input pipe is up or the
     * factory exists.
     */
    @BindView(R.id.fullscreen_video_view)
    public TouchSurfaceViewRender fullscreenRenderer;//画面底板

    /**
     * Quality picker grid, five columns, fed from qualityItems.
     */
    @BindView(R.id.rcv_quality)
    public RecyclerView rcvQuality;

    @BindView(R.id.rl_function)
    public RelativeLayout rlFunction;

    @BindView(R.id.tv_id)
    public TextView tvID;

    /**
     * Hidden input field used only as the local keyboard target; its edits are forwarded by
     * inputWatcher and dispatchKeyEvent.
     */
    @BindView(R.id.et_input)
    public EditText etInput;

    /**
     * The four toggles reflect the global AudioController options when initView runs.
     */
    @BindView(R.id.tog_mic)
    public IosLikeToggleButton toggleMic;

    @BindView(R.id.tog_audio)
    public IosLikeToggleButton toggleAudio;

    @BindView(R.id.tog_orientation)
    public IosLikeToggleButton toggleOrientation;

    @BindView(R.id.tog_ime)
    public IosLikeToggleButton toggleIme;

    @BindView(R.id.ll_mic)
    public LinearLayout llMic;//麦克风开关按钮

    @BindView(R.id.ll_audio)
    public LinearLayout llAudio;//声音开关按钮

    @BindView(R.id.ll_orientation)
    public LinearLayout llOrientation;//旋转检测开关按钮

    @BindView(R.id.ll_ime)
    public LinearLayout llIme;//软键盘开关按钮

    @BindView(R.id.ll_pro_mode)
    public LinearLayout llProMode;//专业模式

    @BindView(R.id.ll_pro_function)
    public LinearLayout llProFunction;//专业模式

    @BindView(R.id.ll_resize)
    public LinearLayout llResize;//画面比例

    @BindView(R.id.ll_wan_mode)
    public LinearLayout llWanMode;//wlan / 数据流量

    @BindView(R.id.ll_virtual)
    public LinearLayout llVirtual;

    @BindView(R.id.tv_wan_mode)
    public TextView tvWanMode;

    @BindView(R.id.tv_quality)
    public TextView tvQuality;

    @BindView(R.id.tv_resize)
    public TextView tvResize;

    @BindView(R.id.tv_virtual)
    public TextView tvVirtual;

    @BindView(R.id.tv_pro_mode)
    public TextView tvProMode;

    @BindView(R.id.tv_pro_function)
    public TextView tvProFunciton;

    @BindView(R.id.tv_ping)
    public TextView tvPing;//延迟

    @BindView(R.id.tv_float_ping)
    public TextView tvFloatPing;//浮动按钮的延迟

    @BindView(R.id.iv_float_ping)
    public ImageView ivFloatPing;

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    /**
     * Feature grid whose items come from KeyLayoutBuilder for the current device's flags.
     */
    @BindView(R.id.rcv_feature)
    public RecyclerView rcvFeature;//功能选择按钮

    /**
     * Row that opens the device group list; its label comes from updateDeviceGroupText.
     */
    @BindView(R.id.rl_device_group)
    public View deviceGroup;
    @BindView(R.id.rcv_device_group)
    public RecyclerView rcvDeviceGroup;
    @BindView(R.id.tv_device_group)
    public TextView tvDeviceGroup;

    @BindView(R.id.tv_name)
    public TextView tvName;//总页面的名字

    /**
     * Float ball that opens the function overlay; its left or right alignment is reset in initView
     * and onConfigurationChanged.
     */
    @BindView(R.id.float_btn)
    public DragFloatActionButton floatActionButton;//浮点按钮

    @BindView(R.id.parent)
    public View parentView;//整个屏幕

    /**
     * Recording controls container whose children are switched by setRecordState.
     */
    @BindView(R.id.script_rl)
    public RelativeLayout recordScriptRl;//录制脚本浮点按钮

    @BindView(R.id.record_counter)
    public ImageView recordCounter;//录制脚本浮点按钮计数器

    @BindView(R.id.record_start_ll)
    public LinearLayout recordLl;//录制脚本浮点按钮

    @BindView(R.id.record_cancel_ll)
    public LinearLayout cancelLl;//录制脚本浮点按钮

    @BindView(R.id.record_op_ll)
    public LinearLayout recordOp;//录制脚本浮点按钮

    @BindView(R.id.record_time)
    public DragFloatTextView recordTime;//录制脚本浮点按钮

    /**
     * Banner for a running script, shown or hidden by onScriptStatusChanged and onScriptStopped.
     */
    @BindView(R.id.running_script_status)
    public TextView runningScriptStatus;//当前运行脚本的状态

    /**
     * -1 until loadDeviceGroup finds the group containing the current device; after that
     * loadDeviceGroup reads that group directly by index.
     */
    public int groupIndex = -1;
    /**
     * Group the current device was found in; null when no group contains it, and then the group
     * label is left as it was.
     */
    public NewguestListBean currentGroup;
    public FeatureAdapter featureAdapter;
    public QualityAdapter qualityAdapter;
    public DeviceGroupAdapter deviceGroupAdapter;
    /**
     * Only densityDpi and density are copied into this object for the adapters; later
     * configuration changes do not refresh this copy.
     */
    public DisplayMetrics displayMetrics;

    public AudioSwitchDialog audioSwitchDialog;
    public DeviceListDialog deviceListDialog;
    public AspectDialog aspectDialog;
    public FeatureDialog featureDialog;
    public MicSwitchDialog micSwitchDialog;
    public MapDialog mapDialog;
    public ScriptExecDialog scriptDialog;
    public ResolutionDialog resolutionDialog;
    /**
     * Disposed in onDestroy when still live.
     */
    public Disposable recordDisposable;

    /**
     * Sized view whose dimensions updateAspectScales uses; its onFinish listener recomputes the
     * scales half a second later.
     */
    @BindView(R.id.counting_view)
    public CountingSizeView countingView;

    /**
     * Obtained through ViewModelProvider, so it outlives activity recreation and keeps the render
     * proxy and EGL context across it.
     */
    public ClientViewModel viewModel;
    /**
     * Built by the view model in initWebrtc; null before that, so members that can run earlier
     * check it.
     */
    public RtcClient rtcSession;

    public String currentGuestUuid;
    /**
     * Number of resets handled by onWebRtcReset since initView; once it exceeds 5 further resets
     * are ignored.
     */
    public int retryCount;
    /**
     * capturePath and captureUri are set in handleAction 102 before the camera opens and read back
     * in onActivityResult for request 1.
     */
    public String capturePath;
    public Uri captureUri;
    /**
     * True after the session reports CONNECTED, false during a switch; switchAdjacentDevice does
     * nothing while it is false.
     */
    public boolean connected = false;
    /**
     * Set by switchDevice and cleared by the next CONNECTED, so a second switch cannot start while
     * one is still connecting.
     */
    public boolean switchingDevice = false;

    @BindView(R.id.function_device)
    public View functionDevice;

    @BindView(R.id.function_setting)
    public View functionSetting;

    @BindView(R.id.function_home)
    public View functionHome;

    @BindView(R.id.function_view)
    public View functionView;

    public LocationService locationService;
    public GuestListBean currentGuest;

    /**
     * Device feature flags and the module's support bits; both feed KeyLayoutBuilder.build and are
     * refreshed on a device switch.
     */
    public int featureFlags;
    public int featureSupport;
    /**
     * Index into the device's resolution_info list, -1 until onResolutionReceived; a value of 2
     * also makes updateAspectScales use videoWidth and videoHeight instead of the fixed 9:16
     * ratio.
     */
    public int resolutionType = -1;
    /**
     * Default video size 720x1280, replaced by the entry onResolutionReceived reads from the
     * device.
     */
    public float videoWidth = 720.0F;
    public float videoHeight = 1280.0F;
    /**
     * -1 marks the version as not yet known; reset before each get_version_number request and
     * passed to createClient and savePreview.
     */
    public int versionIndex = -1;
    /**
     * While true, tapping the recording container keeps the timer shown in place of the float
     * ball.
     */
    public boolean scriptRunning = false;
    /**
     * Last script status; never null, because onScriptStatusChanged maps null to an empty string.
     */
    public String scriptStatus = "";

    /**
     * Set through setVersionNumber and sent along with uploaded photos.
     */
    public String versionNumber = "0";

    /**
     * 前后台状态
     */
    public boolean inBackground = true;
    /**
     * Five-tick countdown started by handleAction 101; disposed when recording is cancelled and in
     * onDestroy.
     */
    public Disposable countdownDisposable;

    /**
     * Receives screen on and off broadcasts; this activity is added to its listeners in initView
     * and removed in onDestroy.
     */
    public ScreenReceiver screenReceiver;

    /**
     * Taken from the view model, which creates it only once, so a recreated activity reuses the
     * same EGL context.
     */
    public EglBase eglBase;

    /**
     * A Handler built without a looper uses the looper of the thread creating it, here the main
     * thread. Message 1 finishes the task, 2 handles the token, 3 and 4 relayout the key panels, 5
     * asks the device for its orientation; onDestroy drops everything still queued.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    finishAndRemoveTask();
                    break;//关闭弹窗

                case 2:
                    // pendingAction -1 means the token mode is not known yet, so it is queried and
                    // the answer goes to a ResultHandler with code 3.
                    if (pendingAction == -1) {
                        ClientPresenter.queryTokenMode(currentGuest, new ResultHandler(ClientActivity2.this, 3));
                    } else {
                        // A stored token is sent with the flag true only for pendingAction 1; an
                        // empty token sends nothing.
                        final String token = TokenUtil.getToken(ClientActivity2.this);
                        if (!TextUtils.isEmpty(token)) {
                            ClientPresenter.sendToken(currentGuest, token, pendingAction == 1);
                        }
                    }
                    break;

                case 3:
                case 4:
                    updateOperatePanels();
                    break;

                // The orientation answer comes back through a HandlerCallback wrapping this
                // handler with code 10.
                case 5: {
                    AppUtils.log("orient-sync", "[old-stack] dispatch SYNC_ORIENTATION -> getprop query, device=" + (currentGuest == null ? "null" : currentGuest.getGuestuuid()));
                    presenter.queryOrientation(currentGuest, new HandlerCallback(10, this));
                }

                break;
            }
        }
    };

    /**
     * Opens the function overlay on its home page and hides the setting and device pages; static
     * so handler classes can call it with the activity.
     */
    public static void showFunctionHome(ClientActivity2 activity) {
        activity.functionHome.setVisibility(View.VISIBLE);
        activity.rlFunction.setVisibility(View.VISIBLE);
        activity.functionSetting.setVisibility(View.GONE);
        activity.functionDevice.setVisibility(View.GONE);
        activity.functionDevice.setVisibility(View.GONE);
    }

    /**
     * Called for disconnect reasons 1 and 2 after the session is closed. When paused, the tips
     * wait in pendingRunnables until onResume; otherwise showExitTips opens the dialog now.
     */
    public static void retryOrExit(ClientActivity2 activity, int reason) {

        // Before queueing, every entry equal to this task is removed, so an equal tips task is
        // queued only once.
        ExitTipsTask task = new ExitTipsTask(activity, reason);
        // while paused the tips are queued and shown on resume
        if (activity.paused) {
            while (activity.pendingRunnables.remove(task)) ;
            activity.pendingRunnables.add(task);
        } else {
            activity.showExitTips(reason);
        }
    }

    /**
     * Raw down position per pointer id, read by the UP branch to tell a tap from a drag; CANCEL
     * clears it.
     */
    public HashMap pendingTouches = new HashMap<>();
    /**
     * Largest distance in raw view pixels, checked on each axis separately, for an UP to still
     * count as a tap.
     */
    public float touchSlop = 50.0F;


    /**
     * Turns one MotionEvent into a TouchPacket. DOWN and POINTER_DOWN send the pressing pointer
     * with action 0, MOVE sends every pointer with action 1, UP and POINTER_UP send the lifted
     * pointer with action 2 and coordinates -1. Other actions send nothing, and CANCEL only
     * forgets the stored down positions.
     */
    public final void handleTouchEvent(MotionEvent originEvent) {
        int actionMasked = originEvent.getActionMasked();
        final TouchPacket packet = new TouchPacket();
        ArrayList<TouchPoint> positions = new ArrayList<>();
        if (actionMasked == MotionEvent.ACTION_CANCEL) {
            AppUtils.log("input-touch", "[old-stack] CANCEL pendingPoints=" + pendingTouches.size());
            pendingTouches.clear();
            return;
        }
        final int pointerCount = originEvent.getPointerCount();
        int actionIndex = originEvent.getActionIndex();
        // Keeps getPointerId, getX and getY from being called with an index outside the pointer
        // range.
        if (pointerCount <= 0 || actionIndex < 0 || actionIndex >= pointerCount) {
            return;
        }

        // touch coordinates are scaled to a 720x1280 device screen
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                final TouchPoint position = new TouchPoint();
                int pointerId = originEvent.getPointerId(actionIndex);
                position.pointerId = pointerId;
                position.trackId = pointerId;
                float x = originEvent.getX(actionIndex);
                float y = originEvent.getY(actionIndex);
                // Portrait example: renderer 1080 px wide, x 540 gives 720 * 540 / 1080 = 360; in
                // landscape the factor is 1280 and the result ends up in y after the swap below.
                position.x = (short) (int) ((landscape ? 1280.0F : 720.0F) * x / fullscreenRenderer.getWidth());
                position.y = mapYToDevice(y);
                // The raw view position is stored, not the mapped one, because the tap test
                // compares raw positions.
                pendingTouches.put(pointerId, new Pair<>(x, y));
                // In landscape the mapped values are exchanged, so x holds the mapYToDevice result
                // (0..720) and y the value scaled against 1280.
                if (landscape) {
                    int deviceX = position.x;
                    position.x = position.y;
                    position.y = deviceX;
                }
                position.action = 0; //按下
                positions.clear();
                positions.add(position);
                // Only the first finger resets the move counter; extra fingers joining a gesture
                // keep it.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    moveCount = 0;
                    AppUtils.log("input-touch", "[old-stack] DOWN raw=" + (int) x + "," + (int) y + " mapped=" + position.x + "," + position.y + " isLandScape=" + landscape + " sync_mode=" + HomeFragment.syncMode + " device=" + currentGuestUuid);
                }
                if (positions.size() <= 0) {
                    return;
                }
                break;
            }

            // Every active pointer is resent on each MOVE, not only the one that moved, and each
            // point uses its pointer id as track id.
            case MotionEvent.ACTION_MOVE: {
                moveCount++;
                int count = originEvent.getPointerCount();
                positions.clear();
                for (int i = 0; i < count; ++i) {
                    TouchPoint position = new TouchPoint();
                    position.trackId = position.pointerId = originEvent.getPointerId(i);
                    // Same scaling and landscape swap as the DOWN branch, applied per pointer.
                    position.x = (short) (int) (originEvent.getX(i) * (landscape ? 1280.0F : 720.0F) / fullscreenRenderer.getWidth());
                    int deviceY = position.y = mapYToDevice(originEvent.getY(i));
                    if (landscape) {
                        int deviceX = position.x;
                        position.x = deviceY;
                        position.y = deviceX;
                    }
                    position.action = 1;
                    positions.add(position);
                }
                if (positions.size() <= 0) {
                    return;
                }
                break;
            }
            // The lifted pointer carries track id -1 and position -1,-1, so the packet identifies
            // it only by pointer id.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                final TouchPoint position = new TouchPoint();
                int pointerId = originEvent.getPointerId(actionIndex);
                position.pointerId = pointerId;
                position.trackId = -1;
                position.x = -1;
                position.y = -1;
                position.action = 2;// 抬起
                // Removing the entry keeps the map from growing across gestures; a pointer with no
                // recorded DOWN yields null and skips the tap test.
                final Pair<Float, Float> pending = (Pair<Float, Float>) pendingTouches.remove(pointerId);
                final float rawX = originEvent.getX(actionIndex);
                final float rawY = originEvent.getY(actionIndex);
                positions.clear();
                positions.add(position);
                if (actionMasked == MotionEvent.ACTION_UP) {
                    AppUtils.log("input-touch", "[old-stack] UP raw=" + (int) rawX + "," + (int) rawY + " moves=" + moveCount + " isLandScape=" + landscape + " sync_mode=" + HomeFragment.syncMode);
                }
                // The UP packet is sent here because this branch returns after scheduling the tap
                // check and never reaches the shared send at the end.
                if (positions.size() > 0) {
                    packet.count = positions.size();
                    packet.points = positions;
                    rtcSession.send(packet);
                }
                // a tap close to where it started checks whether the device input method should be shown
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pending is null when no DOWN was recorded for this pointer, for example
                        // after a CANCEL cleared the map.
                        if (pending != null) {
                            float d1 = Math.abs(rawX - pending.first);
                            float d2 = Math.abs(rawY - pending.second);
                            if (d1 <= touchSlop && d2 <= touchSlop && longPressPending) {
                                // The device reports whether its input method is visible: hidden
                                // closes the local keyboard and clears longPressPending, shown
                                // opens it again.
                                presenter.queryInputState(currentGuest, new InputStateCallback() {
                                    @Override
                                    public void onHide() {
                                        runOnUiThread(new HideInputTask(ClientActivity2.this));
                                        longPressPending = false;
                                    }

                                    @Override
                                    public void onShow() {
                                        showInputMethod();
                                    }
                                });
                            }
                        }
                    }
                }, 500L);
                return;
            }
            default:
                return;
        }

        //发送 down move 事件
        packet.count = positions.size();
        packet.points = positions;
        rtcSession.send(packet);
    }

    /**
     * Written only in onConfigurationChanged from the new configuration; touch mapping, aspect
     * scaling, renderer anchoring and panel layout all read it.
     */
    public boolean landscape = false;

    /**
     * Portrait scales y from the renderer height to 0..1280. Landscape measures from the bottom
     * edge and scales to 0..720: with height 1080 and y 270, (1080 - 270) * 720 / 1080 = 540. The
     * value is truncated through short before being returned.
     */
    public final int mapYToDevice(float y) {
        return (short) (landscape ? (int) ((fullscreenRenderer.getHeight() - y) * 720.0F / fullscreenRenderer.getHeight()) : (int) (y * 1280.0F / fullscreenRenderer.getHeight()));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_client;
    }

    /**
     * Set by the first onPipeCreate of a connection so later callbacks do not repeat the entry
     * sequence; switchDevice clears it for the next device.
     */
    public boolean pipeReady = false;
    /**
     * Lets runEntryInitCommands run once per pipe; cleared together with pipeReady.
     */
    public boolean entryCommandsRan = false;

    /**
     * Called when the input pipe comes up. The touch listener is attached every time because
     * onPipeDestroy detaches it, but the entry sequence runs only for the first callback. With
     * orientation sync on, the device's orientation is queried first and the answer goes to an
     * OrientationHandler holding the device id; otherwise the entry commands run at once.
     */
    @Override
    public final void onPipeCreate() {
        logRtc("callback onPipeCreate type=1");
        AppUtils.log("input-pipe", "[old-stack] onPipeCreate type=1 (input pipe established), sync_mode=" + HomeFragment.syncMode);
        if (fullscreenRenderer != null) fullscreenRenderer.setListener(this);

        if (pipeReady) {
            return;
        }
        pipeReady = true;
        entryCommandsRan = false;

        if (currentGuest != null && AudioController.orientationSync) {
            final String deviceId = currentGuest.getGuestuuid();
            presenter.queryOrientation(currentGuest, new OrientationHandler(this, 1, deviceId));
        } else {
            runEntryInitCommands();
        }

        // A DelayedTask with code 1 is posted for 8 seconds after the first pipe creation of a
        // connection.
        messageHandler.postDelayed(new DelayedTask(this, 1), 8000L);

    }

    /**
     * Resumes input and orientation work: paused is cleared before draining so queued tasks see
     * the activity as resumed, message 2 for the token is scheduled 3 seconds later, message 5
     * asks for the device orientation now, and an existing sync input is asked to check its
     * connection.
     */
    @Override
    public final void onResume() {
        super.onResume();
        logRtc("onResume peer=" + getPeerState() + " surface=" + describeRenderer());
        // Re-registers the sensors that onPause unregistered when rotation-follow is on, or forces
        // portrait when it is off.
        applyOrientationLock();
        paused = false;
        // The size is reread on every pass, so entries appended while draining also run before the
        // list is cleared.
        if (pendingRunnables.size() > 0) {
            for (int i = 0; i < pendingRunnables.size(); i++) {
                pendingRunnables.get(i).run();
            }
        }
        pendingRunnables.clear();
        messageHandler.sendEmptyMessageDelayed(2, 3000L);
        messageHandler.sendEmptyMessage(5);
        AppUtils.log("orient-sync", "[old-stack] onResume: single-shot orientation query scheduled (+500ms)");
        if (rtcSession != null && rtcSession.syncInput != null) {
            AppUtils.log("sync-mode", "[old-stack] onResume: syncInput checkAndReconnect (sync_mode=" + HomeFragment.syncMode + ")");
            rtcSession.syncInput.checkAndReconnect();
        }
    }

    /**
     * Skips the fade transition when the caller asked for a scale-up entrance, asks for microphone
     * permissions when the mic option is on, logs the first account of the given type and fetches
     * the two sensors used for rotation-follow.
     */
    @Override
    @SuppressLint("AutoDispose")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        logRtc("onCreate device=" + (currentGuest == null ? "null" : currentGuest.getGuestuuid()) + " savedState=" + (bundle != null));
        if (!getIntent().getBooleanExtra("extra_enter_scale_up", false)) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // The permission result is handled in onRequestPermissionsResult, which writes the grant
        // back into AudioController.
        if (AudioController.micEnabled) {
            new MicController().requestPermissions(this, MicController.AUDIO_PERMISSIONS, new PermissionResultCallback());
        }
        logScreenDensity();
        // The account lookup only feeds the log lines below.
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        Log.i("PrimaryAccount", "is accounts = null " + (accounts == null));
        if (accounts != null) {
            Log.i("PrimaryAccount", "is accounts" + accounts.length);
        }
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        Log.d("PrimaryAccount", account != null ? "Primary Account Name: " + account.name : "No Google Account found");
        // The sensors are only fetched here; applyOrientationLock registers them while
        // rotation-follow is on.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Builds the screen for the device passed as the deviceBean extra and finishes the task when
     * there is none. loadSettings runs before the feature grid, quality list and float button
     * because they read the labels and virtual-key settings it loads, and the renderer is bound
     * into the render proxy before the session is created.
     */
    @Override
    public final void initView() {

        //全面屏处理

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // On API 30 and later the content is laid out under the system bars and both bars stay
            // hidden until swiped in.
            final Window window = getWindow();
            window.setDecorFitsSystemWindows(false);
            final WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }

        viewModel = new ViewModelProvider(this).get(ClientViewModel.class);

        displayMetrics = new DisplayMetrics();
        displayMetrics.densityDpi = getResources().getDisplayMetrics().densityDpi;
        displayMetrics.density = getResources().getDisplayMetrics().density;

        // The editor-action handler and inputWatcher are attached here and again by
        // showInputMethod after it clears the field.
        etInput.setOnEditorActionListener(new EditorActionHandler(this));
        etInput.addTextChangedListener(inputWatcher);

        loadSettings();
        paused = false;
        // Without extras there is no device to show, so the task ends before any session work
        // starts.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finishAndRemoveTask();//关闭页面
            return;
        }
        // A device restored by onRestoreInstanceState takes precedence over the intent extra.
        if (currentGuest == null) currentGuest = (GuestListBean) extras.getSerializable("deviceBean");
        if (currentGuest == null) {
            finishAndRemoveTask();
            return;
        }

        currentGuest.getNametag();
        // These three derived values are refreshed the same way in switchDevice.
        featureFlags = currentGuest.getFeature();
        currentGuestUuid = currentGuest.getGuestuuid();
        featureSupport = getFeatureSupport(currentGuest);

        presenter = new ClientPresenter();
        presenter.attachView(this);
        IconLoader.load(ivIcon, currentGuest.getModule());
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                featureAdapter.notifyDataSetChanged();
                logScreenDensity();
            }
        });

        tvName.setText(currentGuest.getNametag());
        tvID.setText(currentGuest.getGuestuuid() + " ");

        refreshWanMode();
        // guestList holds the items KeyLayoutBuilder returns for the feature grid; switchDevice
        // refills this same list, so featureAdapter keeps a valid reference.
        guestList = KeyLayoutBuilder.build(this, featureFlags, featureSupport, virtualDirection, virtualVisible);
        featureAdapter = new FeatureAdapter(guestList);
        featureAdapter.displayMetrics = displayMetrics;//动态比例调整大小
        featureAdapter.listener = new ActivityActionHandler(this);
        rcvFeature.setAdapter(featureAdapter);
        rcvFeature.addItemDecoration(new SpacingItemDecoration(this, R.dimen.common_drop_item_padding, R.dimen.common_drop_item_padding));
        rcvFeature.setLayoutManager(new NonScrollingGridLayoutManager());

        bindBottomButtons();

        // Registered for screen on and off; onDestroy removes this activity from the listeners and
        // unregisters the receiver.
        screenReceiver = new ScreenReceiver();
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenStateFilter);
        screenReceiver.listeners.add(this);

        rcvQuality.setLayoutManager(new GridLayoutManager(this, 5));
        qualityItems = new ArrayList<>();
        qualityAdapter = new QualityAdapter(qualityItems);
        rcvQuality.setAdapter(qualityAdapter);
        // Needs qualityLabels and qualityMode from loadSettings to mark the current quality as
        // selected.
        refreshQualityList();

        // The same margin and side rules are applied again in onConfigurationChanged.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatActionButton.getLayoutParams();
        layoutParams.setMarginStart(DensityUtil.toPx(context, getResources().getDimension(R.dimen.client_float_margin)));
        floatActionButton.setLayoutParams(layoutParams);

        // The ball sits on the left unless the keys are docked (virtualVisible 0) with
        // right-to-left direction (1).
        if (virtualDirection == 0 || virtualVisible != 0) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }


        // Tapping the ball opens the overlay's home page and makes the ball invisible while the
        // overlay is up; closing it through functionClick brings the ball back.
        floatActionButton.setCustomClickListener(new CustomClickListener() {
            @Override
            public void onCustomClick() {
                rlFunction.setVisibility(View.VISIBLE);
                showFunctionHome(ClientActivity2.this);
                floatActionButton.setVisibility(View.INVISIBLE);
            }
        });

        updateFloatButton();

        /* 渲染视频 */
        RenderProxy renderProxy = viewModel.renderProxy;
        TouchSurfaceViewRender fullscreenRenderer = this.fullscreenRenderer;
        // The target and both frame flags change under the proxy's lock, so the new renderer
        // starts with no frame marked as arrived or drawn.
        synchronized (renderProxy) {
            renderProxy.target = fullscreenRenderer;
            renderProxy.frameArrived = false;
            renderProxy.frameRendered = false;
            Logger.d("[webrtc-render] target=" + (fullscreenRenderer == null ? "null" : fullscreenRenderer.getClass().getSimpleName()));
        }
        logRtc("initView renderer target bound " + describeRenderer());
        // Each initView starts the reset budget of onWebRtcReset from zero.
        retryCount = 0;

        countingView.setListener(new CountingSizeView.Listener() {
            @Override
            public void onFinish() {
                // Once the view has its size, the aspect scales can be worked out.
                new Handler().postDelayed(ClientActivity2.this::updateAspectScales, 500L);
            }
        });
        // 获取版本号 -> initWebrtc
        versionIndex = -1;
        // versionIndex is reset to -1 so an older value is not used; the reply goes to a
        // VersionHandler.
        ClientPresenter.execCommand(currentGuest, "get_version_number\n", new VersionHandler(ClientActivity2.this));

        //设备分组列表
        deviceGroupList.addAll(loadDeviceGroup());
        // Only a non-empty group gets an adapter and layout manager.
        if (deviceGroupList.size() != 0) {
            deviceGroupAdapter = new DeviceGroupAdapter(deviceGroupList, currentGuest);
            deviceGroupAdapter.displayMetrics = displayMetrics;//动态比例调整大小
            rcvDeviceGroup.setAdapter(deviceGroupAdapter);
            rcvDeviceGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Taps in the group list go to a ResultHandler with code 1.
            deviceGroupAdapter.listener = new ResultHandler(this, 1);
        }
        updateDeviceGroupText();
        deviceGroup.setOnClickListener(new OptionClickHandler(this, 2));

        // The toggles show the global AudioController options, not per-device values.
        toggleAudio.setChecked(AudioController.audioEnabled);
        toggleMic.setChecked(AudioController.micEnabled);
        toggleOrientation.setChecked(AudioController.orientationSync);
        toggleIme.setChecked(AudioController.imeEnabled);
        llMic.setOnClickListener(new SettingClickHandler(this, 2));
        llAudio.setOnClickListener(new OptionClickHandler(this, 3));
        llOrientation.setOnClickListener(new SettingClickHandler(this, 3));
        llIme.setOnClickListener(new OptionClickHandler(this, 4));
        tvID.setOnClickListener(new SettingClickHandler(this, 4));
        llProMode.setOnClickListener(new SettingClickHandler(this, 0));
        llProFunction.setOnClickListener(new OptionClickHandler(this, 0));
        llResize.setOnClickListener(new SettingClickHandler(this, 1));
        llWanMode.setOnClickListener(new OptionClickHandler(this, 1));
        // This handler is given the float ball's layout params.
        llVirtual.setOnClickListener(new VirtualToggleListener(this, 3, layoutParams));

        // Labels for the aspect and virtual-key rows reflect the settings loaded above, and the
        // function overlay gets its orientation margins.
        updateAspectText();
        updateVirtualKeyText();
        updateFunctionMargin();
    }

    /**
     * API 30 and later get transparent system bars with content allowed into short-edge cutouts;
     * older versions use a title-less fullscreen window with extra window flags and system UI
     * visibility bits.
     */
    @Override
    public final void initWindow() {
        super.initWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Window window = getWindow();
            window.setDecorFitsSystemWindows(false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(6291584);
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.systemUiVisibility = 2050;
            window.setAttributes(attributes);
        }
    }

    /**
     * 显示完成(包括解码完成)时回调
     */
    @Override
    public final void onVideoReady() {
        // Once video is showing, the current quality is stored and sent to the device as
        // set_scale, so a quality chosen before connecting reaches the device.
        logRtc("callback onVideoReady");
        SessionMonitor.INSTANCE.markVideoReady();
        PrefsUtil.putInt(context, qualityMode, "client_quality_mode");
        presenter.sendCommand(currentGuest, "set_scale " + qualityMode + "\n");
    }

    /**
     * Creates an empty .jpg for the camera to write into; createTempFile adds random characters
     * after the timestamp prefix, and uses the default temporary directory when the external
     * pictures directory is unavailable and null.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, /* prefix */".jpg", /* suffix */storageDir /* directory */);
        return image;
    }

    /**
     * Toggles the map dialog, creating it once; every open reloads the page, and while open it
     * receives positions from onPositionUpdate.
     */
    public final void showMapDialog() {
        if (mapDialog == null) mapDialog = new MapDialog(context, presenter);
        if (mapDialog.isShowing()) {
            mapDialog.dismiss();
        } else {
            mapDialog.open();
            mapDialog.webView.loadUrl("https://maps.example/map/cn.html?system=android");
        }
    }

    /**
     * 由“结束传控”用户动作调用：主动断开。
     */
    public final void exitSession() {
        // The session is shut down only while its callback is still this activity, and the
        // callback is detached first, so the disconnect below no longer reaches this activity's
        // onDisconnect.
        if (exiting) return;
        exiting = true;
        onExitCleanup();
        if (rtcSession != null) {
            boolean own;
            // Ownership is checked and then detached under the session's lock in two steps; the
            // second check inside the lock covers a callback replaced in between.
            synchronized (rtcSession) {
                own = rtcSession.callback == this;
            }
            if (own) {
                RtcClient session = rtcSession;
                synchronized (session) {
                    if (session.callback == this) session.callback = null;
                }
                rtcSession.disconnect(0);
                rtcSession.close();
            }
        }
        // Polling stops here as well as in onStop, since finishing may not pass through onStop
        // before the presenter is dropped.
        presenter.stopPolling();
        finishAndRemoveTask();//关闭页面
    }

    /**
     * Action codes: 102 takes a photo for upload, 101 starts the recording countdown, 103 saves a
     * preview image of the current device; other codes do nothing.
     */
    @Override
    public final void handleAction(int what) {
        if (what == 102) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without an app that can take pictures nothing happens; a failed file creation also
            // leaves the camera closed.
            if (intent.resolveActivity(getPackageManager()) != null) {
                File file = null;
                try {
                    file = createImageFile();
                } catch (IOException ignored) {
                }
                if (file != null) {
                    capturePath = file.getAbsolutePath();
                    // The content URI comes from the FileProvider registered under the package
                    // name plus .fileProvider; onActivityResult request 1 decodes the photo from
                    // it.
                    captureUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    startActivityForResult(intent, 1);
                }
            }
        } else if (what == 101) {//开始录制
            setRecordState(1);
            // intervalRange(0, 5, 0, 1 s) emits 0, 1, 2, 3 and 4 one second apart starting at
            // once, delivered on the main thread; ticks go to CountdownTickHandler and completion
            // to TextResultHandler.
            Observable<Long> ticks = Observable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
            countdownDisposable = ticks.doOnNext(new CountdownTickHandler(this)).doOnComplete(new TextResultHandler(this)).subscribe();
        } else if (what == 103) {
            // The first name is fixed per guest and passed to the presenter; the second adds a
            // timestamp and becomes the local file under the storage root.
            final String pictureName = "preview_" + rtcSession.guestId + ".png";
            final String fileName = "preview_" + rtcSession.guestId + "_" + System.currentTimeMillis() + ".png";
            RtcClient session = rtcSession;
            presenter.savePreview(versionIndex, session.port, session.host, session.guestId, pictureName, StoragePaths.rootDir + File.separator + fileName);
        }
    }

    /**
     * With the IME option on, Enter in the input field and Delete are consumed and sent as device
     * key events instead of editing locally; with it off both take the normal path. Enter sends
     * code 28 as press and release together on key up, while Delete sends code 14 press on each
     * key down and release on key up.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && etInput.isFocused()) {
            if (!AudioController.imeEnabled) {
                return super.dispatchKeyEvent(event);
            }
            event.getAction();
            // Enter is consumed on both down and up, so the field never receives it.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                String downKey = "KBDPR:" + 28 + ":0\n";
                rtcSession.send(new KeyPacket(downKey));
                String upKey = "KBDRL:" + 28 + ":0\n";
                rtcSession.send(new KeyPacket(upKey));
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {//回格键
            if (!AudioController.imeEnabled) {
                return super.dispatchKeyEvent(event);
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                String downKey = "KBDPR:" + 14 + ":0\n";
                rtcSession.send(new KeyPacket(downKey));
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                String upKey = "KBDRL:" + 14 + ":0\n";
                rtcSession.send(new KeyPacket(upKey));
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads preferences with defaults (quality 4, aspect 2, pro mode off, functions 0 and 1,
     * direction and visibility 0) and applies them to the views, so it needs the bound views.
     */
    public final void loadSettings() {
        qualityMode = PrefsUtil.getInt(context, 4, "client_quality_mode");
        aspectMode = PrefsUtil.getInt(context, 2, "client_aspect_mode");

        proMode = PrefsUtil.getBoolean(context, "mode_professional", false);
        professionalFunc1 = PrefsUtil.getInt(context, 0, "mode_professional_function_1");
        professionalFunc2 = PrefsUtil.getInt(context, 1, "mode_professional_function_2");
        virtualDirection = PrefsUtil.getInt(context, 0, "mode_virtual_key_direction");
        virtualVisible = PrefsUtil.getInt(context, 0, "mode_virtual_key_visible");

        // The label arrays are loaded before updateAspectScales, which keys its map by
        // aspectLabels.
        qualityLabels = getResources().getStringArray(R.array.client_quality_str);
        aspectLabels = getResources().getStringArray(R.array.client_aspect_str);
        directionLabels = getResources().getStringArray(R.array.client_direction_str);

        updateAspectScales();
        updateVirtualKeyLayout();
        updateOperatePanels();

        //文本显示
        tvQuality.setText(qualityLabels[qualityMode]);
        // Both key panels get the same two configurable functions.
        bindVirtualButton(bottomVirtualView, professionalFunc1, R.id.button_bottom_first);
        bindVirtualButton(bottomVirtualView, professionalFunc2, R.id.button_bottom_second);
        bindVirtualButton(operateLandRightRl, professionalFunc1, R.id.button_bottom_first);
        bindVirtualButton(operateLandRightRl, professionalFunc2, R.id.button_bottom_second);
        tvProMode.setText(proMode ? R.string.pro_mode : R.string.default_mode);
    }

    /**
     * Synchronized so calls from onSignalConnected and from the disconnect handler do not build
     * clients at the same time. Without a signalling URL it only requests user info and returns;
     * onSignalConnected also calls this method. The renderer scale is set before the client is
     * created.
     */
    public final synchronized void initWebrtc() {
        logRtc("initWebrtc device=" + (currentGuest == null ? "null" : currentGuest.getGuestuuid()) + " surface=" + describeRenderer());
        if (fullscreenRenderer == null) {
            logRtc("initWebrtc abort: fullscreenRenderer is null");
            return;
        }
        // 信令地址尚未获取时先请求用户信息
        if (TextUtils.isEmpty(UserInfo.signalUrl)) {
            logRtc("initWebrtc waiting signalUrl from getUserInfo");
            presenter.getUserInfo(UserInfo.userId, UserInfo.token);
            return;
        }
        // Only the first call in this activity binds the EGL context; release then init re-binds
        // the renderer to the context shared through the view model.
        if (eglBase == null) {
            ClientViewModel viewModel = this.viewModel;
            if (viewModel.eglBase == null) viewModel.eglBase = EglBase.create();
            eglBase = viewModel.eglBase;
            SurfaceViewRenderer renderer = fullscreenRenderer;
            if (renderer != null) {
                renderer.release();
                fullscreenRenderer.init(eglBase.getEglBaseContext(), null);
            }
        }
        // Without computed scales the renderer shows 1:1; otherwise the stored aspect mode is
        // applied.
        if (aspectScales == null) {
            fullscreenRenderer.setUserScale(1.0F, 1.0F);
        } else applyRendererScale();

        // Audio on maps to 1; the client is created with the version, quality and WAN mode known
        // at this moment, so later changes need a rebuild.
        rtcSession = viewModel.createClient(getApplicationContext(), this, AudioController.audioEnabled ? 1 : 0, versionIndex, qualityMode, wanMode, currentGuest);
        logRtc("initWebrtc client ready factory=" + (rtcSession.factory == null ? "null" : "ready") + " peer=" + (rtcSession.peerConnection == null ? "null" : "ready"));
        // The touch listener is set only when the factory exists; onPipeCreate sets it again
        // later.
        if (rtcSession.factory != null) {
            fullscreenRenderer.setListener(this);
        }
    }

    /**
     * 按设备上报的横竖屏状态切换本地方向
     */
    public final void onOrientationChange(String s) {
        AppUtils.log("orient-sync", "[old-stack] onOrientationChange state=" + s + " device=" + (currentGuest == null ? "null" : currentGuest.getGuestuuid()) + " globalOrientationSupport=" + AudioController.orientationSync);

        //横竖屏切换
        if (!AudioController.orientationSync) {
            AppUtils.log("orient-sync", "[old-stack] orientation sync switch is OFF, ignore state=" + s);
            return;
        }
        int orientation;
        // The state string is matched by containment and 0 is tested first, so a value containing
        // both digits, such as 10, is treated as portrait.
        if (s.contains("0")) {
            AppUtils.log("orient-sync", "[old-stack] apply PORTRAIT (state=0)");
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (s.contains("1")) {
            AppUtils.log("orient-sync", "[old-stack] apply LANDSCAPE (state=1)");
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            AppUtils.log("orient-sync", "[old-stack] unrecognized orientation state=" + s + ", no action");
            return;
        }
        // refreshDisplayMetrics reloads the metrics after the orientation request.
        setRequestedOrientation(orientation);
        refreshDisplayMetrics();
    }

    /**
     * 刷新页面比例
     */
    public final void refreshDisplayMetrics() {
        // The resources' own metrics object is overwritten with the current display size and the
        // configuration reapplied, so later dimension and metrics lookups see the new size.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getResources().updateConfiguration(getResources().getConfiguration(), metrics);
    }

    /**
     * The dialog is updated through runOnUiThread, and only while it is showing.
     */
    @Override
    public final void onDeviceInfoChanged(final DeviceInfo deviceInfo) {
        if (deviceListDialog != null && deviceListDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deviceListDialog.updateDevice(deviceInfo);
                }
            });
        }
    }

    /**
     * Replaces the adapter contents wholesale and redraws the whole list.
     */
    @Override
    public final void onDeviceInfoList(final List<DeviceInfo> devices) {
        if (deviceListDialog != null && deviceListDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceListAdapter adapter = deviceListDialog.adapter;
                    if (adapter != null) {
                        adapter.items.clear();
                        adapter.items.addAll(devices);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public final void onPipeDestroy() {
        // 输入管道断开后只解绑本地触摸监听，等 onPipeCreate 重新注册
        logRtc("callback onPipeDestroy type=1");
        AppUtils.log("input-pipe", "[old-stack] onPipeDestroy type=1 (input pipe DIED, no auto-reconnect until session rebuild), sync_mode=" + HomeFragment.syncMode);
        // pipeReady stays true, so the next onPipeCreate reattaches the listener without rerunning
        // the entry sequence.
        if (fullscreenRenderer != null) fullscreenRenderer.setListener(null);
    }

    /**
     * Reasons: 0 closes and finishes unless an exit is under way; 4, which switchDevice passes,
     * closes and requests the version again for the new device; 5 closes and rebuilds at once
     * through initWebrtc; 1 and 2 close and show the exit tips now or after resume. Other codes
     * are ignored. The work runs on the UI thread because it touches views and dialogs.
     */
    @Override
    public final void onDisconnect(final int reason) {
        System.currentTimeMillis();
        logRtc("callback onDisconnect reason=" + reason + " device=" + (currentGuest == null ? "null" : currentGuest.getGuestuuid()));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cases 1, 2, 4 and 5 use rtcSession directly.
                switch (reason) {
                    case 0:
                        if (!exiting) {
                            if (rtcSession != null) {
                                rtcSession.close();
                            }
                            finishAndRemoveTask();
                        }
                        break;
                    case 4:
                        rtcSession.close();
                        versionIndex = -1;
                        ClientPresenter.execCommand(currentGuest, "get_version_number\n", new VersionHandler(ClientActivity2.this));
                        break;
                    case 5:
                        rtcSession.close();
                        initWebrtc();
                        break;
                    case 1:
                    case 2:
                        rtcSession.close();
                        retryOrExit(ClientActivity2.this, reason);
                        break;
                }
            }
        });
    }

    public final void logRtc(String message) {
        Logger.d("[rtc-page-old] " + message);
    }

    /**
     * Log text such as TouchSurfaceViewRender[1080x2400,surface=true]; sizes are 0 before layout
     * and surface is null when the holder has none.
     */
    public final String describeRenderer() {
        if (fullscreenRenderer == null) return "null";
        Surface surface = fullscreenRenderer.getHolder().getSurface();
        return fullscreenRenderer.getClass().getSimpleName() + "[" + fullscreenRenderer.getWidth() + "x" + fullscreenRenderer.getHeight() + ",surface=" + (surface != null ? Boolean.valueOf(surface.isValid()) : "null") + "]";
    }

    /**
     * Any failure reported by the client ends the page after a toast naming the reason.
     */
    @Override
    public final void onConnectFailed(final String reason) {
        logRtc("callback onFailure reason=" + reason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.toast(context, getString(R.string.rtc_connection_failed_with_reason, reason), Toast.LENGTH_SHORT).show();
                finishAndRemoveTask();
            }
        });
    }

    @Override
    public final void onConnectionStateChanged(ConnectionState connectionState) {
        logRtc("callback onStatusChanged connectionState=" + connectionState);
    }

    /**
     * CONNECTED ends a device switch, marks the device, recolours and refreshes the WAN label and
     * redraws the group list as connected. FAILED while in the background is left alone, and
     * DISCONNECTED while in the foreground asks the client to disconnect with reason 5, which
     * onDisconnect turns into a rebuild.
     */
    @Override
    public final void onLegacyStatusChanged(String status) {
        logRtc("callback onStatusChanged legacy=" + status);
        if ("CONNECTED".equalsIgnoreCase(status)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchingDevice = false;
                    connected = true;
                    AppUtils.markDevice(currentGuest == null ? null : currentGuest.getGuestuuid());
                    if (tvWanMode != null) {
                        tvWanMode.setTextColor(Color.parseColor("#ffffff"));
                        refreshWanMode();
                    }
                    if (deviceGroupAdapter != null && rcvDeviceGroup != null) {
                        deviceGroupAdapter.connected = true;
                        deviceGroupAdapter.notifyDataSetChanged();
                        rcvDeviceGroup.requestLayout();
                    }
                }
            });
        } else if ("FAILED".equalsIgnoreCase(status) && inBackground) {
            //不重试
        } else if ("DISCONNECTED".equalsIgnoreCase(status) && !inBackground && !inBackground) {
            //重新连接
            rtcSession.disconnect(5);
        }
    }

    @Override
    public final void onStreamStart() {
    }

    @Override
    public final void onStreamIdle() {
    }

    /**
     * Only the first video and first audio track are used.
     */
    @Override
    public final void onAddRemoteStream(MediaStream stream) {
        logRtc("callback onAddRemoteStream endpoint=" + 1 + " videoTracks=" + stream.videoTracks.size() + " audioTracks=" + stream.audioTracks.size() + " renderer=" + (fullscreenRenderer == null ? "null" : "present"));
        // Video goes to the render proxy rather than the renderer, so initView can retarget the
        // proxy without touching the track.
        if (stream.videoTracks.size() > 0) {
            remoteVideoTrack = stream.videoTracks.get(0);
            remoteVideoTrack.setEnabled(true);
            remoteVideoTrack.addSink(viewModel.renderProxy);
        }
        if (stream.audioTracks.size() > 0) {
            remoteAudioTrack = stream.audioTracks.get(0);
            remoteAudioTrack.setEnabled(true);
        }
    }

    /**
     * Runs on the thread that delivered the callback and blocks it for five pauses of 200 ms,
     * about one second, while the session's channels start in a fixed order: hang, ping, video,
     * input, IME, clipboard.
     */
    @Override
    public final void onReady(String socketId) {
        logRtc("callback onReady socketId=" + socketId);
        RtcClient session = rtcSession;
        Logger.d("\n\n\nClient createCommands");
        RtcClient.log("createCommands my_id=" + session.myId + " signalServer=" + session.signalServer);
        try {
            // Without the encryption password nothing starts, and the session's callback gets
            // reason 0, which finishes the page unless an exit is running.
            if (CryptFactory.AES_PWD == null) {
                RtcClient.log("createCommands ABORT: AES_PWD is null");
                if (session.callback != null) {
                    session.callback.onDisconnect(0);
                }
            } else {
                // Three channels run on named threads kept in session fields, while ping, video
                // and clipboard are started through the session's own methods.
                session.hangThread = new Thread(new HangCommand(session));
                session.hangThread.setName("hang thread");
                session.hangThread.start();
                RtcClient.log("hang thread started");
                RtcClient.log("createCommands hangGetCommand started");
                Thread.sleep(200L);
                session.startPingCommand();
                RtcClient.log("createCommands ping command started");
                Thread.sleep(200L);
                session.startVideoCommand();
                RtcClient.log("createCommands video command started");
                Thread.sleep(200L);
                session.inputThread = new Thread(new InputCommand(session));
                session.inputThread.setName("input thread");
                session.inputThread.start();
                RtcClient.log("createCommands input command started");
                Thread.sleep(200L);
                session.imeThread = new Thread(new ImeCommand(session));
                session.imeThread.setName("ime thread");
                session.imeThread.start();
                RtcClient.log("createCommands ime command started");
                Thread.sleep(200L);
                session.startClipboardCommand();
                RtcClient.log("createCommands clipboard command started");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            RtcClient.log("createCommands interrupted");
        }
    }

    /**
     * Each reset rebuilds the session through reason 5, at most six times after initView (counts 0
     * to 5); later resets are ignored.
     */
    @Override
    public final void onWebRtcReset() {
        logRtc("callback onWebRtcReset");
        if (retryCount > 5) return;
        retryCount++;
        rtcSession.disconnect(5);
    }

    /**
     * setEnabled can throw IllegalStateException once the track is disposed; that is printed and
     * ignored, and nothing happens before a session exists.
     */
    @Override
    public final void muteRemoteAudio() {
        if (rtcSession != null) {
            MediaStreamTrack track = remoteAudioTrack;
            if (track != null) {
                try {
                    track.setEnabled(false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same guards as muteRemoteAudio, turning the remote track back on.
     */
    @Override
    public final void unmuteRemoteAudio() {
        if (rtcSession != null) {
            MediaStreamTrack track = remoteAudioTrack;
            if (track != null) {
                try {
                    track.setEnabled(true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void setVersionNumber(String version) {
        this.versionNumber = version;
    }

    /**
     * With docked keys (virtualVisible 0) exactly one panel shows, bottom in portrait and right in
     * landscape; with hidden keys both docked panels are hidden.
     */
    public final void updateOperatePanels() {

        if (virtualVisible == 0) {
            if (!landscape) {
                operateLandRightRl.setVisibility(View.GONE);
                operateBottomRl.setVisibility(View.VISIBLE);
                return;
            }
            operateLandRightRl.setVisibility(View.VISIBLE);
        } else {
            operateLandRightRl.setVisibility(View.GONE);
        }

        operateBottomRl.setVisibility(View.GONE);
    }

    /**
     * Only ever makes the ball visible, and then only outside pro mode with docked keys; it also
     * hides the recording container.
     */
    public final void updateFloatButton() {
        if (!(proMode && virtualVisible == 0)) {
            floatActionButton.setVisibility(View.VISIBLE);
        }
        recordScriptRl.setVisibility(View.GONE);
    }


    /**
     * One flags value feeds both dialogs: the low bit is the mode and any value of 2 or more gives
     * level 2, otherwise 0; -1 changes only the stored value. Flags 3 gives mode 1 and level 2,
     * flags 1 gives mode 1 and level 0.
     */
    @Override
    public final void onOptionChanged(final int flags) {
        if (featureDialog != null && featureDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FeatureDialog dialog = featureDialog;
                    dialog.value = flags;
                    if (flags != -1) {
                        // The feature dialog's toggle follows the mode bit.
                        int mode = dialog.mode = flags % 2;
                        dialog.level = flags / 2 <= 0 ? 0 : 2;
                        dialog.toggle.setChecked(mode == 1);
                    }
                }
            });
        }
        // The aspect dialog's toggle follows the level instead of the mode.
        if (aspectDialog != null && aspectDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AspectDialog dialog = aspectDialog;
                    dialog.value = flags;
                    if (flags != -1) {
                        dialog.mode = flags % 2;
                        int level = flags / 2 > 0 ? 2 : 0;
                        dialog.level = level;
                        dialog.toggle.setChecked(level == 2);
                    }
                }
            });
        }
    }

    /**
     * Sends key code 172 as a press then a release; does nothing before a session exists.
     */
    public final void sendHomeKey() {
        if (rtcSession == null) return;
        final String downKey = "KBDPR:" + 172 + ":0\n";
        rtcSession.send(new KeyPacket(downKey));
        final String upKey = "KBDRL:" + 172 + ":0\n";
        rtcSession.send(new KeyPacket(upKey));
    }

    /**
     * Sends key code 158 as a press then a release; does nothing before a session exists.
     */
    public final void sendBackKey() {
        if (rtcSession == null) return;
        final String downKey = "KBDPR:" + 158 + ":0\n";
        rtcSession.send(new KeyPacket(downKey));
        final String upKey = "KBDRL:" + 158 + ":0\n";
        rtcSession.send(new KeyPacket(upKey));
    }

    /**
     * Sends key code 580 as a press then a release; does nothing before a session exists.
     */
    public final void sendRecentKey() {
        if (rtcSession == null) return;
        String downKey = "KBDPR:" + 580 + ":0\n";
        rtcSession.send(new KeyPacket(downKey));
        String upKey = "KBDRL:" + 580 + ":0\n";
        rtcSession.send(new KeyPacket(upKey));
    }

    /**
     * Stores direction and visibility, then rebuilds the key area: hidden keys show the floating
     * bar and a separator line, docked keys set the bottom bar's direction, reorder the right
     * column and show the panel for the current orientation.
     */
    public final void updateVirtualKeyLayout() {
        PrefsUtil.putInt(context, virtualDirection, "mode_virtual_key_direction");
        PrefsUtil.putInt(context, virtualVisible, "mode_virtual_key_visible");

        // Both docked panels are hidden here, so updateOperatePanels and this branch agree for
        // hidden keys.
        if (virtualVisible != 0) {
            operateBottomRl.setVisibility(View.GONE);//底部按钮栏 不显示
            operateLandRightRl.setVisibility(View.GONE);//右侧列按钮 不显示
            floatVirtualView.setVisibility(View.VISIBLE);
            virtualSpline.setVisibility(View.VISIBLE);
            virtualSpView.setVisibility(View.GONE);
            return;
        }
        virtualSpView.setVisibility(View.VISIBLE);
        virtualSpline.setVisibility(View.GONE);
        floatVirtualView.setVisibility(View.GONE);
        // true means left to right; the bottom bar is mirrored by layout direction instead of
        // reordering its children.
        boolean direction = virtualDirection == 0;
        bottomVirtualView.setLayoutDirection(direction ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        int itemCount = rightVirtualView.getChildCount();
        ArrayList<View> buttons = new ArrayList<>(itemCount);
        for (int i = 0; i < itemCount; ++i) {
            buttons.add(rightVirtualView.getChildAt(i));
        }
        // The list is reversed and reapplied only when its first entry, the column's last child,
        // is not the expected one: the exit button for direction 0, the back button otherwise.
        Collections.reverse(buttons);
        if (direction && buttons.get(0).getId() != R.id.button_bottom_exit || !direction && buttons.get(0).getId() != R.id.button_bottom_back) {
            rightVirtualView.removeAllViews();
            for (View button : buttons) {
                rightVirtualView.addView(button);
            }
        }
        // The panel for the other orientation is hidden before the current one is shown.
        View visiblePanel;
        if (!landscape) {
            operateLandRightRl.setVisibility(View.GONE);
            visiblePanel = operateBottomRl;
        } else {
            operateBottomRl.setVisibility(View.GONE);
            visiblePanel = operateLandRightRl;
        }
        visiblePanel.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the script dialog, creating it once with the current device. Opening it asks the
     * presenter for scripts and status; while it shows, onScriptListUpdate and
     * onScriptStatusChanged refresh it.
     */
    public final void showScriptDialog() {
        if (scriptDialog == null) {
            scriptDialog = new ScriptExecDialog(context);
            scriptDialog.guest = currentGuest;
            scriptDialog.listener = new ActivityActionHandler(this);
            scriptDialog.callback = new ResultHandler(this, 0);
        }
        if (scriptDialog.isShowing()) {
            scriptDialog.dismiss();
        } else {
            scriptDialog.show();
            presenter.loadScripts();
            presenter.queryScriptStatus(currentGuest);
            scriptDialog.loadData();
        }
    }

    /**
     * Opens the local keyboard on an emptied field so typing can be mirrored to the device. The
     * watcher is removed while the text is cleared; otherwise clearing a focused field would reach
     * inputWatcher as a shrink and send a backspace.
     */
    public final void showInputMethod() {
        if (!AudioController.imeEnabled) {
            return;
        }
        longPressPending = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (etInput == null) return;
                // The editor-action handler is replaced by a fresh one after clearing.
                etInput.setOnEditorActionListener(null);
                etInput.removeTextChangedListener(inputWatcher);
                etInput.setText("");
                etInput.setOnEditorActionListener(new EditorActionHandler(ClientActivity2.this));
                etInput.addTextChangedListener(inputWatcher);
                // A failure to take focus is swallowed so the keyboard request still runs.
                try {
                    etInput.requestFocus();
                } catch (RuntimeException ex) {
                }
                //get input method service
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED asks the system to keep the keyboard open until it is hidden
                // explicitly.
                if (inputManager != null)
                    inputManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
            }
        });

    }

    /**
     * Mode 2 opens a confirm dialog whose choice goes to ExitConfirmHandler; any other mode opens
     * a tips dialog in mode 3 whose actions go to ActivityActionHandler. The message is set after
     * open() on the confirm dialog.
     */
    public final void showExitTips(int mode) {
        int tipResId = mode != 2 ? R.string.client_exit_tips1 : R.string.client_exit_tips2;

        final String tip = AppUtils.getText(context, tipResId);
        if (mode == 2) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.listener = new ExitConfirmHandler(this);
            dialog.open();
            dialog.messageView.setText(tip);
            dialog.confirmButton.setTextColor(Color.parseColor("#333333"));
        } else {
            TipsDialog dialog = new TipsDialog(context);
            dialog.setTitle(getResources().getString(R.string.tips));
            dialog.setMessage(tip);
            dialog.mode = 3;
            dialog.listener = new ActivityActionHandler(this);
            dialog.show();
        }
    }

    /**
     * Error codes are turned into text by MicController.errorMessage and shown as a short toast.
     */
    @Override
    public final void onErrorCode(final int errorCode) {
        AppUtils.toast(context, MicController.errorMessage(errorCode), Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets initWebrtc continue after it returned early for lack of a signalling URL.
     */
    @Override
    public final void onSignalConnected() {
        initWebrtc();
    }

    /**
     * Commands from the device by tag: showInput opens the keyboard, clipboard copies the value
     * into the local clipboard, orientation applies a rotation state, hideInput closes the
     * keyboard when the IME option is on. Unknown tags are ignored.
     */
    @Override
    public final void onMessageCommand(final String tag, final String value) {
        AppUtils.log("rtc-command", "[old-stack] onMessageCommand action=" + tag + " value=" + value);
        switch (tag) {
            case "showInput":
                showInputMethod();
                break;

            // The clipboard is written on the UI thread with a plain-text clip without label.
            case "clipboard":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, value);
                        clipboard.setPrimaryClip(clipData);
                    }
                });
                break;

            case "orientation":
                onOrientationChange(value);
                break;

            case "hideInput":
                if (!AudioController.imeEnabled) {
                    return;
                }
                runOnUiThread(new HideInputTask(this));
                break;

        }
    }

    /**
     * Event bus handler on the main thread: 40 finishes the task, 1203 switches to the device
     * whose uuid is the event context, 43 pushes the current sync mode value to the session's sync
     * input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 40) {
            finishAndRemoveTask();
        } else if (messageEvent.getEventType() == 1203) {
            String guestUuid = messageEvent.getContext();
            // An empty uuid, or one not in KeyLayoutBuilder.guests, leaves the current device in
            // place.
            if (guestUuid == null || guestUuid.isEmpty()) return;
            GuestListBean device = null;
            for (GuestListBean bean : (ArrayList<GuestListBean>) KeyLayoutBuilder.guests) {
                if (guestUuid.equals(bean.getGuestuuid())) {
                    device = bean;
                    break;
                }
            }
            if (device == null) return;
            switchDevice(device);
        } else if (messageEvent.getEventType() == 43) {//更新同步模式开关
            if (rtcSession != null && rtcSession.syncInput != null) {
                rtcSession.syncInput.setSyncMode(HomeFragment.syncModeValue);
            }
        }
    }

    /**
     * Switches to another device without leaving the page. It runs only for a different, non-empty
     * uuid, outside a running switch and with a session present; it then resets connection state
     * and the ping display, marks both devices, updates the device fields and header, disconnects
     * with reason 4 so onDisconnect requests the new device's version, and rebuilds the feature
     * grid.
     */
    public final void switchDevice(final GuestListBean device) {
        if (currentGuest != null && !TextUtils.isEmpty(device.getGuestuuid()) && !TextUtils.equals(device.getGuestuuid(), currentGuest.getGuestuuid()) && !switchingDevice && rtcSession != null) {
            final String oldDeviceId = currentGuest.getGuestuuid();
            switchingDevice = true;
            connected = false;
            // Increments pingSeq so latency tasks still queued for the old device carry an older
            // sequence.
            resetPingDisplay();
            AppUtils.markDevice(oldDeviceId);
            AppUtils.markDevice(device.getGuestuuid());
            DeviceGroupAdapter groupAdapter = deviceGroupAdapter;
            if (groupAdapter != null) {
                groupAdapter.connected = false;
                groupAdapter.notifyDataSetChanged();
            }
            currentGuest = device;
            device.getNametag();
            featureFlags = currentGuest.getFeature();
            currentGuestUuid = currentGuest.getGuestuuid();
            featureSupport = getFeatureSupport(currentGuest);
            // Clearing both flags lets the next input pipe rerun the entry sequence for the new
            // device.
            pipeReady = false;
            entryCommandsRan = false;
            groupAdapter = deviceGroupAdapter;
            if (groupAdapter != null) {
                groupAdapter.currentGuest = currentGuest;
                groupAdapter.notifyDataSetChanged();
            }
            logRtc("device switch to=" + currentGuest.getGuestuuid());
            rtcSession.disconnect(4);
            // The list is refilled in place because featureAdapter holds this same object.
            guestList.clear();
            guestList.addAll(KeyLayoutBuilder.build(this, featureFlags, featureSupport, virtualDirection, virtualVisible));
            featureAdapter.notifyDataSetChanged();
            IconLoader.load(ivIcon, currentGuest.getModule());
            tvName.setText(currentGuest.getNametag());
            tvID.setText(currentGuest.getGuestuuid() + " ");
        }
    }

    /**
     * 遍历设备切换到相邻设备。
     */
    public final void switchAdjacentDevice(int direction) {
        // Direction must be -1 or 1. Switching is blocked in sync mode, during a switch, while not
        // connected, without a session and with an empty group.
        if (direction != -1 && direction != 1) return;
        if (HomeFragment.syncMode) {
            AppUtils.log("sync-mode", "[old-stack] switchToAdjacentDevice blocked in sync mode");
            AppUtils.toast(context, getString(R.string.sync_mode_switch_device_unavailable), Toast.LENGTH_SHORT).show();
            return;
        }
        if (switchingDevice || !connected || currentGuest == null || rtcSession == null) {
            return;
        }
        if (deviceGroupList == null || deviceGroupList.isEmpty()) {
            return;
        }
        // When the current device is not in the group list, nothing happens.
        String currentGuestUuid = currentGuest.getGuestuuid();
        int currentIndex = -1;
        for (int i = 0; i < deviceGroupList.size(); i++) {
            GuestListBean item = (GuestListBean) deviceGroupList.get(i);
            if (item != null && !TextUtils.isEmpty(item.getGuestuuid()) && TextUtils.equals(currentGuestUuid, item.getGuestuuid())) {
                currentIndex = i;
                break;
            }
        }
        if (currentIndex < 0) {
            return;
        }

        // Steps 1 to size - 1 visit every other entry once, so with a single device the loop does
        // not run.
        int size = deviceGroupList.size();
        for (int step = 1; step < size; step++) {
            // Wraps around as a ring: size 4, current 0, direction -1 gives (0 - 1) % 4 = -1,
            // corrected to 3; direction 1 from index 3 gives 4 % 4 = 0.
            int index = (currentIndex + direction * step) % size;
            if (index < 0) {
                index += size;
            }
            GuestListBean candidate = (GuestListBean) deviceGroupList.get(index);
            // Only entries with status 0 and a non-empty uuid are candidates; the first candidate
            // found is switched to.
            if (candidate == null || candidate.getStatus() != 0 || TextUtils.isEmpty(candidate.getGuestuuid())) {
                continue;
            }
            if (TextUtils.equals(candidate.getGuestuuid(), currentGuestUuid)) {
                continue;
            }
            switchDevice(candidate);
            return;
        }
    }


    /**
     * Returns the devices of the current group that have a module name and a status other than 3,
     * sorted by GuestComparator. With groupIndex unset it searches every group for the current
     * device and records the group and index; when several groups contain it, the last one found
     * wins, and when none does the result is empty.
     */
    public final LinkedList loadDeviceGroup() {
        List<GuestListBean> list = new LinkedList<>();
        if (groupIndex != -1) {
            list = (currentGroup = (NewguestListBean) HomeFragment.deviceGroups.get(groupIndex)).getList();
        } else {
            for (int i = 0; i < HomeFragment.deviceGroups.size(); i++) {
                NewguestListBean newGuestBean = (NewguestListBean) HomeFragment.deviceGroups.get(i);
                for (GuestListBean bean : newGuestBean.getList()) {
                    if (!TextUtils.isEmpty(bean.getGuestuuid()) && bean.getGuestuuid().equals(currentGuest.getGuestuuid())) {
                        list = newGuestBean.getList();
                        currentGroup = newGuestBean;
                        groupIndex = i;
                    }
                }
            }
        }
        LinkedList sorted = new LinkedList<>();
        for (GuestListBean guestListBean : list) {
            if (guestListBean.getModule_name() != null && !guestListBean.getModule_name().isEmpty() && guestListBean.getStatus() != 3) {
                sorted.add(guestListBean);
            }
        }
        Collections.sort(sorted, new GuestComparator());
        return sorted;
    }

    /**
     * isdefault equal to "1" shows the default-group label instead of the stored name; without a
     * group the label is left unchanged.
     */
    public final void updateDeviceGroupText() {
        if (currentGroup != null) {
            if (currentGroup.getIsdefault().equals("1")) {
                tvDeviceGroup.setText(R.string.default_group);
            } else {
                tvDeviceGroup.setText(currentGroup.getGroupname());
            }
        }
    }

    public final void updateAspectText() {
        if (aspectMode == 0) {
            tvResize.setText(R.string.aspect_normal);
        } else if (aspectMode == 1) {
            tvResize.setText(R.string.aspect_half);
        } else if (aspectMode == 2) {
            tvResize.setText(R.string.aspect_full);
        }
    }

    /**
     * Hidden keys take precedence over direction; other direction values leave the label
     * unchanged.
     */
    public final void updateVirtualKeyText() {
        if (virtualVisible != 0) {
            tvVirtual.setText(R.string.hide_virtual);
        } else if (virtualDirection == 0) {
            tvVirtual.setText(R.string.virtual_ltr);
        } else if (virtualDirection == 1) {
            tvVirtual.setText(R.string.virtual_rtl);
        }

    }

    /**
     * Recording control states: 0 shows the start button, 1 shows cancel with the first counter
     * image for the countdown, 2 shows only the timer reset to 0:00:00, 3 shows the timer with the
     * operation buttons, 4 hides all of them.
     */
    public final void setRecordState(int state) {
        if (state == 0) {
            recordScriptRl.setVisibility(View.VISIBLE);
            recordTime.setVisibility(View.GONE);
            recordLl.setVisibility(View.VISIBLE);
            cancelLl.setVisibility(View.GONE);
            recordOp.setVisibility(View.GONE);
        } else if (state == 1) {
            recordScriptRl.setVisibility(View.VISIBLE);
            recordTime.setVisibility(View.GONE);
            recordLl.setVisibility(View.GONE);
            cancelLl.setVisibility(View.VISIBLE);
            recordOp.setVisibility(View.GONE);
            recordCounter.setImageResource(R.mipmap.record_3);
        } else if (state == 2) {
            recordScriptRl.setVisibility(View.GONE);
            recordTime.setVisibility(View.VISIBLE);
            recordTime.setText("0:00:00");
            recordLl.setVisibility(View.GONE);
            cancelLl.setVisibility(View.GONE);
            recordOp.setVisibility(View.GONE);
        } else if (state == 3) {
            recordTime.setVisibility(View.VISIBLE);
            recordLl.setVisibility(View.GONE);
            cancelLl.setVisibility(View.GONE);
            recordOp.setVisibility(View.VISIBLE);
            recordScriptRl.setVisibility(View.VISIBLE);
        } else if (state == 4) {
            recordScriptRl.setVisibility(View.GONE);
            recordTime.setVisibility(View.GONE);
            recordLl.setVisibility(View.GONE);
            cancelLl.setVisibility(View.GONE);
            recordOp.setVisibility(View.GONE);
        }
        // Every state, including unknown values, hides the float ball and the bottom panel.
        floatActionButton.setVisibility(View.GONE);
        operateBottomRl.setVisibility(View.GONE);
    }

    /**
     * Builds the three renderer scales from countingView's size and the video ratio, 9:16 by
     * default or videoWidth/videoHeight when resolutionType is 2. Normal is 1:1, full stretches to
     * fill the view, and half is the midpoint between 1 and full, rounded to two decimals.
     */
    public final void updateAspectScales() {
        if (countingView == null) return;
        int fullWidth = countingView.getWidth();
        int fullHeight = countingView.getHeight();
        // Nothing is computed before the view has a size, so aspectScales can stay null.
        if (fullWidth > 0 && fullHeight > 0) {
            float deviceRatio = 0.5625F;
            float deviceReversedRatio = 1.7777F;
            if (resolutionType == 2 && videoWidth != -1.0F) {
                deviceReversedRatio = videoHeight / videoWidth;
                deviceRatio = videoWidth / videoHeight;
            }
            float full43;
            float half43;
            // In landscape the roles of width and height are swapped relative to the portrait
            // branch.
            if (landscape) {
                float height = fullHeight;
                float scaledHeight = Math.round(height / deviceRatio);
                float width = fullWidth;
                full43 = width * 1.0F / scaledHeight;
                half43 = height * 1.0F / Math.round(width / deviceReversedRatio);
            } else {
                float width = fullWidth;
                float scaledWidth = Math.round(width / deviceRatio);
                float height = fullHeight;
                full43 = width * 1.0F / Math.round(height / deviceReversedRatio);
                half43 = height * 1.0F / scaledWidth;
            }
            // Portrait example, view 1080x2400 at ratio 0.5625: full x = 1080 / round(2400 /
            // 1.7777) = 1080 / 1350 = 0.8 and full y = 2400 / round(1080 / 0.5625) = 1.25, so half
            // becomes (0.9, 1.13).
            float halfScaleX = Math.round((full43 + 1.0F) / 2.0F * 100.0F) * 1.0F / 100.0F;
            float halfScaleY = Math.round((half43 + 1.0F) / 2.0F * 100.0F) * 1.0F / 100.0F;
            aspectScales = new HashMap<>();
            aspectScales.put(aspectLabels[0], new Pair<>(1.0F, 1.0F));
            aspectScales.put(aspectLabels[1], new Pair<>(halfScaleX, halfScaleY));
            aspectScales.put(aspectLabels[2], new Pair<>(full43, half43));
        }
    }

    /**
     * Exit requests from other objects take the same path as the exit button.
     */
    @Override
    public final void onExitRequested() {
        exitSession();//结束传控
    }

    /**
     * The device list is handed to a DeviceListTask on the UI thread, only while the dialog is
     * showing.
     */
    @Override
    public final void onAvailableDevices(final ArrayList deviceList) {
        if (deviceListDialog != null && deviceListDialog.isShowing()) {
            runOnUiThread(new DeviceListTask(this, deviceList));
        }
    }

    /**
     * The script list goes to a ScriptListTask on the UI thread, only while the script dialog is
     * showing.
     */
    @Override
    public final void onScriptListUpdate(final ArrayList scriptList) {
        if (scriptDialog != null && scriptDialog.isShowing()) {
            runOnUiThread(new ScriptListTask(this, scriptList));
        }
    }

    /**
     * Stores the status even while paused, so the value is current on return.
     */
    @Override
    public final void onScriptStatusChanged(final String status) {
        scriptStatus = status == null ? "" : status;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While paused the banner and dialog keep their old state until the next status.
                if (paused) return;
                // An empty or whitespace-only status hides the banner.
                boolean statusEmpty = TextUtils.isEmpty(scriptStatus) || scriptStatus.trim().length() == 0;
                if (statusEmpty) {
                    if (runningScriptStatus.getVisibility() == View.VISIBLE) {
                        runningScriptStatus.setVisibility(View.GONE);
                    }
                } else {
                    // The first two characters of the banner's current text are recoloured only
                    // when it turns visible.
                    if (runningScriptStatus.getVisibility() != View.VISIBLE) {
                        runningScriptStatus.setVisibility(View.VISIBLE);
                        SpannableString highlight = new SpannableString(runningScriptStatus.getText());
                        highlight.setSpan(new ForegroundColorSpan(Color.parseColor("#00ffcc")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        runningScriptStatus.setText(highlight);
                    }
                }
                if (scriptDialog != null && scriptDialog.isShowing()) {
                    scriptDialog.updateStatus(scriptStatus);
                }
            }
        });
    }

    /**
     * Unlike status updates, this clears the banner even while paused.
     */
    @Override
    public final void onScriptStopped() {
        scriptStatus = "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (runningScriptStatus.getVisibility() == View.VISIBLE) {
                    runningScriptStatus.setVisibility(View.GONE);
                }
                if (scriptDialog != null && scriptDialog.isShowing()) {
                    scriptDialog.updateStatus(scriptStatus);
                }
            }
        });
    }

    @Override
    public final void requestScriptStatus() {
        presenter.queryScriptStatus(currentGuest);
    }

    /**
     * Sends latitude and longitude as quoted strings to the page's initAndroidPosition function,
     * only while the map dialog is open.
     */
    @Override
    public final void onPositionUpdate(final PositionInfo positionInfo) {
        if (mapDialog != null && mapDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapDialog.webView.loadUrl("javascript:initAndroidPosition('" + positionInfo.getLatitude() + "','" + positionInfo.getLongitude() + "')");
                }
            });
        }
    }

    /**
     * State 0 updates the audio dialog and 1 the mic dialog; the toggle follows the new value, and
     * a closed dialog is skipped.
     */
    @Override
    public final void onToggleStateChanged(final int state, final boolean newState) {
        if (state == 0) {
            if (audioSwitchDialog != null && audioSwitchDialog.isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioSwitchDialog.state = newState ? 1 : 0;
                        if (audioSwitchDialog.state != -1) {
                            audioSwitchDialog.toggle.setChecked(audioSwitchDialog.state == 1);
                        }
                    }
                });
            }
        }
        if (state == 1) {
            if (micSwitchDialog != null && micSwitchDialog.isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        micSwitchDialog.state = newState ? 1 : 0;
                        if (micSwitchDialog.state != -1) {
                            micSwitchDialog.toggle.setChecked(micSwitchDialog.state == 1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only responses of type 2 are handled. An empty or non-numeric value selects index 0; the
     * resolution list is then fetched and the entry at resolutionType supplies videoWidth and
     * videoHeight.
     */
    @Override
    public final void onResolutionReceived(int i, String resolutionStr) {

        if (i == 2) {
            // isDigitsOnly rejects signs, so a negative value also falls back to 0.
            if (TextUtils.isEmpty(resolutionStr) || !TextUtils.isDigitsOnly(resolutionStr)) {
                resolutionType = 0;

            } else {
                resolutionType = Integer.parseInt(resolutionStr);
            }
            if (resolutionDialog != null)
                runOnUiThread(new UiTask(this, 1));

            // 获取分辨率列表
            ClientPresenter.execCommand(currentGuest, "get_all_resolutions\n", new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    String back = (String) result;
                    try {
                        // An index outside the list or malformed JSON throws and is printed; the
                        // aspect scales are then not recomputed.
                        JSONObject obj = new JSONObject(back).getJSONArray("resolution_info").getJSONObject(resolutionType);
                        videoWidth = Integer.parseInt(obj.getString("width"));
                        videoHeight = Integer.parseInt(obj.getString("height"));

                        // The new video size changes the aspect scales.
                        runOnUiThread(ClientActivity2.this::updateAspectScales);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }

    @Override
    public final void onScreenshotSaved(final String savePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.toast(context, getString(R.string.screenshot_save) + savePath, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tags the value with the current pingSeq and posts its display to the main thread.
     */
    @Override
    public final void onLatencyUpdate(final long ms) {
        final long seq = pingSeq;
        messageHandler.post(new PingTask(this, seq, ms));
    }

    /**
     * Clears every latency label, including the copies inside both key panels, after moving
     * pingSeq on.
     */
    public final void resetPingDisplay() {
        pingSeq += 1L;
        if (tvFloatPing != null) tvFloatPing.setText("");
        if (tvPing != null) tvPing.setText("");
        if (bottomVirtualView != null) {
            TextView tv = (TextView) bottomVirtualView.findViewById(R.id.tv_float_ping);
            if (tv != null) tv.setText("");
        }
        if (operateLandRightRl != null) {
            TextView tv = (TextView) operateLandRightRl.findViewById(R.id.tv_float_ping);
            if (tv != null) tv.setText("");
        }
    }

    /**
     * Low-pass filtered sensor readings; all zero until the first events arrive, which
     * updateOrientationFromSensors treats as no data.
     */
    public float[] gravity = new float[3];         // 重力
    public float[] geomagnetic = new float[3];     // 地磁场
    public float[] rotationMatrix = new float[9];  // 旋转矩阵
    public float[] orientationAngles = new float[3];

    /**
     * The two sensors are fetched in onCreate; gyroscope holds the TYPE_MAGNETIC_FIELD sensor.
     */
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor gyroscope;

    /**
     * True only while the configuration is landscape, as set in onConfigurationChanged; then the
     * sensor roll picks landscape or reverse landscape.
     */
    public boolean rotateFollowEnabled = false;

    /**
     * With follow on, registers both sensors at UI rate and evaluates the current readings; with
     * follow off, unregisters and forces portrait. onPause unregisters the sensors and onResume
     * comes back through here.
     */
    public final void applyOrientationLock() {
        if (rotateFollowEnabled) {
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }

            if (gyroscope != null) {
                sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_UI);
            }
            updateOrientationFromSensors();
        } else {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            refreshDisplayMetrics();
            Log.d("OrientationControl", "强制切换到 PORTRAIT");
        }
    }

    /**
     * Set when a rotation is requested, blocking further requests; a DelayedTask with code 2 is
     * posted 500 ms after each request.
     */
    public boolean orientationSwitching = false;

    public final void updateOrientationFromSensors() {
        // 检查传感器数据是否可用
        if ((gravity[0] != 0 || gravity[1] != 0 || gravity[2] != 0) && (geomagnetic[0] != 0 || geomagnetic[1] != 0 || geomagnetic[2] != 0)) {
            // 使用最新的传感器数据计算旋转矩阵
            if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                // Roll in degrees from the rotation matrix chooses the orientation: -135 to -45
                // requests landscape, 45 to 135 reverse landscape, anything else is only logged.
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                float roll = (float) Math.toDegrees(orientationAngles[2]);
                int currentOrientation = getRequestedOrientation();
                String logMsg;
                // A roll of -90 requests landscape unless landscape is already requested or a
                // switch is pending.
                if (roll >= -135 && roll <= -45) {
                    if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && !orientationSwitching) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        refreshDisplayMetrics();
                        logMsg = "切换到 LANDSCAPE (Roll: " + roll + ")";
                        Log.d("OrientationControl", logMsg);
                        orientationSwitching = true;
                        new Handler().postDelayed(new DelayedTask(this, 2), 500L);
                    }
                } else if (roll >= 45 && roll <= 135) {
                    if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE && !orientationSwitching) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        logMsg = "切换到 REVERSE_LANDSCAPE (Roll: " + roll + ")";
                        Log.d("OrientationControl", logMsg);
                        orientationSwitching = true;
                        new Handler().postDelayed(new DelayedTask(this, 2), 500L);
                        refreshDisplayMetrics();
                    }
                } else {
                    logMsg = "Roll: " + roll + ", 未达到横屏阈值或处于中间状态.";
                    Log.d("OrientationControl", logMsg);
                }
            }
        }
    }

    /**
     * Runs once per pipe: reads the device's default input method over the shell and, on a reply,
     * queries the input state; then sends the session's entry commands and asks the presenter to
     * sync the device state.
     */
    public final void runEntryInitCommands() {
        // 只执行一次
        if (entryCommandsRan) return;
        entryCommandsRan = true;
        AppUtils.log("orient-sync", "[old-stack] runEntryInitCommands (after orientation settled)");
        RtcClient session = rtcSession;
        // Shell errors are ignored, so the input state is queried only after a reply.
        ResultCallback imeCallback = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                presenter.queryInputState(currentGuest, new ImeStateHandler(this));
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        };
        ShellClient.getInstance().exec(session.host, session.port, session.guestId, "settings get secure default_input_method\n", new ShellResultHandler(session, imeCallback));
        rtcSession.sendEntryCommands();
        presenter.syncDeviceState(currentGuest);
    }

    /**
     * Volume keys change the device volume and are consumed; Back ends the session; other keys
     * take the normal path.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            ClientPresenter.volumeUp(currentGuest);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ClientPresenter.volumeDown(currentGuest);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitSession();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Relayout after a configuration change: reloads metrics, derives landscape, turns sensor
     * follow on in landscape and off in portrait, tells the render proxy, recomputes the aspect
     * scales and redoes margins, key panels and float ball placement.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("ScreenDensity", "new config:" + newConfig.densityDpi);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getResources().updateConfiguration(newConfig, displayMetrics);
        getWindow().getDecorView().requestLayout();
        logScreenDensity();
        landscape = Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation;
        AppUtils.log("orient-sync", "[old-stack] onConfigurationChanged orientation=" + newConfig.orientation + " isLandScape=" + landscape);
        // 横屏时开启传感器方向跟随，竖屏时关闭
        boolean shouldFollow = landscape;
        // applyOrientationLock runs only when follow actually changes, so a portrait-to-portrait
        // change does not request portrait again.
        if (rotateFollowEnabled != shouldFollow) {
            rotateFollowEnabled = shouldFollow;
            AppUtils.log("orient-sync", "[old-stack] setShouldBeLandscape -> " + shouldFollow + " (sensor rotation-follow " + (shouldFollow ? "ENABLED" : "DISABLED") + ")");
            applyOrientationLock();
        }
        viewModel.renderProxy.landscape = landscape;//刷横屏竖屏
        updateAspectScales();
        if (!proMode) {//默认模式下，按钮保持小球状态
            updateFloatButtonVisibility();
        }
        updateFunctionMargin();
        updateVirtualKeyLayout();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatActionButton.getLayoutParams();
        layoutParams.setMarginStart(DensityUtil.toPx(context, getResources().getDimension(R.dimen.client_float_margin)));
        floatActionButton.setLayoutParams(layoutParams);
        if (virtualDirection == 0 || virtualVisible != 0) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        floatActionButton.requestLayout();
        // A DelayedTask with code 0 runs after the ball's new layout has been requested.
        floatActionButton.post(new DelayedTask(this, 0));
    }

    /**
     * Hides the ball as INVISIBLE, keeping its space, in pro mode with docked keys and shows it
     * otherwise; also hides the recording controls and settles the docked panels.
     */
    public final void updateFloatButtonVisibility() {
        if (proMode && virtualVisible == 0) {
            floatActionButton.setVisibility(View.INVISIBLE);
        } else {
            floatActionButton.setVisibility(View.VISIBLE);
        }
        recordScriptRl.setVisibility(View.GONE);
        recordTime.setVisibility(View.GONE);
        updateOperatePanels();
    }

    /**
     * Landscape sets a fixed top and bottom margin; portrait sets only the top margin to 18% of
     * the screen height, so 2400 px gives 432, and keeps the bottom margin as it was.
     */
    public final void updateFunctionMargin() {
        if (landscape) {
            int margin = getResources().getDimensionPixelSize(R.dimen.client_function_horizon_margin);
            ViewGroup.MarginLayoutParams floatParams = (ViewGroup.MarginLayoutParams) functionView.getLayoutParams();
            floatParams.topMargin = margin;
            floatParams.bottomMargin = margin;
            functionView.setLayoutParams(floatParams);
        } else {
            int margin = (int) (getResources().getDisplayMetrics().heightPixels * 0.18);
            ViewGroup.MarginLayoutParams floatParams = (ViewGroup.MarginLayoutParams) functionView.getLayoutParams();
            floatParams.topMargin = margin;
            functionView.setLayoutParams(floatParams);
        }
    }

    /**
     * The device is stored under the same deviceBean key initView reads, so a restored activity
     * keeps its device.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (currentGuest != null) outState.putSerializable("deviceBean", currentGuest);
    }

    /**
     * The restored device is picked up by initView, which reads the intent extra only when
     * currentGuest is null.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        GuestListBean bean = (GuestListBean) savedInstanceState.getSerializable("deviceBean");
        currentGuest = bean;
    }

    /**
     * Coming to the foreground re-enables remote audio and restarts polling; onStop undoes both.
     */
    @Override
    public final void onStart() {
        super.onStart();
        inBackground = false;
        if (rtcSession != null) {
            MediaStreamTrack track = remoteAudioTrack;
            if (track != null) {
                try {
                    track.setEnabled(true);
                } catch (IllegalStateException ignored) {
                }
            }
        }
        presenter.startPolling();
    }

    /**
     * Navigates the function overlay: tapping its background closes it and restores the ball, the
     * ping, quality and setting entries open the settings page, the name opens the device page,
     * and the back arrows return home.
     */
    @OnClick({2131297214, 2131297550, 2131297538, 2131297531, 2131296770, 2131297519, 2131296739, 2131297491})
    public void functionClick(View view) {
        switch (view.getId()) {
            case R.id.rl_function:
                rlFunction.setVisibility(View.GONE);
                if (proMode && virtualVisible == 0) {
                    floatActionButton.setVisibility(View.INVISIBLE);
                } else {
                    floatActionButton.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_ping:
            case R.id.tv_quality:
            case R.id.tv_setting:
                functionHome.setVisibility(View.GONE);
                functionSetting.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_device_back:
                functionHome.setVisibility(View.VISIBLE);
                functionDevice.setVisibility(View.GONE);
                break;

            case R.id.iv_setting_back:
                functionHome.setVisibility(View.VISIBLE);
                functionSetting.setVisibility(View.GONE);
                break;

            case R.id.tv_name:
                functionHome.setVisibility(View.GONE);
                functionDevice.setVisibility(View.VISIBLE);
                if (deviceGroupAdapter != null) deviceGroupAdapter.notifyDataSetChanged();
                break;

            default:
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Rebuilds the items with exactly one selected, the entry at qualityMode, and sets the
     * adapter's listener each time.
     */
    public final void refreshQualityList() {
        qualityItems.clear();
        for (int i = 0; i < qualityLabels.length; ++i) {
            FrameOptionBean item = new FrameOptionBean();
            item.setSelect(i == qualityMode);
            item.setType(0);
            item.setText(qualityLabels[i]);
            qualityItems.add(item);
        }
        qualityAdapter.listener = new ResultHandler(this, 2);
        qualityAdapter.notifyDataSetChanged();
    }

    public LinkedList guestList;

    /**
     * Exit paths that go through here get the fade transition.
     */
    @Override
    public final void finishAndRemoveTask() {
        super.finishAndRemoveTask();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Maps bottom-bar, float-bar and recording-bar buttons to the same key senders and actions.
     */
    @OnClick({2131296426, 2131296422, 2131296421, 2131296430, 2131296432, 2131296433, 2131297193, 2131297190,
            2131297194, 2131297248, 2131296431, 2131297232, 2131296746, 2131296745, 2131296744, 2131296425, 2131296427,
            2131296424, 2131296749, 2131296747})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_bottom_back:
            case R.id.button_record_back:
            case R.id.iv_float_back:
                sendBackKey();//返回
                break;

            case R.id.button_bottom_change:
            case R.id.button_record_recent:
            case R.id.iv_float_change:
                sendRecentKey();//切换app
                break;

            case R.id.button_bottom_home:
            case R.id.button_record_home:
            case R.id.iv_float_home:
                sendHomeKey();//home
                break;

            case R.id.iv_float_minus:
                ClientPresenter.volumeDown(currentGuest);//声音减
                break;

            case R.id.iv_float_plus:
                ClientPresenter.volumeUp(currentGuest);//声音加
                break;

            case R.id.button_bottom_exit:
                exitSession();//结束当前传控
                break;

            case R.id.running_script_status:
                showScriptDialog();
                break;

            // With a script running, the timer replaces the ball and bottom panel; otherwise the
            // normal ball visibility is restored.
            case R.id.script_rl:
                recordScriptRl.setVisibility(View.GONE);
                if (scriptRunning) {
                    floatActionButton.setVisibility(View.GONE);
                    operateBottomRl.setVisibility(View.GONE);
                    recordScriptRl.setVisibility(View.GONE);
                    recordTime.setVisibility(View.VISIBLE);
                } else {
                    updateFloatButtonVisibility();
                }
                break;

            case R.id.record_time:
                setRecordState(3);
                break;

            // The storage permission request uses code 101, the same code handleAction uses to
            // start the countdown.
            case R.id.record_start_ll:
                permissionHelper.request(context, MicController.STORAGE_PERMISSIONS, 101, this);
                break;

            // A running countdown is disposed before the controls return to the start state.
            case R.id.record_cancel_ll:
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                setRecordState(0);
                break;

            // Stops recording by flagging the session and interrupting its thread; the field is
            // cleared so a second tap finds no thread.
            case R.id.button_record_exit:
                RtcClient session = rtcSession;
                session.recordStopped = true;
                Thread recordThread = session.recordThread;
                if (recordThread != null) {
                    recordThread.interrupt();
                    session.recordThread = null;
                }
                break;

            default:
                break;
        }
    }

    /**
     * True between onPause and onResume; retryOrExit and onScriptStatusChanged check it.
     */
    public boolean paused = false;
    /**
     * -1 means the token mode is not known; message 2 then queries it, otherwise this value
     * chooses the flag sent with the token.
     */
    public int pendingAction = -1;

    /**
     * paused is set before the superclass call, and the sensors stop with the activity.
     */
    @Override
    public final void onPause() {
        this.paused = true;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
        logRtc("onPause peer=" + getPeerState());
    }

    /**
     * Mutes remote audio and stops polling; inBackground then keeps a FAILED status from
     * triggering anything and blocks the DISCONNECTED rebuild.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (rtcSession != null) {
            MediaStreamTrack track = remoteAudioTrack;
            if (track != null) {
                try {
                    track.setEnabled(false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        presenter.stopPolling();
        inBackground = true;
    }

    public final void logScreenDensity() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Log.d("ScreenDensity", "Density: " + displayMetrics.density + ", DPI: " + displayMetrics.densityDpi);
    }

    /**
     * The request code and results are not used; only the current grant of the first audio
     * permission decides the mic option.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (GrantChecker.check(this, MicController.AUDIO_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            AudioController.setMicEnabled(false);
        } else {
            AudioController.setMicEnabled(true);
        }
    }

    /**
     * Used in logs; any failure while reading the state is returned as error:<type> instead of
     * thrown.
     */
    public final String getPeerState() {
        if (rtcSession == null) return "null";
        try {
            PeerConnection peerConnection = rtcSession.peerConnection;
            return peerConnection != null ? peerConnection.connectionState().name() : "null";
        } catch (Throwable t) {
            return "error:" + t.getClass().getSimpleName();
        }
    }

    /**
     * Request 103 asks for storage permission again once all-files access is granted on API 30 and
     * later; 36866 uploads a picked file by its resolved path; 36867 uploads the path from the
     * apkPath extra; 1 decodes the camera photo and uploads it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                permissionHelper.request(context, MicController.STORAGE_PERMISSIONS, 103, this);
            }
        } else if (requestCode == 36866 && resultCode == RESULT_OK)//上传
        {
            // A URI that resolves to no path ends with a toast and no upload.
            final Uri uri = data.getData();
            String uploadData = UriPaths.getPath(context, uri);
            if (uploadData == null) {
                AppUtils.toast(context, "no found files", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent1 = new Intent(this, FileUploadService.class);//启动上传的服务
            intent1.setAction("action_download");
            intent1.putExtra("filename", "");//文件
            intent1.putExtra("filepath", uploadData);//文件路径
            startService(intent1);//添加服务开始执行
        } else if (requestCode == 36867 && resultCode == RESULT_OK) {//上传
            // An empty apkPath ends with a toast and no upload.
            final String uploadData = data.getStringExtra("apkPath");
            data.getStringExtra("apkName");
            if (TextUtils.isEmpty(uploadData)) {
                AppUtils.toast(context, getString(R.string.upload_path_error), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent1 = new Intent(this, FileUploadService.class);//启动上传的服务
            intent1.setAction("action_download");
            intent1.putExtra("filename", "");//文件
            intent1.putExtra("filepath", uploadData);//文件路径
            startService(intent1);//添加服务开始执行
        } else if (requestCode == 1) {//拍照
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = captureUri;
                    InputStream is = getContentResolver().openInputStream(uri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the size into options; the stream is reopened
                    // because that decode consumed it, and no sample size is set, so the full
                    // image is decoded.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);
                    is.close();
                    options.inJustDecodeBounds = false;
                    is = getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                    if (is != null) {
                        is.close();
                    }
                    capturedBitmap = bitmap;
                } catch (IOException e) {
                    capturedBitmap = null;
                    e.printStackTrace();
                }
                // Also called after a failed decode, then with a null bitmap.
                ClientPresenter.uploadPhoto(capturedBitmap, capturePath, versionNumber);
            }
        }
    }

    /**
     * Handler messages are removed first so queued work does not run during teardown; then open
     * dialogs are dismissed, timers disposed, the renderer released and the screen receiver
     * unregistered.
     */
    @Override
    public final void onDestroy() {
        messageHandler.removeCallbacksAndMessages(null);
        if (featureDialog != null && featureDialog.isShowing()) featureDialog.dismiss();
        if (aspectDialog != null && aspectDialog.isShowing()) aspectDialog.dismiss();
        if (audioSwitchDialog != null && audioSwitchDialog.isShowing()) audioSwitchDialog.dismiss();
        if (micSwitchDialog != null && micSwitchDialog.isShowing()) micSwitchDialog.dismiss();
        if (mapDialog != null && mapDialog.isShowing()) mapDialog.dismiss();
        if (deviceListDialog != null && deviceListDialog.isShowing())
            deviceListDialog.dismiss();

        if (recordDisposable != null && !recordDisposable.isDisposed()) recordDisposable.dispose();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) countdownDisposable.dispose();
        // The field is nulled so later code sees no renderer.
        if (fullscreenRenderer != null) {
            fullscreenRenderer.release();
            fullscreenRenderer = null;
        }
        logRtc("onDestroy peer=" + getPeerState());
        if (screenReceiver != null) {
            screenReceiver.listeners.remove(this);
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // low-pass filter on the raw sensor values
        final float alpha = 0.8F;
        // Each reading moves the stored value 20% toward the sample: from 0 with samples of 10,
        // gravity becomes 2 after one event and 3.6 after two.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            for (int i = 0; i < 3; i++) {
                gravity[i] = alpha * gravity[i] + (1 - alpha) * event.values[i];
            }
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            for (int i = 0; i < 3; i++) {
                geomagnetic[i] = alpha * geomagnetic[i] + (1 - alpha) * event.values[i];
            }
        }
        if (rotateFollowEnabled) {
            updateOrientationFromSensors();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Applies the scale pair for the current aspectMode label, anchoring the renderer left only
     * for full mode in landscape. Any failure, such as aspectMode outside the label array, is
     * printed and ignored.
     */
    public final void applyRendererScale() {
        if (aspectScales == null) return;
        int aspectMode = this.aspectMode;
        try {
            Pair<Float, Float> scale = aspectScales.get(aspectLabels[aspectMode]);
            if (scale == null) return;
            SurfaceViewRenderer renderer = this.fullscreenRenderer;
            if (renderer == null) return;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) renderer.getLayoutParams();
            if (aspectMode == 2 && landscape) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            // Each axis is raised to at least 1, so the view is only enlarged: the full pair (0.8,
            // 1.25) from updateAspectScales becomes (1, 1.25).
            float inputTemp = scale.first < 1.0F ? 1.0F : scale.first;
            float temp = scale.second < 1.0F ? 1.0F : scale.second;
            this.fullscreenRenderer.setUserScale(inputTemp, temp);
            // The aspect mode is stored only after the scale was applied.
            PrefsUtil.putInt(context, aspectMode, "client_aspect_mode");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        inBackground = false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Returns the support bits of the first module whose name equals the guest's module, or 0 when
     * none matches.
     */
    public final int getFeatureSupport(GuestListBean guest) {
        for (ModuleBean bean : (ArrayList<ModuleBean>) KeyLayoutBuilder.modules) {
            if (bean.getModule().equals(guest.getModule())) {
                return bean.getFeature_support();
            }
        }
        return 0;
    }

    /**
     * Shows the device, two configurable and exit buttons, plus the float bar's volume buttons,
     * only in pro mode, and wires both device buttons to open the function overlay. Pro mode also
     * uses wider margins around the home button and the float bar and shows the pro-function row.
     */
    public final void bindBottomButtons() {
        bottomVirtualView.findViewById(R.id.button_bottom_device).setVisibility(proMode ? View.VISIBLE : View.GONE);
        bottomVirtualView.findViewById(R.id.button_bottom_first).setVisibility(proMode ? View.VISIBLE : View.GONE);
        bottomVirtualView.findViewById(R.id.button_bottom_second).setVisibility(proMode ? View.VISIBLE : View.GONE);
        bottomVirtualView.findViewById(R.id.button_bottom_exit).setVisibility(proMode ? View.VISIBLE : View.GONE);

        bottomVirtualView.findViewById(R.id.button_bottom_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlFunction.setVisibility(View.VISIBLE);
                showFunctionHome(ClientActivity2.this);
                floatActionButton.setVisibility(View.INVISIBLE);
            }
        });

        findViewById(R.id.iv_float_minus).setVisibility(proMode ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_float_plus).setVisibility(proMode ? View.VISIBLE : View.GONE);
        operateLandRightRl.findViewById(R.id.button_bottom_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlFunction.setVisibility(View.VISIBLE);
                showFunctionHome(ClientActivity2.this);
                floatActionButton.setVisibility(View.INVISIBLE);
            }
        });

        operateLandRightRl.findViewById(R.id.button_bottom_device).setVisibility(proMode ? View.VISIBLE : View.GONE);
        operateLandRightRl.findViewById(R.id.button_bottom_first).setVisibility(proMode ? View.VISIBLE : View.GONE);
        operateLandRightRl.findViewById(R.id.button_bottom_second).setVisibility(proMode ? View.VISIBLE : View.GONE);
        operateLandRightRl.findViewById(R.id.button_bottom_exit).setVisibility(proMode ? View.VISIBLE : View.GONE);

        // The home button's params are cast as LinearLayout params and written back after the
        // margins change.
        ViewGroup.MarginLayoutParams bottomHomeParams = (LinearLayout.LayoutParams) bottomVirtualView.findViewById(R.id.button_bottom_home).getLayoutParams();
        ViewGroup.MarginLayoutParams floatButtonParams = (LinearLayout.LayoutParams) floatVirtualView.getLayoutParams();
        if (!proMode) {
            bottomHomeParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.bottom_client_margin));
            bottomHomeParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.bottom_client_margin));
            floatButtonParams.setMarginStart(DensityUtil.toPx(context, getResources().getDimension(R.dimen.bottom_client_margin)));
            floatButtonParams.setMarginEnd(DensityUtil.toPx(context, getResources().getDimension(R.dimen.bottom_client_margin)));
            llProFunction.setVisibility(View.GONE);
        } else {
            floatButtonParams.setMarginStart(DensityUtil.toPx(context, getResources().getDimension(R.dimen.bottom_client_margin_pro)));
            floatButtonParams.setMarginEnd(DensityUtil.toPx(context, getResources().getDimension(R.dimen.bottom_client_margin_pro)));
            bottomHomeParams.setMarginStart(DensityUtil.toPx(context, getResources().getDimension(R.dimen.bottom_client_margin_pro)));
            bottomHomeParams.setMarginEnd(DensityUtil.toPx(context, getResources().getDimension(R.dimen.bottom_client_margin_pro)));
            llProFunction.setVisibility(View.VISIBLE);
        }
        bottomVirtualView.findViewById(R.id.button_bottom_home).setLayoutParams(bottomHomeParams);
        floatVirtualView.setLayoutParams(floatButtonParams);

        // The ball is set here and again by updateFloatButtonVisibility with the same rule.
        if (proMode && virtualVisible == 0) {
            floatActionButton.setVisibility(View.INVISIBLE);
        } else {
            floatActionButton.setVisibility(View.VISIBLE);
        }
        updateFloatButtonVisibility();
    }

    /**
     * The label and options come from currentGuest unless it offers no WAN options, then from a
     * fallback guest; with neither, the row is hidden.
     */
    public final void refreshWanMode() {
        if (tvWanMode == null) return;
        GuestListBean menuGuest = currentGuest;
        if (AppUtils.wanOptionCount(menuGuest) <= 0) {
            menuGuest = AppUtils.fallbackGuest();
        }
        if (menuGuest == null) {
            llWanMode.setVisibility(View.GONE);
            return;
        }
        llWanMode.setVisibility(View.VISIBLE);
        // The stored preference is resolved against currentGuest, kept in wanMode for createClient
        // and shown as text.
        int mode = wanMode = AppUtils.resolveWanMode(PrefsUtil.getInt(context, -1024, "clitent_wan_mode"), currentGuest);
        tvWanMode.setText(AppUtils.wanModeText(context, mode, menuGuest));
    }

    /**
     * Function codes 0 to 4 each set an icon and a click handler; any other code leaves the
     * button's icon and listener unchanged.
     */
    public final void bindVirtualButton(View view, int function, int id) {
        ImageButton button = (ImageButton) view.findViewById(id);
        View.OnClickListener clickListener = null;
        if (function == 0) {
            button.setImageResource(R.drawable.ic_client_voice_minus);
            clickListener = new OptionClickHandler(this, 5);
        } else if (function == 1) {
            button.setImageResource(R.drawable.ic_client_voice_plus);
            clickListener = new SettingClickHandler(this, 5);
        } else if (function == 2) {
            button.setImageResource(R.drawable.ic_client_switch);
            clickListener = new OptionClickHandler(this, 6);
        } else if (function == 3) {
            button.setImageResource(R.drawable.ic_client_previous);
            clickListener = new SettingClickHandler(this, 6);
        } else if (function == 4) {
            button.setImageResource(R.drawable.ic_client_next);
            clickListener = new OptionClickHandler(this, 7);
        }
        if (clickListener != null) {
            button.setOnClickListener(clickListener);
        }
    }
}
