/*
 * Reacts to animator events for one target object, with kind fixing both the target's type and
 * what each callback does. Most kinds clear a stored field or animator reference when the
 * animation ends, and kind 4 removes the view's clip bounds. onAnimationCancel acts only for kinds
 * 1 and 6, and onAnimationStart only for kind 6. Every other kind in those two callbacks defers to
 * AnimatorListenerAdapter, whose methods do nothing.
 */
package app.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.textfield.k_2;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

/* Shared animator listener; {@link #kind} selects the target type and reaction. */
public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * Cast to a different type in each branch, so a target that does not match its kind throws
     * ClassCastException when the event arrives.
     */
    public final Object target;

    public MultiAnimatorListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                // Android calls onAnimationEnd after onAnimationCancel, so for kind 1 these two
                // fields are cleared twice on a cancel.
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            case 6:
                ((j5.a_2) this.target).d();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((HideBottomViewOnScrollBehavior) this.target).d = null;
                return;
            case 1:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            case 2:
                androidx.activity.result.a_2 holder = (androidx.activity.result.a_2) this.target;
                // The stored animator is cleared only if it is the one that ended, so a newer
                // animator stored there in the meantime is kept.
                if (((ValueAnimator) holder.c_3) == animator) {
                    holder.c_3 = null;
                    return;
                }
                return;
            case 3:
                k_2 iconDelegate = (k_2) this.target;
                iconDelegate.c.setChecked(iconDelegate.j);
                iconDelegate.p.start();
                return;
            case 4:
                ((View) this.target).setClipBounds(null);
                return;
            case 5:
                ((Transition) this.target).l();
                // The listener removes itself after calling l(), so a later run of the same
                // animator does not call it again.
                animator.removeListener(this);
                return;
            case 6:
                ((j5.a_2) this.target).e();
                return;
            default:
                ((ExpandableTransformationBehavior) this.target).b = null;
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 6:
                ((j5.a_2) this.target).f(animator);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
