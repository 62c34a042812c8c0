package app.upload;

import java.io.IOException;

/**
 * Reading the source failed while the file was being sent. It is told apart from an IOException
 * of the socket, so the user learns that the file, not the phone, was the problem.
 */
public class UploadException extends IOException {
    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }

    public UploadException(String message) {
        super(message);
    }
}
