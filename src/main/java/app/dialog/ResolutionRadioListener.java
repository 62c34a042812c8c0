/*
 * Keeps the sheet's OK button enabled only while the checked option holds a value different from
 * selectedValue. On each change it scans the group for the checked RadioButton, parses that
 * button's tag, and compares it with selectedValue.
 */
package app.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class ResolutionRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ResolutionBottomSheet sheet;

    public ResolutionRadioListener(ResolutionBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int checkedValue;
        ResolutionBottomSheet sheet = this.sheet;
        // While selectedValue is -1 the change is ignored, so the OK button keeps its current
        // state.
        if (sheet.selectedValue == -1) {
            return;
        }
        int index = 0;
        while (true) {
            if (index >= sheet.optionGroup.getChildCount()) {
                checkedValue = -1;
                break;
            } else if (((RadioButton) sheet.optionGroup.getChildAt(index)).isChecked()) {
                checkedValue = Integer.parseInt((String) ((RadioButton) sheet.optionGroup.getChildAt(index)).getTag());
                break;
            } else {
                index++;
            }
        }
        // Example: with selectedValue 1, a checked tag "2" enables OK, while a checked "1" or no
        // checked option disables it.
        if (sheet.selectedValue == checkedValue || checkedValue == -1) {
            sheet.okButton.setEnabled(false);
        } else {
            sheet.okButton.setEnabled(true);
        }
    }
}
