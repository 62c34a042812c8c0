package app.contract;

import app.base.ServiceCallbacks;

/**
 * The clone screens as ClonePresenter reports to them.
 */
public interface DeviceCloneView extends ServiceCallbacks {
    /**
     * The server took the clone request. A screen with nothing to show for it ignores it.
     */
    default void onCloneRequested() {
    }
}
