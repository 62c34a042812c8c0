/*
 * Handles a platform back-invoked event by running the target stored with its kind: kind 0 invokes
 * an Action, kind 1 calls E() on its target, and every other kind runs the target as a Runnable.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import actions.Action;

public final class y_2 implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public y_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    public final void onBackInvoked() {
        switch (this.a) {
            case 0:
                ((Action) this.b).invoke();
                return;
            case 1:
                ((androidx.appcompat.app.c0_2) this.b).E();
                return;
            default:
                ((Runnable) this.b).run();
                return;
        }
    }
}
