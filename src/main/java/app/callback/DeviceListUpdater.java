/*
 * Runnable with two jobs on a ClientActivity, chosen by mode. Mode 0 refills the device dialog's
 * list with the given items and puts three new DeviceInfo entries in front, marking the first as
 * selected. It then refreshes the adapter and requests device models from the API, handing the
 * result to a ResponseHandler built on the activity's presenter cast to SyncManager. Any other
 * mode treats items as ScriptBeans, marks the first whose trimmed file name equals the trimmed
 * connectionInfo as running, and hands the list to the script dialog. items is a raw ArrayList, so
 * its element type depends on mode and is only checked by the casts.
 */
package app.callback;

import android.text.TextUtils;

import app.account.SyncManager;
import app.account.ResponseHandler;
import app.dialog.ChangeBottomSheet;
import app.network.ApiClient;
import app.network.RequestFactory;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.ScriptBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class DeviceListUpdater implements Runnable {
    public final int mode;
    public final ClientActivity activity;
    public final ArrayList items;

    public DeviceListUpdater(ClientActivity host, ArrayList list, int mode) {
        this.mode = mode;
        this.activity = host;
        this.items = list;
    }

    @Override
    public final void run() {
        String kw;
        int num;
        ClientActivity clientActivity;
        boolean kwNotEmpty;
        switch (this.mode) {
            case 0:
                ClientActivity clientActivity2 = this.activity;
                ChangeBottomSheet dialog = clientActivity2.deviceInfoDialog;
                ArrayList arrayList = dialog.devices;
                // Clearing before addAll replaces the contents instead of appending, and the
                // dialog keeps the same ArrayList instance.
                arrayList.clear();
                arrayList.addAll(this.items);
                DeviceInfo telribex = new DeviceInfo();
                telribex.setSelected(true);
                // Inserted at 0, 1 and 2 after the items were added, so the given items start at
                // index 3; for example, 4 items give a list of 7.
                arrayList.add(0, telribex);
                DeviceInfo android = new DeviceInfo();
                arrayList.add(1, android);
                DeviceInfo ios = new DeviceInfo();
                arrayList.add(2, ios);
                // Notified once, after all inserts, so the adapter sees the final list.
                dialog.adapter.notifyDataSetChanged();
                SyncManager deviceSyncManager = (SyncManager) clientActivity2.presenter;
                ResponseHandler responseHandler = new ResponseHandler(deviceSyncManager, 6);
                deviceSyncManager.hub.getClass();
                RequestFactory.getInstance().getClass();
                ApiClient.getInstance().getApi().getDeviceModels(null).subscribe(new Observer<NetResponse<List<DeviceInfo>>>() {
                    @Override public void onSubscribe(Disposable d) {
                    }

                    // The model list goes to the handler; a refused request or a failure is
                    // reported to it as a failure.
                    @Override public void onNext(NetResponse<List<DeviceInfo>> response) {
                        if (response.getRc() == 0) {
                            responseHandler.onSuccess(response.getData());
                        } else {
                            responseHandler.onFailure3(response.getRc(), response.getMsg());
                        }
                    }

                    @Override public void onError(Throwable e) {
                        // Errors from the request stream are reported with code -1 and the
                        // throwable's message.
                        responseHandler.onFailure3(-1, e.getMessage());
                    }

                    @Override public void onComplete() {
                    }
                });
                return;
            default:
                clientActivity = this.activity;
                kw = clientActivity.connectionInfo;
                // A null or empty connectionInfo skips the search, so no script is marked, but the
                // list is still shown.
                boolean kwEmpty = TextUtils.isEmpty(kw);
                kwNotEmpty = !kwEmpty;
                if (kwNotEmpty) {
                    for (num = 0; num < this.items.size(); num++) {
                        ScriptBean scriptBean = (ScriptBean) items.get(num);
                        // Both sides are trimmed, so a file name " a.js " matches a connectionInfo
                        // of "a.js".
                        String scriptName = scriptBean.getFileName().trim();
                        String trimKw = kw.trim();
                        if (scriptName.equals(trimKw)) {
                            scriptBean.setRunning(true);
                            // Stops at the first match, so later scripts with the same name stay
                            // unmarked; no script is set back to not running here.
                            break;
                        }
                    }
                }
                // Runs whether or not a match was found.
                clientActivity.scriptDialog.setScripts(this.items);
                return;
        }
    }
}
