/*
 * Records one analytics attempt through its backend stage. onBackendResult, onBackendRejected and
 * onBackendError close the timed backend stage through finishBackendStage. The rejected and error
 * paths then call fail, which builds a failed event, sets ended and removes the tracker from its
 * context's activeTrackers. buildParams assembles each event's parameters from the context's
 * appId, the tracker's method, attemptId and elapsed time, then extraParams and the backend
 * sequence fields. Once ended is set, finishBackendStage and fail do nothing.
 */
package app.analytics;

import android.os.SystemClock;

import retrofit2.HttpException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsTracker {
    /**
     * Shared instance returned by TrackerContext.getTracker; its constructor leaves it ended, so
     * its reporting methods return at once until ended is cleared.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    public boolean started;
    public String label;
    public long backendStartTime;
    public long backendDuration;
    public int backendSeq;
    public boolean backendInProgress;
    /**
     * Copied into every parameter map after the fixed keys, so an entry here replaces a fixed
     * value of the same name, e.g. a "stage" entry overrides the stage argument.
     */
    public final LinkedHashMap extraParams = new LinkedHashMap<>();
    public final TrackerContext context = null;
    public final String method;
    public final String attemptId;
    public final long startTime;
    public boolean ended;

    public AnalyticsTracker() {
        method = "unknown";
        attemptId = "";
        startTime = 0L;
        ended = true;
    }

    public final synchronized void onBackendError(Throwable error) {
        if (this.ended) {
            return;
        }
        // The backend stage is closed before fail runs, because fail sets ended and
        // finishBackendStage would then do nothing.
        finishBackendStage("failed", errorType(error), null, httpCode(error));
        fail("backend", errorType(error), null, httpCode(error));
    }

    public final synchronized void onBackendRejected(int i) {
        // The code is recorded as the stage result first; a code of 0 still reports success for
        // the stage before fail marks the attempt failed.
        onBackendResult(i);
        fail("backend", "backend_rejected", i, null);
    }

    public final synchronized void onBackendResult(int i) {
        // Code 0 gives result success with no error type; any other code, e.g. 3, gives result
        // failed, error_type backend_rejected and backend_rc 3.
        finishBackendStage(i == 0 ? "success" : "failed", i == 0 ? null : "backend_rejected", i, null);
    }

    public final void finishBackendStage(String result, String errorType, Integer backendRc, Integer httpCode) {
        // Only an open backend stage of an attempt not yet ended is closed, so a second call does
        // nothing.
        if (this.backendInProgress && !this.ended) {
            TrackerContext trackerContext = this.context;
            trackerContext.mapper.getClass();
            // Clamped at zero so a start time later than now never yields a negative duration.
            this.backendDuration = Math.max(0L, SystemClock.elapsedRealtime() - this.backendStartTime);
            // Cleared before buildParams, so the map uses the stored backendDuration rather than a
            // live reading.
            this.backendInProgress = false;
            Map params = buildParams("backend", result);
            // put stores null values as given, unlike paramsOf, which drops them.
            params.put("error_type", errorType);
            params.put("backend_rc", backendRc);
            params.put("http_code", httpCode);
            trackerContext.eventParams.getClass();
        }
    }

    public final void fail(String stage, String errorType, Integer backendRc, Integer httpCode) {
        if (this.ended) {
            return;
        }
        Map params = buildParams(stage, "failed");
        params.put("error_type", errorType);
        params.put("backend_rc", backendRc);
        params.put("http_code", httpCode);
        TrackerContext trackerContext = this.context;
        trackerContext.eventParams.getClass();
        // Set only after the event is built, so no later call can report a second terminal event
        // for this attempt.
        this.ended = true;
        trackerContext.activeTrackers.remove(this);
    }

    public final LinkedHashMap buildParams(String stage, String result) {
        TrackerContext trackerContext = this.context;
        String entrySource = trackerContext.appId;
        ApiResponseMapper mapper = trackerContext.mapper;
        mapper.getClass();
        // Time since startTime, clamped at zero; e.g. startTime 1000 and now 1750 give 750.
        Long duration = Math.max(0L, SystemClock.elapsedRealtime() - this.startTime);
        // paramsOf skips null values, so a null method or attemptId leaves its key out.
        LinkedHashMap paramsOf = EventParams.paramsOf("entry_source", entrySource, "method", this.method, "attempt_id", this.attemptId, "stage", stage, "result", result, "duration_ms", duration);
        paramsOf.putAll(this.extraParams);
        int seq = this.backendSeq;
        // backend_seq and stage_duration_ms appear only once backendSeq is above zero.
        if (seq > 0) {
            paramsOf.put("backend_seq", seq);
            long stageDuration;
            // An open stage is measured live; a closed one uses the value saved by
            // finishBackendStage.
            if (this.backendInProgress) {
                mapper.getClass();
                stageDuration = Math.max(0L, SystemClock.elapsedRealtime() - this.backendStartTime);
            } else {
                stageDuration = this.backendDuration;
            }
            paramsOf.put("stage_duration_ms", stageDuration);
        }
        return paramsOf;
    }

    /**
     * The error_type of a failed request: an HTTP status, a timeout, another I/O failure, or
     * anything else.
     */
    public static String errorType(Throwable error) {
        if (error instanceof HttpException) {
            return "http_error";
        }
        // SocketTimeoutException is an IOException, so it must be tested before the IOException
        // check or timeouts would report network_error.
        if (error instanceof SocketTimeoutException) {
            return "timeout";
        }
        if (error instanceof IOException) {
            return "network_error";
        }
        return "unknown";
    }

    /**
     * The HTTP status of a failed request, or null when no HTTP answer came.
     */
    public static Integer httpCode(Throwable error) {
        return error instanceof HttpException ? ((HttpException) error).code() : null;
    }
}
