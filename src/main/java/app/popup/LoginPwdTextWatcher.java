package app.popup;

import android.view.View;

/**
 * Click on a row of ResizeModeDropdown's aspect list. The row index is the aspect mode it picks:
 * 0 original, 1 stretch, any other value fill.
 */
public final class LoginPwdTextWatcher implements View.OnClickListener {
    private final ResizeModeDropdown owner;
    private final int row;

    public LoginPwdTextWatcher(ResizeModeDropdown owner, int row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        ResetPwdTextWatcher callback = (ResetPwdTextWatcher) owner.callback;
        switch (row) {
            case 0:
                callback.onAspectOriginal();
                break;
            case 1:
                callback.onAspectStretch();
                break;
            default:
                callback.onAspectFill();
                break;
        }
    }
}
