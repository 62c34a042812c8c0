/*
 * Lets a user pick an upgrade product in a horizontal carousel, then the devices to upgrade, and
 * opens RechargeActivity for them. loadProducts groups the guests of each upgradable module in
 * GuestManager.modules into tabs by package type, with custom modules sharing a tab. It then keeps
 * the GuestManager.finishedTasks products that match a tab, split into regular and custom ones.
 * selectProduct maps a carousel position to a product, gives that product's tab groups to the
 * selection view and pushes its colours to the parent MallFragment. The four lists are shared
 * state, emptied together at the start of each loadProducts.
 */
package com.example.webrtccloudgame.ui;

import com.yarolegovich.discretescrollview.DSVOrientation;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.adapter.ProductAdapter;
import com.example.webrtccloudgame.view.ArcView;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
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
import java.util.LinkedList;
import java.util.List;

import app.account.TokenQueryPresenter;
import app.base.BasePresenterFragment;
import app.callback.MallUpgradeTask;
import app.telribex.BackgroundDrawables;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import contract.MallUpgradeView;
import app.dialog.AppActionClickListener;
import app.fenradex.GuestGroup;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import app.web.WebUrlHelper;

import org.greenrobot.eventbus.ThreadMode;

public class MallUpgradeFragment extends BasePresenterFragment<TokenQueryPresenter> implements MallUpgradeView {
    @BindView(R.id.parent_view)
    DeviceSelectionView parent;
    /**
     * Set in onAttach and cleared in onDetach; every updateTheme call below checks it for null
     * first.
     */
    public MallFragment mallFragment;

