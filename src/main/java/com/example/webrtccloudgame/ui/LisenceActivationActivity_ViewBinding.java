/*
 * Fills the redeem-code center's title, back and title-action fields from the source view and
 * clears them again on unbind. Each lookup throws if its id is missing or the view has another
 * type.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class LisenceActivationActivity_ViewBinding implements Unbinder {
  public LisenceActivationActivity target;

  public LisenceActivationActivity_ViewBinding(LisenceActivationActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleFunction = Utils.findRequiredViewAsType(source, R.id.tv_title_function, "field 'tvTitleFunction'", TextView.class);
  }

  @Override
  public final void unbind() {
    // Clearing target before the fields means a second unbind throws rather than running again.
    LisenceActivationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvTitleFunction = null;
  }
}
