/*
 * Compound divider view that inflates its own layout into itself, reads one string attribute from
 * its XML declaration and shows it in the tips text view. It falls back to "or" when that
 * attribute is missing or empty.
 */
package com.dravefen.customview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverio.telribex.R;

import com.example.webrtccloudgame.StyleableIds;

public class SplitLineView extends RelativeLayout {
    public SplitLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.splite_line, this);

        TextView mTips = findViewById(R.id.split_line_tips);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.splitLineAttrs);

        // Index 0 is the first attribute in StyleableIds.splitLineAttrs; reordering that array
        // changes what is read here.
        String tip = a.getString(0);

        // Recycle only after the string has been read, because the TypedArray must not be used
        // once it is returned.
        a.recycle();

        // isEmpty covers both an undefined attribute, which gives null, and an empty string.
        if(TextUtils.isEmpty(tip)) {
            mTips.setText("or");
        } else {
            mTips.setText(tip);
        }
    }
}
