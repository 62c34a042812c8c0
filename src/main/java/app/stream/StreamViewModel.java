package app.stream;

import android.content.Context;
import android.view.SurfaceView;

import androidx.lifecycle.ViewModel;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.bean.GuestListBean;

import app.pipe.UdpSession;
import app.telribex.Session;

/**
 * Keeps the client page's UdpSession across configuration changes. createClient makes the session
 * on first use and afterwards only hands it the page's current settings; a session that is not
 * streaming is pointed at the device and logged in, one that still streams is left running (the
 * page then attaches its new surface to it). The session ends with the page.
 */
public final class StreamViewModel extends ViewModel {
    public UdpSession client;

    public final UdpSession createClient(Context context, ClientActivity activity, int audioMode, int aicVersion,
                                         int qualityLevel, int wanSetting, GuestListBean device, SurfaceView surface,
                                         boolean probeBaseUrl) {
        UdpSession session = this.client;
        if (session == null) {
            session = new UdpSession(surface, activity, audioMode, aicVersion, qualityLevel, wanSetting);
            this.client = session;
        } else {
            session.updateParams(surface, activity, audioMode, aicVersion, qualityLevel, wanSetting);
        }
        UdpSession.instance = session;
        if (!session.isStreaming()) {
            session.initParams(device, Session.signalUrl);
            session.startLogin(probeBaseUrl);
        }
        return session;
    }

    @Override
    protected void onCleared() {
        UdpSession session = this.client;
        this.client = null;
        if (session == null) {
            return;
        }
        session.clientActivity = null;
        session.destroy();
        if (UdpSession.instance == session) {
            UdpSession.instance = null;
        }
    }
}
