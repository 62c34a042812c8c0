/*
 * Handles clicks on the sub-account authorisation screen. Kind 0 sends the selected permissions to
 * the presenter with the session user, token and sub-account name, and any other kind acts as
 * back.
 */
package app.callback;

import android.view.View;

import app.telribex.Session;
import app.account.AuthPresenter;

import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.zalverio.telribex.R;

public final class SubAccountAuthClickListener implements View.OnClickListener {
    public final int kind;
    public final SubAccountAuthActivity activity;

    public SubAccountAuthClickListener(SubAccountAuthActivity subAccountAuthActivity, int kind) {
        this.kind = kind;
        this.activity = subAccountAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        SubAccountAuthActivity subAccountAuthActivity = this.activity;
        switch (kind) {
            case 0:
                // With no selection the click does nothing; otherwise the loading text is set
                // before authorize is called.
                if (subAccountAuthActivity.selectedJson != null) {
                    subAccountAuthActivity.loadingText = subAccountAuthActivity.getString(R.string.during_auth);
                    ((AuthPresenter) subAccountAuthActivity.presenter).authorize(Session.username, Session.userToken,
                            subAccountAuthActivity.ramName, subAccountAuthActivity.selectedJson);
                }
                return;
            default:
                {
                    // Any kind other than 0 leaves the screen through onBackPressed.
                    int i = SubAccountAuthActivity.INITIAL_CODE;
                    subAccountAuthActivity.onBackPressed();
                    return;
                }
        }
    }
}
