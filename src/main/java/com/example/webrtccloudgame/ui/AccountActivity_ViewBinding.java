/*
 * Connects AccountActivity's view fields to the views in a given layout tree and wires the logout
 * button's click to onViewClicked. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. The logout
 * view is also kept here so that unbind can detach its listener. unbind nulls every field and may
 * succeed only once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zalverio.telribex.R;

public class AccountActivity_ViewBinding implements Unbinder {
  public AccountActivity target;

  /**
   * A separate reference to the logout button, so unbind can still reach it after target.logoutBtn
   * has been cleared.
   */
  public View logoutView;

  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", AppCompatImageView.class);
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.user_nick_name, "field 'userNickName'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.emailAccount = Utils.findRequiredViewAsType(source, R.id.email_account, "field 'emailAccount'", TextView.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", CoordinatorLayout.class);
    // The button is first looked up as a plain View so it can be cast into the field and also
    // given a listener. The description string names both the field and the method for the failure
    // message.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = Utils.castView(view, R.id.btn_logout, "field 'logoutBtn'", TextView.class);
    logoutView = view;
    // ButterKnife's debouncing listener filters out a second click delivered in quick succession,
    // so one tap triggers a single logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared before anything else, so a second unbind throws instead of
    // clearing again.
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.detailImg = null;
    target.userNickName = null;
    target.userId = null;
    target.nickName = null;
    target.phoneNumber = null;
    target.emailAccount = null;
    target.detailContent = null;
    target.logoutBtn = null;

    // The listener is removed through the kept reference, because the activity's own field is
    // already null by this point.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
