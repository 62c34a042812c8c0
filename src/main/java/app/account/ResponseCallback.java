/*
 * Handles the replies of several requests made for the main screen and the ticks of two timers,
 * choosing its behavior by kind. As an Observer, kind 0 applies a user-info reply, kind 1 stores
 * pay configuration, kind 4 shows a popup ad, kind 5 offers an app update, and other kinds mark a
 * message read and save it. As a Consumer, kind 2 and the other kinds turn Long ticks into
 * EventBus MessageEvents whose spacing depends on counters held on the presenter. The casts of the
 * presenter's callback to MainActivity require that callback to be a MainActivity.
 */
package app.account;

import android.text.TextUtils;

import app.base.BaseActivity;

import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.ui.MainActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.AppAuth;
import com.zalverio.telribex.bean.AppPayType;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PopupADInfo;
import com.zalverio.telribex.bean.UpdateInfo;
import com.zalverio.telribex.bean.UserInfo;

import app.dialog.UpdateProgressDialog;

import app.callback.AdDialog;
import app.callback.MainPermissionCallback;

import app.telribex.TelriBexUtils;
import app.telribex.Session;

import app.network.ApiClient;

import app.func.Consumer;


import org.greenrobot.eventbus.EventBus;

import pay.AppServices;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;

public final class ResponseCallback implements Observer<Object>, Consumer, rx.Observer<Object> {
    /**
     * Fixed at construction; each callback method switches on it, and a kind a method does not
     * list falls to that method's default.
     */
    public final int kind;
    public final MessageBoxPresenter target;

