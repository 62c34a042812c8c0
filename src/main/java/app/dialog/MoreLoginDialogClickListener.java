/*
 * Click handler for LoginMoreBottomSheet. Mode 0 dismisses the sheet. Any other mode calls the
 * sheet's callback and then dismisses. With no callback set, a non-zero mode does nothing and the
 * sheet stays open.
 */
package app.dialog;

import android.view.View;

public final class MoreLoginDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginMoreBottomSheet sheet;

    public MoreLoginDialogClickListener(LoginMoreBottomSheet sheet, int i) {
        this.mode = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.sheet.dismiss();
                return;
            default:
                LoginMoreBottomSheet sheet = this.sheet;
                if (sheet.callback != null) {
                    // The callback runs before dismiss, so it runs while the sheet is still
                    // showing.
                    sheet.callback.onConfirm();
                    sheet.dismiss();
                }
                return;
        }
    }
}
