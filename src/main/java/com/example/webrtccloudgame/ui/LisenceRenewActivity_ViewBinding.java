package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

/**
 * Binds the nine views of LisenceRenewActivity. Construction throws if any id is missing from
 * the layout or has another view type.
 */
public class LisenceRenewActivity_ViewBinding implements Unbinder {
  public LisenceRenewActivity target;

  public LisenceRenewActivity_ViewBinding(LisenceRenewActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.rcvPhone = Utils.findRequiredViewAsType(source, R.id.rcv_phone, "field 'rcvPhone'", RecyclerView.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
  }

  @Override
  public final void unbind() {
    // unbind may run once; a second call throws IllegalStateException. The fields are nulled so
    // the activity no longer holds the views.
    LisenceRenewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.etCode = null;
    target.tvCodeNumber = null;
    target.tvExpand = null;
    target.tvSure = null;
    target.llResult = null;
    target.rcvPhone = null;
    target.tvChoice = null;
  }
}