    public ResponseCallback(final MessageBoxPresenter target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onStarted() {
    }

    private final void onFinished() {
    }

    private final void onStopped() {
    }

    private final void onClosed() {
    }

    private final void onFailed(final Throwable t) {
    }

    private final void onRejected(final Throwable t) {
    }

    private final void onAttached(final Disposable disposableHandle) {
    }

    private final void onBound(final Disposable disposableHandle) {
    }

    private final void onLinked(final Disposable disposableHandle) {
    }

    private final void onHandleReceived(final Disposable disposableHandle) {
    }

    @Override
    public void onError(final Throwable t) {
        // Kind 0 resets the API base URL and then runs the same upload-and-submit step that a
        // failed user-info reply runs, so startup continues; kind 1 falls back to
        // checkLoginAndSync; kind 4 only prints the trace; other kinds drop the error.
        switch (this.kind) {
            case 0: {
                ApiClient.getInstance().resetBaseUrl();
                final BaseActivity activity = (MainActivity) target.callback;
                ((MessageBoxPresenter) activity.presenter).uploadStatus();
                ((MessageBoxPresenter) activity.presenter).submitAction(Session.username, Session.userToken);
                return;
            }
            case 1:
                ((MainActivity) target.callback).checkLoginAndSync();
                return;
            case 4:
                t.printStackTrace();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSubscribe(final Disposable disposableHandle) {
        switch (this.kind) {
        }
    }

    @Override
    public void onNext(final Object o) {
        switch (this.kind) {
            case 0: {
                final NetResponse netResponse = (NetResponse) o;
                // rc 0 stores the returned UserInfo and continues; -37 and -36 end the session
                // through Session.logout with 2 and 1 and skip the upload-and-submit step; any
                // other code continues without storing anything.
                final int rc = netResponse.getRc();
                if (rc == 0) {
                    Session.applyUserInfo((UserInfo) netResponse.getData());
                    final BaseActivity activity = (MainActivity) target.callback;
                    ((MessageBoxPresenter) activity.presenter).uploadStatus();
                    ((MessageBoxPresenter) activity.presenter).submitAction(Session.username, Session.userToken);
                }
                else if (rc == -37) {
                    Session.logout(2);
                }
                else if (rc == -36) {
                    Session.logout(1);
                }
                else {
                    final BaseActivity activity = (MainActivity) target.callback;
                    ((MessageBoxPresenter) activity.presenter).uploadStatus();
                    ((MessageBoxPresenter) activity.presenter).submitAction(Session.username, Session.userToken);
                }
                return;
            }
            case 1: {
                final NetResponse netResponse = (NetResponse) o;
                // Any non-zero rc ends in checkLoginAndSync, the same path onError takes for this
                // kind.
                if (netResponse.getRc() == 0) {
                    // The assigned AppAuth is kept in TelriBexUtils.appAuth; each pay config is
                    // replaced only when the reply carries it, so a missing entry leaves the
                    // earlier value in place.
                    final AppPayType paytype = (TelriBexUtils.appAuth = (AppAuth) netResponse.getData()).getPaytype();
                    if (paytype != null) {
                        if (paytype.getAli_pay() != null) {
                            TelriBexUtils.aliPayConfig = paytype.getAli_pay();
                        }
                        if (paytype.getWx_pay() != null) {
                            TelriBexUtils.wxPayConfig = paytype.getWx_pay();
                        }
                    }
                    final BaseActivity activity = (MainActivity) target.callback;
                    AppServices.getInstance().init(activity);
                    // A logged-in user goes to requestRemoteAction instead of the
                    // upload-and-submit pair used otherwise.
                    if (Session.isLoggedIn()) {
                        ((MessageBoxPresenter) activity.presenter).requestRemoteAction(Session.username, Session.userToken);
                    }
                    else {
                        ((MessageBoxPresenter) activity.presenter).uploadStatus();
                        ((MessageBoxPresenter) activity.presenter).submitAction(Session.username, Session.userToken);
                    }
                }
                else {
                    ((MainActivity) target.callback).checkLoginAndSync();
                }
                return;
            }
            case 4: {
                final NetResponse netResponse = (NetResponse) o;
                // Only the first PopupADInfo is shown; a non-zero rc, null data or an empty list
                // shows nothing.
                if (netResponse.getRc() == 0 && netResponse.getData() != null && ((List) netResponse.getData()).size() > 0) {
                    final PopupADInfo info = (PopupADInfo) ((List) netResponse.getData()).get(0);
                    final MainActivity activity = (MainActivity) target.callback;
                    final AdDialog dialog = new AdDialog(activity, R.style.loadingDialog);
                    dialog.adInfo = info;
                    dialog.show();
                }
                return;
            }
            case 5: {
                final NetResponse netResponse = (NetResponse) o;
                if (netResponse.getRc() == 0 && netResponse.getData() != null) {
                    final UpdateInfo updateInfo = (UpdateInfo) netResponse.getData();
                    final MainActivity activity = (MainActivity) target.callback;
                    // An update is offered only when both the download URL and the MD5 are
                    // non-empty.
                    if (!TextUtils.isEmpty(updateInfo.getUrl()) && !TextUtils.isEmpty(updateInfo.getMd5())) {
                        final UpdateProgressDialog dialog = new UpdateProgressDialog(activity.context, R.style.loadingDialog);
                        dialog.downloadProgress = 0;
                        final MainPermissionCallback callback = new MainPermissionCallback(activity);
                        dialog.updateInfo = updateInfo;
                        dialog.exitListener = callback;
                        // The APK goes to the app's external cache; for version 12 the path ends
                        // in appupdate_12_.apk.
                        dialog.filePath = CApplication.appContext.getExternalCacheDir().getAbsolutePath() + File.separator + "appupdate_"
                                + updateInfo.getVer() + "_.apk";
                        dialog.show();
                    }
                }
                return;
            }
            default: {
                // Expects a list whose first element is the message; it is marked read with
                // hasRead 1 and saved through the presenter, and an empty list throws
                // IndexOutOfBoundsException.
                final MessageBoxInfo messageBoxInfo = (MessageBoxInfo) ((List) o).get(0);
                messageBoxInfo.setHasRead(1);
                target.saveMessage(messageBoxInfo);
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        final int kind = this.kind;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void accept(final Object o) {
        // Both kinds read each emission as a Long tick; the counters they change live on the
        // presenter, so the mode they select carries over between ticks.
        switch (kind) {
            case 2: {
                final Long tick = (Long) o;
                final MessageBoxPresenter presenter = this.target;
                // unreadCount picks the mode. Mode 0 posts event 13 on ticks with tick % 25 == 1,
                // for example 1, 26 and 51, except that a tick meeting deleteCount 2 only resets
                // deleteCount. Mode 1 posts on ticks with tick % 5 == 1 and returns to mode 0 once
                // readCount reaches 5; readCount is not reset in this class. Mode 2 posts at once
                // and returns to mode 0.
                final int unreadCount = presenter.unreadCount;
                if (unreadCount == 0) {
                    if (tick.longValue() % 25L == 1L) {
                        if (presenter.deleteCount == 2) {
                            presenter.deleteCount = 0;
                        } else if (presenter.callback != null) {
                            EventBus.getDefault().post(new MessageEvent(13));
                        }
                    }
                } else if (unreadCount == 1) {
                    if (tick.longValue() % 5L == 1L) {
                        // From readCount 0 with mode 1 starting at tick 0, posts go out on ticks
                        // 1, 6, 11, 16 and 21, and mode 0 resumes after tick 21.
                        if (++presenter.readCount >= 5) {
                            presenter.unreadCount = 0;
                        }
                        if (presenter.callback != null) {
                            EventBus.getDefault().post(new MessageEvent(13));
                        }
                    }
                } else if (unreadCount == 2) {
                    presenter.unreadCount = 0;
                    if (presenter.callback != null) {
                        EventBus.getDefault().post(new MessageEvent(13));
                    }
                }
                return;
            }
            default: {
                final Long tick = (Long) o;
                // pendingCount picks the rate of event 16: 1 or 2 fire on ticks with tick % 5 == 2
                // and fall back after 4 of them; 3 fires on tick % 10 == 2 and falls back after
                // 30; any other value fires on tick % 60 == 2. Falling back sets pendingCount and
                // syncCount to 0.
                final int pendingCount = target.pendingCount;
                if (pendingCount != 1 && pendingCount != 2) {
                    if (pendingCount == 3) {
                        if (tick.longValue() % 10L == 2L) {
                            if (target.callback != null) {
                                if (Session.isLoggedIn()) {
                                    EventBus.getDefault().post(new MessageEvent(16));
                                }
                            }
                            final MessageBoxPresenter presenter = this.target;
                            // syncCount still counts ticks on which no event went out because
                            // callback was null or no user was logged in.
                            if (++presenter.syncCount >= 30) {
                                presenter.pendingCount = 0;
                                presenter.syncCount = 0;
                            }
                        }
                    } else {
                        final long longValue = tick;
                        if (longValue % 60 == 2L && target.callback != null) {
                            if (Session.isLoggedIn()) {
                                EventBus.getDefault().post(new MessageEvent(16));
                            }
                        }
                        // In the slow mode every tick of 8000 or more cancels and restarts the
                        // second poll.
                        if (tick >= 8000L) {
                            final MessageBoxPresenter presenter = this.target;
                            presenter.cancelSecondPoll();
                            presenter.startSecondPoll();
                        }
                    }
                } else if (tick.longValue() % 5L == 2L) {
                    if (target.callback != null) {
                        if (Session.isLoggedIn()) {
                            EventBus.getDefault().post(new MessageEvent(16));
                        }
                    }
                    final MessageBoxPresenter presenter = this.target;
                    // Entering this mode with syncCount 0 at tick 0, events go out on ticks 2, 7,
                    // 12 and 17, and after tick 17 pendingCount returns to 0.
                    if (++presenter.syncCount >= 4) {
                        presenter.pendingCount = 0;
                        presenter.syncCount = 0;
                    }
                }
                return;
            }
        }
    }
}
