/*
 * Connects the dialog's annotated fields and click handlers to an inflated view, and undoes that
 * connection on unbind. The constructor looks up each required view by id and stores it in the
 * dialog's fields. It gives eight click targets a ScriptExecClickListener tagged 0 to 7, in the
 * order of the ids in the dialog's @OnClick list. unbind nulls those fields, detaches the
 * listeners and refuses to run twice.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravefen.customview.view.DrawableTextView;
import com.zalverio.telribex.R;

import app.dialog.ScriptExecClickListener;

public class ScriptExecDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public ScriptExecDialog target;

  /**
   * The click-target views are kept only so that unbind can detach their listeners.
   */
  public View speedPlusView;

  public View speedMinusView;

  public View btnSaveView;

  public View rlTimeView;

  public View rlInfiniteView;

  public View rlLoopView;

  public View subCancelView;

  public View llDefaultView;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw if the layout lacks the id,
   * so every bound view here must exist in the dialog's layout.
   */
  public ScriptExecDialog_ViewBinding(ScriptExecDialog target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.playLoopDtv = Utils.findRequiredViewAsType(source, R.id.play_loop_dtv, "field 'playLoopDtv'", DrawableTextView.class);
    target.playTimeDtv = Utils.findRequiredViewAsType(source, R.id.play_time_dtv, "field 'playTimeDtv'", DrawableTextView.class);
    target.playTimeRl = Utils.findRequiredView(source, R.id.play_time_rl, "field 'playTimeRl'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleList = Utils.findRequiredViewAsType(source, R.id.tv_title_list, "field 'tvTitleList'", TextView.class);
    target.ivTime = Utils.findRequiredView(source, R.id.iv_time, "field 'ivTime'");
    target.ivInfinite = Utils.findRequiredView(source, R.id.iv_infinite, "field 'ivInfinite'");
    target.ivLoop = Utils.findRequiredView(source, R.id.iv_loop, "field 'ivLoop'");
    target.hourEt = Utils.findRequiredViewAsType(source, R.id.hour_et, "field 'hourEt'", EditText.class);
    target.minuteEt = Utils.findRequiredViewAsType(source, R.id.minute_et, "field 'minuteEt'", EditText.class);
    target.secondEt = Utils.findRequiredViewAsType(source, R.id.second_et, "field 'secondEt'", EditText.class);
    target.playInternalRl = Utils.findRequiredView(source, R.id.play_internal_rl, "field 'playInternalRl'");
    target.playLoopRl = Utils.findRequiredView(source, R.id.play_loop_rl, "field 'playLoopRl'");
    target.loopCounterEt = Utils.findRequiredViewAsType(source, R.id.counter_et, "field 'loopCounterEt'", EditText.class);
    target.intervalEt = Utils.findRequiredViewAsType(source, R.id.interval_et, "field 'intervalEt'", EditText.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'speedTv'", TextView.class);
    // Tags run 0 speed_plus, 1 speed_minus, 2 btn_save, 3 rl_time, 4 rl_infinite, 5 rl_loop, 6
    // sub_cancel and 7 ll_default, each listener holding the dialog.
    view = Utils.findRequiredView(source, R.id.speed_plus, "method 'onViewClicked'");
    speedPlusView = view;
    view.setOnClickListener(new ScriptExecClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.speed_minus, "method 'onViewClicked'");
    speedMinusView = view;
    view.setOnClickListener(new ScriptExecClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new ScriptExecClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new ScriptExecClickListener(target, 3));
    view = Utils.findRequiredView(source, R.id.rl_infinite, "method 'onViewClicked'");
    rlInfiniteView = view;
    view.setOnClickListener(new ScriptExecClickListener(target, 4));
    view = Utils.findRequiredView(source, R.id.rl_loop, "method 'onViewClicked'");
    rlLoopView = view;
    view.setOnClickListener(new ScriptExecClickListener(target, 5));
    view = Utils.findRequiredView(source, R.id.sub_cancel, "method 'onViewClicked'");
    subCancelView = view;
    view.setOnClickListener(new ScriptExecClickListener(target, 6));
    view = Utils.findRequiredView(source, R.id.ll_default, "method 'onViewClicked'");
    llDefaultView = view;
    view.setOnClickListener(new ScriptExecClickListener(target, 7));
  }

  @Override
  public final void unbind() {
    ScriptExecDialog target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.playLoopDtv = null;
    target.playTimeDtv = null;
    target.playTimeRl = null;
    target.tvTitle = null;
    target.tvTitleList = null;
    target.ivTime = null;
    target.ivInfinite = null;
    target.ivLoop = null;
    target.hourEt = null;
    target.minuteEt = null;
    target.secondEt = null;
    target.playInternalRl = null;
    target.playLoopRl = null;
    target.loopCounterEt = null;
    target.intervalEt = null;
    target.speedTv = null;

    // Detaching the listeners drops the views' references to listeners that hold the dialog.
    speedPlusView.setOnClickListener(null);
    speedPlusView = null;
    speedMinusView.setOnClickListener(null);
    speedMinusView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlInfiniteView.setOnClickListener(null);
    rlInfiniteView = null;
    rlLoopView.setOnClickListener(null);
    rlLoopView = null;
    subCancelView.setOnClickListener(null);
    subCancelView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
  }
}
