package app.account;

import com.google.gson.internal.LinkedTreeMap;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NewguestListBean;

import app.contract.GroupManagerView;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.telribex.TelriBexUtils;

import android.content.Context;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

/**
 * The answer to a GroupManager request, by mode: 0 the device list (groups reloaded into
 * GuestManager), 1 a group deleted (deletegroupname), 2 a group added (data is the name sent),
 * 3 phones moved into a group. rc -36/-37 end the session; other failures are shown as a toast
 * and passed to the view's onError.
 */
public final class GroupOpCallback implements Observer<BaseResponse> {
    public final int mode;
    public final GroupManager owner;
    public final Object data;

    public GroupOpCallback(GroupManager owner, int mode) {
        this(owner, mode, null);
    }

    public GroupOpCallback(GroupManager owner, int mode, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The reload runs quietly; the other requests show the loading dialog.
        if (mode != 0 && owner.hasCallback()) {
            owner.callback.showLoading();
        }
    }

    @Override
    public void onNext(BaseResponse response) {
        if (!owner.hasCallback()) return;
        GroupManagerView view = (GroupManagerView) owner.callback;
        int rc = response.getRc();
        if (rc != 0) {
            if (rc == -37) {
                Session.logout(2);
            } else if (rc == -36) {
                Session.logout(1);
            } else if (view instanceof Context) {
                TelriBexUtils.showShortToast((Context) view, TelriBexUtils.getHttpErrorMessage(rc));
            }
            view.onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            return;
        }
        switch (mode) {
            case 0:
                GuestManager.syncGuests(response.getData());
                view.onGroupModified();
                return;
            case 1:
                view.onGroupSaved();
                return;
            case 2: {
                // The new group is empty; its id is the one the server gave.
                NewguestListBean group = new NewguestListBean();
                Object answer = response.getData();
                Object groupId = answer instanceof LinkedTreeMap ? ((LinkedTreeMap) answer).get("groupid") : null;
                group.setGroupid(groupId == null ? null : String.valueOf(groupId));
                group.setGroupname((String) data);
                group.setIsdefault("0");
                group.setList(new ArrayList<GuestListBean>());
                view.onGroupCreated(group);
                return;
            }
            default:
                view.onGroupsReloaded();
                return;
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (!owner.hasCallback()) return;
        owner.callback.hideLoading();
        owner.callback.onError(-999, "error");
    }

    @Override
    public void onComplete() {
        if (owner.hasCallback()) {
            owner.callback.hideLoading();
        }
    }
}
