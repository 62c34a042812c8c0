/*
 * Binds MessageBoxActivity's seven view fields and wires click listeners on the detail text and
 * the URL row. The constructor finds each view by id. For the two clickable views it also keeps
 * the view in a field of its own, so unbind can detach the listener later. unbind nulls the
 * activity's fields, detaches both listeners and throws if run a second time.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.callback.MessageBoxClickAction;

public class MessageBoxActivity_ViewBinding implements Unbinder {
  public MessageBoxActivity target;

  public View messageDetailView;
  public View messageUrlView;

  public MessageBoxActivity_ViewBinding(final MessageBoxActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.messageTextTv = Utils.findRequiredViewAsType(source, R.id.message_text_tv, "field 'messageTextTv'", TextView.class);
    target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageTimeTv'", TextView.class);
    // The detail view is looked up once and serves as both the field value and the click source.
    // Each MessageBoxClickAction gets the target and an index: 0 for the detail text, 1 for the
    // URL row.
    view = Utils.findRequiredView(source, R.id.message_detail_tv, "field 'messageDetailTv' and method 'onViewClick'");
    target.messageDetailTv = Utils.castView(view, R.id.message_detail_tv, "field 'messageDetailTv'", TextView.class);
    messageDetailView = view;
    view.setOnClickListener(new MessageBoxClickAction(target, 0));
    view = Utils.findRequiredView(source, R.id.message_url_tv, "field 'messageUrlTv' and method 'onViewClick'");
    target.messageUrlTv = Utils.castView(view, R.id.message_url_tv, "field 'messageUrlTv'", TextView.class);
    messageUrlView = view;
    view.setOnClickListener(new MessageBoxClickAction(target, 1));
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_title_function, "field 'tvFunction'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.messageTextTv = null;
    target.messageTimeTv = null;
    target.messageDetailTv = null;
    target.messageUrlTv = null;
    target.tvFunction = null;

    // These two views are reached through this binding's own fields, not through target, so
    // nulling the activity's fields first does not lose them.
    messageDetailView.setOnClickListener(null);
    messageDetailView = null;
    messageUrlView.setOnClickListener(null);
    messageUrlView = null;
  }
}
