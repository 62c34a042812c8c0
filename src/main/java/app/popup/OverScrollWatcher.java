package app.popup;

import com.example.webrtccloudgame.view.OverScrollView;

/**
 * Waits for a scroll to settle, then clears the view's scrolling flag.
 */
public final class OverScrollWatcher extends Thread {

    public final OverScrollView view;
    public int lastX;
    public int lastY;

    public OverScrollWatcher(OverScrollView view, int lastX, int lastY) {
        super();
        this.view = view;
        this.lastX = lastX;
        this.lastY = lastY;
    }

    @Override
    public final void run() {
        // Polls every 200 ms. Scrolling counts as finished once two samples in a row match.
        while (this.view.scrolling) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                // An interrupt only cuts one wait short, and the loop still compares positions.
                e.printStackTrace();
            }
            int x = this.view.getScrollX();
            int y = this.view.getScrollY();
            if (x == this.lastX && y == this.lastY) {
                this.view.scrolling = false;
                return;
            }
            this.lastX = x;
            this.lastY = y;
        }
    }
}
