/*
 * Bottom sheet with a toggle row and OK and cancel buttons. Mode 0 picks one layout and any other
 * value picks another. initViews binds the same views in both modes, starts with OK disabled, and
 * makes a tap on the row flip the toggle. Toggle changes go to a DispatchListener coded 5 in mode
 * 0 and 6 otherwise. OK reports partA + partB to dialogListener with code 0 and dismisses, while
 * cancel only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.base.DispatchListener;

import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.zalverio.telribex.R;

public final class PluginBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public final int mode;
    /**
     * partA and partB are added to make the value sent on OK; for example, 2 and 3 send 5.
     */
    public int partA;
    public int partB;
    public int extra;

    public TextView switchText;
    public View switchLayout;
    public TextView okButton;
    public TextView cancelButton;
    public IosLikeToggleButton toggle;

    public PluginBottomSheet(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final int getLayoutId() {
        return mode == 0 ? R.layout.bottom_sheet_google : R.layout.bottom_sheet_xpose;
    }

    @Override
    public final void onClick(View v) {
        // Both mode branches handle the two buttons in the same way; only the layout and the
        // toggle code differ between modes.
        if (mode == 0) {
            switch (v.getId()) {
                case R.id.btn_plugin_ok:
                    if (dialogListener != null)
                        dialogListener.onSelected(0, partA + partB);
                    dismiss();
                    break;
                case R.id.btn_plugin_cancel:
                    dismiss();
                    break;
            }
            return;
        }
        switch (v.getId()) {
            case R.id.btn_plugin_ok:
                if (dialogListener != null)
                    dialogListener.onSelected(0, partA + partB);
                dismiss();
                break;
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public final void initViews() {
        if (mode == 0) {
            switchText = findViewById(R.id.tv_switch);
            switchLayout = findViewById(R.id.ll_swich);
            toggle = findViewById(R.id.toggle_switch);
            okButton = findViewById(R.id.btn_plugin_ok);
            cancelButton = findViewById(R.id.btn_plugin_cancel);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            // OK starts disabled, so the sheet cannot confirm until something enables the button.
            okButton.setEnabled(false);
            // The two modes pass different codes to the toggle listener: 5 here, 6 below.
            toggle.setOnCheckedChangeListener(new DispatchListener(5, this));
            // A tap on the row flips the switch.
            switchLayout.setOnClickListener(v -> toggle.toggle());
            return;
        }
        switchText = findViewById(R.id.tv_switch);
        switchLayout = findViewById(R.id.ll_swich);
        toggle = findViewById(R.id.toggle_switch);
        okButton = findViewById(R.id.btn_plugin_ok);
        cancelButton = findViewById(R.id.btn_plugin_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setEnabled(false);
        toggle.setOnCheckedChangeListener(new DispatchListener(6, this));
        switchLayout.setOnClickListener(v -> toggle.toggle());
    }
}
