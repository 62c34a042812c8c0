package foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * From API 34 a foreground service must name its type, and it must be one the manifest declares
 * for it; the upload service declares dataSync.
 */
public final class ForegroundHelper {
    private ForegroundHelper() {
    }

    /**
     * Same notification id (1) as the older startForeground call of FileUploadService.
     */
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
