package fetch;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.R;

import app.net.RequestCallback;

/**
 * Brings a background result to the main thread and hands it to target. Kind 5 is a finished
 * screenshot: the saved path is also announced with a toast.
 */
public final class ResultForwarder implements RequestCallback {
    public final int kind;
    public final RequestCallback target;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ResultForwarder(int kind, RequestCallback target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        handler.post(() -> {
            if (kind == 5 && CApplication.appContext != null) {
                Toast.makeText(CApplication.appContext,
                        CApplication.appContext.getString(R.string.screenshot_save) + result,
                        Toast.LENGTH_SHORT).show();
            }
            if (target != null) {
                target.onSuccess(result);
            }
        });
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        handler.post(() -> {
            if (target != null) {
                target.onFailure3(errorCode, errorMsg);
            }
        });
    }
}
