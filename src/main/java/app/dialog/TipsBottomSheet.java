/*
 * Tips sheet with a check row and OK and cancel buttons. Mode 0 uses the location tips layout and
 * the key "show location tips"; any other mode uses the script tips layout and the key "show
 * script tips". Tapping the row flips the activated state of checkBox. On OK, an activated box
 * stores false under the mode's key, dialogListener.onSelected(0, 0) is called if set, and the
 * sheet dismisses. Cancel only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.telribex.TelriBexUtils;
import com.zalverio.telribex.R;

public final class TipsBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public final int mode;

    /**
     * Plain View used as a checkbox: its activated flag is the checked state, starting from
     * whatever the layout sets.
     */
    public View checkBox;
    public View checkView;
    public TextView okButton;
    public TextView cancelButton;

    public TipsBottomSheet(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final int getLayoutId() {
        return mode == 0 ? R.layout.bottom_sheet_location_tips : R.layout.bottom_sheet_script_tips;
    }

    @Override
    public final void onClick(View v) {
        // The two mode branches differ only in the preference key they write.
        if (mode == 0) {
            switch (v.getId()) {
                case R.id.ll_check:
                    checkBox.setActivated(!checkBox.isActivated());
                    break;
                case R.id.btn_plugin_ok:
                    if (checkBox.isActivated()) {
                        // Only an activated box writes. An unactivated box leaves the stored value
                        // as it was, so this sheet never stores true.
                        TelriBexUtils.saveBoolean(getContext(), "show location tips", false);
                    }
                    if (dialogListener != null)
                        dialogListener.onSelected(0, 0);
                    dismiss();
                    break;
                case R.id.btn_plugin_cancel:
                    dismiss();
                    break;
            }
            return;
        }
        switch (v.getId()) {
            case R.id.ll_check:
                checkBox.setActivated(!checkBox.isActivated());
                break;
            case R.id.btn_plugin_ok:
                if (checkBox.isActivated()) {
                    TelriBexUtils.saveBoolean(getContext(), "show script tips", false);
                }
                if (dialogListener != null)
                    dialogListener.onSelected(0, 0);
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
            checkView = findViewById(R.id.ll_check);
            okButton = findViewById(R.id.btn_plugin_ok);
            cancelButton = findViewById(R.id.btn_plugin_cancel);
            checkBox = findViewById(R.id.cb);
            checkView.setOnClickListener(this);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            return;
        }
        // Same bindings as mode 0 in a different order. checkBox has to be found before the first
        // click, because every click branch reads it.
        checkBox = findViewById(R.id.cb);
        checkView = findViewById(R.id.ll_check);
        okButton = findViewById(R.id.btn_plugin_ok);
        cancelButton = findViewById(R.id.btn_plugin_cancel);
        checkView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
