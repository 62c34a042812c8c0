/*
 * Looks up the view with the play-loop id and casts it to DrawableTextView. findRequiredView
 * throws if the id is absent, and castView throws when the view is of a different class. unbind
 * throws IllegalStateException each time it is called.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravefen.customview.view.DrawableTextView;
import com.zalverio.telribex.R;

public class ScriptConfigDialog_ViewBinding implements Unbinder {
  public ScriptConfigDialog_ViewBinding(final ScriptConfigDialog view, View root) {
    DrawableTextView playLoopDtv = Utils.castView(Utils.findRequiredView(root, R.id.play_loop_dtv,
        "field 'playLoopDtv' and method 'onViewClicked'"), R.id.play_loop_dtv, "field 'playLoopDtv'",
        DrawableTextView.class);
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
