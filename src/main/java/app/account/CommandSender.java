package app.account;

import app.base.CallbackHolder;
import app.dispatch2.CallbackDispatcher;
import app.telribex.GuestManager;
import app.transfer.TaskHub;

/**
 * Presenter of the file screens (FileActivity, FileFragment); the view in callback is a FileView.
 * The file list itself is asked for with FileListCallback; this class removes files from the phone.
 */
public final class CommandSender extends CallbackHolder {

    /**
     * Deletes one file from the phone that file commands go to (GuestManager.ungroupedGuest): a
     * type-11 request with sub-command 0, parameter 1 and the file name. When the phone has
     * answered, CallbackDispatcher type 16 hands the name to the view's onFileLoaded, which drops
     * the file from the list; a failed request is ignored there and the file stays listed.
     */
    public final void sendCommand(String fileName) {
        if (!isViewAttached() || GuestManager.ungroupedGuest == null) {
            return;
        }
        TaskHub.getInstance().sendRequest(0, 1, fileName, new CallbackDispatcher(fileName, 16, this));
    }
}
