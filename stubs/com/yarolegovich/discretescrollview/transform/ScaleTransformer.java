// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which no registry
// serves: shrinks items as they move away from the centre. The fields keep the one-letter
// names the app's code writes (it configures the transformer field by field).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
    /** Pivot on the X axis. */
    public Pivot a = new Pivot(Pivot.AXIS_X, Pivot.PIVOT_CENTER);
    /** Pivot on the Y axis. */
    public Pivot b = new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_CENTER);
    /** Scale of an item one position or more away from the centre. */
    public float c = 0.8f;
    /** Scale a centred item gains over c (a centred item is drawn at c + d). */
    public float d = 0.2f;
    /**
     * Two more settings the app's build of the library took (the app sets e between 1.65 and 2
     * and f to true or false). This stand-in keeps them and scales by c and d alone.
     */
    public float e;
    public boolean f;

    @Override
    public void transformItem(View item, float position) {
        a.setOn(item);
        b.setOn(item);
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = c + d * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
