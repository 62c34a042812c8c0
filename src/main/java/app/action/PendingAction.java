package app.action;

import app.base.BaseFragment2;

/**
 * A sign-in action held back until the user accepts the agreement: when run, the page hands
 * action to its host, as it would have without the agreement dialog. source tells which page
 * held it back (1 the SMS page, 2 the password page).
 */
public final class PendingAction implements Runnable {
    public final int action;
    public final int source;
    public final BaseFragment2 fragment;

    public PendingAction(int action, int source, BaseFragment2 fragment) {
        this.action = action;
        this.source = source;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isViewAlive() && fragment.presenter != null) {
            fragment.presenter.onViewAction(action, null);
        }
    }
}
