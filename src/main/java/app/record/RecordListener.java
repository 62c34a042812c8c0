package app.record;

/**
 * Follows a script recording on the stream page: run() starts it when the countdown ends. The
 * recording thread then reports state 0 when recording begins, 1 when it stops and the script is
 * being uploaded, 2 when the upload is done, and onScriptStop when it ends without an upload.
 */
public interface RecordListener extends Runnable {
    void onRecordState(int state);

    void onScriptStop();
}
