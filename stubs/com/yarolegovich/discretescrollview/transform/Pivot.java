// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which no registry
// serves: the point an item scales around, on one axis.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;
    /** The middle of the item. */
    public static final int PIVOT_CENTER = -1;
    /** The far edge of the item (right or bottom). */
    public static final int PIVOT_MAX = -2;

    private final int axis;
    private final int pivotPoint;

    /** axis is AXIS_X or AXIS_Y; pivotPoint is PIVOT_CENTER, PIVOT_MAX or an offset in pixels. */
    public Pivot(int axis, int pivotPoint) {
        this.axis = axis;
        this.pivotPoint = pivotPoint;
    }

    public void setOn(View view) {
        int size = axis == AXIS_X ? view.getWidth() : view.getHeight();
        float point;
        if (pivotPoint == PIVOT_CENTER) {
            point = size * 0.5f;
        } else if (pivotPoint == PIVOT_MAX) {
            point = size;
        } else {
            point = pivotPoint;
        }
        if (axis == AXIS_X) {
            view.setPivotX(point);
        } else {
            view.setPivotY(point);
        }
    }
}
