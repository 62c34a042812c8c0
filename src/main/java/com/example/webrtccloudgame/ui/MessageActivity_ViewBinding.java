/*
 * Binds the four views of a MessageActivity layout to that activity's fields and clears them
 * again. The constructor finds each view by id in the source view and casts it to the field's
 * type. unbind nulls the same fields and may run only once per binding.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zalverio.telribex.R;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.messageListRv = Utils.findRequiredViewAsType(source, R.id.message_list_rv, "field 'messageListRv'", SwipeRecyclerView.class);
    target.messageStatus = Utils.findRequiredViewAsType(source, R.id.message_status, "field 'messageStatus'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind call finds target already null and throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListRv = null;
    target.messageStatus = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
