package contract;

import app.base.ServiceCallbacks;

import com.zalverio.telribex.bean.MessageBoxInfo;

import java.util.List;

/**
 * The message screens as MessageBoxRepository reports to them.
 */
public interface MessageBoxView extends ServiceCallbacks {
    void showMessages(List<MessageBoxInfo> messages);

    void showMessage(MessageBoxInfo message);

    /**
     * A message was stored (for example marked read).
     */
    void onMessageSaved(MessageBoxInfo message);
}
