/*
 * Drives a renewal screen that lists purchasable device products in a horizontal carousel and lets
 * the user pick owned guest devices to renew. loadData needs a prepared view and fetched data; if
 * GuestManager has no modules it asks TokenQueryPresenter for a token, and both query callbacks
 * call loadData again. loadProducts rebuilds the tabs, the product lists and the arc indicator
 * from GuestManager's static lists. selectProduct then maps a carousel position to a product,
 * loads that product's tab into the selection view and pushes its colours to the parent
 * MallFragment. The pay button opens RechargeActivity for the first device tree that has a
 * selection.
 */
package com.example.webrtccloudgame.ui;

import com.yarolegovich.discretescrollview.DSVOrientation;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenterFragment;
import app.base.DispatchListener;
import app.callback.RenewFragmentRunnable;
import contract.MallUpgradeView;
import app.dialog.AppActionClickListener;
import app.web.WebUrlHelper;
import app.account.TokenQueryPresenter;
import app.telribex.BackgroundDrawables;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;

import com.example.webrtccloudgame.adapter.ProductAdapter;
import com.example.webrtccloudgame.view.ArcView;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.MallTabBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.RechargeList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;

public class RenewFragment extends BasePresenterFragment<TokenQueryPresenter> implements MallUpgradeView {

    @BindView(R.id.product_info_rv)
    DiscreteScrollView productInfoRv;

    @BindView(R.id.parent_view)
    DeviceSelectionView parent;

