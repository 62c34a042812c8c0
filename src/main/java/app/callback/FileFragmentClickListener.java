/*
 * Sends debounced clicks on file-screen views to FileFragment.onViewClicked. Every kind, including
 * values outside 0 to 5, makes the same call, so kind only tells instances apart.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.FileFragment;

public final class FileFragmentClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final FileFragment target;

    public FileFragmentClickListener(FileFragment fileFragment, int kind) {
        this.kind = kind;
        this.target = fileFragment;
    }

    /**
     * Runs only for clicks the debouncing base class lets through, and passes the clicked view on
     * unchanged.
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
            case 3:
                target.onViewClicked(view);
                return;
            case 4:
                target.onViewClicked(view);
                return;
            case 5:
                target.onViewClicked(view);
                return;
            default:
                target.onViewClicked(view);
                return;
        }
    }
}
