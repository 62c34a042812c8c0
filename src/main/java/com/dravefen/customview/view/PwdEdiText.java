/*
 * Builds a password field by inflating a layout with an EditText, a CheckBox and a split-line view
 * into this RelativeLayout, then applies a hint and icon visibility read from XML attributes. The
 * checkbox drives masking: this view listens for its checked changes and swaps the EditText's
 * transformation method between plain and masked text. Focus changes on the EditText go to a
 * FocusListener built with this view, and the split line's activated state starts from the field's
 * focus at construction.
 */
package com.dravefen.customview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import ui.custom.widget.IdRes;
import ui.custom.widget.LayoutRes;
import ui.custom.widget.StyleableRes;
import ui.custom.widget.listener.FocusListener;

/**
 * 密码输入框组件，含切换明文、密文按钮
 */
public class PwdEdiText extends RelativeLayout implements CompoundButton.OnCheckedChangeListener{

    public EditText passwordEdit;
    public CheckBox showPwdCheck;
    public View splitLine;
    public String hint;
    /**
     * Read from the pwdIconShow attribute with a default of false, so the toggle checkbox is GONE
     * unless the XML turns it on.
     */
    public boolean iconShown;

    public PwdEdiText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdEdiText(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as defStyleRes; this four-argument RelativeLayout constructor needs API 21 or
        // later.
        super(context, attrs, defStyleAttr, 0);
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below search this view's own subtree.
        View view = LayoutInflater.from(context).inflate(LayoutRes.edit_pwd, this);
        passwordEdit = (EditText) view.findViewById(IdRes.user_pwd);
        showPwdCheck = (CheckBox) view.findViewById(IdRes.user_open);
        splitLine = view.findViewById(IdRes.split_line);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.pwdEditAttrs);
        hint = typedArray.getString(StyleableRes.pwdEditAttrs_pwdHint);
        iconShown = typedArray.getBoolean(StyleableRes.pwdEditAttrs_pwdIconShow, false);
        // Recycled only after every attribute is read, because the TypedArray can't be used once
        // recycled.
        typedArray.recycle();

        // A null or empty hint becomes "", so an absent attribute leaves the field with a blank
        // hint.
        passwordEdit.setHint(TextUtils.isEmpty(hint)? "" : hint);

        showPwdCheck.setOnCheckedChangeListener(this);
        showPwdCheck.setVisibility(iconShown? VISIBLE : GONE);
        // Only seeds the line's activated state from the current focus; later focus changes are
        // handled by the listener set next.
        splitLine.setActivated(passwordEdit.isFocused());
        passwordEdit.setOnFocusChangeListener(new FocusListener(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checked shows the text as typed (HideReturnsTransformationMethod only hides carriage
        // returns), unchecked masks it; the field's content is the same either way.
        passwordEdit.setTransformationMethod(
                checked?
                        HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance()
        );
    }

    public EditText getEditText(){
        return passwordEdit;
    }

}
