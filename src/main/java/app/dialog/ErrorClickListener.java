/*
 * Debounced click handler holding a position. The base class drops rapid repeat clicks and calls
 * doClick only for the first one, which then branches on that position.
 */
package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ErrorClickListener extends DebouncingOnClickListener {
    public final int position;

    public ErrorClickListener(int sourcePosition) {
        this.position = sourcePosition;
    }

    @Override
    public void doClick(View view) {
        switch (this.position) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
