package app.callback;

import android.content.Intent;
import android.view.View;

import com.example.webrtccloudgame.ui.LisenceActivationResultActivity;
import com.example.webrtccloudgame.ui.MainActivity;

public final class LisenceResultClickListener implements View.OnClickListener {
    public final int action;
    /** 所属 Activity */
    public final LisenceActivationResultActivity activity;

    public LisenceResultClickListener(LisenceActivationResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        switch(this.action) {
            case 0: {
                int flag = LisenceActivationResultActivity.INITIAL_FLAG;
                activity.onBackPressed();
                return;
            }
            default: {
                int flag = LisenceActivationResultActivity.INITIAL_FLAG;
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("page choice home", 0);
                activity.startActivity(intent);
            }
        }
    }
}
