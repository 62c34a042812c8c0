package app.base;

import android.os.Bundle;

/**
 * Base of the screens that own a presenter. The screen creates its presenter and attaches itself
 * as the presenter's view; on destroy the presenter lets go of it, so a late result is dropped
 * instead of reaching a destroyed screen.
 */
public abstract class BaseActivity<P extends CallbackHolder> extends BaseActivity2 implements ServiceCallbacks {

    public P presenter;

    /*
     * Screens built in steps (MainActivity) override these hooks instead of BaseActivity2's:
     * setupSystemBars before the window is created, then the layout from getLayoutResId,
     * restoreFragments and initPresenter with the saved state, and setupPages once the views are
     * bound. Screens that override BaseActivity2's methods directly skip them.
     */

    public void setupSystemBars() {
    }

    public int getLayoutResId() {
        return 0;
    }

    public void restoreFragments(Bundle savedInstanceState) {
    }

    public void initPresenter() {
    }

    public void setupPages() {
    }

    @Override
    public void beforeCreate() {
        setupSystemBars();
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        restoreFragments(savedInstanceState);
        initPresenter();
    }

    @Override
    public void initViews() {
        setupPages();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.setCallback(null);
        }
        super.onDestroy();
    }
}
