/*
 * Two-button confirmation sheet. OK calls dialogListener.onSelected(0, 0) when a listener is set
 * and then dismisses, while cancel only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalverio.telribex.R;

public final class RebootBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public TextView okButton;
    public TextView cancelButton;

    public RebootBottomSheet(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_reboot;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
            case R.id.btn_plugin_ok:
                // The pair (0, 0) carries no choice: the call itself is the confirmation. The
                // sheet closes even when no listener is set.
                if (dialogListener != null)
                    dialogListener.onSelected(0, 0);
                dismiss();
                break;
        }
    }

    @Override
    public final void initViews() {
        okButton = findViewById(R.id.btn_plugin_ok);
        cancelButton = findViewById(R.id.btn_plugin_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
