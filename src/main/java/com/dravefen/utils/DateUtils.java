package com.dravefen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text: the server's "yyyy-MM-dd HH:mm:ss" (in the phone's time zone) read back, and
 * epoch seconds written with a pattern.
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

    /**
     * A time given as whole seconds since the epoch, in decimal, written with the pattern;
     * "" when the text is not a number.
     */
    public static String formatSeconds(String seconds, String pattern) {
        if (seconds == null) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value * 1000L));
    }
}
