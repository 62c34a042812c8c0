package app.result;

import app.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The end of a request stream; kind picks what target is. Kind 3: target is the RetrofitClient of
 * an update download, whose listener hears of a failed download (the file writer reports the
 * finished one itself).
 */
public final class ResultConsumer implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        switch (kind) {
            case 3: {
                RetrofitClient client = (RetrofitClient) target;
                if (client.listener != null) {
                    client.listener.onFail(e.getMessage());
                }
                return;
            }
            default:
                e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }
}
