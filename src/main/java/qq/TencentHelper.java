package qq;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Holds the QQ SDK instance of a screen that signs in or binds with QQ, and the listener of the
 * login in progress, which the screen hands to Tencent in onActivityResult.
 */
public final class TencentHelper {
    /**
     * The app's QQ Connect app id.
     */
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    public final Tencent tencent;
    public IUiListener listener;

    public TencentHelper(Activity activity) {
        this.tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
    }
}
