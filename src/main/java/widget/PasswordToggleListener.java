package widget;

import android.view.View;

import com.zalverio.telribex.view.PwdEdiText;

/**
 * Click on the wide area around a password field's eye checkbox: flips the checkbox, which shows
 * or masks the password. PwdEdiText installs kind 0 whenever the toggle is offered; the kind 1
 * listener set first in its constructor is replaced before any click and acts the same.
 */
public final class PasswordToggleListener implements View.OnClickListener {

    public final PwdEdiText view;
    public final int kind;

    public PasswordToggleListener(PwdEdiText view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (view.showPasswordCheckBox.isEnabled()) {
            view.showPasswordCheckBox.toggle();
        }
    }
}
