package app.contract;

import app.base.ServiceCallbacks;

import com.zalverio.telribex.bean.NewguestListBean;

/**
 * The device-group screens as GroupManager reports to them.
 */
public interface GroupManagerView extends ServiceCallbacks {
    /**
     * The groups were loaded again (loadGroupInfo).
     */
    void onGroupsReloaded();

    void onGroupCreated(NewguestListBean group);

    /**
     * A group was renamed or its devices were changed.
     */
    void onGroupSaved();

    void onGroupRemoved();

    /**
     * Devices were moved between groups.
     */
    void onGroupModified();
}
