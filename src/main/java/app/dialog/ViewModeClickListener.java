/*
 * Click handler for the two rows of ViewModeBottomSheet; both types call selectMode with the
 * tapped view, so the chosen mode comes from that view's tag rather than from type.
 */
package app.dialog;

import android.view.View;

public final class ViewModeClickListener implements View.OnClickListener {

    public final ViewModeBottomSheet viewModeBottomSheet;
    public final int type;

    public ViewModeClickListener(final ViewModeBottomSheet viewModeBottomSheet, int type) {
        this.type = type;
        this.viewModeBottomSheet = viewModeBottomSheet;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        if (i != 0) {
            final ViewModeBottomSheet sheet = this.viewModeBottomSheet;
            sheet.selectMode(v);
        } else {
            final ViewModeBottomSheet sheet = this.viewModeBottomSheet;
            sheet.selectMode(v);
        }
    }
}
