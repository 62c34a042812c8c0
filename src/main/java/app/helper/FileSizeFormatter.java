package app.helper;

import java.util.Locale;

/**
 * Byte counts as short text for the file lists, in steps of 1024: "512B", "1.50KB", "20.00MB",
 * "1.25GB".
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String formatSize(long size) {
        if (size < 1024L) {
            return size + "B";
        }
        double value = size / 1024.0;
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (value >= 1024.0 && unit < units.length - 1) {
            value /= 1024.0;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
