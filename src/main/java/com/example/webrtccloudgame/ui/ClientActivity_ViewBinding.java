package com.example.webrtccloudgame.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClientClickListener2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravefen.customview.view.CountingSizeView;
import com.example.webrtccloudgame.view.DragFloatActionButton;
import com.example.webrtccloudgame.view.DragFloatTextView;
import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.zalverio.telribex.R;

/**
 * Binds the views of ClientActivity from a layout root and sends their clicks to the activity's
 * functionClick or onViewClicked handlers through ClientClickListener2, whose index picks the
 * handler. Unbind undoes every assignment made here.
 */
public class ClientActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. Unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public ClientActivity target;

  /**
   * Each view that gets a click listener is kept here so that unbind can detach it. This includes
   * views that have no field on the activity.
   */
  public View rlFunctionView;

  public View tvSettingView;

  public View tvQualityView;

  public View tvPingView;

  public View ivSettingBackView;

  public View tvNameView;

  public View ivDeviceBackView;

  public View tvDeviceTitleView;

  public View buttonBottomHomeView;

  public View buttonBottomChangeView;

  public View buttonBottomBackView;

  public View buttonRecordBackView;

  public View buttonRecordHomeView;

  public View buttonRecordRecentView;

  public View recordStartLlView;

  public View recordCancelLlView;

  public View recordTimeView;

  public View scriptRlView;

  public View buttonRecordExitView;

  public View runningScriptStatusView;

  public View ivFloatHomeView;

  public View ivFloatChangeView;

  public View ivFloatBackView;

  public View buttonBottomFirstView;

  public View buttonBottomSecondView;

  public View buttonBottomExitView;

  public View ivFloatPlusView;

  public View ivFloatMinusView;

  public ClientActivity_ViewBinding(ClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClientActivity_ViewBinding(ClientActivity target, View source) {
    this.target = target;

    View view;

    target.bottomVirtualView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_virtual, "field 'bottomVirtualView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.record_cancel_ll, "field 'cancelLl' and method 'onViewClicked'");
    target.cancelLl = Utils.castView(view, R.id.record_cancel_ll, "field 'cancelLl'", LinearLayout.class);
    recordCancelLlView = view;
    view.setOnClickListener(new ClientClickListener2(target, 12));
    target.countingView = Utils.findRequiredViewAsType(source, R.id.counting_view, "field 'countingView'", CountingSizeView.class);
    target.deviceGroup = Utils.findRequiredView(source, R.id.rl_device_group, "field 'deviceGroup'");
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.floatActionButton = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'floatActionButton'", DragFloatActionButton.class);
    target.floatVirtualView = Utils.findRequiredView(source, R.id.rl_float_virtual, "field 'floatVirtualView'");
    target.fullscreenRenderer = Utils.findRequiredViewAsType(source, R.id.fullscreen_video_view, "field 'fullscreenRenderer'", SurfaceView.class);
    target.functionDevice = Utils.findRequiredView(source, R.id.function_device, "field 'functionDevice'");
    target.functionHome = Utils.findRequiredView(source, R.id.function_home, "field 'functionHome'");
    target.functionSetting = Utils.findRequiredView(source, R.id.function_setting, "field 'functionSetting'");
    target.functionView = Utils.findRequiredView(source, R.id.function_view, "field 'functionView'");
    target.ivFloatPing = Utils.findRequiredViewAsType(source, R.id.iv_float_ping, "field 'ivFloatPing'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.llIme = Utils.findRequiredViewAsType(source, R.id.ll_ime, "field 'llIme'", LinearLayout.class);
    target.llMic = Utils.findRequiredViewAsType(source, R.id.ll_mic, "field 'llMic'", LinearLayout.class);
    target.llOrientation = Utils.findRequiredViewAsType(source, R.id.ll_orientation, "field 'llOrientation'", LinearLayout.class);
    target.llProFunction = Utils.findRequiredViewAsType(source, R.id.ll_pro_function, "field 'llProFunction'", LinearLayout.class);
    target.llProMode = Utils.findRequiredViewAsType(source, R.id.ll_pro_mode, "field 'llProMode'", LinearLayout.class);
    target.llResize = Utils.findRequiredViewAsType(source, R.id.ll_resize, "field 'llResize'", LinearLayout.class);
    target.llVirtual = Utils.findRequiredViewAsType(source, R.id.ll_virtual, "field 'llVirtual'", LinearLayout.class);
    target.llWanMode = Utils.findRequiredViewAsType(source, R.id.ll_wan_mode, "field 'llWanMode'", LinearLayout.class);
    target.operateBottomRl = Utils.findRequiredView(source, R.id.operate_bottom_rl, "field 'operateBottomRl'");
    target.operateLandRightRl = Utils.findRequiredView(source, R.id.operate_land_right_rl, "field 'operateLandRightRl'");
    target.operateLeftRl = Utils.findRequiredViewAsType(source, R.id.operate_left_rl, "field 'operateLeftRl'", RelativeLayout.class);
    target.parentView = Utils.findRequiredView(source, R.id.parent, "field 'parentView'");
    target.rcvDeviceGroup = Utils.findRequiredViewAsType(source, R.id.rcv_device_group, "field 'rcvDeviceGroup'", RecyclerView.class);
    target.rcvFeature = Utils.findRequiredViewAsType(source, R.id.rcv_feature, "field 'rcvFeature'", RecyclerView.class);
    target.rcvQuality = Utils.findRequiredViewAsType(source, R.id.rcv_quality, "field 'rcvQuality'", RecyclerView.class);
    target.recordCounter = Utils.findRequiredViewAsType(source, R.id.record_counter, "field 'recordCounter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.record_start_ll, "field 'recordLl' and method 'onViewClicked'");
    target.recordLl = Utils.castView(view, R.id.record_start_ll, "field 'recordLl'", LinearLayout.class);
    recordStartLlView = view;
    view.setOnClickListener(new ClientClickListener2(target, 11));
    target.recordOp = Utils.findRequiredViewAsType(source, R.id.record_op_ll, "field 'recordOp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.script_rl, "field 'recordScriptRl' and method 'onViewClicked'");
    target.recordScriptRl = Utils.castView(view, R.id.script_rl, "field 'recordScriptRl'", RelativeLayout.class);
    scriptRlView = view;
    view.setOnClickListener(new ClientClickListener2(target, 14));
    view = Utils.findRequiredView(source, R.id.record_time, "field 'recordTime' and method 'onViewClicked'");
    target.recordTime = Utils.castView(view, R.id.record_time, "field 'recordTime'", DragFloatTextView.class);
    recordTimeView = view;
    view.setOnClickListener(new ClientClickListener2(target, 13));
    target.rightVirtualView = Utils.findRequiredViewAsType(source, R.id.operate_virtual_rl, "field 'rightVirtualView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_function, "field 'rlFunction' and method 'functionClick'");
    target.rlFunction = Utils.castView(view, R.id.rl_function, "field 'rlFunction'", RelativeLayout.class);
    rlFunctionView = view;
    view.setOnClickListener(new ClientClickListener2(target, 0));
    view = Utils.findRequiredView(source, R.id.running_script_status, "field 'runningScriptStatus' and method 'onViewClicked'");
    target.runningScriptStatus = Utils.castView(view, R.id.running_script_status, "field 'runningScriptStatus'", TextView.class);
    runningScriptStatusView = view;
    view.setOnClickListener(new ClientClickListener2(target, 16));
    target.toggleAudio = Utils.findRequiredViewAsType(source, R.id.tog_audio, "field 'toggleAudio'", IosLikeToggleButton.class);
    target.toggleIme = Utils.findRequiredViewAsType(source, R.id.tog_ime, "field 'toggleIme'", IosLikeToggleButton.class);
    target.toggleMic = Utils.findRequiredViewAsType(source, R.id.tog_mic, "field 'toggleMic'", IosLikeToggleButton.class);
    target.toggleOrientation = Utils.findRequiredViewAsType(source, R.id.tog_orientation, "field 'toggleOrientation'", IosLikeToggleButton.class);
    target.tvDeviceGroup = Utils.findRequiredViewAsType(source, R.id.tv_device_group, "field 'tvDeviceGroup'", TextView.class);
    target.tvFloatPing = Utils.findRequiredViewAsType(source, R.id.tv_float_ping, "field 'tvFloatPing'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'functionClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new ClientClickListener2(target, 20));
    view = Utils.findRequiredView(source, R.id.tv_ping, "field 'tvPing' and method 'functionClick'");
    target.tvPing = Utils.castView(view, R.id.tv_ping, "field 'tvPing'", TextView.class);
    tvPingView = view;
    view.setOnClickListener(new ClientClickListener2(target, 3));
    target.tvProFunciton = Utils.findRequiredViewAsType(source, R.id.tv_pro_function, "field 'tvProFunciton'", TextView.class);
    target.tvProMode = Utils.findRequiredViewAsType(source, R.id.tv_pro_mode, "field 'tvProMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quality, "field 'tvQuality' and method 'functionClick'");
    target.tvQuality = Utils.castView(view, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    tvQualityView = view;
    view.setOnClickListener(new ClientClickListener2(target, 2));
    target.tvResize = Utils.findRequiredViewAsType(source, R.id.tv_resize, "field 'tvResize'", TextView.class);
    target.tvVirtual = Utils.findRequiredViewAsType(source, R.id.tv_virtual, "field 'tvVirtual'", TextView.class);
    target.tvWanMode = Utils.findRequiredViewAsType(source, R.id.tv_wan_mode, "field 'tvWanMode'", TextView.class);
    target.virtualSpView = Utils.findRequiredView(source, R.id.virtual_spview, "field 'virtualSpView'");
    target.virtualSpline = Utils.findRequiredView(source, R.id.virtual_spline, "field 'virtualSpline'");
    // Views bound only for a click; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'functionClick'");
    tvSettingView = view;
    view.setOnClickListener(new ClientClickListener2(target, 1));
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'functionClick'");
    ivSettingBackView = view;
    view.setOnClickListener(new ClientClickListener2(target, 10));
    view = Utils.findRequiredView(source, R.id.iv_device_back, "method 'functionClick'");
    ivDeviceBackView = view;
    view.setOnClickListener(new ClientClickListener2(target, 21));
    view = Utils.findRequiredView(source, R.id.tv_device_title, "method 'functionClick'");
    tvDeviceTitleView = view;
    view.setOnClickListener(new ClientClickListener2(target, 0));
    view = Utils.findRequiredView(source, R.id.button_bottom_home, "method 'onViewClicked'");
    buttonBottomHomeView = view;
    view.setOnClickListener(new ClientClickListener2(target, 4));
    view = Utils.findRequiredView(source, R.id.button_bottom_change, "method 'onViewClicked'");
    buttonBottomChangeView = view;
    view.setOnClickListener(new ClientClickListener2(target, 5));
    view = Utils.findRequiredView(source, R.id.button_bottom_back, "method 'onViewClicked'");
    buttonBottomBackView = view;
    view.setOnClickListener(new ClientClickListener2(target, 6));
    view = Utils.findRequiredView(source, R.id.button_record_back, "method 'onViewClicked'");
    buttonRecordBackView = view;
    view.setOnClickListener(new ClientClickListener2(target, 7));
    view = Utils.findRequiredView(source, R.id.button_record_home, "method 'onViewClicked'");
    buttonRecordHomeView = view;
    view.setOnClickListener(new ClientClickListener2(target, 8));
    view = Utils.findRequiredView(source, R.id.button_record_recent, "method 'onViewClicked'");
    buttonRecordRecentView = view;
    view.setOnClickListener(new ClientClickListener2(target, 9));
    view = Utils.findRequiredView(source, R.id.button_record_exit, "method 'onViewClicked'");
    buttonRecordExitView = view;
    view.setOnClickListener(new ClientClickListener2(target, 15));
    view = Utils.findRequiredView(source, R.id.iv_float_home, "method 'onViewClicked'");
    ivFloatHomeView = view;
    view.setOnClickListener(new ClientClickListener2(target, 17));
    view = Utils.findRequiredView(source, R.id.iv_float_change, "method 'onViewClicked'");
    ivFloatChangeView = view;
    view.setOnClickListener(new ClientClickListener2(target, 18));
    view = Utils.findRequiredView(source, R.id.iv_float_back, "method 'onViewClicked'");
    ivFloatBackView = view;
    view.setOnClickListener(new ClientClickListener2(target, 19));
    view = Utils.findRequiredView(source, R.id.button_bottom_first, "method 'onViewClicked'");
    buttonBottomFirstView = view;
    view.setOnClickListener(new ClientClickListener2(target, 22));
    view = Utils.findRequiredView(source, R.id.button_bottom_second, "method 'onViewClicked'");
    buttonBottomSecondView = view;
    view.setOnClickListener(new ClientClickListener2(target, 23));
    view = Utils.findRequiredView(source, R.id.button_bottom_exit, "method 'onViewClicked'");
    buttonBottomExitView = view;
    view.setOnClickListener(new ClientClickListener2(target, 24));
    view = Utils.findRequiredView(source, R.id.iv_float_plus, "method 'onViewClicked'");
    ivFloatPlusView = view;
    view.setOnClickListener(new ClientClickListener2(target, 25));
    view = Utils.findRequiredView(source, R.id.iv_float_minus, "method 'onViewClicked'");
    ivFloatMinusView = view;
    view.setOnClickListener(new ClientClickListener2(target, 26));
  }

  @Override
  public void unbind() {
    ClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomVirtualView = null;
    target.cancelLl = null;
    target.countingView = null;
    target.deviceGroup = null;
    target.etInput = null;
    target.floatActionButton = null;
    target.floatVirtualView = null;
    target.fullscreenRenderer = null;
    target.functionDevice = null;
    target.functionHome = null;
    target.functionSetting = null;
    target.functionView = null;
    target.ivFloatPing = null;
    target.ivIcon = null;
    target.ivTest = null;
    target.llAudio = null;
    target.llIme = null;
    target.llMic = null;
    target.llOrientation = null;
    target.llProFunction = null;
    target.llProMode = null;
    target.llResize = null;
    target.llVirtual = null;
    target.llWanMode = null;
    target.operateBottomRl = null;
    target.operateLandRightRl = null;
    target.operateLeftRl = null;
    target.parentView = null;
    target.rcvDeviceGroup = null;
    target.rcvFeature = null;
    target.rcvQuality = null;
    target.recordCounter = null;
    target.recordLl = null;
    target.recordOp = null;
    target.recordScriptRl = null;
    target.recordTime = null;
    target.rightVirtualView = null;
    target.rlFunction = null;
    target.runningScriptStatus = null;
    target.toggleAudio = null;
    target.toggleIme = null;
    target.toggleMic = null;
    target.toggleOrientation = null;
    target.tvDeviceGroup = null;
    target.tvFloatPing = null;
    target.tvID = null;
    target.tvName = null;
    target.tvPing = null;
    target.tvProFunciton = null;
    target.tvProMode = null;
    target.tvQuality = null;
    target.tvResize = null;
    target.tvVirtual = null;
    target.tvWanMode = null;
    target.virtualSpView = null;
    target.virtualSpline = null;

    // Removing each listener first breaks the link from view to activity.
    rlFunctionView.setOnClickListener(null);
    rlFunctionView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvQualityView.setOnClickListener(null);
    tvQualityView = null;
    tvPingView.setOnClickListener(null);
    tvPingView = null;
    ivSettingBackView.setOnClickListener(null);
    ivSettingBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivDeviceBackView.setOnClickListener(null);
    ivDeviceBackView = null;
    tvDeviceTitleView.setOnClickListener(null);
    tvDeviceTitleView = null;
    buttonBottomHomeView.setOnClickListener(null);
    buttonBottomHomeView = null;
    buttonBottomChangeView.setOnClickListener(null);
    buttonBottomChangeView = null;
    buttonBottomBackView.setOnClickListener(null);
    buttonBottomBackView = null;
    buttonRecordBackView.setOnClickListener(null);
    buttonRecordBackView = null;
    buttonRecordHomeView.setOnClickListener(null);
    buttonRecordHomeView = null;
    buttonRecordRecentView.setOnClickListener(null);
    buttonRecordRecentView = null;
    recordStartLlView.setOnClickListener(null);
    recordStartLlView = null;
    recordCancelLlView.setOnClickListener(null);
    recordCancelLlView = null;
    recordTimeView.setOnClickListener(null);
    recordTimeView = null;
    scriptRlView.setOnClickListener(null);
    scriptRlView = null;
    buttonRecordExitView.setOnClickListener(null);
    buttonRecordExitView = null;
    runningScriptStatusView.setOnClickListener(null);
    runningScriptStatusView = null;
    ivFloatHomeView.setOnClickListener(null);
    ivFloatHomeView = null;
    ivFloatChangeView.setOnClickListener(null);
    ivFloatChangeView = null;
    ivFloatBackView.setOnClickListener(null);
    ivFloatBackView = null;
    buttonBottomFirstView.setOnClickListener(null);
    buttonBottomFirstView = null;
    buttonBottomSecondView.setOnClickListener(null);
    buttonBottomSecondView = null;
    buttonBottomExitView.setOnClickListener(null);
    buttonBottomExitView = null;
    ivFloatPlusView.setOnClickListener(null);
    ivFloatPlusView = null;
    ivFloatMinusView.setOnClickListener(null);
    ivFloatMinusView = null;
  }
}
