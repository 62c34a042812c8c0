package app.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * The type a presenter's callback field holds.
 */
public interface ServiceCallbacks {
    void hideLoading();

    void onError(int code, String msg);

    /**
     * Ends a request's subscription when the view (an activity, fragment or dialog, all of them
     * lifecycle owners) is destroyed, so no result reaches a view that is gone.
     */
    default <T> AutoDisposeConverter<T> bindToLifecycle() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this, Lifecycle.Event.ON_DESTROY));
    }

    void showLoading();
}
