/*
 * Owns a playback worker thread, its bounded task queue, a jitter buffer, the audio player and an
 * output drainer. enqueue accepts tasks only while the controller is active and a worker exists,
 * and stop shuts everything down under lock.
 */
package app.stream3;

import android.media.AudioTrack;

import java.util.concurrent.ArrayBlockingQueue;

public final class PlaybackController {

    public final ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(32);
    public final Object lock = new Object();
    public final JitterBuffer jitterBuffer = new JitterBuffer();
    public final AudioPlayer player = new AudioPlayer();
    public final OutputDrainer recorder = new OutputDrainer();
    public volatile Thread thread;
    public volatile boolean stopped;
    public volatile boolean paused = false;
    public volatile boolean active = false;
    public long position = 0L;

    /**
     * Flags are flipped and the queue cleared under lock first, so enqueue rejects new work at
     * once. The track is paused here without waiting for the worker.
     */
    public final synchronized void stop() {
        Thread worker;

        synchronized (this.lock) {
            this.active = false;
            this.paused = false;
            this.stopped = true;
            this.queue.clear();
            worker = this.thread;
        }
        AudioPlayer player = this.player;
        player.stopping = true;
        AudioTrack track = player.track;
        if (track != null) {
            try {
                track.pause();
            } catch (Exception ignored) {
            }
        }

        if (worker != null) {
            worker.interrupt();
            // When called from the worker itself it skips join, which would only wait out the
            // timeout on its own thread.
            boolean currentThread = worker == Thread.currentThread();

            if (!currentThread) {
                try {
                    worker.join(1000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (!currentThread) {
                synchronized (this.lock) {
                    // The thread field is cleared only if the worker has died and was not replaced
                    // meanwhile. When a worker exists, the player and drainer are not released
                    // here.
                    if (this.thread == worker && !worker.isAlive()) {
                        this.thread = null;
                    }
                }
            }
            if (!currentThread && worker.isAlive()) ;
        } else {
            this.recorder.release();
            this.player.release();
        }
        this.position = 0L;
    }

    public final void enqueue(Runnable task) {
        synchronized (this.lock) {
            if (this.stopped || !this.active) return;
            if (this.thread == null) return;
            // when full, drop the oldest task to make room
            if (!this.queue.offer(task)) {
                this.queue.poll();
                this.queue.offer(task);
            }
        }
    }
}
