/*
 * Wraps a password EditText with a checkbox that switches between masked and plain text. The
 * constructor inflates edit_pwd and reads the hint and a toggle-visibility flag from attributes.
 * updatePasswordToggle then shows or hides and enables or disables the toggle according to
 * hideMode. Because hideMode starts true, the constructor's final call makes the checkbox visible
 * whatever the attribute set.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zalverio.telribex.R;

import widget.BaseInputView;
import widget.PasswordToggleListener;
import com.example.webrtccloudgame.StyleableIds;

public class PwdEdiText extends BaseInputView implements CompoundButton.OnCheckedChangeListener {

    public final EditText editText;
    public final CheckBox showPasswordCheckBox;
    public boolean hideMode = true;

    public PwdEdiText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdEdiText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        LayoutInflater.from(context).inflate(R.layout.edit_pwd, this);
        editText = (EditText) findViewById(R.id.user_pwd);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.user_open);
        // This listener with mode 1 is replaced by one with mode 0 when updatePasswordToggle runs
        // with hideMode true.
        findViewById(R.id.user_open_delegate).setOnClickListener(new PasswordToggleListener(this, 1));

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PwdEdiText);
        String hint = a.getString(0);
        // Index 0 is the hint and index 1 the toggle visibility, in the order of
        // StyleableIds.PwdEdiText.
        boolean isShowTogglePassword = a.getBoolean(1, false);
        a.recycle();

        // A missing or empty hint attribute gives an empty hint.
        editText.setHint(TextUtils.isEmpty(hint) ? "" : hint);
        showPasswordCheckBox.setOnCheckedChangeListener(this);
        showPasswordCheckBox.setVisibility(isShowTogglePassword ? VISIBLE : GONE);

        updatePasswordToggle();
    }

    public final void updatePasswordToggle() {
        if (hideMode) {
            showPasswordCheckBox.setVisibility(VISIBLE);
            findViewById(R.id.user_open_delegate).setOnClickListener(new PasswordToggleListener(this, 0));
            showPasswordCheckBox.setEnabled(true);
        } else {
            // Unchecking before hiding fires onCheckedChanged, so the text goes back to masked and
            // isn't left readable after the toggle disappears.
            showPasswordCheckBox.setChecked(false);
            showPasswordCheckBox.setVisibility(GONE);
            // The delegate area stops handling taps while the toggle is off.
            findViewById(R.id.user_open_delegate).setOnClickListener(null);
            showPasswordCheckBox.setEnabled(false);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows plain text; unchecked masks it again.
        if (isChecked) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        updatePasswordToggle();
    }

    public void setText(String account) {
        editText.setText(account);
    }
}
