/*
 * One click handler for two expandable lists. Kind 0 toggles the result list of a
 * LisenceActivationResultActivity, and any other kind toggles the phone list of a
 * LisenceRenewActivity. The host is cast to the activity matching the kind.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import app.base.BaseActivity2;

import com.zalverio.telribex.R;

public final class ResultClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity2 host;

    public ResultClickListener(BaseActivity2 baseActivity2, int i5) {
        this.kind = i5;
        this.host = baseActivity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LisenceActivationResultActivity lisenceActivationResultActivity = (LisenceActivationResultActivity) this.host;
                View view2 = lisenceActivationResultActivity.rcvResult;
                int i5 = 0;
                // A visible list becomes GONE (8) and any other state becomes VISIBLE. The icon is
                // chosen after the toggle, so a list just shown gets ic_expanded.
                if (view2.getVisibility() == 0) {
                    i5 = 8;
                }
                view2.setVisibility(i5);
                lisenceActivationResultActivity.ivExpand.setImageDrawable(lisenceActivationResultActivity.getDrawable(lisenceActivationResultActivity.rcvResult.getVisibility() == 0 ? R.mipmap.ic_expanded : R.mipmap.ic_expand));
                return;
            default:
                LisenceRenewActivity lisenceRenewActivity = (LisenceRenewActivity) this.host;
                // Here the state is read before the toggle. A visible list gets the list_expand
                // text and is then hidden; a hidden one gets close_list and is shown.
                boolean z5 = lisenceRenewActivity.rcvPhone.getVisibility() == 0;
                lisenceRenewActivity.tvExpand.setText(lisenceRenewActivity.getString(!z5 ? R.string.close_list : R.string.list_expand));
                View view3 = lisenceRenewActivity.rcvPhone;
                view3.setVisibility(z5 ? 8 : 0);
                return;
        }
    }
}
