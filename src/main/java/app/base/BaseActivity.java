package app.base;

/**
 * Base of the screens that own a presenter. The screen creates its presenter and attaches itself
 * as the presenter's view; on destroy the presenter lets go of it, so a late result is dropped
 * instead of reaching a destroyed screen.
 */
public abstract class BaseActivity<P extends CallbackHolder> extends BaseActivity2 implements ServiceCallbacks {

    public P presenter;

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.setCallback(null);
        }
        super.onDestroy();
    }
}
