package app.account;

import com.zalverio.telribex.bean.MessageBoxInfo;

import java.util.List;

import contract.MessageBoxView;

/**
 * 消息盒数据库操作的 Observer：按 kind 把结果转给 MessageBoxView。
 */
public final class MessageBoxViewCallback implements rx.Observer<Object> {
    public final int kind;
    public final MessageBoxRepository owner;

    public MessageBoxViewCallback(MessageBoxRepository syncManager, int i) {
        this.kind = i;
        this.owner = syncManager;
    }

    private void onSubscribed() {
    }

    private void onQueryCompleted() {
    }

    private void onErrorLogged(Throwable th) {
    }

    private void onErrorNotified(Throwable th) {
    }

    private void onDisposed() {
    }

    private void onErrorReported(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        // kind 0 expects a List and kind 1 a single MessageBoxInfo. Any other kind is treated as
        // an insert result. A detached view makes these calls throw NullPointerException.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                ((MessageBoxView) this.owner.callback).showMessages(list);
                return;
            case 1:
                MessageBoxInfo data = (MessageBoxInfo) obj;
                ((MessageBoxView) this.owner.callback).showMessage(data);
                return;
            default:
                MessageBoxInfo data2 = (MessageBoxInfo) obj;
                ((MessageBoxView) this.owner.callback).onMessageSaved(data2);
                return;
        }
    }

    /**
     * Errors are ignored, so the view gets no notice of a failed query or insert.
     */
    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onCompleted() {
    }
}
