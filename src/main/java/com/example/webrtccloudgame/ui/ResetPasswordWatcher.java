/*
 * Keeps LoginResetFragment's button enabled only while both password fields hold text. There is
 * one instance per field: ordinal 0 compares the changed text with pwd2, and any other ordinal
 * compares it with pwd1. Only onTextChanged does work.
 */
package com.example.webrtccloudgame.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class ResetPasswordWatcher implements TextWatcher {
    public final int ordinal;
    public final LoginResetFragment fragment;

    public ResetPasswordWatcher(LoginResetFragment loginResetFragment, int i) {
        this.ordinal = i;
        this.fragment = loginResetFragment;
    }

    private void afterPwd1Changed(Editable editable) {
    }

    private void afterPwd2Changed(Editable editable) {
    }

    private void beforePwd1Changed(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void beforePwd2Changed(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (ordinal) {
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (ordinal) {
            case 0:
                // charSequence is the new text of the watched field, and whitespace counts as
                // text. For example, typing "a" while pwd2 holds "x" enables the button, and
                // emptying either field disables it.
                if (charSequence.length() <= 0 || this.fragment.pwd2.getEditText().getText().toString().length() <= 0) {
                    // isEnabled is checked first so setEnabled runs only when the state must flip.
                    if (this.fragment.loginBtn.isEnabled()) {
                        this.fragment.loginBtn.setEnabled(false);
                        return;
                    }
                    return;
                } else if (this.fragment.loginBtn.isEnabled()) {
                    return;
                } else {
                    this.fragment.loginBtn.setEnabled(true);
                    return;
                }
            default:
                // Mirror of case 0, checked against pwd1; getEditText() must return a non-null
                // field or this throws.
                if (charSequence.length() <= 0 || this.fragment.pwd1.getEditText().getText().toString().length() <= 0) {
                    if (this.fragment.loginBtn.isEnabled()) {
                        this.fragment.loginBtn.setEnabled(false);
                        return;
                    }
                    return;
                } else if (this.fragment.loginBtn.isEnabled()) {
                    return;
                } else {
                    this.fragment.loginBtn.setEnabled(true);
                    return;
                }
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        switch (ordinal) {
        }
    }
}
