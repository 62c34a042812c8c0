/*
 * Connects the phone settings screen's views to its fields. The constructor looks up each view by
 * resource id inside the given root view, checks its type and stores it on the activity, and
 * unbind later clears those same fields. The root must already contain the inflated layout when
 * the constructor runs. Each field set in the constructor is cleared again in unbind, and unbind
 * may run only once per binding.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.zalverio.telribex.R;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind, which sets it to null and then treats
     * that null as its sign that clearing has already happened.
     */
    public PhoneSettingActivity target;

    /**
     * Every lookup is required: if an id is absent from source, or the view there is not of the
     * requested class, the ButterKnife helper fails with an exception whose message includes the
     * quoted field description.
     */
    public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llMic = Utils.findRequiredViewAsType(source, R.id.ll_mic, "field 'llMic'", LinearLayout.class);
        target.llOrientation = Utils.findRequiredViewAsType(source, R.id.ll_orientation, "field 'llOrientation'", LinearLayout.class);
        target.llSync = Utils.findRequiredViewAsType(source, R.id.ll_sync, "field 'llSync'", LinearLayout.class);
        target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
        // Several field names differ from their ids: llIme comes from ll_ime_mode here,
        // llSyncMultiParent from ll_sync_view, tvMode from tv_client_mode and tvUiMode from
        // tv_ui_show_mode. Renaming either side means editing the pairing here.
        target.llIme = Utils.findRequiredViewAsType(source, R.id.ll_ime_mode, "field 'llIme'", LinearLayout.class);
        target.llSyncMulti = Utils.findRequiredViewAsType(source, R.id.ll_sync_multi, "field 'llSyncMulti'", LinearLayout.class);
        target.llSyncMultiParent = Utils.findRequiredViewAsType(source, R.id.ll_sync_view, "field 'llSyncMultiParent'", LinearLayout.class);
        // The five toggles are requested as IosLikeToggleButton, so the layout must hold that
        // class or a subclass at these ids.
        target.toggleMic = Utils.findRequiredViewAsType(source, R.id.tog_mic, "field 'toggleMic'", IosLikeToggleButton.class);
        target.toggleAudio = Utils.findRequiredViewAsType(source, R.id.tog_audio, "field 'toggleAudio'", IosLikeToggleButton.class);
        target.toggleOrientation = Utils.findRequiredViewAsType(source, R.id.tog_orientation, "field 'toggleOrientation'", IosLikeToggleButton.class);
        target.toggleMultiSync = Utils.findRequiredViewAsType(source, R.id.tog_sync_multi, "field 'toggleMultiSync'", IosLikeToggleButton.class);
        target.toggleImeMode = Utils.findRequiredViewAsType(source, R.id.tog_ime_mode, "field 'toggleImeMode'", IosLikeToggleButton.class);
        target.llVirtual = Utils.findRequiredViewAsType(source, R.id.ll_virtual, "field 'llVirtual'", LinearLayout.class);
        target.llWanMode = Utils.findRequiredViewAsType(source, R.id.ll_wan_mode, "field 'llWanMode'", LinearLayout.class);
        target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
        target.llResize = Utils.findRequiredViewAsType(source, R.id.ll_resize, "field 'llResize'", LinearLayout.class);
        target.llUiMode = Utils.findRequiredViewAsType(source, R.id.ll_ui_mode, "field 'llUiMode'", LinearLayout.class);
        target.llResolution = Utils.findRequiredViewAsType(source, R.id.ll_resolution, "field 'llResolution'", LinearLayout.class);
        target.tvVirtual = Utils.findRequiredViewAsType(source, R.id.tv_virtual, "field 'tvVirtual'", TextView.class);
        target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_client_mode, "field 'tvMode'", TextView.class);
        target.tvResize = Utils.findRequiredViewAsType(source, R.id.tv_resize, "field 'tvResize'", TextView.class);
        target.tvWanMode = Utils.findRequiredViewAsType(source, R.id.tv_wan_mode, "field 'tvWanMode'", TextView.class);
        target.tvResolution = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'tvResolution'", TextView.class);
        target.tvUiMode = Utils.findRequiredViewAsType(source, R.id.tv_ui_show_mode, "field 'tvUiMode'", TextView.class);
        target.tvSyncMode = Utils.findRequiredViewAsType(source, R.id.tv_sync_mode, "field 'tvSyncMode'", TextView.class);
    }

    @Override
    public final void unbind() {
        // Reads the target into a local before nulling the field, so the fields below can still be
        // cleared; a second call finds null and throws.
        PhoneSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields set in the constructor, so the activity stops referring to
        // views of the old layout; any binding added above needs its matching null here too.
        target.tvTitle = null;
        target.ivBack = null;
        target.llMic = null;
        target.llOrientation = null;
        target.llSync = null;
        target.llAudio = null;
        target.llIme = null;
        target.llSyncMulti = null;
        target.llSyncMultiParent = null;
        target.toggleMic = null;
        target.toggleAudio = null;
        target.toggleOrientation = null;
        target.toggleMultiSync = null;
        target.toggleImeMode = null;
        target.llVirtual = null;
        target.llWanMode = null;
        target.llMode = null;
        target.llResize = null;
        target.llUiMode = null;
        target.llResolution = null;
        target.tvVirtual = null;
        target.tvMode = null;
        target.tvResize = null;
        target.tvWanMode = null;
        target.tvResolution = null;
        target.tvUiMode = null;
        target.tvSyncMode = null;
    }
}
