package app.account;

import com.zalverio.telribex.bean.MessageBean;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;
import org.greenrobot.greendao.rx.RxQuery;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.analytics.ApiResponseMapper;
import app.base.BaseActivity;
import app.base.CallbackHolder;
import app.cache.MessageCache;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.dispatch.ActionDispatcher;
import app.network.RequestFactory;
import app.render.overlay.CallbackHub;
import app.subscribe.RiskReportClient;
import app.ui.support.ViewHelper;

/**
 * 消息盒 Presenter：拉取远程消息并与本地数据库中的记录合并，管理两个轮询订阅。
 */
public final class MessageBoxPresenter extends CallbackHolder {
    public boolean hasPendingLocal = false;
    public boolean hasPendingRemote = false;
    public long lastQueryTime = -1;
    public int unreadCount = 0;
    public int readCount = 0;
    public int deleteCount = 0;
    public int pendingCount = 0;
    public int syncCount = 0;
    public final MessageCache cache = new MessageCache();

    /**
     * 合并远程与本地消息：同 id 时沿用本地的显示次数、已读和删除状态；
     * 仅存在于本地且未显示够次数的消息保留。
     */
    public static ArrayList mergeMessages(MessageBoxPresenter presenter, ArrayList list, ArrayList list2) {
        // list is remote and list2 is local. Remote entries are first reset to unread, unselected
        // and not deleted, so only a local match with the same id restores those flags. Matching
        // is a linear scan, remote size times local size.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ((MessageBoxInfo) list.get(i)).setHasRead(0);
            ((MessageBoxInfo) list.get(i)).setSelect(false);
            ((MessageBoxInfo) list.get(i)).setDelete(0);
        }
        arrayList.addAll(list);
        for (int size = 0; size < list2.size(); size++) {
            int i2 = 0;
            while (true) {
                if (i2 >= arrayList.size()) {
                    i2 = -1;
                    break;
                } else if (((MessageBoxInfo) arrayList.get(i2)).getId() == ((MessageBoxInfo) list2.get(size)).getId()) {
                    break;
                } else {
                    i2++;
                }
            }
            // An unmatched local entry is kept only while hasShowTimes < showTimes. For example,
            // shown 2 of 3 times stays, 3 of 3 is dropped.
            if (i2 >= 0) {
                ((MessageBoxInfo) arrayList.get(i2)).setHasShowTimes(((MessageBoxInfo) list2.get(size)).getHasShowTimes());
                ((MessageBoxInfo) arrayList.get(i2)).setHasRead(((MessageBoxInfo) list2.get(size)).getHasRead());
                ((MessageBoxInfo) arrayList.get(i2)).setDelete(((MessageBoxInfo) list2.get(size)).getDelete());
            } else if (((MessageBoxInfo) list2.get(size)).getHasShowTimes() < ((MessageBoxInfo) list2.get(size)).getShowTimes()) {
                arrayList.add((MessageBoxInfo) list2.get(size));
            }
        }
        // Every merged entry is stamped with the current session user, including the local ones.
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            ((MessageBoxInfo) arrayList.get(i3)).setUsername(Session.username);
        }
        return arrayList;
    }

    /**
     * Disposes only if not yet disposed, then clears the field so startSecondPoll can create a new
     * poller.
     */
    public void cancelSecondPoll() {
        if (this.secondPoller != null && !this.secondPoller.isDisposed()) {
            this.secondPoller.dispose();
        }
        this.secondPoller = null;
    }

    public Disposable secondPoller;
    public Disposable firstPoller;

    /**
     * Needs a logged-in session. While one second poller exists, further calls do nothing.
     */
    public void startSecondPoll() {
        if (Session.isLoggedIn() && this.secondPoller == null) {
            this.secondPoller = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, 3)::accept);
        }
    }

    public void cancelFirstPoll() {
        if (firstPoller != null && !firstPoller.isDisposed()) {
            firstPoller.dispose();
        }
        firstPoller = null;
    }

    public void loadMessages(String username) {
        // Both flags are reset before the two queries start. The remote and local callbacks
        // receive the same two lists in swapped order.
        this.lastQueryTime = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        this.hasPendingLocal = false;
        this.hasPendingRemote = false;
        RequestFactory.getInstance().getClass();
        // A TreeMap keeps the request parameters in key order.
        TreeMap treeMap = new TreeMap();
        treeMap.put("system", "android");
        treeMap.put("channel", RequestFactory.channel);
        treeMap.put("client_version", RequestFactory.clientVersion);
        treeMap.put("accesstoken", Session.userToken);
        Observable<MessageBean> remoteMessages = ViewHelper.buildSignedRequest(treeMap, "username", username, treeMap, "sign").getMessages(treeMap);
        remoteMessages.map(new ApiResponseMapper(11)::apply).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BaseActivity) this.callback).bindToLifecycle()).subscribe(new MessageListCallback(this, arrayList, arrayList2, 0));
        QueryBuilder<MessageBoxInfo> queryBuilder = ((MessageBoxInfoDao) ActionDispatcher.getInstance().getDaoSession().messageBoxInfoDao).queryBuilder();
        queryBuilder.where(MessageBoxInfoDao.Properties.Username.eq(username));
        RxQuery<MessageBoxInfo> rxQuery = queryBuilder.rx();
        rxQuery.list().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MessageListCallback(this, arrayList2, arrayList, 1));
    }

    public void uploadStatus() {
        String str;
        String token;
        // When logged out, the username and token are sent as null.
        if (Session.isLoggedIn()) {
            str = Session.username;
            token = Session.userToken;
        } else {
            str = null;
            token = null;
        }
        String typeName = TelriBexUtils.getRechargeTypeName(0);
        RequestFactory.getInstance().getClass();
        RequestFactory.guestAction(typeName, str, token, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> { }, error -> ((Throwable) error).printStackTrace());
    }

    public void submitAction(String str, String str2) {
        RequestFactory.getInstance().getClass();
        RequestFactory.renewLicense(str, str2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackHub(20));
    }

    public void requestRemoteAction(String str, String str2) {
        // Needs an attached view, because the callback is cast to BaseActivity.
        if (hasCallback()) {
            RequestFactory.getInstance().getClass();
            RequestFactory.getUserInfo(str, str2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BaseActivity) this.callback).bindToLifecycle()).subscribe(new ResponseCallback(this, 0));
        }
    }

    public void saveMessage(MessageBoxInfo data) {
        RxDao<MessageBoxInfo, Void> rxDao = ((MessageBoxInfoDao) ActionDispatcher.getInstance().getDaoSession().messageBoxInfoDao).rx();
        rxDao.insertOrReplace(data).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RiskReportClient(19));
    }

    public void saveMessages(ArrayList msgList) {
        RxDao<MessageBoxInfo, Void> rxDao = ((MessageBoxInfoDao) ActionDispatcher.getInstance().getDaoSession().messageBoxInfoDao).rx();
        rxDao.insertOrReplaceInTx((ArrayList<MessageBoxInfo>) msgList).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(saved -> { }, Throwable::printStackTrace);
    }

    public void syncMessageBox() {
        if (hasCallback()) {
            RequestFactory.getInstance().getClass();
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("channel", RequestFactory.channel);
            treeMap.put("client_version", RequestFactory.clientVersion);
            ViewHelper.buildSignedRequest(treeMap, "system", "android", treeMap, "sign").appAuth(treeMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BaseActivity<?>) this.callback).bindToLifecycle()).subscribe(new ResponseCallback(this, 1));
        }
    }

    public void startFirstPoll() {
        // Cancels first, so unlike startSecondPoll this restarts an active poller.
        cancelFirstPoll();
        if (Session.isLoggedIn() && firstPoller == null) {
            firstPoller = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, 2)::accept);
        }
    }
}
