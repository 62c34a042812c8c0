/*
 * Runs one batch action over the home page's lists, chosen by the mode given at construction:
 * install uploaded files, force-stop selected apps, uninstall them or launch them. Each selected
 * item becomes one shell command string, which the presenter sends to the device list held in
 * HomeFragment.devices. The success toast is shown before any command is sent, so it reports that
 * the batch started, not how it ended. Modes 0, 1 and 3 then post event 1101 with value 1, mode 2
 * posts nothing, and any mode above 3 only dismisses the network monitor's progress dialog.
 */
package app.callback;

import app.account.GuestPresenter;
import app.telribex.TelriBexUtils;
import app.dialog.ProgressDialogHolder;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.ArrayList;

public final class BatchCommandTask implements Runnable {
    public final int mode;
    public final HomeFragment fragment;

    public BatchCommandTask(HomeFragment homeFragment, int i) {
        this.mode = i;
        this.fragment = homeFragment;
    }

    /**
     * Wraps a value in single quotes for a POSIX shell and turns each embedded quote into '\''
     * (close, escaped quote, reopen). For example, it's.apk becomes 'it'\''s.apk', so spaces and
     * shell characters reach the command as one literal argument. String.valueOf turns null into
     * the text "null".
     */
    private static String shellQuote(String s) {
        return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The index is shared by the loops in modes 0 to 3, and each case runs only one loop from
        // 0.
        int i = 0;
        HomeFragment homeFragment = fragment;
        switch (this.mode) {
            case 0:
                TelriBexUtils.makeToast(homeFragment.getContext(), homeFragment.getString(R.string.common_cmd_success1), 0).show();
                GuestPresenter guestPresenter = (GuestPresenter) homeFragment.presenter;
                ArrayList arrayList = HomeFragment.devices;
                ArrayList arrayList2 = homeFragment.installList;
                guestPresenter.getClass();
                // Only files marked selected in installList are installed; unselected ones are
                // skipped without a command.
                while (i < arrayList2.size()) {
                    if (((RegularFileBean) arrayList2.get(i)).isSelected()) {
                        // Files ending in .xapk are opened by a file manager activity through a
                        // file URL with auto set to true. Every other file is sent to two download
                        // service components under different packages, so each such file produces
                        // two commands.
                        if (((RegularFileBean) arrayList2.get(i)).getFileName().endsWith(".xapk")) {
                            // The whole URL, including its prefix, is quoted so the file name
                            // cannot split the -d argument.
                            guestPresenter.executeOnSelected("am start -n com.cyanogenmod.filemanager/.activities.XapkInstallActivity -d " + shellQuote("file:////sdcard/Upload/" + ((RegularFileBean) arrayList2.get(i)).getFileName()) + " --ez auto true  \n", arrayList);
                        } else {
                            guestPresenter.executeOnSelected("am startservice -n com.android.download/.DownloadService -a download.intent.action.ZALVERIO_INSTALL --es key_path " + shellQuote("/sdcard/Upload/" + ((RegularFileBean) arrayList2.get(i)).getFileName()) + "\n", arrayList);
                            guestPresenter.executeOnSelected("am startservice -n com.zalverio.download/.DownloadService -a download.intent.action.ZALVERIO_INSTALL --es key_path " + shellQuote("/sdcard/Upload/" + ((RegularFileBean) arrayList2.get(i)).getFileName()) + "\n", arrayList);
                        }
                    }
                    i++;
                }
                HomeFragment.postEvent(1101, 1);
                return;
            case 1:
                TelriBexUtils.makeToast(homeFragment.getContext(), homeFragment.getString(R.string.common_cmd_success1), 0).show();
                GuestPresenter guestPresenter2 = (GuestPresenter) homeFragment.presenter;
                ArrayList arrayList3 = HomeFragment.devices;
                ArrayList arrayList4 = homeFragment.uninstallList;
                // Modes 1 and 2 read the same uninstallList and differ only in the command:
                // force-stop here, pm uninstall in mode 2.
                guestPresenter2.getClass();
                while (i < arrayList4.size()) {
                    if (((InstalledFileBean) arrayList4.get(i)).isSelect()) {
                        // The trailing & runs each force-stop in the background on the device
                        // shell, so one slow package does not hold up the ones after it.
                        guestPresenter2.executeOnSelected("am force-stop " + shellQuote(((InstalledFileBean) arrayList4.get(i)).getPackageName()) + " &\n", arrayList3);
                    }
                    i++;
                }
                HomeFragment.postEvent(1101, 1);
                return;
            case 2:
                TelriBexUtils.makeToast(homeFragment.getContext(), homeFragment.getString(R.string.common_cmd_success1), 0).show();
                GuestPresenter guestPresenter3 = (GuestPresenter) homeFragment.presenter;
                ArrayList arrayList5 = HomeFragment.devices;
                ArrayList arrayList6 = homeFragment.uninstallList;
                guestPresenter3.getClass();
                while (i < arrayList6.size()) {
                    if (((InstalledFileBean) arrayList6.get(i)).isSelect()) {
                        guestPresenter3.executeOnSelected("pm uninstall " + shellQuote(((InstalledFileBean) arrayList6.get(i)).getPackageName()) + " &\n", arrayList5);
                    }
                    i++;
                }
                // Mode 2 returns without posting event 1101, unlike modes 0, 1 and 3.
                return;
            case 3:
                TelriBexUtils.makeToast(homeFragment.getContext(), homeFragment.getString(R.string.common_cmd_success1), 0).show();
                GuestPresenter guestPresenter4 = (GuestPresenter) homeFragment.presenter;
                ArrayList arrayList7 = HomeFragment.devices;
                ArrayList arrayList8 = homeFragment.uninstallList;
                guestPresenter4.getClass();
                while (i < arrayList8.size()) {
                    if (((InstalledFileBean) arrayList8.get(i)).isSelect()) {
                        // Launching goes through a tools service that takes the package name as an
                        // extra, instead of am start on the app itself.
                        guestPresenter4.executeOnSelected("am startservice -n com.android.tools/com.android.tools.ExtraService -a com.android.tools_launch --es packageName " + shellQuote(((InstalledFileBean) arrayList8.get(i)).getPackageName()) + "\n", arrayList7);
                    }
                    i++;
                }
                HomeFragment.postEvent(1101, 1);
                return;
            // Any mode outside 0 to 3 skips the toast and only closes the progress dialog if one
            // is held; a null holder means nothing happens.
            default:
                ProgressDialogHolder progressDialogHolder = homeFragment.networkMonitor.dialogHolder;
                if (progressDialogHolder != null) {
                    progressDialogHolder.dismiss();
                    return;
                }
                return;
        }
    }
}
