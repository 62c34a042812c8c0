package app.telribex;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a phone number in groups of 3, 4 and 4 digits, e.g. "13800138000" as "138 0013 8000".
 * The screens strip the spaces again before they use the number.
 */
public final class PhoneNumberFormatter implements TextWatcher {
    public final EditText editText;
    /** True while this watcher rewrites the text, so the rewrite is not formatted again. */
    private boolean formatting;

    public PhoneNumberFormatter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        String text = editable.toString();
        StringBuilder formatted = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            if (digits == 3 || digits == 7) {
                formatted.append(' ');
            }
            formatted.append(c);
            digits++;
        }
        if (formatted.toString().equals(text)) {
            return;
        }
        // The cursor stays behind the same number of characters that are not spaces.
        int cursor = editText.getSelectionEnd();
        int before = 0;
        for (int i = 0; i < Math.min(Math.max(cursor, 0), text.length()); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                before++;
            }
        }
        int newCursor = 0;
        for (int seen = 0; newCursor < formatted.length() && seen < before; newCursor++) {
            if (formatted.charAt(newCursor) != ' ') {
                seen++;
            }
        }
        formatting = true;
        editable.replace(0, editable.length(), formatted);
        formatting = false;
        editText.setSelection(Math.min(newCursor, editText.length()));
    }
}
