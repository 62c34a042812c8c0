/*
 * A LinearLayout that adds only a two-argument constructor and a setTargetView method to its base
 * behavior.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DispatchTargetLinerLayout extends LinearLayout {
    public DispatchTargetLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetView(View view) {
    }
}
