/*
 * Passes the chosen UI-mode row to the owner dropdown's ActionDispatcher.onShowModeChanged.
 * Options 0 and 1 pass through unchanged, and any other option is sent as 2.
 */
package app.popup;

import android.view.View;

import app.dispatch.ActionDispatcher;

public final class UiModeClickListener implements View.OnClickListener {
    private final int option;
    private final OptionDropdown owner;

    public UiModeClickListener(OptionDropdown owner, int option) {
        this.option = option;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The callback is read and cast on each click, so at that moment it must be an
        // ActionDispatcher.
        switch (option) {
            case 0:
                ((ActionDispatcher) owner.callback).onShowModeChanged(0);
                break;
            case 1:
                ((ActionDispatcher) owner.callback).onShowModeChanged(1);
                break;
            default:
                ((ActionDispatcher) owner.callback).onShowModeChanged(2);
                break;
        }

    }
}
