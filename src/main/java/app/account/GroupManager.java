package app.account;

import app.base.CallbackHolder;
import app.contract.GroupManagerView;
import app.network.RequestFactory;
import app.ui.support.ViewHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * Device groups of the account (v5/userauth.php). Loading takes the whole device list again
 * (getuserguest), so the groups and the phones in them come back together; adding and moving
 * phones send addgroupname and modifygroupname. Results go to the GroupManagerView in callback
 * through GroupOpCallback.
 */
public final class GroupManager extends CallbackHolder {

    public final void loadGroupInfo(String userName, String token) {
        if (!hasCallback()) return;
        RequestFactory.getInstance();
        RequestFactory.getGuestList(userName, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(((GroupManagerView) callback).bindToLifecycle())
                .subscribe(new GroupOpCallback(this, 0));
    }

    /**
     * The name is checked by GroupAddDialog (not blank, trimmed); the server refuses a name the
     * account already has.
     */
    public final void addGroupName(String groupName, String userName, String token) {
        if (!hasCallback()) return;
        RequestFactory.getInstance();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("accesstoken", token);
        params.put("system", "android");
        params.put("action", "addgroupname");
        params.put("channel", RequestFactory.channel);
        params.put("client_version", RequestFactory.clientVersion);
        params.put("groupname", groupName);
        ViewHelper.buildSignedRequest(params, "username", userName, params, "sign")
                .modifyUserAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(((GroupManagerView) callback).bindToLifecycle())
                .subscribe(new GroupOpCallback(this, 2, groupName));
    }

    /**
     * Moves the phones in guestUuids (TelriBexUtils.groupGuestUuidsByCluster form) into the group.
     */
    public final void modifyGroupName(String userName, String token, String guestUuids, String groupId) {
        if (!hasCallback()) return;
        RequestFactory.getInstance();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("accesstoken", token);
        params.put("system", "android");
        params.put("action", "modifygroupname");
        params.put("channel", RequestFactory.channel);
        params.put("client_version", RequestFactory.clientVersion);
        params.put("groupid", groupId);
        params.put("guestuuid", guestUuids);
        ViewHelper.buildSignedRequest(params, "username", userName, params, "sign")
                .modifyUserAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(((GroupManagerView) callback).bindToLifecycle())
                .subscribe(new GroupOpCallback(this, 3));
    }

    /** Renames the group (modifygroupname with a name and no phones). */
    public final void renameGroup(String userName, String token, String groupId, String groupName) {
        if (!hasCallback()) return;
        RequestFactory.getInstance();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("accesstoken", token);
        params.put("system", "android");
        params.put("action", "modifygroupname");
        params.put("channel", RequestFactory.channel);
        params.put("client_version", RequestFactory.clientVersion);
        params.put("groupid", groupId);
        params.put("groupname", groupName);
        ViewHelper.buildSignedRequest(params, "username", userName, params, "sign")
                .modifyUserAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(((GroupManagerView) callback).bindToLifecycle())
                .subscribe(new GroupOpCallback(this, 3));
    }
}
