package app.upload;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file picked through the system (GET_CONTENT) and read through the content resolver, so no file
 * path and no storage permission are needed; the read grant comes with the service's intent.
 */
public final class UriUploadSource implements UploadSource {
    public final ContentResolver resolver;
    public final Uri uri;

    public UriUploadSource(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    /**
     * The display name the provider gives, else the last segment of the URI.
     */
    @Override
    public String getFileName() throws IOException {
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            throw new IOException("Upload file is unavailable", e);
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            throw new IOException("Upload file is unavailable");
        }
        return name;
    }

    @Override
    public InputStream openStream() throws IOException {
        InputStream stream;
        try {
            stream = resolver.openInputStream(uri);
        } catch (SecurityException e) {
            throw new IOException("Upload file is unavailable", e);
        }
        if (stream == null) {
            throw new FileNotFoundException("Upload file is unavailable");
        }
        return stream;
    }
}
