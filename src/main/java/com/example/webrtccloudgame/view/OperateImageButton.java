/*
 * A LinearLayout that builds an icon-and-label button by inflating one of three layouts, chosen by
 * a size attribute, and filling its image and content views from attributes. setOperateEnabled
 * switches the enabled state of this view and its image and recolors the text.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.webrtccloudgame.StyleableIds;
import com.zalverio.telribex.R;

public class OperateImageButton extends LinearLayout {


    public final TextView textView;
    public final ImageView imageView;
    public final CharSequence label;


    public OperateImageButton(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public OperateImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.customAttrsI);
        CharSequence label = array.getText(1);
        // A missing label becomes an empty string, so setText always receives a value.
        this.label = label != null ? label : "";

        // Size 2 inflates the 88 layout and 3 the 132 layout; any other value, including the
        // default 1, inflates the 44 layout.
        int size = array.getInteger(2, 1);
        Drawable drawable = array.getDrawable(0);
        // The drawable attribute is required: without it, construction fails before anything is
        // inflated.
        if (drawable == null) throw new RuntimeException("图像资源为空");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(size==2){
            inflater.inflate(R.layout.image_button_88, this);
        }else if(size==3){
            inflater.inflate(R.layout.image_button_132, this);
        }else{
            inflater.inflate(R.layout.image_button_44, this);
        }
        // Each of the three layouts must contain views with the ids content and image, since both
        // fields are taken from the inflated children.
        textView = findViewById(R.id.content);
        imageView = findViewById(R.id.image);
        textView.setText(this.label);
        imageView.setImageDrawable(drawable);
        array.recycle();
    }

    public void setOperateEnabled(boolean enable) {
        setEnabled(enable);
        imageView.setEnabled(enable);
        // The text is recolored white or grey rather than disabled.
        textView.setTextColor(Color.parseColor(enable ? "#ffffff" : "#888888"));
    }
}
