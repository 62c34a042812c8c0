package app.transfer;

import android.util.Log;

import app.dispatch2.CallbackDispatcher;

import java.util.function.LongConsumer;

public final class UploadProgressListener implements LongConsumer {

    public final long totalBytes;
    /**
     * One-element array shared with the caller, so the last logged quarter survives across calls.
     */
    public final int[] stage;
    public final long id;
    public final CallbackDispatcher callback;

    public UploadProgressListener(long totalBytes, int[] stage, long id, CallbackDispatcher callback) {
        this.totalBytes = totalBytes;
        this.stage = stage;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void accept(long sentBytes) {
        long calcSent = sentBytes;
        long calcTotal = this.totalBytes;
        // Integer percent of the total. Example: 750 of 1000 bytes gives 75. A zero total throws
        // ArithmeticException.
        int percent = (int) ((100 * calcSent) / calcTotal);

        // Log only when progress crosses into another quarter
        int currentStage = percent / 25;
        if (currentStage != this.stage[0]) {
            this.stage[0] = currentStage;
            Log.i("UploadTrace", "id=" + this.id + " stage=transfer sent=" + sentBytes + " total=" + this.totalBytes + " percent=" + percent);
        }

        // Sent on every call, unlike the log line above.
        this.callback.onUploadStatus(0, percent);
    }
}
