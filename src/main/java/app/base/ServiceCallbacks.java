package app.base;

/**
 * The type a presenter's callback field holds.
 */
public interface ServiceCallbacks {
    void exit();

    void onError(int code, String msg);

    f9.f bindToLifecycle();

    void onFinish();
}
