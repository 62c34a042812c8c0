/*
 * Binds MallFragment's tab layout, pager and two background image views from the layout. There are
 * no click listeners, so unbind only nulls the four fields, and it throws IllegalStateException
 * when the bindings were already cleared.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravefen.customview.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zalverio.telribex.R;

public class MallFragment_ViewBinding implements Unbinder {
    public MallFragment target;

    public MallFragment_ViewBinding(MallFragment mallFragment, View view) {
        this.target = mallFragment;
        // Each lookup throws if the id is missing or the view has another type, so after binding
        // the fragment can use these fields without null checks.
        mallFragment.tablayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        mallFragment.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        mallFragment.bgView1 = Utils.findRequiredViewAsType(view, R.id.bg_view, "field 'bgView1'", ImageView.class);
        mallFragment.bgView2 = Utils.findRequiredViewAsType(view, R.id.bg_view_2, "field 'bgView2'", ImageView.class);
    }

    @Override
    public final void unbind() {
        MallFragment mallFragment = this.target;
        // target is set to null before the fields are cleared, marking the binding as cleared.
        if (mallFragment != null) {
            this.target = null;
            mallFragment.tablayout = null;
            mallFragment.viewpager = null;
            mallFragment.bgView1 = null;
            mallFragment.bgView2 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
