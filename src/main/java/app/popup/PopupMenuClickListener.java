/*
 * Runs the action of one drop-down menu row, chosen by the index given at construction, on the
 * SearchToggler held in owner.host. The handlers use the host's fragment to start screens or
 * change the selection, and the host's dialog to close the menu. Row 0 toggles search and leaves
 * the dialog open; every other row dismisses it.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.example.webrtccloudgame.ui.FileActivity;
import com.example.webrtccloudgame.ui.PhoneSettingActivity;
import com.example.webrtccloudgame.ui.SearchToggler;
import com.example.webrtccloudgame.ui.UiActionCallback;

import app.dialog.ViewModeBottomSheet;

import java.util.ArrayList;

public final class PopupMenuClickListener implements View.OnClickListener {
    private final int action;
    private final DropMenuPopup owner;

    public PopupMenuClickListener(DropMenuPopup owner, int action) {
        this.action = action;
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                SearchToggler searchToggler = owner.host;
                searchToggler.toggleSearch();
                break;
            case 1:
                SearchToggler filesDrawerController = owner.host;
                // Starts the file screen from the host's fragment, using the fragment's activity
                // as context, and dismisses the dialog only after that call.
                filesDrawerController.fragment.startActivity(new Intent(filesDrawerController.fragment.getActivity(), FileActivity.class));
                filesDrawerController.dialog.dismiss();
                break;
            case 2:
                SearchToggler viewManager2 = owner.host;
                // Dismisses first, then builds the bottom sheet on the fragment's activity.
                viewManager2.dialog.dismiss();
                ViewModeBottomSheet dropIcon = new ViewModeBottomSheet(viewManager2.fragment.getActivity());
                // The sheet starts with an empty checkViews list and deviceCount 3. Its mode
                // choice goes to a UiActionCallback built with id 2 and the same host.
                dropIcon.checkViews = new ArrayList<>();
                dropIcon.deviceCount = 3;
                dropIcon.modeListener = new UiActionCallback(2, viewManager2);
                dropIcon.show();
                break;
            case 3:
                SearchToggler viewManager3 = owner.host;
                viewManager3.dialog.dismiss();
                // Dismisses before starting the settings screen, the opposite order from row 1.
                viewManager3.fragment.startActivity(new Intent(viewManager3.fragment.getActivity(), PhoneSettingActivity.class));
                break;

            // Any action outside 0..3 (the multi-select row) dismisses the dialog and turns on
            // multi-select mode.
            default:
                SearchToggler viewManager = owner.host;
                viewManager.dialog.dismiss();
                viewManager.fragment.refreshSelection();
                break;
        }

    }
}
