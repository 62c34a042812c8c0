/*
 * Binds MessageFragment's list and empty-state views from the inflated layout and clears them on
 * unbind. A missing id makes the lookup fail, and a second unbind throws.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zalverio.telribex.R;

public class MessageFragment_ViewBinding implements Unbinder {
  public MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.messageListRv = Utils.findRequiredViewAsType(source, R.id.message_list_rv, "field 'messageListRv'", SwipeRecyclerView.class);
    target.messageStatus = Utils.findRequiredViewAsType(source, R.id.message_status, "field 'messageStatus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding cannot reach
    // the fragment again.
    this.target = null;

    target.messageListRv = null;
    target.messageStatus = null;
  }
}
