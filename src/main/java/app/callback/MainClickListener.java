/*
 * Sends debounced clicks on main-screen views to MainActivity.onViewClicked. All four branches
 * make the same call with the clicked view, so kind only tells instances apart.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.MainActivity;

public final class MainClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final MainActivity target;

    public MainClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.target = mainActivity;
    }

    /**
     * Runs only for clicks the debouncing base class lets through.
     */
    @Override
    public final void doClick(View view) {
        switch (kind) {
            case 0:
                target.onViewClicked(view);
                return;
            case 1:
                target.onViewClicked(view);
                return;
            case 2:
                target.onViewClicked(view);
                return;
            default:
                target.onViewClicked(view);
                return;
        }
    }
}
