package app.callback;

import com.example.webrtccloudgame.ui.MallUpgradeFragment;

public final class MallUpgradeTask implements Runnable {
    public final int len;
    public final MallUpgradeFragment fragment;

    public MallUpgradeTask(MallUpgradeFragment mallUpgradeFragment, int i) {
        this.len = i;
        this.fragment = mallUpgradeFragment;
    }

    public final void run() {
        // 0 triggers the tab click with index 0. Any other value refreshes buyListRefresher.
        switch (this.len) {
            case 0:
                this.fragment.onChillTabClick(0);
                return;
            default:
                this.fragment.buyListRefresher.refresh();
                return;
        }
    }
}
