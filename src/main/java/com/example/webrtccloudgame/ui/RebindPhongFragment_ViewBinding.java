/*
 * Connects RebindPhongFragment's fields to views in the given root and gives six clickable views
 * their click listeners. Each clickable view is also kept in a field of this class so that unbind
 * can remove its listener after the fragment's fields have been cleared. unbind must run only
 * once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

import app.callback.RebindPhongClickListener;

public class RebindPhongFragment_ViewBinding implements Unbinder {
    public RebindPhongFragment target;

    /**
     * Kept only so unbind can detach the listener; the fragment's own ivBack field is nulled
     * separately.
     */
    public View ivBackView;
    public View sendOldView;
    public View sendNewView;
    public View sureView;
    public View unbindQqView;
    public View unbindWxView;

    public RebindPhongFragment_ViewBinding(RebindPhongFragment target, View source) {
        this.target = target;

        View view;
        // Looks the view up once, casts it for the field, and reuses the same reference for the
        // listener; a wrong type fails at the cast with the field description.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Each clickable view gets its own RebindPhongClickListener, built with the fragment and a
        // distinct index: 0 back, 1 send old, 2 send new, 3 confirm, 4 qq, 5 wx.
        view.setOnClickListener(new RebindPhongClickListener(target, 0));
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rebindOldPhoneEt = Utils.findRequiredViewAsType(source, R.id.rebind_old_phone_uet, "field 'rebindOldPhoneEt'", UsernameEdiText.class);
        target.rebindNewPhoneEt = Utils.findRequiredViewAsType(source, R.id.rebind_new_phone_uet, "field 'rebindNewPhoneEt'", UsernameEdiText.class);
        target.rebindOldCodeEt = Utils.findRequiredViewAsType(source, R.id.rebind_old_code_uet, "field 'rebindOldCodeEt'", UsernameEdiText.class);
        target.rebindNewCodeEt = Utils.findRequiredViewAsType(source, R.id.rebind_new_code_et, "field 'rebindNewCodeEt'", UsernameEdiText.class);
        view = Utils.findRequiredView(source, R.id.rebind_send_old_btn, "field 'rebindSendOldBtn' and method 'onViewClicked'");
        target.rebindSendOldBtn = Utils.castView(view, R.id.rebind_send_old_btn, "field 'rebindSendOldBtn'", TextView.class);
        sendOldView = view;
        view.setOnClickListener(new RebindPhongClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.rebind_send_new_btn, "field 'rebindSendNewBtn' and method 'onViewClicked'");
        target.rebindSendNewBtn = Utils.castView(view, R.id.rebind_send_new_btn, "field 'rebindSendNewBtn'", TextView.class);
        sendNewView = view;
        view.setOnClickListener(new RebindPhongClickListener(target, 2));
        // Stored as plain View, matching the fragment's declared type; the fragment uses only
        // their activated state.
        target.reBindUnbindThirdCbQQ = Utils.findRequiredView(source, R.id.rebind_unbind_third_cb_qq, "field 'reBindUnbindThirdCbQQ'");
        target.reBindUnbindThirdCbWx = Utils.findRequiredView(source, R.id.rebind_unbind_third_cb_wx, "field 'reBindUnbindThirdCbWx'");
        view = Utils.findRequiredView(source, R.id.rebind_sure_mb, "field 'rebindSureMb' and method 'onViewClicked'");
        target.rebindSureMb = Utils.castView(view, R.id.rebind_sure_mb, "field 'rebindSureMb'", TextView.class);
        sureView = view;
        view.setOnClickListener(new RebindPhongClickListener(target, 3));
        target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
        // The qq and wx rows get listeners but no field on the fragment, so only this class keeps
        // references to them.
        view = Utils.findRequiredView(source, R.id.rebind_unbind_third_qq, "method 'onViewClicked'");
        unbindQqView = view;
        view.setOnClickListener(new RebindPhongClickListener(target, 4));
        view = Utils.findRequiredView(source, R.id.rebind_unbind_third_wx, "method 'onViewClicked'");
        unbindWxView = view;
        view.setOnClickListener(new RebindPhongClickListener(target, 5));
    }

    @Override
    public final void unbind() {
        RebindPhongFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a repeated unbind hits the check above and throws instead of clearing
        // twice.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rebindOldPhoneEt = null;
        target.rebindNewPhoneEt = null;
        target.rebindOldCodeEt = null;
        target.rebindNewCodeEt = null;
        target.rebindSendOldBtn = null;
        target.rebindSendNewBtn = null;
        target.reBindUnbindThirdCbQQ = null;
        target.reBindUnbindThirdCbWx = null;
        target.rebindSureMb = null;
        target.contentView = null;

        // Listeners are removed through the views kept here, because the fragment's fields were
        // already nulled above and the qq and wx rows never had fragment fields.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        sendOldView.setOnClickListener(null);
        sendOldView = null;
        sendNewView.setOnClickListener(null);
        sendNewView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        unbindQqView.setOnClickListener(null);
        unbindQqView = null;
        unbindWxView.setOnClickListener(null);
        unbindWxView = null;
    }
}
