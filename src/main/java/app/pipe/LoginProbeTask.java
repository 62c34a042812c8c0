package app.pipe;

/**
 * Carries a probe result together with the probe sequence and session generation that were current
 * when it was created.
 */
public final class LoginProbeTask implements Runnable {

    public final UdpSession owner;
    public final int mSeq;
    public final long mStamp;
    public final boolean mBaseDomainReady;
    public final String mBaseUrl;

    public LoginProbeTask(UdpSession udpSession, int seq, long stamp, boolean baseDomainReady, String baseUrl) {
        this.owner = udpSession;
        this.mSeq = seq;
        this.mStamp = stamp;
        this.mBaseDomainReady = baseDomainReady;
        this.mBaseUrl = baseUrl;
    }


    @Override
    public final void run() {
        final UdpSession udpSession = owner;
        final int probeSeq = mSeq;
        final long probeStamp = mStamp;
        final boolean baseDomainReady = mBaseDomainReady;
        final String baseUrl = this.mBaseUrl;
        synchronized (udpSession) {
            // A mismatch means a newer probe or session has taken over. Acting on this result
            // would continue or retry a login that has already been replaced.
            if (probeSeq != udpSession.probeCount || probeStamp != udpSession.generation) {
                UdpSession.log("webRtcLogin ignore stale probe seq=" + probeSeq);
                return;
            }
            // probing is cleared only by the current probe, so a stale result cannot end a newer
            // probe that is still running.
            udpSession.probing = false;
            UdpSession.log("webRtcLogin baseDomainReady=" + baseDomainReady + " baseUrl=" + baseUrl);
            if (baseDomainReady) {
                if (udpSession.guestBean == null) {
                    UdpSession.log("webRtcLogin skipped: sessionBean is null after probe");
                    return;
                } else {
                    udpSession.continueLogin(probeStamp);
                    return;
                }
            }
            UdpSession.log("webRtcLogin skipped: base domain unreachable, retry in 600ms");
            // The queued retryTask is dropped so it does not also run alongside this relogin
            // posted 600 ms later.
            udpSession.mainHandler.removeCallbacks(udpSession.retryTask);
            udpSession.mainHandler.postDelayed(new ReloginTask(udpSession, 1), 600L);
        }
    }
}
