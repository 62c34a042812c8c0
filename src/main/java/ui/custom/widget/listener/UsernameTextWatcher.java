package ui.custom.widget.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalverio.telribex.view.UsernameEdiText;

/**
 * Keeps spaces out of an account field: a space typed or pasted into it is removed at once.
 */
public final class UsernameTextWatcher implements TextWatcher {

    public final UsernameEdiText view;

    public UsernameTextWatcher(UsernameEdiText view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the end backwards keeps the earlier indexes valid. Each delete calls this
        // watcher again, and that call finds nothing left to remove.
        // A nested call may already have shortened the text, hence the length check.
        for (int i = s.length() - 1; i >= 0; i--) {
            if (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
    }
}