    @BindView(R.id.device_pay_next_actv)
    AppCompatTextView tvPay;
    @BindView(R.id.device_select_num_actv)
    AppCompatTextView upgradeSelectActv;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.empty_newbuy)
    View emptyNewBuyBtn;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.product_info_rv)
    DiscreteScrollView productInfoRv;
    @BindView(R.id.arc_view)
    ArcView arcView;
    /**
     * Built in initViews over productList; loadProducts later hands it customProducts, and its
     * customIndex picks which custom product fills the trailing slot.
     */
    public ProductAdapter adapter;

    @BindView(R.id.pay_layout_rl)
    RelativeLayout payLayoutRl;

    /**
     * Written only by selectProduct; null until the first selection.
     */
    public HardwareDeviceProduct selectedProduct;

    /**
     * Regular products in carousel order: index i is carousel position i and matches the i-th arc
     * point added in loadProducts.
     */
    public final LinkedList<HardwareDeviceProduct> productList = new LinkedList<>();
    /**
     * Products with a non-empty customized icon. They share one carousel position, the one right
     * after the last regular product, and adapter.customIndex chooses which of them it shows.
     */
    public final ArrayList<HardwareDeviceProduct> customProducts = new ArrayList<>();
    /**
     * Built from modules: a device group joins the first tab that is custom like it or has its
     * package type, otherwise it opens a new tab.
     */
    public final ArrayList<MallTabBean> tabList = new ArrayList<>();
    /**
     * Device groups of the current product's tab; the pay button searches these for a selection.
     */
    public final ArrayList<DataTree<ListKeyBean, GuestListBean>> deviceTrees = new ArrayList<>();

    @Override
    public final void onQuerySuccess() {
        this.loadData();
    }

    @Override
    public final void onQueryResult(int code) {
        // The code is ignored, so every query outcome reloads just as success does.
        this.loadData();
    }

    @Override
    public final void onAttach(android.content.Context activity) {
        super.onAttach(activity);
        androidx.fragment.app.Fragment parentFragment = getParentFragment();
        // When the parent fragment is null, the activity argument is tested instead. mallFragment is set only if the
        // chosen object is a MallFragment. Otherwise it stays null and every theme update below is
        // skipped.
        Object attachActivity = null == parentFragment ? activity : parentFragment;
        mallFragment = (MallFragment) (attachActivity instanceof MallFragment ? attachActivity : null);
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the register call in initViews; EventBus rejects a second registration of the
        // same subscriber, so initViews must not run again without this in between.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void initViews() {
        EventBus.getDefault().register(this);
        // The presenter exists only from here on; onMessageEvent checks it for null before
        // querying.
        presenter = new TokenQueryPresenter();
        presenter.attachView(this);
        parent.setNestedScrollingEnabled(false);
        parent.setOnSelectionChangedListener(new ProductSelectCallbacks(1, this));
        parent.selectionModel.singleChoice = true;
        parent.selectionModel.clearOnUncheck = true;
        parent.selectionModel.clearOthers = true;
        tvEmpty.setText(getResources().getString(R.string.tips_upgrade_noguest));
        // The count starts at 0 and is rewritten by selectProduct once groups are set.
        upgradeSelectActv.setText(getResources().getString(R.string.dialog_select_count, 0));
        adapter = new ProductAdapter(productList, getContext());
        productInfoRv.setOrientation(DSVOrientation.HORIZONTAL);
        productInfoRv.setItemViewCacheSize(20);
        productInfoRv.setAdapter(adapter);
        productInfoRv.setItemTransitionTimeMillis(150);
        ScaleTransformer transformer = new ScaleTransformer();
        transformer.e = 2.0F;
        transformer.f = false;
        transformer.a = new Pivot(Pivot.AXIS_X, Pivot.PIVOT_CENTER);
        transformer.b = new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_MAX);
        transformer.d = 3.0F;
        transformer.c = 0.85F;
        // Later writes win: the values in effect are e = 1.9 and d = 1.0 − 0.85 = 0.15, so the
        // earlier 2.0 and 3.0 never reach the transformer.
        transformer.e = 1.9F;
        transformer.b = new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_MAX);
        transformer.d = 1.0F - transformer.c;
        productInfoRv.setItemTransformer(transformer);
        adapter.listener = new MallUpgradeScrollHandler(this);
        productInfoRv.l(new ProductScrollListener(this, 0));
        adapter.expandedPopup = new MallUpgradeScrollHandler(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_renew_inner;
    }

    /**
     * Does nothing until isViewPrepared is set. With no tabs it rebuilds everything; otherwise it
     * only re-applies the theme of the page currently shown.
     */
    @Override
    public final void loadData() {
        if (!isViewPrepared) return;
        if (tabList.isEmpty()) {
            loadProducts();
            return;
        }

        if (null != mallFragment) {
            if (!productList.isEmpty() || !customProducts.isEmpty()) {
                HardwareDeviceProduct product=null;
                // A current item equal to productList.size() is the slot after the regular
                // products: with two regular products, item 2 shows
                // customProducts[adapter.customIndex], while item 0 or 1 reads productList
                // directly.
                if (!customProducts.isEmpty() && productInfoRv.getCurrentItem() == productList.size()) {
                    product = customProducts.get(adapter.customIndex);
                } else if (!productList.isEmpty()) {
                    product = productList.get(productInfoRv.getCurrentItem());
                }
                if(null != product){
                    mallFragment.updateTheme(2, BackgroundDrawables.createBackground(product.getUiColor().getBackgroundColor()), product.getUiColor().getTextColor(), product.getUiColor().getCheckColor());
                }
            }
        }
    }

    /**
     * The groups shown come from the tab the selected product was matched to in loadProducts.
     */
    public final void selectProduct(int position) {
        // position must lie in 0..productList.size() - 1, or equal productList.size() when custom
        // products exist; with three regular products, 3 selects the custom product at
        // adapter.customIndex.
        if (!customProducts.isEmpty() && position == productList.size()) {
            selectedProduct = customProducts.get(adapter.customIndex);
        } else {
            selectedProduct = productList.get(position);
        }
        deviceTrees.clear();
        // Only the first matching tab is used: equal non-null package types, or any custom tab
        // when the product has a customized icon. With no match, deviceTrees stays empty and the
        // view gets no groups.
        for (MallTabBean tabBean : tabList) {
            if ((null != tabBean.getPackage_type() && null != selectedProduct.getPackage_type() &&
                    tabBean.getPackage_type().equals(selectedProduct.getPackage_type())) ||
                    (tabBean.isCustom() && !TextUtils.isEmpty(selectedProduct.getCustomized_icon()))) {
                deviceTrees.addAll(tabBean.deviceList);
                break;
            }
        }

        arcView.setIndex(position);
        productInfoRv.requestLayout();
        arcView.setTextColor(selectedProduct.getUiColor().getTextColor());
        if (null != mallFragment) {
            mallFragment.updateTheme(2, BackgroundDrawables.createBackground(selectedProduct.getUiColor().getBackgroundColor()), selectedProduct.getUiColor().getTextColor(), selectedProduct.getUiColor().getCheckColor());
        }
        setButtonBackground(BackgroundDrawables.createBackground(selectedProduct.getUiColor().getButton()));
        for (int i = 0; i < deviceTrees.size(); i++) {
            WebUrlHelper.clearSelection(deviceTrees.get(i).getSubItems());
        }
        upgradeSelectActv.setText(getString(R.string.dialog_select_count, 0));
        parent.setHardwareDeviceProduct(selectedProduct);
        ArrayList<GuestGroup> groups = new ArrayList<>();
        for (DataTree<ListKeyBean, GuestListBean> dataTree : deviceTrees) {
            // The last two arguments depend on the group count: with one group the fourth is true
            // and the fifth false; with several, the fourth follows the group's own selected flag,
            // set in loadProducts for the group that opened its tab.
            groups.add(new GuestGroup(TelriBexUtils.buildGroupKey(dataTree.getGroup()), dataTree.getGroup().getTag(), dataTree.getSubItems(), deviceTrees.size() == 1 || dataTree.isSelected(), deviceTrees.size() != 1));
        }
        parent.setSelectionGroups(groups);
        // Written again after setSelectionGroups so the label shows what parent reports for the
        // new groups rather than the 0 written above.
        upgradeSelectActv.setText(getString(R.string.dialog_select_count, parent.getSelectedCount()));
    }

    public final void loadProducts() {
        parent.resetOnUpdate = true;
        productInfoRv.scrollToPosition(0);
        // Every shared list is emptied so a rebuild never mixes old and new products or groups.
        deviceTrees.clear();
        tabList.clear();
        productList.clear();
        customProducts.clear();
        // This path and the empty-product paths return before isViewPrepared is set at the end.
        if (!Session.isLoggedIn()) {
            getString(R.string.no_device_to_upgrade);
            return;
        }

        // 处理模块数据
        for (ModuleBean moduleBean : GuestManager.modules) {
            // Modules whose allow_upgrade is null or empty get no group.
            if (moduleBean.getAllow_upgrade() == null || 0 == moduleBean.getAllow_upgrade().size()) {
                continue;
            }
            ListKeyBean listKeyBean = new ListKeyBean(moduleBean.getModule(), moduleBean.getPackage_type(), moduleBean.getModule_name(), !TextUtils.isEmpty(moduleBean.getCustomized_icon()));
            DataTree<ListKeyBean, GuestListBean> group = new DataTree<>(listKeyBean, new ArrayList<GuestListBean>());
            for (GuestListBean guestListBean : GuestManager.guests) {
                // Each guest's selection is reset on every module pass, not only when it joins
                // this group.
                guestListBean.setSelected(false);
                if (group.getGroup().getModule().equals(guestListBean.getModule())) {
                    group.getSubItems().add(guestListBean);
                }
            }

            // Modules with no matching guest are dropped, so tabs hold only non-empty groups.
            if (group.getSubItems().isEmpty()) {
                continue;
            }
            // 如果已经在某个列表中，则不再生成新的列表
            boolean added = false;
            for (int i = 0; i < tabList.size(); i++) {
                ListKeyBean listGroup = group.getGroup();
                // 自定义数据，直接加到自定义队列中
                if (tabList.get(i).isCustom() && listGroup.isCustom()) {
                    tabList.get(i).addDevice(group);
                    added = true;
                    break;
                } else if (null != listGroup.getPackage_type() &&
                        null != tabList.get(i).getPackage_type() &&
                        listGroup.getPackage_type().equals(tabList.get(i).getPackage_type())) {
                    tabList.get(i).addDevice(group);
                    added = true;
                    break;
                }
            }
            // Example: modules A and C of type X and B of type Y give tabs [X: A, C] and [Y: B].
            // Groups A and B opened their tabs and are marked selected, and tab X, the first, is
            // marked selected.
            if (!added) {
                MallTabBean tabBean = new MallTabBean();
                tabBean.addDevice(group);
                group.setSelected(true);
                tabList.add(tabBean);
                if (tabList.size() == 1) {
                    tabBean.setSelected(true);
                }
            }
        }

        // The arc is reset before products are scanned so its points line up with productList
        // indexes.
        arcView.points.clear();
        arcView.currentIndex=0;
        arcView.invalidate();
        // 处理产品数据
        for (HardwareDeviceProduct product : (ArrayList<HardwareDeviceProduct>) GuestManager.finishedTasks) {
            // The break puts a product in at most one list; products matching no tab are left out
            // entirely.
            for (MallTabBean tabBean : tabList) {
                // get(0) runs for every tab tested, so each product must carry at least one list
                // entry whenever a tab exists.
                RechargeList info = product.getList().get(0);
                if ((null != tabBean.getPackage_type() && null != product.getPackage_type() &&
                        tabBean.getPackage_type().equals(product.getPackage_type())) ||
                        (tabBean.isCustom() && !TextUtils.isEmpty(product.getCustomized_icon()))) {
                    if (TextUtils.isEmpty(product.getCustomized_icon())) {
                        productList.add(product);
                        // The point label is the module tag of the product's first list entry.
                        arcView.addPoint(product.getList().get(0).getModule_tag());
                    } else {
                        product.setCustomized_icon(product.getCustomized_icon());
                        customProducts.add(product);
                    }
                    break;
                }
            }
        }

        // Products exist but none matched a tab: the first finished task supplies the theme, and
        // the empty view is shown only when a parent MallFragment is attached.
        if (productList.isEmpty() && customProducts.isEmpty() && !GuestManager.finishedTasks.isEmpty()) {
            // 显示没有开通产品
            HardwareDeviceProduct defaultProduct = (HardwareDeviceProduct) GuestManager.finishedTasks.get(0);
            if (null != mallFragment) {
                mallFragment.updateTheme(2, BackgroundDrawables.createBackground(defaultProduct.getUiColor().getBackgroundColor()), defaultProduct.getUiColor().getTextColor(), defaultProduct.getUiColor().getCheckColor());
                emptyView.setVisibility(View.VISIBLE);
            }
            emptyNewBuyBtn.setOnClickListener((new AppActionClickListener(20)));
            return;
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The default is the first regular product, else the first custom one; it is null only
        // when finishedTasks was empty, which ends the rebuild here.
        HardwareDeviceProduct defaultProduct = productList.size() > 0 ? productList.get(0) : (customProducts.size() > 0 ? customProducts.get(0) : null);
        if (null == defaultProduct) return;
        if (!customProducts.isEmpty()) {
            // The custom slot gets one arc point; the hasPoint guard skips it if a point with that
            // label already exists.
            if (!arcView.hasPoint(getString(R.string.custom_phone))) {
                arcView.addPoint(getString(R.string.custom_phone));
            }
            adapter.customProducts = customProducts;
            adapter.notifyDataSetChanged();
        }

        if (tabList.size() > 0) {
            // Tab 0's groups are loaded whichever product is the default; selectProduct replaces
            // them on selection.
            deviceTrees.addAll(tabList.get(0).deviceList);
        }
        if (deviceTrees.size() > 0) {
            adapter.notifyDataSetChanged();
            upgradeSelectActv.setText(getString(R.string.dialog_select_count, 0));
        } else {
            getString(R.string.no_device_to_upgrade);
        }
        // The theme is pushed here only when hasFetchedData is set and a MallFragment is attached.
        if (null != mallFragment&&hasFetchedData) {
            mallFragment.updateTheme(2, BackgroundDrawables.createBackground(defaultProduct.getUiColor().getBackgroundColor()), defaultProduct.getUiColor().getTextColor(), defaultProduct.getUiColor().getCheckColor());
           arcView.setTextColor(defaultProduct.getUiColor().getTextColor());
            setButtonBackground(BackgroundDrawables.createBackground(defaultProduct.getUiColor().getButton()));
        }


        // post queues the task on the view's UI thread, so it runs after this method returns.
        productInfoRv.post(new MallUpgradeTask(this, 0));
        // Set only when the rebuild reaches this point; later loadData calls then skip rebuilding
        // while tabs exist and only re-apply the theme.
        isViewPrepared = true;
    }

    @Override
    public final void onRefresh() {

        // A refresh always rebuilds fully, unlike loadData, which rebuilds only when no tabs
        // exist.
        loadProducts();
    }

    public final void setButtonBackground(GradientDrawable drawable) {
        // A non-null drawable has the pay button corner radius set on it before use; null clears
        // the button background.
        if (drawable != null) {
            drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.pay_button_radius));
            tvPay.setBackground(drawable);
        } else {
            tvPay.setBackground(drawable);
        }
    }

    @OnClick({R.id.device_pay_next_actv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.device_pay_next_actv) {
            // Runs on every tap, before the login and mode checks.
            parent.selectionModel.syncBeanStates();
            if (!Session.isLoggedIn()) {
                startActivity(new Intent(getActivity(), Login2Activity.class));
            } else if (Session.isRamMode()) {
                TelriBexUtils.makeToast(getActivity(), getString(R.string.common_tips_use_main_account), Toast.LENGTH_SHORT).show();
            } else {
                DataTree<ListKeyBean, GuestListBean> targetGroup = null;
                // The first group with a selected guest is the one paid for; groups after it are
                // not examined.
                for (DataTree<ListKeyBean, GuestListBean> dataTree : deviceTrees) {
                    if (WebUrlHelper.hasSelected(dataTree.getSubItems())) {
                        targetGroup = dataTree;
                        break;
                    }
                }
                if (null == targetGroup) {
                    TelriBexUtils.makeToast(parentActivity, getString(R.string.select_device_to_upgrade), Toast.LENGTH_SHORT).show();
                    return;
                }

                String cluster = TelriBexUtils.groupGuestUuidsByCluster(targetGroup.getSubItems());
                // An empty result, whether an empty string or empty JSON, is treated like no
                // selection.
                if (TextUtils.isEmpty(cluster) || TelriBexUtils.isEmptyJson(cluster)) {
                    TelriBexUtils.makeToast(parentActivity, getString(R.string.select_device_to_upgrade), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    GuestListBean item = targetGroup.getSubItems().get(0);
                    if (item != null) {
                        // Only selected guests with a non-zero status block payment, showing the
                        // tip for that status; a non-zero status on unselected guests is ignored.
                        for (GuestListBean bean : targetGroup.getSubItems()) {
                            if (bean.getStatus() != 0) {
                                if (bean.isSelected()) {
                                    String s = TelriBexUtils.getTipMessage(getContext(), bean.getStatus());
                                    TelriBexUtils.makeToast(parentActivity, s, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        Intent intent = new Intent(getActivity(), RechargeActivity.class);
                        // RechargeActivity receives pay type 2, the grouped uuid string from
                        // above, and the group's tag and module.
                        intent.putExtra("pay_type", 2);
                        intent.putExtra("uuid", cluster);
                        intent.putExtra("devicename", targetGroup.getGroup().getTag());
                        intent.putExtra("module", targetGroup.getGroup().getModule());
                        startActivity(intent);

                    } else {
                        String tips = getString(R.string.home_select_device);
                        TelriBexUtils.makeToast(getActivity(), tips, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public final void onError(int status, String msg) {

    }

    @Override
    public final void onHiddenChanged(boolean hidden) {

    }

    @Override
    public final void onDetach() {
        // Dropping the reference stops theme updates from reaching a parent this fragment no
        // longer belongs to.
        mallFragment = null;
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            // Event 1102 starts a token query; its success or result callback then runs loadData.
            case 1102: {
                if (null != presenter) {
                    ((TokenQueryPresenter) presenter).queryToken(Session.username, Session.userToken);
                }
                break;
            }
        }
    }
}
