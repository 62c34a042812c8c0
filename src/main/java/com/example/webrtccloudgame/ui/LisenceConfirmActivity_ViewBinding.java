/*
 * Binds fourteen view fields of a LisenceConfirmActivity to the views with matching ids under a
 * given root view, and later breaks those links. The constructor does every lookup at once, so the
 * activity's fields are usable as soon as it returns. unbind reverses the work and may run only
 * once per instance.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class LisenceConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the binding as released.
   */
  public LisenceConfirmActivity target;

  public LisenceConfirmActivity_ViewBinding(LisenceConfirmActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. ButterKnife's
    // required lookup throws IllegalStateException, quoting the field description, when the id is
    // absent or the view has another type. The tv_un_use id feeds the field tvUnuse.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.rcvLisence = Utils.findRequiredViewAsType(source, R.id.rcv_lisence, "field 'rcvLisence'", RecyclerView.class);
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvInvalidNumber = Utils.findRequiredViewAsType(source, R.id.tv_invalid_number, "field 'tvInvalidNumber'", TextView.class);
    target.rlPhones = Utils.findRequiredViewAsType(source, R.id.rl_phones, "field 'rlPhones'", RelativeLayout.class);
    target.rcvPhone = Utils.findRequiredViewAsType(source, R.id.rcv_phone, "field 'rcvPhone'", RecyclerView.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.tvUnuse = Utils.findRequiredViewAsType(source, R.id.tv_un_use, "field 'tvUnuse'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
  }

  @Override
  public final void unbind() {
    LisenceConfirmActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the view tree is not
    // held through them.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvSure = null;
    target.llResult = null;
    target.rcvLisence = null;
    target.tvCodeNumber = null;
    target.tvNumber = null;
    target.tvInvalidNumber = null;
    target.rlPhones = null;
    target.rcvPhone = null;
    target.tvChoice = null;
    target.tvExpand = null;
    target.tvUnuse = null;
    target.ivQuestion = null;
  }
}
