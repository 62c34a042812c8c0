package com.dravefen.customview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One row of the about screen: a single line of text that ends in "..." when too long.
 */
public class AboutItemView extends AppCompatTextView {

    public AboutItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
