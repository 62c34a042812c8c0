/*
 * Binds SplashActivity's views from its inflated layout and attaches click listeners, then undoes
 * all of it in unbind. The constructor looks up each id in the source view, casts it to the
 * field's type and assigns the activity field. The four clickable views (refuse, agree, to-home
 * and splash-home) are also kept here, and each receives a SplashClickListener built with the
 * target and a distinct index from 0 to 3. unbind nulls every bound field and detaches those four
 * listeners, and it may run only once per binding.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.callback.SplashClickListener;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    public SplashActivity target;
    /**
     * Listener-bearing views are held here because unbind must remove their click listeners, and
     * it needs references that survive clearing the activity fields.
     */
    public View refuseView;
    public View agreeView;
    public View toHomeView;
    public View splashHomeView;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        // findRequiredView throws with this description if the layout has no such id, so a missing
        // view fails at bind time rather than as a later null.
        View view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
        target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", TextView.class);
        this.refuseView = view;
        // The index passed with the target is what tells the four clickable views apart inside the
        // shared listener class.
        view.setOnClickListener(new SplashClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
        target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", TextView.class);
        this.agreeView = view;
        view.setOnClickListener(new SplashClickListener(target, 1));
        target.agreementText = Utils.findRequiredViewAsType(source, R.id.user_agreement_text, "field 'agreementText'", TextView.class);
        target.agreementText2 = Utils.findRequiredViewAsType(source, R.id.user_agreement_text2, "field 'agreementText2'", TextView.class);
        target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", CardView.class);
        target.userGuide = Utils.findRequiredViewAsType(source, R.id.user_guide, "field 'userGuide'", ViewPager.class);
        target.splashIndicatorLl = Utils.findRequiredViewAsType(source, R.id.splash_indicator_ll, "field 'splashIndicatorLl'", LinearLayout.class);
        target.splashIndicator1 = Utils.findRequiredView(source, R.id.splash_indicator_1, "field 'splashIndicator1'");
        target.splashIndicator2 = Utils.findRequiredView(source, R.id.splash_indicator_2, "field 'splashIndicator2'");
        view = Utils.findRequiredView(source, R.id.to_home, "field 'toHomeBtn' and method 'onViewClicked'");
        target.toHomeBtn = Utils.castView(view, R.id.to_home, "field 'toHomeBtn'", TextView.class);
        this.toHomeView = view;
        view.setOnClickListener(new SplashClickListener(target, 2));
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
        target.ivSplashTitleBottom = Utils.findRequiredViewAsType(source, R.id.iv_splash_title_bottom, "field 'ivSplashTitleBottom'", ImageView.class);
        target.clCn = Utils.findRequiredView(source, R.id.cl_cn, "field 'clCn'");
        target.clEn = Utils.findRequiredView(source, R.id.cl_en, "field 'clEn'");
        // splash_home is bound only for its click; no activity field receives it, so initViews
        // never touches this view.
        this.splashHomeView = Utils.findRequiredView(source, R.id.splash_home, "method 'onViewClicked'");
        this.splashHomeView.setOnClickListener(new SplashClickListener(target, 3));
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            // Reached on a repeated unbind, because the first call already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.btnRefuse = null;
            target.btnAgree = null;
            target.agreementText = null;
            target.agreementText2 = null;
            target.userAgreement = null;
            target.userGuide = null;
            target.splashIndicatorLl = null;
            target.splashIndicator1 = null;
            target.splashIndicator2 = null;
            target.toHomeBtn = null;
            target.parent = null;
            target.ivSplashTitleBottom = null;
            target.clCn = null;
            target.clEn = null;
            // Detaching drops each listener, which was built around the target activity, from its
            // view before the reference is cleared.
            this.refuseView.setOnClickListener(null);
            this.refuseView = null;
            this.agreeView.setOnClickListener(null);
            this.agreeView = null;
            this.toHomeView.setOnClickListener(null);
            this.toHomeView = null;
            this.splashHomeView.setOnClickListener(null);
            this.splashHomeView = null;
        }
    }
}
