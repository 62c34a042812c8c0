/*
 * Margin layout params holding a percent child's saved size and margins, plus two flags.
 */
package app.percent;

import android.view.ViewGroup;

public final class PercentLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean widthSpecified;
    public boolean heightSpecified;

    public PercentLayoutParams(int width, int height) {
        super(width, height);
    }
}
