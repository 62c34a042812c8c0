/*
 * Forwards a row click in the virtual-layout dropdown to the owner's ResizeModeListener: 0 calls
 * onLeftToRight, 1 onRightToLeft, anything else onHide. The callback is cast when the click
 * happens, so by then it must be a ResizeModeListener.
 */
package app.popup;

import android.view.View;

public final class ResizeModeClickListener implements View.OnClickListener {
    private final int action;
    private final ResizeModeDropdown owner;


    public ResizeModeClickListener(ResizeModeDropdown owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((ResizeModeListener) owner.callback).onLeftToRight();
                break;
            case 1:
                ((ResizeModeListener) owner.callback).onRightToLeft();
                break;
            default:
                ((ResizeModeListener) owner.callback).onHide();
                break;
        }

    }
}
