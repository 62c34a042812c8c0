/*
 * Connects the activation result screen's seven fields to views in the source layout and releases
 * them on unbind. Each lookup goes through ButterKnife's required-view helpers, which throw an
 * IllegalStateException naming the quoted field if an id is absent or the view is not of the
 * requested class.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class LisenceActivationResultActivity_ViewBinding implements Unbinder {
  public LisenceActivationResultActivity target;

  public LisenceActivationResultActivity_ViewBinding(LisenceActivationResultActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.rcvResult = Utils.findRequiredViewAsType(source, R.id.rcv_result, "field 'rcvResult'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ic_expand, "field 'ivExpand'", ImageView.class);
  }

  @Override
  public final void unbind() {
    // The first unbind clears target, so any later call throws. After it, the activity's view
    // fields are all null and must not be used.
    LisenceActivationResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvSure = null;
    target.rcvResult = null;
    target.llContent = null;
    target.tvCount = null;
    target.ivExpand = null;
  }
}
