package com.dravefen.customview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with one icon beside its text. The icon stays on the side the layout gave it
 * (start, top, end or bottom; start when the layout sets none), and setDrawable swaps it.
 */
public class DrawableTextView extends AppCompatTextView {

    /** Index into getCompoundDrawablesRelative: 0 start, 1 top, 2 end, 3 bottom. */
    public final int drawableSide;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable[] drawables = getCompoundDrawablesRelative();
        int side = 0;
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                side = i;
                break;
            }
        }
        drawableSide = side;
    }

    /** null removes the icon. */
    public void setDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        drawables[drawableSide] = drawable;
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
