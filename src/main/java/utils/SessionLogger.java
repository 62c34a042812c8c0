package utils;

import android.content.Context;

import com.example.webrtccloudgame.CApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The debug session log that events 1201 and 1202 switch on and off: one file per session at
 * files/session/session_yyyyMMdd_HHmmss.log, each line starting with its time. Lines are kept only
 * while enabled; the file is created by open() or by the first line written.
 */
public final class SessionLogger {

    /**
     * Guards the writer and path; callers that read path hold it too.
     */
    public static final Object lock = new Object();
    public static volatile boolean enabled = false;
    /**
     * The open session file, or null while none is open.
     */
    public static String path;

    private static Writer writer;

    private SessionLogger() {
    }

    /**
     * Creates the session file unless one is already open. Without the application context, or
     * when the file cannot be created, nothing is opened.
     */
    public static void open() {
        synchronized (lock) {
            if (writer != null) {
                return;
            }
            Context context = CApplication.appContext;
            if (context == null) {
                return;
            }
            File dir = new File(context.getFilesDir(), "session");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            String name = "session_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log";
            File file = new File(dir, name);
            try {
                writer = new FileWriter(file, true);
                path = file.getAbsolutePath();
            } catch (IOException e) {
                writer = null;
                path = null;
            }
        }
    }

    /**
     * Appends one line while logging is enabled; a line that cannot be written is dropped.
     */
    public static void write(String line) {
        synchronized (lock) {
            if (!enabled) {
                return;
            }
            open();
            if (writer == null) {
                return;
            }
            try {
                writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()));
                writer.write(' ');
                writer.write(String.valueOf(line));
                writer.write('\n');
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Stops logging and closes the session file; the next session gets a new file.
     */
    public static void close() {
        synchronized (lock) {
            enabled = false;
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
                writer = null;
            }
            path = null;
        }
    }
}
