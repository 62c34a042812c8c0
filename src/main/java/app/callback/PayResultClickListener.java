/*
 * Debounced click forwarder for PayResultFragment: the base class filters rapid repeat clicks, and
 * doClick passes the view to onViewClicked. Every action value, 0, 1 or any other, reaches that
 * same call.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.PayResultFragment;

public final class PayResultClickListener extends DebouncingOnClickListener {
    public final PayResultFragment fragment;
    public final int action;

    public PayResultClickListener(PayResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        switch(this.action) {
            case 0 -> this.fragment.onViewClicked(view);
            case 1 -> this.fragment.onViewClicked(view);
            default -> this.fragment.onViewClicked(view);
        }

    }
}
