// Stand-in for AutoSize (me.jessyan.autosize), which no registry serves: told before and after
// a screen is adapted. This stand-in adapts no screen, so it never calls it.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
