/*
 * Wires AboutDialog to its inflated layout by finding the three contact text views and the two
 * dismiss targets. It assigns the text views to the dialog's fields and attaches listeners that
 * each carry the dialog and a per-view index. Each found view is also kept in a field so that
 * unbind can later detach its listener. Construction must come before any dialog callback reads
 * those fields, and unbind may run only once.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.AboutClickListener;
import app.dialog.AboutLongClickListener;

public class AboutDialog_ViewBinding implements Unbinder {
  public AboutDialog target;

  public View view2131296277;

  public View view2131296279;

  public View view2131296278;

  public View view2131296284;

  public View view2131296275;

  public AboutDialog_ViewBinding(AboutDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text when the id is absent from source; castView
    // then checks that the view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.about_contact_email_tv, "field 'copyEmailTv' and method 'copyEmail'");
    target.copyEmailTv = Utils.castView(view, R.id.about_contact_email_tv, "field 'copyEmailTv'", TextView.class);
    view2131296277 = view;
    // The three long-click listeners share one class; the second argument (0, 1, 2) is what tells
    // the email, QQ and phone views apart.
    view.setOnLongClickListener(new AboutLongClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.about_contact_qq_tv, "field 'copyQqTv' and method 'copyQq'");
    target.copyQqTv = Utils.castView(view, R.id.about_contact_qq_tv, "field 'copyQqTv'", TextView.class);
    view2131296279 = view;
    view.setOnLongClickListener(new AboutLongClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.about_contact_phone_tv, "field 'copyPhoneTv' and method 'copyPhone'");
    target.copyPhoneTv = Utils.castView(view, R.id.about_contact_phone_tv, "field 'copyPhoneTv'", TextView.class);
    view2131296278 = view;
    view.setOnLongClickListener(new AboutLongClickListener(target, 2));
    // These two views are not stored on the dialog; they are kept here only so their click
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.about_parent_rl, "method 'onViewClicked'");
    view2131296284 = view;
    view.setOnClickListener(new AboutClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.about_close_iv, "method 'onViewClicked'");
    view2131296275 = view;
    view.setOnClickListener(new AboutClickListener(target, 1));
  }

  @Override
  public void unbind() {
    AboutDialog target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyEmailTv = null;
    target.copyQqTv = null;
    target.copyPhoneTv = null;

    // Listeners are removed before each view reference is dropped, since afterwards nothing is
    // left to reach the view through.
    view2131296277.setOnLongClickListener(null);
    view2131296277 = null;
    view2131296279.setOnLongClickListener(null);
    view2131296279 = null;
    view2131296278.setOnLongClickListener(null);
    view2131296278 = null;
    view2131296284.setOnClickListener(null);
    view2131296284 = null;
    view2131296275.setOnClickListener(null);
    view2131296275 = null;
  }
}
