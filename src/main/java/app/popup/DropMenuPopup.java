package app.popup;

import android.app.Activity;
import android.view.View;

import com.example.webrtccloudgame.ui.SearchToggler;
import com.zalverio.telribex.R;

/**
 * Popup menu whose five rows each report a tap to the shared click listener.
 */
public final class DropMenuPopup extends DropdownBase {

    public SearchToggler host;

    @Override
    public final int getLayoutId() {
        return R.layout.drop_menu_layout;
    }

    @Override
    public final void bindContent() {
        // Without a host no row gets a click listener, so taps do nothing.
        if (host == null) {
            return;
        }
        View root = this.contentView;
        // Each row passes a fixed index from 0 to 4 to the shared listener.
        root.findViewById(R.id.ll_search).setOnClickListener(new PopupMenuClickListener(this, 0));
        root.findViewById(R.id.ll_file_upload).setOnClickListener(new PopupMenuClickListener(this, 1));
        root.findViewById(R.id.ll_view_mode).setOnClickListener(new PopupMenuClickListener(this, 2));
        root.findViewById(R.id.ll_setting).setOnClickListener(new PopupMenuClickListener(this, 3));
        root.findViewById(R.id.ll_multi_mode).setOnClickListener(new PopupMenuClickListener(this, 4));
    }

    public DropMenuPopup(Activity activity) {
        super(activity);
    }
}
