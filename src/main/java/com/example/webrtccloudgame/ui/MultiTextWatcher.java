/*
 * A shared TextWatcher whose ordinal decides what target is and what a change does. Ordinal 0
 * forwards typing in ClientActivity's input field to the remote session. Ordinals 1, 2 and any
 * other value enable a login fragment's button only while its field holds text. Only onTextChanged
 * acts.
 */
package com.example.webrtccloudgame.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.web.WebUrlHelper;
import app.protocol.TextMessage;

public final class MultiTextWatcher implements TextWatcher {

    public final int ordinal;

    /**
     * Cast to ClientActivity, LoginBindFragment, LoginForgetFragment or LoginFragment according to
     * ordinal; a mismatch throws ClassCastException on the first change.
     */
    public final Object target;

    public MultiTextWatcher(int i, Object obj) {
        this.ordinal = i;
        this.target = obj;
    }

    private void afterInputChanged(Editable editable) {
    }

    private void afterBindChanged(Editable editable) {
    }

    private void afterForgetChanged(Editable editable) {
    }

    private void afterLoginChanged(Editable editable) {
    }

    private void beforeInputChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private void beforeBindChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private void beforeForgetChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private void beforeLoginChanged(int start, int before, int count, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        switch (ordinal) {
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (ordinal) {
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (ordinal) {
            case 0:
                // Nothing is sent unless the global imeInput setting is on and etInput has focus.
                if (WebUrlHelper.imeInput && ((ClientActivity) target).etInput.isFocused()) {
                    // On insertion with before 0, the span start..start+count is sent. For
                    // example, typing "c" after "ab" sends "c". When before is non-zero, the text
                    // from start+before to start+count is sent.
                    if (count > before) {
                        if (before != 0) {
                            // For a replacement such as "ab" becoming "abc" at start 0, before is
                            // 2 and count is 3, so only "c" is sent.
                            ClientActivity.sendClipboardText((ClientActivity) this.target, charSequence.subSequence(before + start, count + start).toString());
                            return;
                        } else {
                            ClientActivity.sendClipboardText((ClientActivity) this.target, charSequence.subSequence(start, count + start).toString());
                            return;
                        }
                    } else if (count < before) {
                        // Deletion: send a key press and release for the backspace key
                        ((ClientActivity) this.target).rtcSession.enqueueInput(new TextMessage("KBDPR:14:0\n"));
                        ((ClientActivity) this.target).rtcSession.enqueueInput(new TextMessage("KBDRL:14:0\n"));
                        return;
                    } else {
                        // Equal counts, as in a same-length replacement, send nothing.
                        return;
                    }
                } else {
                    return;
                }
            // The login cases depend only on this field's length, so whitespace alone enables the
            // button and clearing the field disables it again.
            case 1:
                ((LoginBindFragment) this.target).loginBtn.setEnabled(charSequence.length() > 0);
                return;
            case 2:
                ((LoginForgetFragment) this.target).loginBtn.setEnabled(charSequence.length() > 0);
                return;
            default:
                ((LoginFragment) this.target).loginBtn.setEnabled(charSequence.length() > 0);
                return;
        }
    }
}
