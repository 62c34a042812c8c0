/*
 * Binds seven views of a Login2Activity from a source view into the activity's fields, and clears
 * them again. The constructor looks up each id as required and casts five of them to a widget
 * type, leaving rlLogo and adView as plain views. unbind() may run only once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class Login2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as already cleared.
   */
  public Login2Activity target;

  public Login2Activity_ViewBinding(Login2Activity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.fragment2_container, "field 'container'", FrameLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.success_tips, "field 'tips'", RelativeLayout.class);
    target.rlLogo = Utils.findRequiredView(source, R.id.ll_logo, "field 'rlLogo'");
    target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivback'", ImageView.class);
    target.ivAdDismiss = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'ivAdDismiss'", ImageView.class);
    target.tvAdStr = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'tvAdStr'", TextView.class);
    target.adView = Utils.findRequiredView(source, R.id.ll_ad, "field 'adView'");
  }

  @Override
  public final void unbind() {
    Login2Activity target = this.target;
    // A second unbind() call lands here and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tips = null;
    target.rlLogo = null;
    target.ivback = null;
    target.ivAdDismiss = null;
    target.tvAdStr = null;
    target.adView = null;
  }
}
