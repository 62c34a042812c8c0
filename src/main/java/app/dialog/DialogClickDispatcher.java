package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.DeviceGroupManagerActivity;
import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.example.webrtccloudgame.ui.LoginForgetFragment;
import com.example.webrtccloudgame.ui.LoginResetFragment;
import com.example.webrtccloudgame.ui.LoginSubAccountFragment;
import com.example.webrtccloudgame.ui.LoginVerifyFragment;
import com.example.webrtccloudgame.ui.MallBuyNumbersDialog;
import com.example.webrtccloudgame.ui.MallUpgradeFragment;
import com.example.webrtccloudgame.ui.RenewFragment;
import com.example.webrtccloudgame.ui.SubAccountActivity;
import com.example.webrtccloudgame.ui.UploadInstalledAppActivity;

/**
 * Debounced click bridge used by the view bindings: kind names the target's class, and the click
 * goes to that target's onViewClicked. A kind that does not match the target fails with
 * ClassCastException.
 */
public final class DialogClickDispatcher extends DebouncingOnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void doClick(View view) {
        switch (this.kind) {
            case 3:
                ((DeviceGroupManagerActivity) this.target).onViewClicked(view);
                return;
            case 4:
                ((DeviceGroupModifyActivity) this.target).onViewClicked(view);
                return;
            case 5:
                ((LoginForgetFragment) this.target).onViewClicked(view);
                return;
            case 6:
                ((LoginResetFragment) this.target).onViewClicked(view);
                return;
            case 7:
                ((LoginSubAccountFragment) this.target).onViewClicked(view);
                return;
            case 8:
                ((LoginVerifyFragment) this.target).onViewClicked(view);
                return;
            case 9:
                ((MallBuyNumbersDialog) this.target).onViewClicked(view);
                return;
            case 10:
                ((MallUpgradeFragment) this.target).onViewClicked(view);
                return;
            case 11:
                ((RenewFragment) this.target).onViewClicked(view);
                return;
            case 12:
                ((SubAccountActivity) this.target).onViewClicked(view);
                return;
            default:
                ((UploadInstalledAppActivity) this.target).onViewClicked(view);
        }
    }
}
