package app.base;

import autodispose2.AutoDisposeConverter;

/**
 * The type a presenter's callback field holds.
 */
public interface ServiceCallbacks {
    void hideLoading();

    void onError(int code, String msg);

    /**
     * Ends a request's subscription together with the view, so no result reaches a view that is gone.
     */
    <T> AutoDisposeConverter<T> bindToLifecycle();

    void showLoading();
}
