/*
 * Binds MyFragment's header and menu views and routes clicks on ten of them to
 * MyFragmentClickListener instances. Each clickable view is found by id, cast and stored on the
 * fragment where it has a field, kept in a field of this binding, and given a listener that holds
 * the fragment and an index from 0 to 9. unbind nulls the six fragment fields, then removes every
 * listener and drops the held views. It throws if the binding was already cleared.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.CornerImageView;
import com.zalverio.telribex.R;

import app.callback.MyFragmentClickListener;

public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  /**
   * Views held here so unbind can clear their click listeners. The last four (help, contact, code
   * use, pay record) have no matching field on the fragment.
   */
  public View navHeadIconView;
  public View navHeadNameView;
  public View navHeadIdView;
  public View accountsView;
  public View aboutView;
  public View accountSettingsView;
  public View helperCenterView;
  public View contactView;
  public View codeUseView;
  public View payRecordView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Listener indices follow the binding order: 1 to 9 for these views in turn, then 0 for the
    // pay-record row. The header icon, name and id all reach the same case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.nav_head_icon, "field 'navHeadIcon' and method 'onViewClicked'");
    target.navHeadIcon = Utils.castView(view, R.id.nav_head_icon, "field 'navHeadIcon'", CornerImageView.class);
    navHeadIconView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.nav_head_name, "field 'navHeadName' and method 'onViewClicked'");
    target.navHeadName = Utils.castView(view, R.id.nav_head_name, "field 'navHeadName'", TextView.class);
    navHeadNameView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.nav_head_id, "field 'navHeadId' and method 'onViewClicked'");
    target.navHeadId = Utils.castView(view, R.id.nav_head_id, "field 'navHeadId'", TextView.class);
    navHeadIdView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 3));
    // accounts and about are declared as plain View on the fragment, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.my_sub_account_dtv, "field 'accounts' and method 'onViewClicked'");
    target.accounts = view;
    accountsView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 4));
    view = Utils.findRequiredView(source, R.id.my_about_dtv, "field 'about' and method 'onViewClicked'");
    target.about = view;
    aboutView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 5));
    view = Utils.findRequiredView(source, R.id.nav_head_account_settings_iv, "field 'myAccountSettings' and method 'onViewClicked'");
    target.myAccountSettings = Utils.castView(view, R.id.nav_head_account_settings_iv, "field 'myAccountSettings'", ImageView.class);
    accountSettingsView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 6));
    // These rows only handle clicks: the view is kept for unbind but not written to the fragment.
    view = Utils.findRequiredView(source, R.id.my_helper_center_dtv, "method 'onViewClicked'");
    helperCenterView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 7));
    view = Utils.findRequiredView(source, R.id.my_contact_dtv, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 8));
    view = Utils.findRequiredView(source, R.id.my_code_use, "method 'onViewClicked'");
    codeUseView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 9));
    view = Utils.findRequiredView(source, R.id.ll_pay_record, "method 'onViewClicked'");
    payRecordView = view;
    view.setOnClickListener(new MyFragmentClickListener(target, 0));
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled first; the listeners are still reached through the views held
    // by this binding.
    target.navHeadIcon = null;
    target.navHeadName = null;
    target.navHeadId = null;
    target.accounts = null;
    target.about = null;
    target.myAccountSettings = null;

    // Each listener is cleared before its view reference is dropped. Dropping the view first would
    // leave no way to detach a listener that still holds the fragment.
    navHeadIconView.setOnClickListener(null);
    navHeadIconView = null;
    navHeadNameView.setOnClickListener(null);
    navHeadNameView = null;
    navHeadIdView.setOnClickListener(null);
    navHeadIdView = null;
    accountsView.setOnClickListener(null);
    accountsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    accountSettingsView.setOnClickListener(null);
    accountSettingsView = null;
    helperCenterView.setOnClickListener(null);
    helperCenterView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    codeUseView.setOnClickListener(null);
    codeUseView = null;
    payRecordView.setOnClickListener(null);
    payRecordView = null;
  }
}
