/*
 * Runnable that performs one fixed MallUpgradeFragment action each time it runs, with the action
 * chosen by len at construction.
 */
package app.callback;

import com.example.webrtccloudgame.ui.MallUpgradeFragment;

public final class MallUpgradeTask implements Runnable {
    /**
     * Set once in the constructor, and it decides the action on every call to run.
     */
    public final int len;
    public final MallUpgradeFragment fragment;

    public MallUpgradeTask(MallUpgradeFragment mallUpgradeFragment, int i) {
        this.len = i;
        this.fragment = mallUpgradeFragment;
    }

    public final void run() {
        // 0 selects the product at index 0. Any other value collapses the product cards.
        switch (this.len) {
            case 0:
                this.fragment.selectProduct(0);
                return;
            default:
                this.fragment.adapter.collapseAll();
                return;
        }
    }
}
