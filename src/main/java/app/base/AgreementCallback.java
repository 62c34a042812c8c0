/*
 * Confirm handler for a user-agreement prompt shown by a BaseFragment2. On confirm it ticks the
 * agreement view and runs the follow-up action, but only while the fragment's view is alive and is
 * still the same root view that was current when this callback was built.
 */
package app.base;

import android.view.View;

import com.example.webrtccloudgame.view.UserAgreementView;

import app.listener.ConfirmListener;

public final class AgreementCallback implements ConfirmListener {
    public final BaseFragment2 owner;
    public final View anchor;
    public final UserAgreementView agreementView;
    public final Runnable onAgreed;

    public AgreementCallback(BaseFragment2 owner, View anchor, UserAgreementView agreementView, Runnable onAgreed) {
        this.owner = owner;
        this.anchor = anchor;
        this.agreementView = agreementView;
        this.onAgreed = onAgreed;
    }

    @Override
    public final void onConfirm() {
        BaseFragment2 fragment;
        fragment = owner;
        if (fragment.isViewAlive()) {
            View currentView = fragment.rootView;
            if (currentView == anchor) {
                agreementView.setAgreement(true);
                onAgreed.run();
            }
        }
    }
}
