/*
 * Holds the per-app tracking setup that AnalyticsTracker reads: the shared EventParams, the
 * mapper, the app id and the list of active trackers.
 */
package app.analytics;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TrackerContext {
    public volatile AnalyticsTracker tracker;
    public boolean enabled;
    public final CopyOnWriteArrayList activeTrackers;
    public final EventParams eventParams;
    public final ApiResponseMapper mapper;
    public final String appId;
    public final String apiVersion;

    public TrackerContext(ApiResponseMapper apicalculator, String api) {
        EventParams eventParams = EventParams.INSTANCE;
        // A copy-on-write list lets AnalyticsTracker.fail remove a tracker while the list is being
        // iterated.
        this.activeTrackers = new CopyOnWriteArrayList<>();
        this.eventParams = eventParams;
        this.mapper = apicalculator;
        // A null api becomes "unknown", which buildParams sends as entry_source.
        this.appId = api == null ? "unknown" : api;
        this.apiVersion = "v5";
    }

    /**
     * Ignores both arguments and returns the shared AnalyticsTracker.INSTANCE.
     */
    public final AnalyticsTracker getTracker(String method, Map context) {
        this.eventParams.getClass();
        return AnalyticsTracker.INSTANCE;
    }
}
