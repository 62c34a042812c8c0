/*
 * Passes the chosen sync-mode row to the owner dropdown's GenericCallback.setSyncMode. Options 0
 * and 1 pass through unchanged, and any other option is sent as 2.
 */
package app.popup;

import android.view.View;

import app.callback.GenericCallback;

public final class SyncModeClickListener implements View.OnClickListener {
    private final int option;
    private final OptionDropdown owner;


    public SyncModeClickListener(OptionDropdown owner, int option) {
        this.option = option;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The callback is read and cast on each click, so at that moment it must be a
        // GenericCallback.
        switch (option) {
            case 0:
                 ((GenericCallback) owner.callback).setSyncMode(0);
                break;
            case 1 :
                ((GenericCallback) owner.callback).setSyncMode(1);
                break;
            default:
                ((GenericCallback) owner.callback).setSyncMode(2);
                break;
        }

    }
}
