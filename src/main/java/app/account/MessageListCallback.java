/*
 * Joins two message sources into one list. Each instance appends what its source emits to a list
 * given at construction, and whichever of the two sources arrives second merges both lists through
 * MessageBoxPresenter.mergeMessages, saves the result and gives it to the main screen as its
 * message queue. Because it implements both the RxJava 3 Observer and the older rx Observer, a
 * stream from either library can feed it, and only onNext acts.
 */
package app.account;

import com.example.webrtccloudgame.ui.MainActivity;
import com.zalverio.telribex.bean.MessageBean;


import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 handles the remote MessageBean, and any other kind handles the local list. The two
 * callbacks meet through the presenter's hasPendingRemote and hasPendingLocal flags, which are set
 * once that source has arrived.
 */
public final class MessageListCallback implements Observer<Object>, rx.Observer<Object> {
    public final int kind;
    public final MessageBoxPresenter controller;
    /**
     * firstList receives this instance's emissions; secondList is only read, as the other side of
     * the merge.
     */
    public final ArrayList firstList;
    public final ArrayList secondList;

    public MessageListCallback(final MessageBoxPresenter controller, final ArrayList firstList, final ArrayList secondList, final int kind) {
        this.kind = kind;
        this.controller = controller;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    private final void onErrPresenter(final Throwable throwable) {
    }

    private final void onErrIgnored(final Throwable throwable) {
    }

    @Override
    public final void onError(final Throwable t) {
        final int kind = this.kind;
    }

    @Override
    public void onSubscribe(Disposable disposableHandle) {
    }

    // Both sources must have arrived before the merged list is saved and shown
    @Override
    public final void onNext(Object o) {
        switch (kind) {
            case 0: {
                final MessageBean messageBean = (MessageBean) o;
                this.controller.hasPendingRemote = true;
                // A non-zero rc or null data adds nothing, but the flag is already set, so the
                // merge still goes ahead with only the other source's messages.
                if (messageBean.getRc() == 0 && messageBean.getData() != null) {
                    firstList.addAll(messageBean.getData());
                }
                final MessageBoxPresenter presenter = this.controller;
                // Once both flags are set, every further emission appends again and repeats the
                // merge, save and display.
                if (presenter.hasPendingLocal) {
                    final ArrayList merged = MessageBoxPresenter.mergeMessages(presenter, firstList, secondList);
                    this.controller.saveMessages(merged);
                    ((MainActivity) this.controller.callback).setMessageQueue(merged);
                }
                return;
            }
            default: {
                final List list = (List) o;
                this.controller.hasPendingLocal = true;
                if (list != null && list.size() > 0) {
                    firstList.addAll(list);
                }
                final MessageBoxPresenter presenter = this.controller;
                if (presenter.hasPendingRemote) {
                    // The lists are passed in swapped order compared with kind 0, so a partner
                    // built with the two lists exchanged gives mergeMessages the same order either
                    // way.
                    final ArrayList merged = MessageBoxPresenter.mergeMessages(presenter, secondList, firstList);
                    this.controller.saveMessages(merged);
                    ((MainActivity) this.controller.callback).setMessageQueue(merged);
                }
                return;
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCompleted() {
    }
}
