/*
 * Forwards a click on any password-login control to the fragment's onViewClicked, once the
 * ButterKnife debouncing base class has dropped rapid repeats.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.LoginPwdFragment;

public final class LoginPwdClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final LoginPwdFragment fragment;

    public LoginPwdClickListener(LoginPwdFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // All eight branches, modes 0 to 6 and the default, make the same call, so a new control
        // needs no new case here; the fragment tells controls apart by the view.
        switch (this.mode) {
        case 0:
                this.fragment.onViewClicked(view);
                break;
        case 1:
                this.fragment.onViewClicked(view);
                break;
        case 2:
                this.fragment.onViewClicked(view);
                break;
        case 3:
                this.fragment.onViewClicked(view);
                break;
        case 4:
                this.fragment.onViewClicked(view);
                break;
        case 5:
                this.fragment.onViewClicked(view);
                break;
        case 6:
                this.fragment.onViewClicked(view);
                break;
            default:
                this.fragment.onViewClicked(view);
                break;
        }
    }
}
