package app.base;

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

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.setCallback(null);
        }
        super.onDestroy();
    }
}
