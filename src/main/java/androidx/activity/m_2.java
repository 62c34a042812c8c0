/*
 * Runs tasks on the activity's next draw pass, or on the next animation frame while no draw has
 * run them. The draw callback runs and clears any pending task. Once the fully drawn reporter says
 * drawing is reported, or 10 seconds have passed with nothing pending, it posts itself so that run
 * removes it as a draw listener.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class m_2 implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivity d;
    /**
     * Deadline in uptime milliseconds: 10 000 ms after construction.
     */
    public final long a;
    public Runnable b;
    public boolean c;

    public m_2(ComponentActivity activity) {
        this.d = activity;
        this.a = SystemClock.uptimeMillis() + 10000;
    }

    public final void execute(Runnable runnable) {
        this.b = runnable;
        View decorView = this.d.getWindow().getDecorView();
        // While c is true, execute forces a redraw so onDraw picks up the task, invalidating
        // directly on the main thread and otherwise via postInvalidate.
        if (this.c) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(() -> {
                // Runs the pending task on the next frame if no draw ran it first.
                if (this.b != null) {
                    this.b.run();
                    this.b = null;
                }
            });
        }
    }

    public final void onDraw() {
        Runnable runnable = this.b;
        if (runnable != null) {
            runnable.run();
            this.b = null;
            FullyDrawnReporter tracker = this.d.getFullyDrawnReporter();
            boolean ready;
            // The tracker reads the flag under its lock because other threads may set it.
            ready = tracker.isFullyDrawnReported();
            if (ready) {
                this.c = false;
                // Removal is posted rather than done here because ViewTreeObserver rejects
                // removing an OnDrawListener while it is dispatching onDraw.
                this.d.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        // Reached only with no pending task; after the deadline the listener removes itself even
        // if the report never came.
        if (SystemClock.uptimeMillis() > this.a) {
            this.c = false;
            this.d.getWindow().getDecorView().post(this);
        }
    }

    public final void run() {
        this.d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }

}
