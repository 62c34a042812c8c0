package app.account;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.RegularFileBean;
import com.zalverio.telribex.bean.UserInfo;

import java.util.ArrayList;

import app.callback.HomeUpdateTask;
import app.net.RequestCallback;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.telribex.TelriBexUtils;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The home page's results, one kind per request:
 * 0 the file list of the storage phone (files that can be installed), 1 the packages of one
 * phone ("pm list packages -m"), 2 the user info, 3 a finished screenshot, 4 a factory-reset
 * reply, 5 restore, 6 migration, 7 the guest list, 8 a rename, 9 destroying expired phones.
 * Kinds 0, 1, 3 and 4 answer device commands (RequestCallback, on a worker thread; the page is
 * updated on the main thread); the others observe HTTP requests.
 */
public final class HomeCallback implements Observer<Object>, RequestCallback {
    public final GuestPresenter presenter;
    public final int kind;

    public HomeCallback(GuestPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    private HomeFragment home() {
        return presenter.hasCallback() ? (HomeFragment) presenter.callback : null;
    }

    // ---- device command replies ----

    @Override
    public void onSuccess(Object result) {
        String text = result == null ? "" : result.toString();
        switch (kind) {
            case 0: {
                // "name###size###time" lines (a bare name has no size or time); the install
                // dialog keeps the packages among them.
                ArrayList<RegularFileBean> files = new ArrayList<>();
                for (String line : text.split("\n")) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    String[] parts = line.split("###");
                    RegularFileBean file = new RegularFileBean();
                    file.setFileName(parts[0].trim());
                    if (parts.length >= 3) {
                        try {
                            file.setFileSize(Long.parseLong(parts[1].trim()));
                        } catch (NumberFormatException ignored) {
                        }
                        file.setCreateTime(parts[2].trim());
                    }
                    files.add(file);
                }
                HomeFragment home = home();
                if (home != null) {
                    runOnMain(new HomeUpdateTask(home, files, 1));
                }
                return;
            }
            case 1: {
                // Each phone answers "package:<name>" lines; the uninstall and start/stop dialogs
                // merge the lists of all selected phones, each package once.
                ArrayList<InstalledFileBean> apps = new ArrayList<>();
                for (String line : text.split("\n")) {
                    String trimmed = line.trim();
                    if (trimmed.startsWith("package:") && trimmed.length() > 8) {
                        apps.add(new InstalledFileBean(trimmed.substring(8)));
                    }
                }
                HomeFragment home = home();
                if (home != null) {
                    runOnMain(new HomeUpdateTask(home, apps, 0));
                }
                return;
            }
            case 3:
                // The screenshot is saved; its ScreenShotEvent has already redrawn the card.
                Log.i("HomeCallback", "screenshot saved: " + text);
                return;
            default:
                Log.i("HomeCallback", "command reply kind=" + kind + ": " + text.trim());
        }
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        Log.w("HomeCallback", "command failed kind=" + kind + " code=" + errorCode + ": " + errorMsg);
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- HTTP results ----

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object item) {
        HomeFragment home = home();
        if (home == null) {
            return;
        }
        int rc = item instanceof NetResponse ? ((NetResponse) item).getRc() : ((BaseResponse) item).getRc();
        if (rc != 0) {
            if (rc == -37) {
                Session.logout(2);
            } else if (rc == -36) {
                Session.logout(1);
            }
            home.hideLoading();
            home.onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            return;
        }
        switch (kind) {
            case 2:
                Session.applyUserInfo((UserInfo) ((NetResponse) item).getData());
                return;
            case 5:
            case 6:
                TelriBexUtils.makeToast(home.getContext(), home.getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();
                presenter.refreshGuestList(Session.username, Session.userToken, false);
                return;
            case 7:
                GuestManager.syncGuests(((BaseResponse) item).getData());
                home.refreshDeviceList();
                return;
            case 8:
                home.applyPendingName();
                return;
            case 9:
                TelriBexUtils.makeToast(home.getContext(), home.getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();
                presenter.refreshGuestList(Session.username, Session.userToken, false);
                return;
            default:
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("HomeCallback", "request failed kind=" + kind, e);
        HomeFragment home = home();
        if (home != null) {
            home.hideLoading();
        }
    }

    @Override
    public void onComplete() {
    }
}
