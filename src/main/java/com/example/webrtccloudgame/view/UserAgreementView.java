package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverio.telribex.R;

/**
 * The "I have read and agree to the User Agreement and Privacy Policy" row of the login screens.
 * checkView is activated while the user agrees; a tap on the row flips it.
 */
public class UserAgreementView extends LinearLayout {

    public final ImageView checkView;
    public final TextView textView;

    public UserAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                context.getResources().getDisplayMetrics());
        checkView = new ImageView(context);
        checkView.setImageResource(R.drawable.selector_svg_check);
        LayoutParams checkParams = new LayoutParams(size, size);
        checkParams.setMarginEnd(size / 4);
        addView(checkView, checkParams);
        textView = new TextView(context);
        textView.setText(context.getString(R.string.read_and_agree) + context.getString(R.string.about_agreement)
                + context.getString(R.string.common_and) + context.getString(R.string.about_privacy));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> setAgreement(!checkView.isActivated()));
    }

    public void setAgreement(boolean agreed) {
        checkView.setActivated(agreed);
    }
}
