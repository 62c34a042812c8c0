package app.percent;

import android.view.ViewGroup;

/**
 * The percent values MultiCallback.parsePercentAttrs reads for one child, as fractions (0.5 for
 * 50%). A negative value means the attribute is not set. originalParams keeps the child's own
 * sizes and margins so that restoreLayoutParams can undo a percent pass.
 */
public final class PercentLayoutInfo {
    public float widthPercent = -1f;
    public float heightPercent = -1f;
    public float leftMarginPercent = -1f;
    public float topMarginPercent = -1f;
    public float rightMarginPercent = -1f;
    public float bottomMarginPercent = -1f;
    public float startMarginPercent = -1f;
    public float endMarginPercent = -1f;
    /** Width divided by height. */
    public float basePercent = -1f;
    public final PercentLayoutParams originalParams = new PercentLayoutParams(0, 0);

    /**
     * Saves the child's width and height, then sets each side that has a percent from the
     * available size. With an aspect ratio, a side that has no percent and was 0 (or was derived
     * before) is derived from the other side; heightSpecified then marks a width derived from the
     * height, widthSpecified a height derived from the width, so restoreLayoutParams keeps them.
     */
    public void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
        originalParams.width = params.width;
        originalParams.height = params.height;
        boolean widthNotSet = (originalParams.heightSpecified || originalParams.width == 0) && widthPercent < 0;
        boolean heightNotSet = (originalParams.widthSpecified || originalParams.height == 0) && heightPercent < 0;
        if (widthPercent >= 0) {
            params.width = Math.round(widthHint * widthPercent);
        }
        if (heightPercent >= 0) {
            params.height = Math.round(heightHint * heightPercent);
        }
        if (basePercent >= 0) {
            if (widthNotSet) {
                params.width = Math.round(params.height * basePercent);
                originalParams.heightSpecified = true;
            }
            if (heightNotSet) {
                params.height = Math.round(params.width / basePercent);
                originalParams.widthSpecified = true;
            }
        }
    }
}
