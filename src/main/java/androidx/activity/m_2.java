package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.k_2;

import java.util.concurrent.Executor;

/**
 * Executor that runs the last submitted task on the next draw of the window's decor view. Once the
 * tracker reports ready, or 10 s after construction with nothing pending, it detaches itself.
 */
public final class m_2 implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final k_2 d;
    public final long a;
    public Runnable b;
    public boolean c;

    public m_2(k_2 activity) {
        this.d = activity;
        // Deadline 10 000 ms after construction. Draws after it with no pending task end the
        // listening.
        this.a = SystemClock.uptimeMillis() + 10000;
    }

    public final void execute(Runnable runnable) {
        // A later execute() replaces a task that has not run yet.
        this.b = runnable;
        View decorView = this.d.getWindow().getDecorView();
        if (this.c) {
            // invalidate() only on the main thread; postInvalidate() from any other thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(new d_2(1, this));
        }
    }

    public final void onDraw() {
        Runnable runnable = this.b;
        if (runnable != null) {
            runnable.run();
            this.b = null;
            v_2 tracker = this.d.j;
            boolean ready;
            // The flag is read under the tracker's lock because other threads may set it.
            synchronized (tracker.c) {
                ready = tracker.b;
            }
            if (ready) {
                this.c = false;
                // The listener cannot be removed from inside onDraw, so removal is posted to run()
                // afterwards.
                this.d.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.a) {
            this.c = false;
            this.d.getWindow().getDecorView().post(this);
        }
    }

    public final void run() {
        this.d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }

}
