package com.dravefen.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import listener.OnAllFilledListener;

/**
 * Entry for a numeric verification code of codeLength digits. The listener gets the code each
 * time the last digit is typed.
 */
public class VerifyCodeView extends AppCompatEditText implements TextWatcher {

    public final int codeLength = 6;
    public OnAllFilledListener onAllFilledListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setSingleLine(true);
        addTextChangedListener(this);
    }

    public void setOnAllFilledListener(OnAllFilledListener listener) {
        this.onAllFilledListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == codeLength && onAllFilledListener != null) {
            onAllFilledListener.onAllFilled(s.toString());
        }
    }
}