    @BindView(R.id.device_pay_next_actv)
    AppCompatTextView tvPay;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.empty_newbuy)
    View emptyNewBuyBtn;

    @BindView(R.id.arc_view)
    ArcView arcView;

    @BindView(R.id.ll_event)
    LinearLayout llEvent;

    @BindView(R.id.tv_event)
    TextView tvEvent;

    @BindView(R.id.iv_end)
    ImageView ivEnd;

    @BindView(R.id.device_select_num_actv)
    AppCompatTextView deviceSelectNumActv;

    public MallFragment mallFragment;

    public ProductAdapter productAdapter;
    /**
     * Device trees of the tab matching the shown product; loadProducts fills it from the first tab
     * and selectProduct refills it, and the pay button scans it for selections.
     */
    public final ArrayList selectedTrees = new ArrayList<>();
    /**
     * Tabs built by loadProducts: a module joins an existing tab with an equal package type (or
     * the custom tab for a customized module), otherwise it opens a new one.
     */
    public final ArrayList tabs = new ArrayList<>();
    public HardwareDeviceProduct selectedProduct;
    /**
     * Shared by reference with ProductAdapter, so it is only cleared and refilled in place;
     * carousel positions 0 to size()-1 index into it.
     */
    public final LinkedList products = new LinkedList<>();
    /**
     * When non-empty, these products share one extra carousel position equal to products.size(),
     * and productAdapter.customIndex chooses which one is meant.
     */
    public final ArrayList customProducts = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_renew_inner;
    }

    /**
     * If the parent fragment is non-null it replaces host as the candidate. mallFragment stays null unless that
     * candidate is a MallFragment, so every theme update must null-check it.
     */
    @Override
    public final void onAttach(Context host) {
        Object attached = host;
        super.onAttach(host);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            attached = parentFragment;
        }
        this.mallFragment = attached instanceof MallFragment ? (MallFragment) attached : null;
    }

    /**
     * Both presenter callbacks re-run loadData, which finishes the token query that loadData
     * starts when GuestManager has no modules.
     */
    @Override
    public final void onQueryResult(int i) {
        loadData();
    }

    @Override
    public final void initViews() {
        // Registered here and unregistered in onDestroyView, so onMessageEvent only runs while the
        // view exists.
        EventBus.getDefault().register(this);
        this.presenter = new TokenQueryPresenter();
        this.presenter.attachView(this);
        this.parent.setSingleSelection(false);
        this.parent.setNestedScrollingEnabled(false);
        this.parent.setOnSelectionChangedListener(new ProductSelectCallbacks(3, this));
        this.parent.setSelectionValidator(new DispatchListener(25, this));
        this.deviceSelectNumActv.setText(getResources().getString(R.string.dialog_select_count, 0));
        // The adapter receives the same products list that loadProducts refills, which is why
        // loadProducts only needs notifyDataSetChanged afterwards.
        this.productAdapter = new ProductAdapter(this.products, getContext());
        this.productInfoRv.setOrientation(DSVOrientation.HORIZONTAL);
        this.productInfoRv.setItemViewCacheSize(20);
        this.productInfoRv.setAdapter(this.productAdapter);
        this.productInfoRv.setItemTransitionTimeMillis(150);
        DiscreteScrollView discreteScrollView = this.productInfoRv;
        ScaleTransformer scrollConfig = new ScaleTransformer();
        scrollConfig.e = 2.0f;
        scrollConfig.f = false;
        scrollConfig.a = new Pivot(Pivot.AXIS_X, Pivot.PIVOT_CENTER);
        scrollConfig.b = new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_MAX);
        scrollConfig.d = 3.0f;
        scrollConfig.c = 0.85f;
        // Later assignments override earlier ones: e ends at 1.9, and d ends at 1.0 - 0.85 = 0.15
        // instead of 3.0.
        scrollConfig.e = 1.9f;
        scrollConfig.b = new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_MAX);
        scrollConfig.d = 1.0f - scrollConfig.c;
        discreteScrollView.setItemTransformer(scrollConfig);
        // Two separate ProductScrollController instances are created, one as the adapter listener
        // and one as expandedPopup.
        this.productAdapter.listener = new ProductScrollController(this);
        this.productInfoRv.l(new ProductScrollListener(this, 1));
        this.productAdapter.expandedPopup = new ProductScrollController(this);
    }

    @Override
    public final void onError(int i, String str) {
    }

    @Override
    public final void onHiddenChanged(boolean z) {
    }

    @Override
    public final void onQuerySuccess() {
        loadData();
    }

    @Override
    public final void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        this.mallFragment = null;
        super.onDetach();
    }

    @Override
    public final void loadData() {
        HardwareDeviceProduct hardwareDeviceProduct;
        // Nothing happens until the view is prepared and data has been fetched.
        if (this.isViewPrepared && this.hasFetchedData) {
            // With no modules nothing can be built, so the token is queried; its success or result
            // callback calls loadData again.
            if (GuestManager.modules.isEmpty()) {
                ((TokenQueryPresenter) this.presenter).queryToken(Session.username, Session.userToken);
                return;
            }
            // No tabs means the products were never built, so everything is built first;
            // loadProducts applies the theme itself.
            if (this.tabs.isEmpty()) {
                loadProducts();
                return;
            }
            ArrayList arrayList = this.customProducts;
            // Position mapping example: with 3 products and a non-empty custom list, position 3 is
            // the custom page and uses customProducts[customIndex]; positions 0 to 2 read products
            // directly.
            if (arrayList.isEmpty() || this.productInfoRv.getCurrentItem() != this.products.size()) {
                hardwareDeviceProduct = this.products.isEmpty() ? null : (HardwareDeviceProduct) this.products.get(this.productInfoRv.getCurrentItem());
            } else {
                hardwareDeviceProduct = (HardwareDeviceProduct) arrayList.get(this.productAdapter.customIndex);
            }
            // No theme is applied when there is no product or no MallFragment parent.
            if (hardwareDeviceProduct == null || this.mallFragment == null) {
                return;
            }
            this.mallFragment.updateTheme(1, BackgroundDrawables.createBackground(hardwareDeviceProduct.getUiColor().getBackgroundColor()), hardwareDeviceProduct.getUiColor().getTextColor(), hardwareDeviceProduct.getUiColor().getCheckColor());
        }
    }

    /**
     * Uses the same position mapping as refreshTheme. The guests shown come from the tab of the
     * selected product's package type, or from the custom tab on the custom page.
     */
    public final void selectProduct(int i) {
        // Same mapping as loadData, but without the empty-products guard, so a caller must pass a
        // valid position.
        if (this.customProducts.isEmpty() || i != this.products.size()) {
            this.selectedProduct = (HardwareDeviceProduct) this.products.get(i);
        } else {
            this.selectedProduct = (HardwareDeviceProduct) this.customProducts.get(this.productAdapter.customIndex);
        }
        this.selectedTrees.clear();
        // On the custom page only the custom tab is used. Otherwise the first tab whose package
        // type equals the product's is used, and its trees replace selectedTrees.
        boolean customPage = !this.customProducts.isEmpty() && i == this.products.size();
        for (MallTabBean tab : (ArrayList<MallTabBean>) this.tabs) {
            if (customPage ? tab.isCustom() : tab.getPackage_type() != null && tab.getPackage_type().equals(this.selectedProduct.getPackage_type())) {
                this.selectedTrees.addAll(tab.deviceList);
                break;
            }
        }
        // The arc indicator follows the position, and the carousel is re-laid out after the
        // change.
        this.arcView.setIndex(i);
        this.productInfoRv.requestLayout();
        this.arcView.setTextColor(this.selectedProduct.getUiColor().getTextColor());
        MallFragment mallFragment = this.mallFragment;
        if (mallFragment != null) {
            mallFragment.updateTheme(1, BackgroundDrawables.createBackground(this.selectedProduct.getUiColor().getBackgroundColor()), this.selectedProduct.getUiColor().getTextColor(), this.selectedProduct.getUiColor().getCheckColor());
        }
        GradientDrawable gradientDrawable = BackgroundDrawables.createBackground(this.selectedProduct.getUiColor().getButton());
        this.selectedProduct.getUiColor().getTextColor();
        setPayButtonBackground(gradientDrawable);
        // Selected guests across the chosen trees are counted for the label. That text is replaced
        // at the end with the selection view's own count, after its groups are rebuilt.
        int i2 = 0;
        for (int i3 = 0; i3 < this.selectedTrees.size(); i3++) {
            i2 += WebUrlHelper.countSelected(((DataTree) this.selectedTrees.get(i3)).getSubItems());
        }
        this.deviceSelectNumActv.setText(getResources().getString(R.string.dialog_select_count, Integer.valueOf(i2)));
        // The product is set on the selection view before the device groups that are built from
        // selectedTrees and GuestManager.groups.
        this.parent.setHardwareDeviceProduct(this.selectedProduct);
        this.parent.setSelectionGroups(TelriBexUtils.buildDeviceGroups(this.hostActivity, this.selectedTrees, GuestManager.groups, false));
        this.deviceSelectNumActv.setText(getString(R.string.dialog_select_count, Integer.valueOf(this.parent.getSelectedCount())));
    }

    /**
     * Applies the rounded corner radius only to a non-null drawable; a null drawable is still
     * passed to setBackground, which removes the background.
     */
    public final void setPayButtonBackground(GradientDrawable gradientDrawable) {
        if (gradientDrawable != null) {
            gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.pay_button_radius));
            this.tvPay.setBackground(gradientDrawable);
        } else {
            this.tvPay.setBackground(gradientDrawable);
        }
    }

    public final void loadProducts() {
        // Flags the selection view to reset on its next update, because all lists below are
        // cleared and rebuilt from scratch.
        this.parent.resetOnUpdate = true;
        this.productInfoRv.scrollToPosition(0);
        this.customProducts.clear();
        this.products.clear();
        this.selectedTrees.clear();
        this.tabs.clear();
        // For each module, builds a tree keyed by a ListKeyBean that counts as customized when the
        // module has a non-empty customized icon.
        Iterator it = GuestManager.modules.iterator();
        while (it.hasNext()) {
            ModuleBean moduleBean = (ModuleBean) it.next();
            DataTree dataTree = new DataTree(new ListKeyBean(moduleBean.getModule(), moduleBean.getPackage_type(), moduleBean.getModule_name(), !TextUtils.isEmpty(moduleBean.getCustomized_icon())), new ArrayList());
            Iterator it2 = GuestManager.guests.iterator();
            while (it2.hasNext()) {
                GuestListBean guestListBean = (GuestListBean) it2.next();
                // Every guest is deselected on each module pass, so a rebuild starts with nothing
                // selected.
                guestListBean.setSelected(false);
                if (((ListKeyBean) dataTree.getGroup()).getModule().equals(guestListBean.getModule())) {
                    dataTree.getSubItems().add(guestListBean);
                }
            }
            // A module without any matching guest gets no tree and no tab.
            if (!dataTree.getSubItems().isEmpty()) {
                // Put the module into the tab of its package type (or the custom tab), else open a new tab
                int i = 0;
                while (true) {
                    if (i < this.tabs.size()) {
                        ListKeyBean listKeyBean = (ListKeyBean) dataTree.getGroup();
                        if (((MallTabBean) this.tabs.get(i)).isCustom() && listKeyBean.isCustom()) {
                            ((MallTabBean) this.tabs.get(i)).addDevice(dataTree);
                            break;
                        } else if (listKeyBean.getPackage_type() != null && ((MallTabBean) this.tabs.get(i)).getPackage_type() != null && listKeyBean.getPackage_type().equals(((MallTabBean) this.tabs.get(i)).getPackage_type())) {
                            ((MallTabBean) this.tabs.get(i)).addDevice(dataTree);
                            break;
                        } else {
                            i++;
                        }
                    } else {
                        // No tab matched, so a new tab opens. Only a tree that opens a tab is
                        // marked selected, and only the first tab created is marked selected.
                        MallTabBean mallTabBean = new MallTabBean();
                        mallTabBean.addDevice(dataTree);
                        dataTree.setSelected(true);
                        this.tabs.add(mallTabBean);
                        if (this.tabs.size() == 1) {
                            mallTabBean.setSelected(true);
                        }
                        break;
                    }
                }
            }
        }
        // The first tab's trees become the initial selection, matching carousel position 0.
        if (this.tabs.size() > 0) {
            this.selectedTrees.addAll(((MallTabBean) this.tabs.get(0)).deviceList);
        }
        // The arc points are rebuilt below from the kept products, starting again at index 0.
        this.arcView.points.clear();
        this.arcView.currentIndex = 0;
        this.arcView.invalidate();
        // Keep only products matching a tab; products of customized modules go to the custom list
        for (HardwareDeviceProduct hardwareDeviceProduct : (ArrayList<HardwareDeviceProduct>) GuestManager.finishedTasks) {
            // Only the first tab matching a product is considered, because the loop breaks after
            // it even when no module matches. The product's list must have at least one
            // RechargeList, since element 0 is read.
            for (MallTabBean mallTabBean2 : (ArrayList<MallTabBean>) this.tabs) {
                RechargeList rechargeList = (RechargeList) hardwareDeviceProduct.getList().get(0);
                if (mallTabBean2.getPackage_type() != null && hardwareDeviceProduct.getPackage_type() != null
                        && mallTabBean2.getPackage_type().equals(hardwareDeviceProduct.getPackage_type())
                        || mallTabBean2.isCustom() && !TextUtils.isEmpty(hardwareDeviceProduct.getCustomized_icon())) {
                    // The first module with the product's package type decides the target: no
                    // customized icon sends the product to products and adds an arc point from its
                    // first RechargeList's module_tag; otherwise the icon is copied onto the
                    // product and it goes to customProducts.
                    for (ModuleBean moduleBean2 : (ArrayList<ModuleBean>) GuestManager.modules) {
                        if (hardwareDeviceProduct.getPackage_type() != null && hardwareDeviceProduct.getPackage_type().equals(moduleBean2.getPackage_type())) {
                            if (TextUtils.isEmpty(moduleBean2.getCustomized_icon())) {
                                this.products.add(hardwareDeviceProduct);
                                this.arcView.addPoint(((RechargeList) hardwareDeviceProduct.getList().get(0)).getModule_tag());
                                break;
                            }
                            hardwareDeviceProduct.setCustomized_icon(moduleBean2.getCustomized_icon());
                            this.customProducts.add(hardwareDeviceProduct);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        // Finished tasks exist but none fit a tab: the first task themes the parent, and the empty
        // view with its new-buy button is shown. When there are no finished tasks at all, this
        // branch is skipped.
        if (this.products.isEmpty() && this.customProducts.isEmpty() && !GuestManager.finishedTasks.isEmpty()) {
            HardwareDeviceProduct hardwareDeviceProduct3 = (HardwareDeviceProduct) GuestManager.finishedTasks.get(0);
            if (this.mallFragment != null) {
                this.mallFragment.updateTheme(1, BackgroundDrawables.createBackground(hardwareDeviceProduct3.getUiColor().getBackgroundColor()), hardwareDeviceProduct3.getUiColor().getTextColor(), hardwareDeviceProduct3.getUiColor().getCheckColor());
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.emptyView.setVisibility(0);
            this.emptyNewBuyBtn.setOnClickListener(new AppActionClickListener(21));
            return;
        }
        this.emptyView.setVisibility(8);
        // The theme comes from the first regular product, or the first custom product if there are
        // no regular ones. With nothing in either list, the screen stays as it is.
        HardwareDeviceProduct hardwareDeviceProduct4 = this.products.size() > 0 ? (HardwareDeviceProduct) this.products.get(0) : this.customProducts.size() > 0 ? (HardwareDeviceProduct) this.customProducts.get(0) : null;
        if (hardwareDeviceProduct4 == null) {
            return;
        }
        // The custom page gets a single arc point, with a check that prevents duplicates on
        // rebuilds, and the adapter is handed the custom list.
        if (!this.customProducts.isEmpty()) {
            if (!this.arcView.hasPoint(getString(R.string.custom_phone))) {
                this.arcView.addPoint(getString(R.string.custom_phone));
            }
            this.productAdapter.customProducts = this.customProducts;
            this.productAdapter.notifyDataSetChanged();
        }
        this.productAdapter.notifyDataSetChanged();
        // All guests were deselected above, so the count restarts at 0.
        this.deviceSelectNumActv.setText(getResources().getString(R.string.dialog_select_count, 0));
        MallFragment mallFragment = this.mallFragment;
        // Theming from here also requires hasFetchedData, in addition to a MallFragment parent.
        if (mallFragment != null && this.hasFetchedData) {
            mallFragment.updateTheme(1, BackgroundDrawables.createBackground(hardwareDeviceProduct4.getUiColor().getBackgroundColor()), hardwareDeviceProduct4.getUiColor().getTextColor(), hardwareDeviceProduct4.getUiColor().getCheckColor());
            this.arcView.setTextColor(hardwareDeviceProduct4.getUiColor().getTextColor());
            GradientDrawable gradientDrawable = BackgroundDrawables.createBackground(hardwareDeviceProduct4.getUiColor().getButton());
            hardwareDeviceProduct4.getUiColor().getTextColor();
            setPayButtonBackground(gradientDrawable);
        }
        // Posted to the carousel's message queue, so RenewFragmentRunnable runs after the adapter
        // change is handled rather than during this call.
        this.productInfoRv.post(new RenewFragmentRunnable(this, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Event type 1102 triggers a fresh token query. presenter is null-checked because
        // registration in initViews happens before it is assigned.
        if (messageEvent.getEventType() == 1102 && this.presenter != null) {
            ((TokenQueryPresenter) this.presenter).queryToken(Session.username, Session.userToken);
        }
    }

    @OnClick({R.id.device_pay_next_actv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.device_pay_next_actv) {
            // Bean states are synced before any early return, so the selection checks below see the
            // current picks.
            this.parent.selectionModel.syncBeanStates();
            // Guests are sent to Login2Activity with a source extra, and recharge is not opened.
            if (!Session.isLoggedIn()) {
                startActivity(new Intent(getActivity(), Login2Activity.class).putExtra("analytics_login_source", "renew_gate"));
                return;
            }
            DataTree dataTree = null;
            // Only the first tree that has any selected guest is used; selections in later trees
            // are ignored.
            Iterator it = this.selectedTrees.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DataTree dataTree2 = (DataTree) it.next();
                if (WebUrlHelper.hasSelected(dataTree2.getSubItems())) {
                    dataTree = dataTree2;
                    break;
                }
            }
            if (dataTree == null) {
                TelriBexUtils.makeToast(this.hostActivity, getResources().getString(R.string.tips_select_phone_to_recharge), 0).show();
                return;
            }
            // The selected guests' uuids are grouped into one string; an empty string or empty
            // JSON counts as no selection.
            String uuid = TelriBexUtils.groupGuestUuidsByCluster(dataTree.getSubItems());
            if (TextUtils.isEmpty(uuid) || TelriBexUtils.isEmptyJson(uuid)) {
                TelriBexUtils.makeToast(this.hostActivity, getResources().getString(R.string.tips_select_phone_to_recharge), 0).show();
                return;
            }
            // The module and name extras come from the tree's first guest, which may not be one of
            // the selected guests.
            GuestListBean guestListBean = (GuestListBean) dataTree.getSubItems().get(0);
            // In RAM mode a message is shown instead of opening recharge.
            if (Session.isRamMode()) {
                TelriBexUtils.makeToast(getActivity(), getString(R.string.home_main_account_renew), 0).show();
                return;
            }
            // Recharge is opened with pay_type 6, the module and device name, and the grouped uuid
            // string.
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            intent.putExtra("pay_type", 6);
            intent.putExtra("module", guestListBean.getModule());
            intent.putExtra("devicename", guestListBean.getModule_name());
            intent.putExtra("uuid", uuid);
            startActivity(intent);
        }
    }

    @Override
    public final void onRefresh() {
        // A refresh rebuilds everything directly and skips loadData's gates.
        loadProducts();
    }
}
