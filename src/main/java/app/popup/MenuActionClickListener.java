/*
 * Forwards a menu row click to the owning PopupDialog's callback, choosing the method by the index
 * given at construction.
 */
package app.popup;

import android.view.View;

public final class MenuActionClickListener implements View.OnClickListener {
    private final int action;
    private final PopupDialog owner;


    public MenuActionClickListener(PopupDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // owner.callback is the MenuActionCallback. Action 0 maps to first, 1 to second, anything
        // else to third.
        switch (action) {
            // owner.callback is read on every click, so it must be set before the first click, and
            // replacing it later takes effect at once.
            case 0:
                owner.callback.onFirstAction();
                break;
            case 1:
                owner.callback.onSecondAction();
                break;
            default:
                owner.callback.onThirdAction();
                break;
        }

    }
}
