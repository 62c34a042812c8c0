/*
 * Connects a ClientActivity2 to the views of its inflated layout, and later breaks that link. The
 * constructor looks up each required view under the given source view and stores it in a field of
 * the activity. Each clickable view also gets a debouncing listener that forwards to the
 * activity's functionClick or onViewClicked, and this binding keeps that view in one of its own
 * fields. unbind reverses the work: it nulls the activity's view fields, clears each stored view's
 * click listener and nulls this binding's fields. Construction comes first, and unbind may run
 * only once, because a second call finds no target and throws.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravefen.customview.view.CountingSizeView;
import com.example.webrtccloudgame.view.DragFloatActionButton;
import com.example.webrtccloudgame.view.DragFloatTextView;
import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.example.webrtccloudgame.view.TouchSurfaceViewRender;
import com.zalverio.telribex.R;

/**
 * Holds the target and every view that received a click listener, which is all unbind needs
 * besides the target's own fields.
 */
public class ClientActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks this binding as already
   * released.
   */
  public ClientActivity2 target;

  /**
   * Each View field from here down holds a view that was given a click listener, so unbind can
   * detach it. Views bound without a listener are stored only on the target.
   */
  public View pingView;

  public View nameView;

  public View qualityView;

  public View recordScriptView;

  public View recordTimeView;

  public View recordStartView;

  public View cancelView;

  public View runningScriptView;

  public View rlFunctionView;

  public View settingView;

  public View settingBackView;

  public View deviceBackView;

  public View deviceTitleView;

  public View bottomHomeView;

  public View bottomChangeView;

  public View bottomBackView;

  public View recordBackView;

  public View recordHomeView;

  public View recordRecentView;

  public View recordExitView;

  public View floatHomeView;

  public View floatChangeView;

  public View floatBackView;

  public View bottomFirstView;

  public View bottomSecondView;

  public View bottomExitView;

  public View floatPlusView;

  public View floatMinusView;

  /**
   * Runs every lookup eagerly. If the layout lacks any listed id, or holds a view of another type
   * there, construction fails with an IllegalStateException whose message names the field or
   * method from the description string, instead of leaving a null field to fail later.
   */
  public ClientActivity2_ViewBinding(ClientActivity2 target, View source) {
    this.target = target;
    // Reused for each clickable view. It holds the looked-up view long enough to cast it into the
    // target field, keep it on this binding and attach the listener.
    View view;

    // Views declared as plain View need no cast, so findRequiredView is enough here. The AsType
    // variant on later lines also checks the class and fails if the layout declares a different
    // type.
    target.virtualSpline = Utils.findRequiredView(source, R.id.virtual_spline, "field 'virtualSpline'");
    target.virtualSpView = Utils.findRequiredView(source, R.id.virtual_spview, "field 'virtualSpView'");
    target.countingView = Utils.findRequiredViewAsType(source, R.id.counting_view, "field 'countingView'", CountingSizeView.class);
    target.fullscreenRenderer = Utils.findRequiredViewAsType(source, R.id.fullscreen_video_view, "field 'fullscreenRenderer'", TouchSurfaceViewRender.class);
    target.floatActionButton = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'floatActionButton'", DragFloatActionButton.class);
    target.ivFloatPing = Utils.findRequiredViewAsType(source, R.id.iv_float_ping, "field 'ivFloatPing'", ImageView.class);
    target.tvFloatPing = Utils.findRequiredViewAsType(source, R.id.tv_float_ping, "field 'tvFloatPing'", TextView.class);
    // The test image is still required in the layout, but its view is not kept.
    Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.parentView = Utils.findRequiredView(source, R.id.parent, "field 'parentView'");
    target.operateLeftRl = Utils.findRequiredViewAsType(source, R.id.operate_left_rl, "field 'operateLeftRl'", RelativeLayout.class);
    target.operateBottomRl = Utils.findRequiredView(source, R.id.operate_bottom_rl, "field 'operateBottomRl'");
    target.bottomVirtualView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_virtual, "field 'bottomVirtualView'", LinearLayout.class);
    target.rightVirtualView = Utils.findRequiredViewAsType(source, R.id.operate_virtual_rl, "field 'rightVirtualView'", LinearLayout.class);
    target.floatVirtualView = Utils.findRequiredView(source, R.id.rl_float_virtual, "field 'floatVirtualView'");
    target.llProMode = Utils.findRequiredViewAsType(source, R.id.ll_pro_mode, "field 'llProMode'", LinearLayout.class);
    target.llProFunction = Utils.findRequiredViewAsType(source, R.id.ll_pro_function, "field 'llProFunction'", LinearLayout.class);
    target.operateLandRightRl = Utils.findRequiredView(source, R.id.operate_land_right_rl, "field 'operateLandRightRl'");
    target.rcvFeature = Utils.findRequiredViewAsType(source, R.id.rcv_feature, "field 'rcvFeature'", RecyclerView.class);
    target.tvProMode = Utils.findRequiredViewAsType(source, R.id.tv_pro_mode, "field 'tvProMode'", TextView.class);
    target.tvProFunciton = Utils.findRequiredViewAsType(source, R.id.tv_pro_function, "field 'tvProFunciton'", TextView.class);
    // Views that are both stored and clickable are found once with findRequiredView and then cast
    // with castView, so one lookup serves both the field and the listener. The description names
    // both uses, so an error message points to either.
    view = Utils.findRequiredView(source, R.id.tv_ping, "field 'tvPing' and method 'functionClick'");
    target.tvPing = Utils.castView(view, R.id.tv_ping, "field 'tvPing'", TextView.class);
    pingView = view;
    // Ping, name and quality forward to functionClick, while the script and record controls below
    // forward to onViewClicked. Which method a view reaches is fixed by the listener class chosen
    // here, not by the view id.
    view.setOnClickListener(new PingClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'functionClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new NameClickListener(target));
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_quality, "field 'tvQuality' and method 'functionClick'");
    target.tvQuality = Utils.castView(view, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    qualityView = view;
    view.setOnClickListener(new QualityClickListener(target));
    view = Utils.findRequiredView(source, R.id.script_rl, "field 'recordScriptRl' and method 'onViewClicked'");
    target.recordScriptRl = Utils.castView(view, R.id.script_rl, "field 'recordScriptRl'", RelativeLayout.class);
    recordScriptView = view;
    view.setOnClickListener(new RecordScriptClickListener(target));
    view = Utils.findRequiredView(source, R.id.record_time, "field 'recordTime' and method 'onViewClicked'");
    target.recordTime = Utils.castView(view, R.id.record_time, "field 'recordTime'", DragFloatTextView.class);
    recordTimeView = view;
    view.setOnClickListener(new RecordTimeClickListener(target));
    target.recordOp = Utils.findRequiredViewAsType(source, R.id.record_op_ll, "field 'recordOp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.record_start_ll, "field 'recordLl' and method 'onViewClicked'");
    target.recordLl = Utils.castView(view, R.id.record_start_ll, "field 'recordLl'", LinearLayout.class);
    recordStartView = view;
    view.setOnClickListener(new RecordStartClickListener(target));
    view = Utils.findRequiredView(source, R.id.record_cancel_ll, "field 'cancelLl' and method 'onViewClicked'");
    target.cancelLl = Utils.castView(view, R.id.record_cancel_ll, "field 'cancelLl'", LinearLayout.class);
    cancelView = view;
    view.setOnClickListener(new RecordCancelClickListener(target));
    target.recordCounter = Utils.findRequiredViewAsType(source, R.id.record_counter, "field 'recordCounter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.running_script_status, "field 'runningScriptStatus' and method 'onViewClicked'");
    target.runningScriptStatus = Utils.castView(view, R.id.running_script_status, "field 'runningScriptStatus'", TextView.class);
    runningScriptView = view;
    view.setOnClickListener(new RunningScriptClickListener(target));
    // functionView, functionHome and functionSetting get no listener, so they appear only among
    // the target fields that unbind clears, not among this binding's fields.
    target.functionView = Utils.findRequiredView(source, R.id.function_view, "field 'functionView'");
    target.functionHome = Utils.findRequiredView(source, R.id.function_home, "field 'functionHome'");
    target.functionSetting = Utils.findRequiredView(source, R.id.function_setting, "field 'functionSetting'");
    view = Utils.findRequiredView(source, R.id.rl_function, "field 'rlFunction' and method 'functionClick'");
    target.rlFunction = Utils.castView(view, R.id.rl_function, "field 'rlFunction'", RelativeLayout.class);
    rlFunctionView = view;
    view.setOnClickListener(new RlFunctionClickListener(target));
    target.functionDevice = Utils.findRequiredView(source, R.id.function_device, "field 'functionDevice'");
    target.deviceGroup = Utils.findRequiredView(source, R.id.rl_device_group, "field 'deviceGroup'");
    target.tvDeviceGroup = Utils.findRequiredViewAsType(source, R.id.tv_device_group, "field 'tvDeviceGroup'", TextView.class);
    target.rcvDeviceGroup = Utils.findRequiredViewAsType(source, R.id.rcv_device_group, "field 'rcvDeviceGroup'", RecyclerView.class);
    target.llMic = Utils.findRequiredViewAsType(source, R.id.ll_mic, "field 'llMic'", LinearLayout.class);
    target.llOrientation = Utils.findRequiredViewAsType(source, R.id.ll_orientation, "field 'llOrientation'", LinearLayout.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.llIme = Utils.findRequiredViewAsType(source, R.id.ll_ime, "field 'llIme'", LinearLayout.class);
    target.toggleMic = Utils.findRequiredViewAsType(source, R.id.tog_mic, "field 'toggleMic'", IosLikeToggleButton.class);
    target.toggleIme = Utils.findRequiredViewAsType(source, R.id.tog_ime, "field 'toggleIme'", IosLikeToggleButton.class);
    target.toggleAudio = Utils.findRequiredViewAsType(source, R.id.tog_audio, "field 'toggleAudio'", IosLikeToggleButton.class);
    target.toggleOrientation = Utils.findRequiredViewAsType(source, R.id.tog_orientation, "field 'toggleOrientation'", IosLikeToggleButton.class);
    target.llWanMode = Utils.findRequiredViewAsType(source, R.id.ll_wan_mode, "field 'llWanMode'", LinearLayout.class);
    target.llVirtual = Utils.findRequiredViewAsType(source, R.id.ll_virtual, "field 'llVirtual'", LinearLayout.class);
    target.llResize = Utils.findRequiredViewAsType(source, R.id.ll_resize, "field 'llResize'", LinearLayout.class);
    target.tvWanMode = Utils.findRequiredViewAsType(source, R.id.tv_wan_mode, "field 'tvWanMode'", TextView.class);
    target.tvVirtual = Utils.findRequiredViewAsType(source, R.id.tv_virtual, "field 'tvVirtual'", TextView.class);
    target.tvResize = Utils.findRequiredViewAsType(source, R.id.tv_resize, "field 'tvResize'", TextView.class);
    target.rcvQuality = Utils.findRequiredViewAsType(source, R.id.rcv_quality, "field 'rcvQuality'", RecyclerView.class);
    // From here on the views are only click sources. The activity keeps no field for them, so this
    // binding's own field is the only reference unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'functionClick'");
    settingView = view;
    view.setOnClickListener(new SettingClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'functionClick'");
    settingBackView = view;
    view.setOnClickListener(new SettingBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_device_back, "method 'functionClick'");
    deviceBackView = view;
    view.setOnClickListener(new DeviceBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_device_title, "method 'functionClick'");
    deviceTitleView = view;
    view.setOnClickListener(new DeviceTitleClickListener(target));
    // Each bottom, record and float button gets its own listener instance, yet all of them call
    // onViewClicked. The only thing that tells one button's call from another's is the View passed
    // in.
    view = Utils.findRequiredView(source, R.id.button_bottom_home, "method 'onViewClicked'");
    bottomHomeView = view;
    view.setOnClickListener(new BottomHomeClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_bottom_change, "method 'onViewClicked'");
    bottomChangeView = view;
    view.setOnClickListener(new BottomChangeClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_bottom_back, "method 'onViewClicked'");
    bottomBackView = view;
    view.setOnClickListener(new BottomBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_record_back, "method 'onViewClicked'");
    recordBackView = view;
    view.setOnClickListener(new RecordBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_record_home, "method 'onViewClicked'");
    recordHomeView = view;
    view.setOnClickListener(new RecordHomeClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_record_recent, "method 'onViewClicked'");
    recordRecentView = view;
    view.setOnClickListener(new RecordRecentClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_record_exit, "method 'onViewClicked'");
    recordExitView = view;
    view.setOnClickListener(new RecordExitClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_float_home, "method 'onViewClicked'");
    floatHomeView = view;
    view.setOnClickListener(new FloatHomeClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_float_change, "method 'onViewClicked'");
    floatChangeView = view;
    view.setOnClickListener(new FloatChangeClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_float_back, "method 'onViewClicked'");
    floatBackView = view;
    view.setOnClickListener(new FloatBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_bottom_first, "method 'onViewClicked'");
    bottomFirstView = view;
    view.setOnClickListener(new BottomFirstClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_bottom_second, "method 'onViewClicked'");
    bottomSecondView = view;
    view.setOnClickListener(new BottomSecondClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_bottom_exit, "method 'onViewClicked'");
    bottomExitView = view;
    view.setOnClickListener(new BottomExitClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_float_plus, "method 'onViewClicked'");
    floatPlusView = view;
    view.setOnClickListener(new FloatPlusClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_float_minus, "method 'onViewClicked'");
    floatMinusView = view;
    // Adding a clickable view means adding a field above, a block here and a matching pair of
    // lines in unbind. Without the unbind lines its listener stays attached after the others are
    // removed.
    view.setOnClickListener(new FloatMinusClickListener(target));
  }

  /**
   * Reads target into a local first, because the field is nulled before the clearing work and the
   * rest of the method works through the local.
   */
  @Override
  public final void unbind() {
    ClientActivity2 target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the check above treats the binding as released from this
    // point on.
    this.target = null;

    // Every target field set in the constructor is nulled here, so the activity no longer refers
    // to views of the released layout. ivTest is absent because the constructor never stored it.
    target.virtualSpline = null;
    target.virtualSpView = null;
    target.countingView = null;
    target.fullscreenRenderer = null;
    target.floatActionButton = null;
    target.ivFloatPing = null;
    target.tvFloatPing = null;
    target.etInput = null;
    target.parentView = null;
    target.operateLeftRl = null;
    target.operateBottomRl = null;
    target.bottomVirtualView = null;
    target.rightVirtualView = null;
    target.floatVirtualView = null;
    target.llProMode = null;
    target.llProFunction = null;
    target.operateLandRightRl = null;
    target.rcvFeature = null;
    target.tvProMode = null;
    target.tvProFunciton = null;
    target.tvPing = null;
    target.tvName = null;
    target.tvID = null;
    target.ivIcon = null;
    target.tvQuality = null;
    target.recordScriptRl = null;
    target.recordTime = null;
    target.recordOp = null;
    target.recordLl = null;
    target.cancelLl = null;
    target.recordCounter = null;
    target.runningScriptStatus = null;
    target.functionView = null;
    target.functionHome = null;
    target.functionSetting = null;
    target.rlFunction = null;
    target.functionDevice = null;
    target.deviceGroup = null;
    target.tvDeviceGroup = null;
    target.rcvDeviceGroup = null;
    target.llMic = null;
    target.llOrientation = null;
    target.llAudio = null;
    target.llIme = null;
    target.toggleMic = null;
    target.toggleIme = null;
    target.toggleAudio = null;
    target.toggleOrientation = null;
    target.llWanMode = null;
    target.llVirtual = null;
    target.llResize = null;
    target.tvWanMode = null;
    target.tvVirtual = null;
    target.tvResize = null;
    target.rcvQuality = null;

    // Each listener keeps the activity in a final field, so setting the listener to null breaks
    // the view's path back to the activity. Nulling the field afterwards leaves this binding
    // holding no view either.
    pingView.setOnClickListener(null);
    pingView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    qualityView.setOnClickListener(null);
    qualityView = null;
    recordScriptView.setOnClickListener(null);
    recordScriptView = null;
    recordTimeView.setOnClickListener(null);
    recordTimeView = null;
    recordStartView.setOnClickListener(null);
    recordStartView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    runningScriptView.setOnClickListener(null);
    runningScriptView = null;
    rlFunctionView.setOnClickListener(null);
    rlFunctionView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    settingBackView.setOnClickListener(null);
    settingBackView = null;
    deviceBackView.setOnClickListener(null);
    deviceBackView = null;
    deviceTitleView.setOnClickListener(null);
    deviceTitleView = null;
    bottomHomeView.setOnClickListener(null);
    bottomHomeView = null;
    bottomChangeView.setOnClickListener(null);
    bottomChangeView = null;
    bottomBackView.setOnClickListener(null);
    bottomBackView = null;
    recordBackView.setOnClickListener(null);
    recordBackView = null;
    recordHomeView.setOnClickListener(null);
    recordHomeView = null;
    recordRecentView.setOnClickListener(null);
    recordRecentView = null;
    recordExitView.setOnClickListener(null);
    recordExitView = null;
    floatHomeView.setOnClickListener(null);
    floatHomeView = null;
    floatChangeView.setOnClickListener(null);
    floatChangeView = null;
    floatBackView.setOnClickListener(null);
    floatBackView = null;
    bottomFirstView.setOnClickListener(null);
    bottomFirstView = null;
    bottomSecondView.setOnClickListener(null);
    bottomSecondView = null;
    bottomExitView.setOnClickListener(null);
    bottomExitView = null;
    floatPlusView.setOnClickListener(null);
    floatPlusView = null;
    floatMinusView.setOnClickListener(null);
    floatMinusView = null;
  }
}
