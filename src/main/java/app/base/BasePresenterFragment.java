package app.base;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base of the tab and page fragments that own a presenter. The fragment creates its presenter and
 * attaches itself as the presenter's view; on destroy the presenter lets go of it.
 */
public abstract class BasePresenterFragment<P extends CallbackHolder> extends BaseFragment implements ServiceCallbacks {

    public P presenter;

    /**
     * A request error from the presenter. Fragments that show errors override this.
     */
    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    /**
     * Disposes the subscription when this fragment is destroyed.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.setCallback(null);
        }
        super.onDestroy();
    }
}
