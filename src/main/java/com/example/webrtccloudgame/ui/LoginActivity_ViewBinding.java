/*
 * Binds LoginActivity's two inputs and three buttons from the layout tree. Clicks on all three
 * buttons go to the one onViewClicked(View), which tells them apart by id. Each button view is
 * kept in its own field so unbind can detach its listener. unbind nulls the activity's fields,
 * clears target so a second call throws, then removes the three listeners.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.zalverio.telribex.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    public View loginView;
    public View registerView;
    public View forgetView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // One local is reused for all three buttons. This is safe because each found view is
        // stored in its own field before the next lookup overwrites it.
        View view;
        target.inputText1 = Utils.findRequiredViewAsType(source, R.id.input_text1, "field 'inputText1'", TextInputLayout.class);
        target.inputText2 = Utils.findRequiredViewAsType(source, R.id.input_text2, "field 'inputText2'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", LinearLayout.class);
        loginView = view;
        // Each listener passes on the clicked view, so the switch in onViewClicked can branch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forget, "field 'btnForget' and method 'onViewClicked'");
        target.btnForget = Utils.castView(view, R.id.btn_forget, "field 'btnForget'", TextView.class);
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputText1 = null;
        target.inputText2 = null;
        target.btnLogin = null;
        target.btnRegister = null;
        target.btnForget = null;

        // The kept views are needed here because the activity's button fields were just nulled.
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
    }
}
