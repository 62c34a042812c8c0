package app.contract;

import app.base.ServiceCallbacks;

import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.PositionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen showing cloud phones (the stream screen, the home list) as SyncManager reports the
 * phones' replies to it. Replies a screen does not show are ignored by default.
 */
public interface CloudPhoneView extends ServiceCallbacks {
    /**
     * Every fifth tick of the polling timer.
     */
    default void onPollTick() {
    }

    /**
     * A number the phone answered (for example its quality index); -1 when the reply was a
     * failure.
     */
    void onCountLoaded(int count);

    void onPositionLoaded(PositionInfo position);

    /**
     * The phone's scripts, as ScriptBean items.
     */
    void onScriptsLoaded(ArrayList scripts);

    void onTextLoaded(String text);

    default void onLoadFinished() {
    }

    default void onListLoaded(List list) {
    }

    default void onNumberLoaded(String number) {
    }

    /**
     * The phone's first device profile.
     */
    void onDeviceLoaded(DeviceInfo deviceInfo);

    /**
     * The phone's other device profiles.
     */
    void onDeviceListLoaded(List<DeviceInfo> devices);

    void onToggleResult(int type, boolean success);

    default void onCommandResult(int type, String value) {
    }

    void onClosed();
}
