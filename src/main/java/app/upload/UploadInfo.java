package app.upload;

/**
 * What the upload learns by reading its source once: the byte count and the MD5 digest (32 hex
 * digits), which go into the upload packet so the phone can tell a finished or half-sent copy of
 * the same file.
 */
public final class UploadInfo {
    public final long size;
    public final String digest;

    public UploadInfo(long size, String digest) {
        this.size = size;
        this.digest = digest;
    }
}
