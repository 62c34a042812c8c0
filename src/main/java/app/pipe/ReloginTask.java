package app.pipe;

/**
 * Both branches call startLogin(true), so action does not change the outcome.
 */
public final class ReloginTask implements Runnable {

    public final int action;
    public final UdpSession owner;

    public ReloginTask(UdpSession udpSession, int action) {
        this.action = action;
        this.owner = udpSession;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                owner.startLogin(true);
                return;
            default:
                owner.startLogin(true);
                return;
        }
    }
}
