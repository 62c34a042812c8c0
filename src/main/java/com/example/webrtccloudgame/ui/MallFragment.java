/*
 * Hosts three shop pages in a pager with tabs, switches pages in response to event-bus messages,
 * and cross-fades a two-layer background when a page reports its theme colors. initViews registers
 * with EventBus and builds the pages, each holding a back reference to this fragment;
 * onDestroyView unregisters. A requested page index goes through pendingTabIndex, which
 * applyPendingTab consumes, so an index set while the pager is unbound is held until a later call.
 * Showing the fragment again refreshes the first page and reloads its data when that page is the
 * one in view.
 */
package com.example.webrtccloudgame.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravefen.customview.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.callback.EmptyProgressListener;
import app.callback.TitleAdapter;
import app.telribex.TelriBexUtils;
import app.codec.PacketCodec;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallFragment extends BaseFragment {

    @BindView(R.id.bg_view)
    ImageView bgView1;
    @BindView(R.id.bg_view_2)
    ImageView bgView2;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * The layer that is currently faded out and will receive the next background. After the first
     * theme it is bgView2, and each cross-fade swaps it.
     */
    public ImageView currentBgView;
    /**
     * Pages in tab order: NewBuyFragment, RenewFragment, MallUpgradeFragment; refreshFirstPage
     * casts index 0 to NewBuyFragment.
     */
    public ArrayList fragments;
    public ArrayList tabTitles;
    public RenewFragment renewFragment;
    /**
     * When true, the next onHiddenChanged(false) moves the pager back to page 0 and clears the
     * flag.
     */
    public boolean needsTabReset = false;

    // 缓存 tab 索引，待 initViews 完成后应用
    public int pendingTabIndex = -1;

    // 缓存上一次的 tab 颜色，避免重复应用主题
    public int lastColor = -1;
    /**
     * Both colors must match the cached values to skip, so a change in either one reapplies the
     * theme.
     */
    public int lastAccentColor = -1;

    /* ========================= Lifecycle ========================= */

    @Override public final int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override public final void onLogout(int type) {}

    @Override public final void loadData() {}

    @Override public final void onRefresh() {}

    @Override public final void onFirstVisible() {
        refreshFirstPage();
    }

    @Override public final void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override public final void initViews() {
        TelriBexUtils.removeAllFragments(this);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add(PacketCodec.getString(getActivity(),R.string.mall_tab_1));
        tabTitles.add(PacketCodec.getString(getActivity(),R.string.mall_tab_2));
        tabTitles.add(PacketCodec.getString(getActivity(),R.string.mall_tab_3));

        renewFragment = new RenewFragment();
        renewFragment.mallFragment = this;
        NewBuyFragment newBuyFragment = new NewBuyFragment();
        newBuyFragment.mallFragment = this;
        fragments.add(newBuyFragment);
        fragments.add(renewFragment);

        MallUpgradeFragment mallUpgradeFragment = new MallUpgradeFragment();
        mallUpgradeFragment.mallFragment = this;
        fragments.add(mallUpgradeFragment);

        TitleAdapter fragmentAdapter = new TitleAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.titles = tabTitles;
        viewpager.setAdapter(fragmentAdapter);
        viewpager.addOnPageChangeListener(new EmptyProgressListener());

        tablayout.setupWithViewPager(viewpager);

        int pageLimit = fragments.size() > 3
                    ? fragments.size() - 1
                    : 2;
        // Only the three pages built above exist, so the count is not above 3 and the limit is 2,
        // which keeps both other pages alive next to whichever page is current.
        viewpager.setOffscreenPageLimit(pageLimit);

        // 应用可能在 initViews 之前缓存的 tab 索引
        applyPendingTab();
    }

    @Override public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshFirstPage();
            // The reset runs before applyPendingTab, so a pending index overrides the return to
            // page 0.
            if (needsTabReset) {
                needsTabReset = false;
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(0);
                }
            }
            applyPendingTab();
            // Reload the first page's data when it is the one showing
            if (viewpager.getCurrentItem() == 0) {
                ((BaseFragment) fragments.get(viewpager.getCurrentItem())).loadData();
            }
        }
    }

    @Override public final void onResume() {
        super.onResume();
    }

    /* ========================= Tab Helpers ========================= */

    /**
     * 应用缓存的 tab 索引。
     */
    public final void applyPendingTab() {
        // A negative index means nothing is pending; the index is kept while the pager is null, so
        // a later call can still apply it.
        if (pendingTabIndex >= 0 && viewpager != null) {
            int index = pendingTabIndex;
            if (viewpager.getCurrentItem() != index) {
                viewpager.setCurrentItem(index);
            }
            // 消费后清空缓存
            pendingTabIndex = -1;
        }
    }

    /* ========================= Theme & Background ========================= */

    public final void updateTheme(int position, GradientDrawable bg, int normalColor, int accentColor) {
        // 仅当当前选中页面是该主题的目标页面时才应用
        if (position != viewpager.getCurrentItem()) {
            // Themes from pages that are not in view are ignored, so only the visible page sets
            // the colors.
            return;
        }
        // Skip redundant theme applications
        if (normalColor == lastColor && accentColor == lastAccentColor) {
            return;
        }
        lastColor = normalColor;
        lastAccentColor = accentColor;

        // Update Tab Colors
        int red = Color.red(normalColor);
        int green = Color.green(normalColor);
        int blue = Color.blue(normalColor);
        // Unselected tabs use the same RGB at alpha round(0.4*255)=102; for example, normalColor
        // 0xFF3366CC gives 0x663366CC.
        int newUnselectedColor = Color.argb(Math.round(0.4f * 255), red, green, blue);
        tablayout.setTabTextColors(newUnselectedColor, normalColor);
        tablayout.setSelectedTabIndicatorColor(normalColor);

        // Crossfade between the two background views
        if (bgView1.getDrawable() == null) {
            // First theme: there is no drawable yet, so bgView1 takes it directly without
            // animation, and bgView2 is hidden to receive the next one.
            bgView1.setImageDrawable(bg);
            bgView2.setAlpha(0f);
            currentBgView = bgView2;
        } else if (currentBgView == bgView2) {
            // bgView2 is the hidden layer here: it takes the new drawable and fades in while
            // bgView1 fades out.
            crossfadeBackground(bgView1, bgView2, bg);
        } else {
            crossfadeBackground(bgView2, bgView1, bg);
        }
    }

    public final void crossfadeBackground(ImageView current, ImageView next, GradientDrawable nextBg) {
        next.setImageDrawable(nextBg);
        // Both 300 ms fades start together, so the two layers cross over.
        ObjectAnimator.ofFloat(current, "alpha", 1f, 0f).setDuration(300).start();
        ObjectAnimator.ofFloat(next, "alpha", 0f, 1f).setDuration(300).start();
        // current is now the faded-out layer, so it becomes the one that receives the next
        // background.
        currentBgView = current;
    }

    public final void refreshFirstPage() {
        // viewpager is read without a null check, so this must run only after initViews.
        if (!isHidden() && isAdded() && viewpager.getCurrentItem() == 0) {
            ((NewBuyFragment) fragments.get(0)).onFirstVisible();
        }
    }

    /* ========================= Event Bus ========================= */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int pageIndex;

        // Type 5 selects page 0, 66 selects page 1 and 77 selects page 2; other types are ignored
        // and leave any pending index alone.
        switch (event.getEventType()) {
            case 5:
                pageIndex = 0;
                break;

            case 66:
                pageIndex = 1;
                break;

            case 77:
                pageIndex = 2;
                break;

            default:
                return;
        }

        // 每次事件都设置（覆盖之前缓存），并在需要时立即应用
        // 注意：依赖 pendingTabIndex 解决 initViews 之前的情况；如果已经 init，直接切换即可
        pendingTabIndex = pageIndex;
        // Applied at once when the pager exists; otherwise it stays in pendingTabIndex.
        applyPendingTab();
    }
}
