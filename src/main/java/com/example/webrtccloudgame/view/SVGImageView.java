/*
 * Tints the two layers of a layer-list drawable with separate colors through SRC_IN color filters;
 * a color of 0 leaves that layer as it is. A StateListDrawable is replaced by a new state list
 * that shows a tinted checked drawable when activated and a gray unchecked one otherwise.
 * refreshDrawable sets tintApplied before doing anything, so its own setImageDrawable calls do not
 * recurse, and setTintColors clears the flag so that new colors are applied.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

import com.zalverio.telribex.R;

public class SVGImageView extends AppCompatImageView {

    public int tintColor = 0;          // tint of the top layer (index 1)
    public int tintColorSecondary = 0; // tint of the bottom layer (index 0)
    /**
     * Once true, later setImageDrawable calls show the new drawable without re-tinting until
     * setTintColors runs.
     */
    public boolean tintApplied = false;

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Filters change the layers in place, so the drawable already on screen updates without being
     * set again; if there are fewer than two layers or reading one throws, the drawable is only
     * set as the image.
     */
    private void setLayerDrawable(LayerDrawable drawable) {
        if (drawable.getNumberOfLayers() < 2) {
            this.setImageDrawable(drawable);
            return;
        }
        try {
            Drawable layer1 = drawable.getDrawable(1); // selection layer
            Drawable layer0 = drawable.getDrawable(0); // background layer
            if (layer1 != null && this.tintColor != 0) {
                layer1.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_IN);
            }
            if (layer0 != null && this.tintColorSecondary != 0) {
                layer0.setColorFilter(this.tintColorSecondary, PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            this.setImageDrawable(drawable);
        }
    }

    public final void setTintColors(int selectedColor, int unselectedColor) {
        this.tintColor = selectedColor;
        this.tintColorSecondary = unselectedColor;
        this.tintApplied = false;
        this.refreshDrawable();
    }

    public final void refreshDrawable() {
        this.tintApplied = true;
        Drawable drawable = this.getDrawable();
        if (drawable == null) return;

        if (drawable instanceof LayerDrawable) {
            this.setLayerDrawable((LayerDrawable) drawable);
        } else if (drawable instanceof StateListDrawable) {
            Drawable unchecked = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_common_uncheck_gray);
            // Must be a layer-list resource for the cast to hold; it is tinted after going into
            // the state list, so the activated state shows the tinted layers.
            LayerDrawable checked = (LayerDrawable) this.getContext().getResources()
                    .getDrawable(R.drawable.ic_vector_checked);
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_activated}, checked);
            stateListDrawable.addState(StateSet.WILD_CARD, unchecked);
            this.setImageDrawable(stateListDrawable);
            this.setLayerDrawable(checked);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!this.tintApplied) {
            this.refreshDrawable();
        }
    }
}
