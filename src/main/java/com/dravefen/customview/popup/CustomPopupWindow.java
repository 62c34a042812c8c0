package com.dravefen.customview.popup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose settings are filled in first and applied together by the popup builder
 * (ListenerAdapter.buildPopup): content view, size, whether a touch outside dismisses it, and an
 * animation style.
 */
public class CustomPopupWindow extends PopupWindow {

    public int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public Activity activity;
    public View layoutView;
    /** True: a touch outside dismisses the popup. False: the content keeps focus and keys. */
    public boolean outsideDismiss;
    /** -1 keeps the default animation. */
    public int animationStyle = -1;

    public CustomPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the popup below the anchor, moved by the offsets given in dp.
     */
    public void showAtAnchor(View anchor, int xOffsetDp, int yOffsetDp) {
        float density = anchor.getResources().getDisplayMetrics().density;
        showAsDropDown(anchor, Math.round(xOffsetDp * density), Math.round(yOffsetDp * density));
    }
}
