/*
 * Debounced click listener that sends each click to one of two ClientActivity handlers, picked by
 * the index fixed at construction. Indices 0–3, 10, 20 and 21 call functionClick. Indices 4–9,
 * 11–19 and 22–26 call onViewClicked. Any other index also falls to functionClick. The clicked
 * view is passed on unchanged, so the activity's handler must tell buttons apart by the view, not
 * by the index.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.ClientActivity;

public final class ClientClickListener2 extends DebouncingOnClickListener {
    /**
     * Only selects which handler runs; the index itself is never passed to the activity.
     */
    public final int index;
    public final ClientActivity activity;

    public ClientClickListener2(ClientActivity clientActivity, int i) {
        this.index = i;
        this.activity = clientActivity;
    }

    @Override
    public final void doClick(View view) {
        // Example: index 10 calls functionClick, while 9 and 11 call onViewClicked, so the two
        // handlers do not split at a single boundary.
        switch (this.index) {
            case 0:
                this.activity.functionClick(view);
                return;
            case 1:
                this.activity.functionClick(view);
                return;
            case 2:
                this.activity.functionClick(view);
                return;
            case 3:
                this.activity.functionClick(view);
                return;
            case 4:
                this.activity.onViewClicked(view);
                return;
            case 5:
                this.activity.onViewClicked(view);
                return;
            case 6:
                this.activity.onViewClicked(view);
                return;
            case 7:
                this.activity.onViewClicked(view);
                return;
            case 8:
                this.activity.onViewClicked(view);
                return;
            case 9:
                this.activity.onViewClicked(view);
                return;
            case 10:
                this.activity.functionClick(view);
                return;
            case 11:
                this.activity.onViewClicked(view);
                return;
            case 12:
                this.activity.onViewClicked(view);
                return;
            case 13:
                this.activity.onViewClicked(view);
                return;
            case 14:
                this.activity.onViewClicked(view);
                return;
            case 15:
                this.activity.onViewClicked(view);
                return;
            case 16:
                this.activity.onViewClicked(view);
                return;
            case 17:
                this.activity.onViewClicked(view);
                return;
            case 18:
                this.activity.onViewClicked(view);
                return;
            case 19:
                this.activity.onViewClicked(view);
                return;
            case 20:
                this.activity.functionClick(view);
                return;
            case 21:
                this.activity.functionClick(view);
                return;
            case 22:
                this.activity.onViewClicked(view);
                return;
            case 23:
                this.activity.onViewClicked(view);
                return;
            case 24:
                this.activity.onViewClicked(view);
                return;
            case 25:
                this.activity.onViewClicked(view);
                return;
            case 26:
                this.activity.onViewClicked(view);
                return;
            // Any index outside 0–26, negatives included, lands here and calls functionClick.
            default:
                this.activity.functionClick(view);
        }
    }
}
