/*
 * Sheet of radio options, each holding its integer value as a string tag, with OK and cancel
 * buttons. show empties the group and resets selectedValue to -1, so options and selectedValue
 * have to be supplied after show; selectCurrent then checks the matching option.
 * ResolutionRadioListener enables OK only when the checked value differs from selectedValue. OK
 * sends a changed value to dialogListener with code 0, and every button path closes the sheet.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalverio.telribex.R;

/**
 * 分辨率选择弹窗
 */
public final class ResolutionBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public RadioGroup optionGroup;
    /**
     * Value of the current setting. -1 means unset, and while it is -1 the radio listener ignores
     * changes.
     */
    public int selectedValue;
    public TextView okButton;
    public TextView cancelButton;

    public ResolutionBottomSheet(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_resolution;
    }

    public final void selectCurrent() {
        for (int i = 0; i < optionGroup.getChildCount(); i++) {
            RadioButton child = (RadioButton) optionGroup.getChildAt(i);
            // Every child must be a RadioButton whose tag is a decimal string, or the cast or
            // parseInt throws. Only the first matching option gets checked.
            if (Integer.parseInt((String) child.getTag()) == selectedValue) {
                child.setChecked(true);
                break;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
            case R.id.btn_plugin_ok:
                if (dialogListener != null) {
                    for (int i = 0; i < optionGroup.getChildCount(); i++) {
                        RadioButton curChild = (RadioButton) optionGroup.getChildAt(i);
                        if (curChild.isChecked()) {
                            int newValue = Integer.parseInt((String) curChild.getTag());
                            // Example: with selectedValue 1, a checked tag "2" sends 2, while a
                            // checked tag "1" only closes the sheet without calling the listener.
                            if (newValue != selectedValue) {
                                dialogListener.onSelected(0, newValue);
                            } else {
                                dismiss();
                            }
                            break;
                        }
                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    public final void show() {
        super.show();
        // Each showing starts from an empty group, so options from an earlier showing are gone.
        optionGroup.removeAllViews();
        selectedValue = -1;
    }


    @Override
    public final void initViews() {
        optionGroup = findViewById(R.id.radio_group);
        okButton = findViewById(R.id.btn_plugin_ok);
        cancelButton = findViewById(R.id.btn_plugin_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setEnabled(false);
        optionGroup.setOnCheckedChangeListener(new ResolutionRadioListener(this));
    }
}
