package widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zalverio.telribex.view.PriceShowView;

/**
 * Debounced click forwarder for PriceShowView. Every click goes to onViewClicked, which tells the
 * views apart by id.
 */
public final class PriceClickListener extends DebouncingOnClickListener {
    public final int position;
    public final PriceShowView target;

    public PriceClickListener(PriceShowView target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}
