/*
 * Click handler for AdDialog views: len 0 flips the remember checkbox when its row is tapped, and
 * any other value dismisses the dialog, saving the preference if the box is ticked.
 */
package app.callback;

import android.view.View;
import android.widget.CompoundButton;

public final class PopupClickListener implements View.OnClickListener {
    public final int len;
    public final AdDialog owner;

    public PopupClickListener(AdDialog adDialog, int i) {
        this.len = i;
        this.owner = adDialog;
    }

    public final void onClick(View view) {
        switch (this.len) {
            case 0:
                CompoundButton compoundButton = owner.rememberCheckBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                return;
            default:
                AdDialog.dismissAndRemember(this.owner);
                return;
        }
    }
}
