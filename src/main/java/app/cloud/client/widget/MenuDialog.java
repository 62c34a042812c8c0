package app.cloud.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.zalverio.telribex.R;

import app.cloud.client.MenuItemCallback;

/**
 * The account screen's edit menu. Its one entry edits the profile; picking it closes the dialog
 * and reports R.id.profile_modify to the listener.
 */
public final class MenuDialog extends AlertDialog {
    public MenuItemCallback listener;

    public MenuDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setButton(BUTTON_POSITIVE, "修改资料", (dialog, which) -> {
            if (listener != null) {
                listener.onMenuItemClick(R.id.profile_modify);
            }
        });
        super.onCreate(savedInstanceState);
    }
}
