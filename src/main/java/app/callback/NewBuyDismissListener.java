package app.callback;

import android.content.DialogInterface;

import com.example.webrtccloudgame.ui.NewBuyFragment;

public final class NewBuyDismissListener implements DialogInterface.OnDismissListener {
    public final NewBuyFragment fragment;

    public NewBuyDismissListener(NewBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        NewBuyFragment newBuyFragment = this.fragment;
        newBuyFragment.destroyed = true;
        newBuyFragment.payVerified = false;
    }
}
