package app.telribex;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Diagnostic log of the stream pipes, one file per day at files/log/yyyyMMdd.log, each line
 * starting with its time. Nothing is written until CApplication sets the context.
 */
public final class LogFile {

    public static Context context;

    private LogFile() {
    }

    public static synchronized void writeLine(String line) {
        Context appContext = context;
        if (appContext == null) {
            return;
        }
        Date now = new Date();
        File dir = new File(appContext.getFilesDir(), "log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now));
            writer.write(' ');
            writer.write(String.valueOf(line));
            writer.write('\n');
        } catch (IOException ignored) {
            // A log line that cannot be written is dropped; logging never stops the caller.
        }
    }
}
