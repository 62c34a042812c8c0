package app.callback;

import android.content.Intent;
import android.view.View;

import com.example.webrtccloudgame.ui.LisenceActivationActivity;
import com.example.webrtccloudgame.ui.LisenceNewBuyActivity;
import com.example.webrtccloudgame.ui.LisenceRechargeChoiceActivity;
import com.example.webrtccloudgame.ui.LisenceRecordActivity;

public final class LisenceActivationClickListener implements View.OnClickListener {
    public final int action;
    /** 所属 Activity */
    public final LisenceActivationActivity activity;

    public LisenceActivationClickListener(LisenceActivationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        switch(this.action) {
            case 0: {
                int flag = LisenceActivationActivity.INITIAL_FLAG;
                activity.startActivity(new Intent(activity, LisenceNewBuyActivity.class));
                return;
            }
            case 1: {
                int flag = LisenceActivationActivity.INITIAL_FLAG;
                activity.startActivity(new Intent(activity, LisenceRechargeChoiceActivity.class));
                return;
            }
            case 2: {
                int flag = LisenceActivationActivity.INITIAL_FLAG;
                activity.startActivity(new Intent(activity, LisenceRecordActivity.class));
                return;
            }
            default: {
                int flag = LisenceActivationActivity.INITIAL_FLAG;
                activity.onBackPressed();
            }
        }
    }
}
