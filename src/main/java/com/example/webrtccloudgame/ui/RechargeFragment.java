/*
 * Shows a list of recharge packages in a vertical RecyclerView above a price panel, and picks one
 * package to pass to the hosting activity. onAttach keeps the activity as host when it implements
 * RechargeListener. initViews builds the adapter over rechargeInfoList, wires the price panel and
 * then calls refreshViews. refreshViews fills in the event banner, product colours and count text,
 * then selects a package and calls startPay, which asks the host to recharge. updatePrice stores a
 * CalPrice and shows it, or blanks the price when it is null.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.BaseFragment;
import com.example.webrtccloudgame.RechargeListener;
import com.example.webrtccloudgame.adapter.ProductListAdapter;
import com.example.webrtccloudgame.view.PayDetailLayout;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.view.PriceShowView;
import app.telribex.BackgroundDrawables;
import app.telribex.Session;
import androidx.core.graphics.drawable.DrawableCompat;
import app.popup.SelectionListener;

import java.util.ArrayList;

public class RechargeFragment extends BaseFragment {

    @BindView(R.id.mall_product_rv)
    RecyclerView productList;
    @BindView(R.id.mall_product_tv)
    TextView productTv;
    @BindView(R.id.renew_pay_rl2)
    PriceShowView priceShowView;
    @BindView(R.id.pay_detail)
    PayDetailLayout detailLayout;
    @BindView(R.id.ll_event)
    LinearLayout llEvent;
    @BindView(R.id.tv_event)
    TextView tvEvent;
    @BindView(R.id.iv_end)
    ImageView ivEnd;

    /**
     * Created in initViews and nulled in onDestroyView; refreshViews does nothing while it is
     * null.
     */
    public ProductListAdapter adapter;
    public RechargeListener host;
    /**
     * This same list instance is handed to the adapter's constructor, and refreshViews reads and
     * marks its entries.
     */
    public final ArrayList<RechargeInfo> rechargeInfoList = new ArrayList<>();
    private final ArrayList<RechargeInfo> allData = new ArrayList<>();
    public HardwareDeviceProduct product;
    public String eventText = null;
    public String payChannel;
    public CalPrice calculatedPrice;
    /**
     * -1 means no package is selected; it is reset to -1 whenever the view is destroyed.
     */
    public int selectedIndex = -1;
    /**
     * Formatted into the dialog_select_count string at the start of the count label.
     */
    public int productCount = 0;
    /**
     * Appended after the count text, with null treated as an empty string.
     */
    public String comboText = "";

    @Override
    public final void onAttach(android.content.Context activity) {
        super.onAttach(activity);
        // When the activity does not implement RechargeListener, host stays null and startPay does
        // nothing.
        host = activity instanceof RechargeListener ? (RechargeListener) activity : null;
        if (activity instanceof SelectionListener) {
        }
    }

    @Override
    public final void onDestroyView() {
        // Clearing the adapter makes refreshViews return early until initViews builds a new one.
        adapter = null;
        calculatedPrice = null;
        selectedIndex = -1;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void initViews() {
        (adapter = new ProductListAdapter(rechargeInfoList)).rechargeFragment = this;
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
        productList.setLayoutManager(manager);
        productList.setAdapter(adapter);

        priceShowView.setShowType(1);
        priceShowView.setListener(new UiActionCallback(9,
                this));
        // In this mode the panel is put into its sub-account restricted state with a blank price
        // before refreshViews runs.
        if (Session.isRamMode()) {
            calculatedPrice = null;
            priceShowView.setPriceLoading(false);
            priceShowView.setPrice("");
            priceShowView.setSubAccountRestricted(true);
        }
        refreshViews();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public final void loadData() {
        // Both inherited flags must be set, so no redraw is requested before the views exist and
        // the data has arrived.
        if (isViewPrepared && hasFetchedData) {
            adapter.notifyDataSetChanged();
            if (isShow) {
                isShow = true;
            }
        }
    }

    /**
     * Needs both the host and the price panel, because the item count sent with the request is
     * read from the panel. calculatedPrice stays null until updatePrice supplies a new one.
     */
    public final void startPay(RechargeInfo info) {
        if (host != null && priceShowView != null) {
            calculatedPrice = null;
            host.onRecharge(info, payChannel, priceShowView.getProductNum());
        }
    }

    /**
     * The price is stored even when the view is gone; only the display is skipped in that case.
     */
    public final void updatePrice(final CalPrice price) {
        calculatedPrice = price;
        if (priceShowView == null) {
            return;
        }
        priceShowView.setPriceLoading(false);
        if (price == null) {
            priceShowView.setPrice("");
        } else {
            detailLayout.bindPrice(calculatedPrice, 102);
            priceShowView.setCalculatedPrice(price);
        }
    }

    /**
     * productTv is null before binding and after unbinding, so this guard keeps the method
     * harmless outside the view's lifetime.
     */
    public final void refreshViews() {
        if (adapter == null || productTv == null) {
            return;
        }
        if (eventText != null) {
            this.eventText = eventText;
            if (llEvent != null) {
                llEvent.setVisibility(View.VISIBLE);
                tvEvent.setText(eventText);
                Context context = requireContext();
                int color = getResources().getColor(R.color.mall_product_bg_yellow);
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // uses of the same resource.
                Drawable endDrawable = context.getResources().getDrawable(R.drawable.ic_iv_product_tag).mutate();
                DrawableCompat.setTint(endDrawable, color);
                ivEnd.setImageDrawable(endDrawable);
                ivEnd.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        if (product != null) {
            // Hands the product to the adapter and redraws the rows before the button colours are
            // applied.
            adapter.hardwareProduct = product;
            adapter.notifyDataSetChanged();
            if (this.product.getUiColor() != null) {
                priceShowView.setButtonBackground(BackgroundDrawables.createBackground(this.product.getUiColor().getButton()), this.product.getUiColor().getTextColor());
            }
        }
        // With productCount 3 and comboText "A", the label is the formatted count string, then
        // "A", then the select_combo string.
        productTv.setText(getString(R.string.dialog_select_count, productCount) + (comboText == null ? "" : comboText) + getString(R.string.select_combo));
        // Select the checked package, or the first one if none is checked
        for (int i = 0; i < rechargeInfoList.size(); i++) {
            // Only the exact string "1" counts as checked. The first match wins, and the return
            // skips the fallback below.
            if ("1".equals(rechargeInfoList.get(i).getChecked())) {
                selectedIndex = i;
                startPay(rechargeInfoList.get(i));
                return;
            }
        }
        // When nothing is checked, the first entry is marked "1" so the list shows it as chosen.
        // An empty list leaves selectedIndex unchanged and makes no pay request.
        if (rechargeInfoList.size() > 0) {
            rechargeInfoList.get(0).setChecked("1");
            selectedIndex = 0;
            startPay(rechargeInfoList.get(0));
        }
    }
}
