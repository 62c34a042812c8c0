/*
 * Shows a clear icon at the right end of the login fragment's phone field while it has focus, and
 * strips all compound drawables when focus leaves. Nothing happens while the fragment has no phone
 * field.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zalverio.telribex.R;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;
    public final int iconSize;

    public PhoneFocusListener(LoginFragment fragment, int iconSize) {
        this.fragment = fragment;
        this.iconSize = iconSize;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        LoginFragment fragment = this.fragment;
        TextView phoneText = fragment.phoneText;
        if (phoneText == null) {
            return;
        }
        if (!hasFocus) {
            phoneText.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable clearIcon = fragment.getResources().getDrawable(R.drawable.ic_remove);
        int size = this.iconSize;
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first.
        // For example, an iconSize of 48 gives a 48 by 48 icon.
        clearIcon.setBounds(0, 0, size, size);
        fragment.phoneText.setCompoundDrawables(null, null, clearIcon, null);
    }
}
