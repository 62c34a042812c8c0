package app.contract;

import app.base.ServiceCallbacks;

import java.util.List;

/**
 * The file screens as CommandSender reports to them.
 */
public interface FileView extends ServiceCallbacks {
    /**
     * The phone's files, as RegularFileBean items.
     */
    void showFiles(List files);

    void onUserInfoUpdated();

    /**
     * The storage usage text of the phone.
     */
    void onFileLoaded(String usage);

    void selectUploadFile(int type);
}
