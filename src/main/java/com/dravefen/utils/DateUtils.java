package com.dravefen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as the server sends them, "yyyy-MM-dd HH:mm:ss" in the phone's time zone.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Milliseconds since the epoch; 0 for a missing or unreadable date. */
    public static long toMillis(String date) {
        if (date == null) {
            return 0L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
