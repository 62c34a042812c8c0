/*
 * Keeps LoginSubAccountFragment's button enabled only while both the sub-account and password
 * fields hold text. Ordinal 0 checks the changed text against pwdText, and any other ordinal
 * checks it against subText. Only onTextChanged does work.
 */
package com.example.webrtccloudgame.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class SubAccountPwdWatcher implements TextWatcher {
    public final int ordinal;
    public final LoginSubAccountFragment fragment;

    public SubAccountPwdWatcher(LoginSubAccountFragment loginSubAccountFragment, int i) {
        this.ordinal = i;
        this.fragment = loginSubAccountFragment;
    }

    private void afterSubTextChanged(Editable editable) {
    }

    private void afterPwdTextChanged(Editable editable) {
    }

    private void beforeSubTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void beforePwdTextChanged(int i, int i2, int i3, CharSequence charSequence) {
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
                // Whitespace counts as text, so " " in both fields enables the button; emptying
                // either one disables it.
                if (charSequence.length() <= 0 || this.fragment.pwdText.getText().toString().length() <= 0) {
                    // An already-disabled button is left alone, so setEnabled runs only on a real
                    // change.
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
                // The same rule mirrored, with subText as the other field. Both fields are read on
                // every keystroke, so the result never depends on which one was typed last.
                if (charSequence.length() <= 0 || this.fragment.subText.getText().toString().length() <= 0) {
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
