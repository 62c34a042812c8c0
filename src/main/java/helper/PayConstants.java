package helper;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose page scrolls take scrollDuration milliseconds, whatever duration the pager asks
 * for. FloatViewPager puts it in place of its own scroller.
 */
public class PayConstants extends Scroller {

    public int scrollDuration = 250;

    public PayConstants(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
