/*
 * Reacts to focus changes on the login phone field: hides the history button, shows or hides the
 * history list, and adds or removes the field's right-side icon to match focus.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public final class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    public final LoginPwdFragment fragment;
    public final Drawable icon;

    public final int iconSize;

    public LoginPhoneFocusListener(LoginPwdFragment fragment, Drawable icon, int iconSize) {

        this.fragment = fragment;
        this.icon = icon;
        this.iconSize = iconSize;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LoginPwdFragment loginPwdFragment = fragment;
        View historyBtn = loginPwdFragment.historyBtn;
        if (historyBtn != null) {
            historyBtn.setVisibility(View.GONE);
        }
        if (hasFocus) {
            View historyRv = loginPwdFragment.historyRv;
            if (historyRv != null) {
                // On gaining focus, a hidden list with entries is refilled by filtering on the
                // current input. In every other case the list is hidden, so focusing while the
                // list is already visible closes it.
                if (historyRv.getVisibility() == View.GONE && loginPwdFragment.historyList.size() > 0) {
                    loginPwdFragment.filterHistory(loginPwdFragment.getPhoneInput());
                } else {
                    loginPwdFragment.historyRv.setVisibility(View.GONE);
                }
            }
        } else {
            loginPwdFragment.hideHistoryList();
        }

        TextView textView = loginPwdFragment.phoneText;
        if (textView == null) return;

        if (hasFocus) {
            Drawable drawable = icon;
            int size = iconSize;
            // setCompoundDrawables draws with the bounds the drawable already has, so they are set
            // to an iconSize square first.
            drawable.setBounds(0, 0, size, size);
            loginPwdFragment.phoneText.setCompoundDrawables(null, null, drawable, null);
        } else {
            loginPwdFragment.phoneText.setCompoundDrawables(null, null, null, null);
        }
    }
}
