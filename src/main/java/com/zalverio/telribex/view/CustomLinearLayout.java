/*
 * Sizes an event text and an end icon so they share one row. The text is given the width left
 * after the icon and its own horizontal padding, and the icon is given a fixed dimension width and
 * the text's height. Both children are looked up in onFinishInflate, so the layout must contain
 * tv_event and iv_end before the first measure pass.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverio.telribex.R;

public class CustomLinearLayout extends LinearLayout {

    public TextView eventText;
    public ImageView endIcon;

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups must succeed, because onMeasure uses eventText and endIcon without checking
        // for null.
        eventText = findViewById(R.id.tv_event);
        endIcon = findViewById(R.id.iv_end);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures all children normally first. This gives endIcon the measured width that is read
        // below, before the icon is measured again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredTextWidth = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        int iconWidth = endIcon.getMeasuredWidth();
        // Takes the spec size, not the measured size. With a 300 px spec, a 40 px icon and 8 px
        // padding on each side, the text gets exactly 300 - 40 - 16 = 244 px.
        int eventTextMaxWidth = desiredTextWidth - iconWidth - eventText.getPaddingLeft() - eventText.getPaddingRight();
        eventText.getPaddingBottom();
        eventText.getPaddingTop();
        // Forces the text to that exact width, but keeps the parent's height spec so the text
        // still wraps to its own height.
        eventText.measure(MeasureSpec.makeMeasureSpec(eventTextMaxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        int iconHeightSpec = eventText.getMeasuredHeight();
        // The icon's width comes from the tag_item_horizontal_space dimension. Its height matches
        // the text, so a 48 px tall text makes a 48 px tall icon.
        endIcon.measure(
                View.MeasureSpec.makeMeasureSpec(this.getResources().getDimensionPixelSize(R.dimen.tag_item_horizontal_space), MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(iconHeightSpec, MeasureSpec.EXACTLY)
        );
    }

}
