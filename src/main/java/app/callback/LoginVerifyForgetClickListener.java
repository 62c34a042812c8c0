/*
 * Passes debounced clicks to the fragment's onViewClicked. Mode 0 and every other mode do the same
 * thing, and the view argument carries which control was hit.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.LoginVerifyForgetFragment;

public final class LoginVerifyForgetClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final LoginVerifyForgetFragment fragment;

    public LoginVerifyForgetClickListener(LoginVerifyForgetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
        case 0:
                this.fragment.onViewClicked(view);
                break;
            default:
                this.fragment.onViewClicked(view);
                break;
        }
    }
}
