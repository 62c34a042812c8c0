package app.loader;

/**
 * Told that a loaded asset has been compressed.
 */
public interface LoadListener {
    void onCompressedAsset();
}
