/*
 * Lets the user choose devices to recharge. The shared GuestManager data (modules, guests,
 * finished tasks and groups) is grouped into tabs by package type and fed into a multi-select
 * DeviceSelectionView. The confirm button is enabled only while something is selected. If no
 * modules are loaded, initViews sends a token query and the tabs are built when onQuerySuccess
 * runs; otherwise they are built at once. tabs, deviceList and productList are rebuilt from
 * scratch on every refresh.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.adapter.DeviceCloneTabAdapter;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.MallTabBean;
import com.zalverio.telribex.bean.ModuleBean;

import app.account.TokenQueryPresenter;
import contract.MallUpgradeView;
import app.base.BaseActivity;
import app.callback.GuestModuleValidator;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import decoration.SpacingItemDecoration;
import app.dialog.ClickDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public class LisenceRechargeChoiceActivity extends BaseActivity implements MallUpgradeView {
    public static final int DEFAULT_CODE = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.mall_product_rv)
    DeviceSelectionView productRcv;
    @BindView(R.id.mall_product_tab)
    RecyclerView productTabRcv;
    /**
     * Tabs in order of first appearance; each collects the module trees that share one package
     * type.
     */
    public final ArrayList<MallTabBean> tabs = new ArrayList<>();
    /**
     * Finished-task products whose package type matches some tab.
     */
    public final LinkedList<HardwareDeviceProduct> productList = new LinkedList<>();
    /**
     * Module trees of the first tab only; these feed the selection groups.
     */
    public final ArrayList<DataTree<ListKeyBean, GuestListBean>> deviceList = new ArrayList<>();
    public DeviceCloneTabAdapter tabAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lisence_recharge_choice;
    }

    @Override
    public final void onQuerySuccess() {
        refreshDevices();
    }

    public final void refreshDevices() {
        productRcv.resetOnUpdate = true;
        tabs.clear();
        deviceList.clear();
        productList.clear();
        // The button stays disabled unless a product is found and updateSureButton then sees a
        // selection.
        tvSure.setEnabled(false);
        for (ModuleBean bean : GuestManager.modules) {
            ListKeyBean key = new ListKeyBean(bean.getModule(), bean.getPackage_type(), bean.getModule_name());
            DataTree<ListKeyBean, GuestListBean> tree = new DataTree<>(key, new ArrayList<>());
            // Every guest is deselected while it is scanned, so earlier selections are reset on
            // each refresh. A guest joins a tree when its module equals the key's module.
            for (GuestListBean guest : GuestManager.guests) {
                guest.setSelected(false);
                if (tree.getGroup().getModule().equals(guest.getModule())) {
                    tree.getSubItems().add(guest);
                }
            }
            // A module with no matching guest produces no tree and no tab.
            if (tree.getSubItems().isEmpty()) {
                continue;
            }
            boolean tabFound = false;
            for (int i = 0; i < tabs.size(); i++) {
                ListKeyBean bean1 = tree.getGroup();
                String packageType = bean1.getPackage_type();
                String type = tabs.get(i).getPackage_type();
                // Null package types never match, so a tree with a null type always opens a tab of
                // its own.
                if (packageType != null && type != null && bean1.getPackage_type().equals(tabs.get(i).getPackage_type())) {
                    tabs.get(i).addDevice(tree);
                    tabFound = true;
                    break;
                }
            }
            // Only the first tree of each new tab is marked selected, and only the first tab
            // created is marked selected. Example: modules A and B of type p and C of type q, each
            // with guests, give tabs {A, B} (selected) and {C}, with trees A and C selected.
            if (!tabFound) {
                MallTabBean bean1 = new MallTabBean();
                bean1.addDevice(tree);
                tree.setSelected(true);
                tabs.add(bean1);
                if (tabs.size() == 1) {
                    bean1.setSelected(true);
                }
            }
        }
        if (tabs.size() > 0) {
            // Only the first tab's trees are offered at first.
            deviceList.addAll(tabs.get(0).deviceList);
        }
        tabAdapter.notifyDataSetChanged();
        // finishedTasks is cast to an ArrayList of products. The inner break stops a product from
        // being added twice when several tabs share its type.
        for (HardwareDeviceProduct p : (ArrayList<HardwareDeviceProduct>) GuestManager.finishedTasks) {
            for (MallTabBean bean : tabs) {
                if (bean.getPackage_type() != null && p.getPackage_type() != null && bean.getPackage_type().equals(p.getPackage_type())) {
                    productList.add(p);
                    break;
                }
            }
        }
        // With no product, the selection view gets no groups and the button stays disabled.
        if (productList.isEmpty()) {
            productRcv.setSelectionGroups(Collections.emptyList());
        } else {
            // The first matching product drives the view. Groups come from the first tab's trees
            // plus GuestManager.groups, and the button is then set from the current selection.
            productRcv.setHardwareDeviceProduct(productList.get(0));
            productRcv.setSelectionGroups(TelriBexUtils.buildDeviceGroups(this, deviceList, GuestManager.groups, true));
            updateSureButton();
        }

    }

    @Override
    public final void initViews() {
        TokenQueryPresenter queryPresenter = new TokenQueryPresenter();
        queryPresenter.attachView(this);
        this.presenter = queryPresenter;
        tvTitle.setText(tvTitle.getResources().getString(R.string.recharge_device));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new ClickDispatcher(5, this));
        tvSure.setOnClickListener(new GenericClickListener(3, this));

        // Several devices may be selected at once. Two separate GuestModuleValidator instances act
        // as validator and as change listener.
        productRcv.setSingleSelection(false);
        productRcv.setSelectionValidator(new GuestModuleValidator(this));
        productRcv.setOnSelectionChangedListener(new GuestModuleValidator(this));
        tabAdapter = new DeviceCloneTabAdapter(tabs, this);
        // Tab clicks go through a UiActionCallback assigned to the adapter's payload.
        tabAdapter.payload = new UiActionCallback(4, this);
        // 10 dp is converted to pixels for this display's density and used as the spacing between
        // tabs.
        int spacingPx = TelriBexUtils.dpToPx(this, 10.0F);
        productTabRcv.addItemDecoration(new SpacingItemDecoration(0, spacingPx));
        productTabRcv.setAdapter(tabAdapter);
        productTabRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // With no modules loaded yet, a token query is sent instead of building the tabs.
        // onQuerySuccess calls refreshDevices.
        if (GuestManager.modules.isEmpty()) {
            ((TokenQueryPresenter) this.presenter).queryToken(Session.username, Session.userToken);
        } else {
            refreshDevices();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // tvSure is null until views are bound, so the check avoids reading the selection view too
        // early. On each return to the screen the button follows the current selection.
        if (tvSure != null) {
            updateSureButton();
        }
    }

    public final void updateSureButton() {
        // Enabled exactly when productRcv reports at least one selected item.
        tvSure.setEnabled(productRcv.getSelectedCount() > 0);
    }

    /**
     * Errors are ignored, so a failed token query leaves the tabs empty.
     */
    @Override
    public final void onError(int code, String message) {

    }
}
