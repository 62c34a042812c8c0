/*
 * Forwards debounced clicks to the fragment's onViewClicked. Every mode makes the same call, so
 * only the clicked view tells the fragment which control was used.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.LoginMyResetFragment;

public final class LoginMyResetClickListener extends DebouncingOnClickListener {
    /**
     * Used by the switch, but no value changes the outcome.
     */
    public final int mode;
    public final LoginMyResetFragment fragment;

    public LoginMyResetClickListener(LoginMyResetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
        case 0:
                this.fragment.onViewClicked(view);
                break;
        case 1:
                this.fragment.onViewClicked(view);
                break;
            default:
                this.fragment.onViewClicked(view);
                break;
        }
    }
}
