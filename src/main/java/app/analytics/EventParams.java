/*
 * Builds the ordered parameter maps used for analytics events: paramsOf turns a flat key, value,
 * key, value argument list into a LinkedHashMap, which AnalyticsTracker.buildParams then extends.
 * The static initializer creates the shared INSTANCE and lays out the event names and the string,
 * id, number and item key groups.
 */
package app.analytics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;

public final class EventParams {
    public static final EventParams INSTANCE;

    static {
        new ApiResponseMapper(0);
        INSTANCE = new EventParams();
        String[] events = {"login_entry", "login_start", "gplay_auth_result", "login", "login_failed",
                "login_backend_start", "login_backend_result", "view_item_list", "select_item", "begin_checkout",
                "order_create_result", "gplay_pay_start", "gplay_pay_result", "order_settlement_result",
                "order_completed", "no_payment_complete", "device_list_result", "cloud_connect_start",
                "cloud_first_frame", "cloud_connect_failed", "cloud_connect_cancelled", "cloud_disconnect",
                "cloud_reconnect_result"};
        new HashSet<>(Arrays.asList(events));
        String[] stringKeys = {"entry_source", "method", "flow_type", "stage", "result", "error_type", "reason", "list_state",
                "request_kind", "render_source", "completion_source", "price_source", "auth_flow", "auth_lib",
                "api_endpoint", "api_action", "api_version", "parameter_state"};
        new HashSet<>(Arrays.asList(stringKeys));
        String[] idKeys = {"business_product_id", "gplay_product_id", "attempt_id", "item_id", "item_list_id",
                "item_variant", "item_category", "sdk_error_type", "gms_version"};
        new HashSet<>(Arrays.asList(idKeys));
        String[] numberKeys = {"duration_ms", "stage_duration_ms", "backend_seq", "gms_status", "backend_rc", "http_code",
                "billing_response_code", "unfetched_status", "provider_code", "reason_code", "device_count",
                "valid_device_count", "duration_days", "quantity", "price", "value", "quote_value", "is_recovery",
                "payment_required"};
        new HashSet<>(Arrays.asList(numberKeys));
        String[] itemKeys = {"item_id", "item_name", "item_variant", "item_category", "item_list_id", "price", "quantity"};
        new HashSet<>(Arrays.asList(itemKeys));
    }

    /* Builds a map from alternating key/value pairs; pairs with a non-string key or a null value are skipped. */
    public static LinkedHashMap paramsOf(Object... objArr) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        // The loop stops before a key with no value after it, so an odd count drops the last key:
        // paramsOf("a", 1, "b") gives {a=1}.
        for (int i = 0; i + 1 < objArr.length; i += 2) {
            Object obj = objArr[i];
            // The index still advances by two, so later pairs stay aligned: (5, "x", "a", 1) gives
            // {a=1}.
            if (obj instanceof String) {
                Object obj2 = objArr[i + 1];
                // A dropped null leaves the key absent rather than mapped to null, so the event
                // omits that parameter.
                if (obj2 != null) {
                    // A repeated key keeps its first position but takes the later value: ("a", 1,
                    // "a", 2) gives {a=2}.
                    linkedHashMap.put((String) obj, obj2);
                }
            }
        }
        // A new map is built on each call, so callers such as buildParams can add to it.
        return linkedHashMap;
    }
}
