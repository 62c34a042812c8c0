/*
 * Builds an account input by inflating a layout with one EditText into this RelativeLayout and
 * configuring it from XML attributes: a hint, an optional maximum length and an input type code. A
 * UsernameTextWatcher built with this view is attached to the field's text changes, and
 * getEditText exposes the inner field to callers.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zalverio.telribex.R;

import ui.custom.widget.StyleableRes;
import ui.custom.widget.listener.UsernameTextWatcher;

/**
 * 账号输入框-自定义EditText
 */
public class UsernameEdiText extends RelativeLayout{

    public String hint;
    /**
     * Attribute code: 1 limits input to numbers, 2 to phone input; any other value, including the
     * default -1, keeps the layout's input type.
     */
    public int textType;
    /**
     * -1 means the attribute is absent and no length filter is installed.
     */
    public int maxLength;
    public EditText usernameEdit;

    public UsernameEdiText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UsernameEdiText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.edit_username, this);
        usernameEdit = (EditText) view.findViewById(R.id.user_edit);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.userEditAttrs);
        hint = typedArray.getString(StyleableRes.userEditAttrs_userHint);
        maxLength = typedArray.getInteger(StyleableRes.userEditAttrs_maxLength, -1);
        textType = typedArray.getInteger(StyleableRes.userEditAttrs_textType, -1);
        typedArray.recycle();

        // A null or empty hint becomes "", leaving the field with a blank hint.
        usernameEdit.setHint(TextUtils.isEmpty(hint)? "" : hint);
        if(maxLength != -1){ //最大字符数
            // setFilters replaces any filters already on the field; with maxLength 11,
            // LengthFilter drops input past the 11th character.
            usernameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if(textType == 1){ //输入格式、限定数字
            usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(textType == 2){ //输入格式、限定手机
            usernameEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // The watcher is given this view, so it can reach the public fields such as usernameEdit.
        UsernameTextWatcher watcher = new UsernameTextWatcher(this);
        usernameEdit.addTextChangedListener(watcher);
    }

    /**
     * 获取内部EditText引用
     */
    public EditText getEditText(){
        return usernameEdit;
    }

}
