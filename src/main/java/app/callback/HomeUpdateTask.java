/*
 * Applies a list of file beans to whichever HomeFragment batch dialog is on screen, with len
 * saying what the list holds. For len 0, installed-app entries are merged into uninstallList for
 * the batch uninstall dialog, or failing that for the batch start/stop dialog. For len 1, regular
 * files are filtered to APKs in installList for the batch install dialog. For both, nothing
 * changes unless the matching dialog is showing. Any other len passes the list to
 * scriptExecDialog.
 */
package app.callback;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.dravefen.utils.FileType;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.ArrayList;

public final class HomeUpdateTask implements Runnable {
    /**
     * A raw list whose element type depends on len: InstalledFileBean for 0 and RegularFileBean
     * for 1, while any other type fails in the casts below with ClassCastException.
     */
    public final ArrayList beans;
    public final int len;
    public final HomeFragment fragment;

    public HomeUpdateTask(HomeFragment homeFragment, ArrayList arrayList, int i) {
        this.len = i;
        this.fragment = homeFragment;
        this.beans = arrayList;
    }

    public final void run() {
        switch (this.len) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                ArrayList arrayList = this.beans;
                ArrayList arrayList2 = homeFragment.uninstallList;
                // The uninstall dialog wins when both batch dialogs are showing, because this
                // branch returns before the start/stop check.
                if (homeFragment.batchUninstallFragment != null && homeFragment.batchUninstallFragment.getDialog() != null
                        && homeFragment.batchUninstallFragment.getDialog().isShowing()) {
                    String title = homeFragment.getString(R.string.select_uninstall);
                    if (homeFragment.batchUninstallFragment.titleView != null) {
                        homeFragment.batchUninstallFragment.titleView.setText(title);
                    }
                    // add every bean that is not in the list yet
                    int i5 = 0;
                    while (i5 < arrayList.size()) {
                        InstalledFileBean installedFileBean3 = (InstalledFileBean) arrayList.get(i5);
                        // The inner loop scans uninstallList with equals. A match breaks out
                        // without adding, and reaching the end appends the bean. Since appended
                        // beans are scanned too, duplicates within beans also collapse: a list [A,
                        // B] with beans [B, C, C] gives [A, B, C].
                        int i6 = 0;
                        while (true) {
                            if (i6 < arrayList2.size()) {
                                if (!((InstalledFileBean) arrayList2.get(i6)).equals(installedFileBean3)) {
                                    i6++;
                                    continue;
                                }
                            } else {
                                arrayList2.add((InstalledFileBean) arrayList.get(i5));
                            }
                            i5++;
                            break;
                        }
                    }
                    if (homeFragment.batchUninstallFragment.adapter != null) {
                        homeFragment.batchUninstallFragment.adapter.notifyDataSetChanged();
                    }
                    return;
                }
                if (homeFragment.batchStartStopFragment != null && homeFragment.batchStartStopFragment.getDialog() != null
                        && homeFragment.batchStartStopFragment.getDialog().isShowing()) {
                    // This is the same merge as above, into the same uninstallList that both
                    // dialogs share.
                    int i2 = 0;
                    while (i2 < arrayList.size()) {
                        InstalledFileBean installedFileBean = (InstalledFileBean) arrayList.get(i2);
                        int i3 = 0;
                        while (true) {
                            if (i3 < arrayList2.size()) {
                                if (!((InstalledFileBean) arrayList2.get(i3)).equals(installedFileBean)) {
                                    i3++;
                                    continue;
                                }
                            } else {
                                arrayList2.add((InstalledFileBean) arrayList.get(i2));
                            }
                            i2++;
                            break;
                        }
                    }
                    if (homeFragment.batchStartStopFragment.adapter != null) {
                        homeFragment.batchStartStopFragment.adapter.notifyDataSetChanged();
                    }
                }
                return;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                ArrayList arrayList3 = this.beans;
                if (!(homeFragment2.batchInstallFragment == null || homeFragment2.batchInstallFragment.getDialog() == null || !homeFragment2.batchInstallFragment.getDialog().isShowing())) {
                    String title2 = homeFragment2.getString(R.string.select_install);
                    if (homeFragment2.batchInstallFragment.titleText != null) {
                        homeFragment2.batchInstallFragment.titleText.setText(title2);
                    }
                    ArrayList arrayList4 = homeFragment2.installList;
                    // Unlike the merge, installList is rebuilt from scratch, so files no longer in
                    // beans disappear, and only FileType.FILE_APK entries are kept.
                    arrayList4.clear();
                    for (int i7 = 0; i7 < arrayList3.size(); i7++) {
                        if (((RegularFileBean) arrayList3.get(i7)).getFileType() == FileType.FILE_APK) {
                            arrayList4.add((RegularFileBean) arrayList3.get(i7));
                        }
                    }
                    if (homeFragment2.batchInstallFragment.adapter != null) {
                        homeFragment2.batchInstallFragment.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any other len hands the list to the script dialog without checking whether it is
                // showing.
                this.fragment.scriptExecDialog.setScripts(this.beans);
                return;
        }
    }
}
