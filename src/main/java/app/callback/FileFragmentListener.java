package app.callback;

import app.fragment.FragmentCallback;

import com.example.webrtccloudgame.ui.FileFragment;

/**
 * Implements no callback methods; it only holds the fragment.
 */
public final class FileFragmentListener implements FragmentCallback {
    public final FileFragment fragment;

    public FileFragmentListener(FileFragment fragment) {
        this.fragment = fragment;
    }

}
