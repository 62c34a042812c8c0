package app.upload;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where the bytes of an upload come from: a file path (ListenerAdapter kind 25) or a content URI
 * (UriUploadSource). The upload reads the source twice, once to measure and digest it and once to
 * send it, so openStream gives a new stream from the start on every call.
 */
public interface UploadSource {
    /**
     * The name the file has on this device, extension included.
     */
    String getFileName() throws IOException;

    InputStream openStream() throws IOException;
}
