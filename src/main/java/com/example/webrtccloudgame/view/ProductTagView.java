/*
 * Shows product tags inside a FluidLayout and keeps one of them marked as selected. Each child of
 * the FluidLayout holds a tv_name text view, and the products list is read in child order, so
 * child i takes its colors from product i. onFinishInflate wires up the container and registers
 * this view as its TagListener. setSelect then moves the selection by restyling the old and new
 * tags and recording the new index.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.telribex.TelriBexUtils;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.HardwareDeviceProduct;

import java.util.ArrayList;

import app.popup.TagChangeListener;
import app.popup.TagListener;

public class ProductTagView extends LinearLayout implements TagListener {
    public FluidLayout fluidLayout ;
    /**
     * Index of the selected child; it starts at 0, and setSelect with the current index returns
     * without restyling.
     */
    public int currentIndex=0;
    public TagChangeListener tagListener ;
    /**
     * Holds products in the same order as the tag children, and each element is read as a
     * HardwareDeviceProduct.
     */
    public ArrayList products ;




    public ProductTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each tag gets a right and bottom margin of product_tag_margin and no left or top margin.
     */
    public FluidLayout.LayoutParams getFluidLayoutParams(){
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams();
        int margin = getResources().getDimensionPixelSize(R.dimen.product_tag_margin);
        params.setMargins(0, 0, margin, margin);
        return params;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.fluidLayout = (FluidLayout) findViewById(R.id.fl_container);
        this.currentIndex = 0;
        this.fluidLayout.setListener(this);
        this.fluidLayout.setShowMaxLine(-1);
    }
    public void setListener(TagChangeListener listener) {
        this.tagListener = listener;
    }

    public void setSelect(int position) {
        if (this.currentIndex == position) return;
        // Only an upper bound is checked. The old tag is restyled before currentIndex moves, so
        // currentIndex must still point to an existing child.
        if (position < this.fluidLayout.getChildCount()) {
            TextView prevTagText = (TextView) this.fluidLayout.getChildAt(this.currentIndex).findViewById(R.id.tv_name);
            updateTagStyle(prevTagText, false);
            TextView nextTagText = (TextView) this.fluidLayout.getChildAt(position).findViewById(R.id.tv_name);
            updateTagStyle(nextTagText, true);
            this.currentIndex = position;
        }
    }

    /**
     * A selected tag gets a rounded shape with a 1dp stroke in the product's text color and a fill
     * in its card color. An unselected tag gets product_tag_shape. The background goes on the text
     * view's parent, and nothing changes while products is null or empty.
     */
    @Override
    public final void updateTagStyle(TextView tagTextView, boolean isSelected) {
        if (tagTextView == null) return;
        String text = tagTextView.getText().toString();
        View container = (View) tagTextView.getParent();
        ArrayList productList = this.products;
        if (productList == null || productList.isEmpty()) return;

        GradientDrawable shape = new GradientDrawable();
        // Find the view's index among all tag text views; falls back to 0
        int tagIndex = 0;
        ArrayList productList2 = this.products;
        for (int i = 0; i < this.fluidLayout.getChildCount(); i++) {
            if (tagTextView == this.fluidLayout.getChildAt(i).findViewById(R.id.tv_name)) {
                tagIndex = i;
                break;
            }
        }
        // tagIndex must be a valid index into products, or get throws.
        HardwareDeviceProduct deviceProduct = (HardwareDeviceProduct) productList2.get(tagIndex);
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(TelriBexUtils.dpToPx(getContext(), 1.0f),
                ColorStateList.valueOf(deviceProduct.getUiColor().getTextColor()));
        shape.setColor(ColorStateList.valueOf(deviceProduct.getUiColor().getCardColor()));
        shape.setCornerRadius(TelriBexUtils.dpToPx(getContext(), 92.0f));
        if (isSelected) {
            container.setBackground(shape);
        } else {
            container.setBackground(getResources().getDrawable(R.drawable.product_tag_shape));
        }
    }

    public int getCurrentTagIndex(){
        return currentIndex;
    }

    public String getCurrentTagName(){
        // Returns an empty string when the container is unset or currentIndex is past the last
        // child.
        if (this.fluidLayout != null && this.fluidLayout.getChildCount() > this.currentIndex) {
           return ((TextView) this.fluidLayout.getChildAt(this.currentIndex).findViewById(R.id.tv_name)).getText().toString();
        }
        return "";
    }
    }
