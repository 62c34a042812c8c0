package app.callback;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.webrtccloudgame.ui.FileFragment;

/**
 * The file-type drawer's listener. It overrides no callback, so drawer events change nothing; it
 * only holds the fragment.
 */
public final class FileFragmentListener extends DrawerLayout.SimpleDrawerListener {
    public final FileFragment fragment;

    public FileFragmentListener(FileFragment fragment) {
        this.fragment = fragment;
    }

}
