/*
 * Text watcher for the login form. Only onTextChanged does anything, and kind picks the behaviour.
 * Kind 0 clears the password on any change. Kind 1 filters the history with the new text. Kind 1
 * and any other kind both enable the login button only while the watched text and the other field
 * are both non-empty.
 */
package com.example.webrtccloudgame.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for the login fields, dispatched on kind (0, 1, other).
 */
public final class PasswordTextWatcher implements TextWatcher {

    /**
     * 0 and 1 pick the two behaviours below; any other value uses the default branch in
     * onTextChanged.
     */
    public final int kind;
    public final LoginPwdFragment fragment;

    public PasswordTextWatcher(LoginPwdFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (kind) {
            default: break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (kind) {
            case 0: {
                // Any change to the watched text, including typing a character, empties the
                // password.
                fragment.pwdText.setText("");
                break;
            }
            case 1: {
                String s = text.toString();
                fragment.filterHistory(s);
                // Login is enabled only when both fields have text. "138" with an empty password
                // leaves the button disabled.
                if (text.length() > 0 &&
                        fragment.pwdText.getText().toString().length() > 0) {
                    // setEnabled is called only when the state actually changes.
                    if (!fragment.loginBtn.isEnabled()) {
                        fragment.loginBtn.setEnabled(true);
                    }
                } else {
                    if (fragment.loginBtn.isEnabled()) {
                        fragment.loginBtn.setEnabled(false);
                    }
                }
                break;
            }
            default: {
                // Kind 1's check from the other side: empty watched text or empty phone input
                // disables login. In that case hide mode is set to true; this branch never sets it
                // back to false.
                if (text.length() <= 0 ||
                        fragment.getPhoneInput().toString().length() <= 0) {
                    fragment.pwdText.setHideMode(true);
                    if (fragment.loginBtn.isEnabled()) {
                        fragment.loginBtn.setEnabled(false);
                    }
                } else {
                    if (!fragment.loginBtn.isEnabled()) {
                        fragment.loginBtn.setEnabled(true);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            default: break;
        }
    }

    private final void onTextChangeProgress(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditableCleared(Editable editable) {
    }

    private final void onEditableEdited(Editable editable) {
    }

    private final void onTextChangeStart(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditableSettled(Editable editable) {
    }

    private final void onTextChangeEnd(int i, int i2, int i3, CharSequence charSequence) {
    }
}
