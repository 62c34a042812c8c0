/*
 * Lists device modules for an upgrade and shows the price of the selected one. initViews wires a
 * MallRecyclerAdapter over the shared deviceModules list, sets up the price panel, and replays any
 * colour or price that arrived before the views existed. updatePrice and setUiColor store their
 * arguments before any view check for that reason. A price is matched to a module by product id
 * and, when that module is the selected one, shown in the panel and the pay detail. When
 * Session.isRamMode() is true, the price is cleared and the panel is marked restricted.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import butterknife.BindView;

import com.example.webrtccloudgame.adapter.MallRecyclerAdapter;
import com.example.webrtccloudgame.view.PayDetailLayout;
import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.DeviceModuleSubBean;
import com.zalverio.telribex.bean.UiColor;
import com.zalverio.telribex.view.PriceShowView;

import app.dialog.ClickDispatcher;

import java.util.ArrayList;

import listener.AuthView;
import listener.ParentCallback;

import app.telribex.BackgroundDrawables;
import app.telribex.Session;

public class UpgradeFragment extends BaseFragment implements AuthView, ParentCallback {

    public String productId;
    public CalPrice calPrice;
    public ParentCallback parentListener;
    public UiColor uiColor;
    public MallRecyclerAdapter adapter;
    public int selectedCount = 0;
    public String selectedName = "";
    @BindView(R.id.feature_list)
    RecyclerView featureList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.upgrade_pay_rl2)
    PriceShowView priceShowView;
    @BindView(R.id.ll_clean_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_tips)
    TextView dataTips;
    @BindView(R.id.iv_cb)
    SVGImageView ivCb;
    @BindView(R.id.iv_question)
    SVGImageView ivQuestion;
    @BindView(R.id.sp_line)
    View spLine;
    @BindView(R.id.pay_detail)
    PayDetailLayout detailLayout;
    /**
     * The adapter holds this same list object, so modules added here are what it shows. The field
     * is final, so that link cannot be replaced.
     */
    public final ArrayList<DeviceModuleBean> deviceModules = new ArrayList<>();
    public DeviceModuleBean selectedModule = null;
    public String currentProductId;

    @Override
    public final void onAttach(android.content.Context activity) {
        super.onAttach(activity);
        // parentListener is set only when the host implements ParentCallback; otherwise colour
        // changes are not forwarded upward.
        parentListener = activity instanceof ParentCallback ? (ParentCallback) activity : null;
    }

    @Override
    public final void onDestroyView() {
        // Only adapter, calPrice and productId are dropped. uiColor and deviceModules survive into
        // the next view, so a recreated view replays the colour but not the price.
        adapter = null;
        calPrice = null;
        productId = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        parentListener = null;
        super.onDetach();
    }

    @Override
    public final void initViews() {
        updateTitle();
        adapter = new MallRecyclerAdapter();
        // updatePrice compares selectionMode to module indices, so 0 marks the first module as the
        // selected one.
        adapter.selectionMode = 0;
        adapter.items = deviceModules;
        adapter.host = this;
        adapter.extraData = new DeviceModuleSelectListener(this);
        ivQuestion.setOnClickListener(new ClickDispatcher(15, this));
        featureList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        featureList.setAdapter(adapter);
        priceShowView.setShowType(1);
        priceShowView.setListener(new UiActionCallback(10, this));
        if (uiColor != null) {
            setUiColor(uiColor);
        }
        // updatePrice stored these and returned early while the views were missing, so the price
        // is applied here.
        if (calPrice != null && productId != null) {
            updatePrice(calPrice, productId);
        }
        // This runs after the price replay, so the restricted state overrides any replayed price.
        if (Session.isRamMode()) {
            showSubAccountRestricted();
        }
        llTips.setOnClickListener(new GenericClickListener(8, this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_upgrade;
    }

    @Override
    public final void loadData() {
    }

    public final void updatePrice(CalPrice calPrice, String productId) {
        // These are stored before the null checks, so an early call is kept for initViews.
        this.calPrice = calPrice;
        this.productId = productId;
        if (priceShowView == null || adapter == null) {
            return;
        }
        if (calPrice == null || productId == null) {
            return;
        }
        currentProductId = productId;
        priceShowView.setPriceLoading(false);
        // Only the first module whose product id matches gets the total. The panel and the detail
        // change only when that module's index equals adapter.selectionMode.
        for (int i = 0; i < deviceModules.size(); i++) {
            DeviceModuleBean bean = deviceModules.get(i);
            if (productId.equals(bean.getProductid())) {
                bean.setPrice(calPrice.getTotal_amount());
                // For example, with modules A, B, C and selectionMode 1, a price for B's product
                // id sets B's price and updates the panel, detail and selectedModule. A price for
                // A's id sets only A's price.
                if (adapter.selectionMode == i) {
                    priceShowView.setCalculatedPrice(calPrice);
                    this.calPrice = calPrice;
                    detailLayout.bindPrice(calPrice, 103);
                    selectedModule = bean;
                }
                break;
            }
        }
    }

    @Override
    public final void setUiColor(UiColor uiColor) {
        this.uiColor = uiColor;
        // The colour is kept even when the panel is not built yet, so initViews can apply it
        // later.
        if (uiColor == null || priceShowView == null) {
            return;
        }
        if (parentListener != null) {
            parentListener.setUiColor(uiColor);
        }
        priceShowView.setButtonBackground(BackgroundDrawables.createBackground(uiColor.getButton()), uiColor.getTextColor());

        ivCb.setTintColors(uiColor.getTextColor(), uiColor.getCheckColor());
        ivQuestion.setTintColors(uiColor.getTextColor(), uiColor.getCheckColor());

    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
    }

    public final void updateTitle() {
        if (tvTitle != null) {
            // For example, with selectedCount 2 and selectedName null, the title is the count
            // string for 2, then an empty name, then the combo string.
            tvTitle.setText(getString(R.string.dialog_select_count, selectedCount) + (selectedName == null ? "" : selectedName) + getString(R.string.select_combo));
        }
    }

    public final void refreshPrice() {
        // Sub-accounts get the restricted panel instead of an empty, clickable price.
        if (Session.isRamMode()) {
            showSubAccountRestricted();
        } else {
            priceShowView.setPriceLoading(false);
            priceShowView.setPrice("");
            priceShowView.setClickEnable(true);
        }
    }

    public final void showSubAccountRestricted() {
        // Clearing calPrice means a later initViews has no price to replay.
        calPrice = null;
        currentProductId = null;
        priceShowView.setPriceLoading(false);
        priceShowView.setPrice("");
        priceShowView.setSubAccountRestricted(true);
    }

    @Override
    public final void onGroupSelected(int position, Object item) {
        DeviceModuleSubBean subBean = (DeviceModuleSubBean) item;
    }
}
