/*
 * Shows the first recharge list of a product as a vertical RecyclerView list and forwards product
 * choices to a listener. Data arrives through bindData. initViews builds the adapter only when the
 * fragment is user-visible, its view exists and hasRechargeData passes. adapterBound keeps the
 * adapter from being rebuilt until bindData or onDestroyView resets it. When a product is
 * selected, onProductSelected unchecks the other entries and passes the whole list on.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.BaseFragment;
import listener.ProductSelectListener;
import com.example.webrtccloudgame.adapter.ProductListAdapter;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;

import java.util.List;

public class ProductDetailFragment extends BaseFragment implements ProductSelectListener {
    /**
     * Raw list whose element 0 is cast to RechargeList; no other element is read here.
     */
    public List rechargeLists;
    public ProductListAdapter adapter;
    @BindView(R.id.rcv_product)
    RecyclerView rcvProduct;
    public boolean adapterBound = false;
    public com.zalverio.telribex.bean.HardwareDeviceProduct hardwareProduct;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_product_details;
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        // prefer the parent fragment as listener, otherwise the activity
        Object contact = getParentFragment() != null ? getParentFragment() : activity;
        // If a parent fragment exists but does not implement ProductSelectListener, the activity
        // is not tried, so listener becomes null.
        listener = contact instanceof ProductSelectListener ? (ProductSelectListener) contact : null;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initViews() {
        if (getUserVisibleHint()) {
            // Example: the fragment is visible and not yet bound, and rechargeLists holds one
            // RechargeList with a non-null inner list, so the adapter is built from that inner
            // list. A later call does nothing until adapterBound is cleared.
            if (!adapterBound && hasRechargeData()) {
                adapterBound = true;
                adapter = new ProductListAdapter(((RechargeList) rechargeLists.get(0)).getList());
                adapter.hardwareProduct = hardwareProduct;
                adapter.detailFragment = this;
                rcvProduct.setLayoutManager(new LinearLayoutManager(rcvProduct.getContext(), LinearLayoutManager.VERTICAL, false));
                rcvProduct.setAdapter(adapter);
                rcvProduct.requestLayout();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before the view exists; in that case nothing is built here.
            if (rcvProduct != null) {
                initViews();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDetach() {
        listener = null;
        // marks the lifecycle call as handled
        super.onDetach();
    }

    @Override
    public final void onResume() {
        // marks the lifecycle call as handled
        super.onResume();
    }

    @Override
    public final void onDestroyView() {
        // Reset so the next view gets a fresh adapter from initViews.
        adapterBound = false;
        adapter = null;
        super.onDestroyView();
    }

    public final boolean hasRechargeData() {
        // Returns false for a null or empty list, a null first element, or a first element whose
        // getList() is null, e.g. a list containing only null.
        return rechargeLists != null && !rechargeLists.isEmpty()
                && rechargeLists.get(0) != null
                && ((RechargeList) rechargeLists.get(0)).getList() != null;
    }

    public ProductSelectListener listener;

    public final void bindData(List lists, ProductSelectListener listener,
                         com.zalverio.telribex.bean.HardwareDeviceProduct hardwareProduct) {
        this.rechargeLists = lists;
        // Replaces any listener chosen in onAttach.
        this.listener = listener;
        this.hardwareProduct = hardwareProduct;
        if (rcvProduct != null) {
            // Cleared so initViews rebuilds the adapter from the new list instead of keeping the
            // old one.
            adapterBound = false;
            initViews();
        }

    }

    @Override
    public final void onProductSelected(int position, Object product) {
        RechargeInfo rechargeInfo = (RechargeInfo) product;
        if (getView() == null || adapter == null || !hasRechargeData()) {
            return;
        }
        final List<RechargeInfo> allRechargeList = ((RechargeList) rechargeLists.get(0)).getList();
        if (listener != null) {
            // Unchecks every other entry marked "1" and leaves the entry at position as it is.
            // Example: entries 0 and 2 are checked and position 2 is chosen, so only entry 0
            // becomes "0".
            for (int i = 0; i < allRechargeList.size(); i++) {
                if (i != position && allRechargeList.get(i).getChecked().equals("1")) {
                    allRechargeList.get(i).setChecked("0");
                }
            }
            adapter.notifyDataSetChanged();
            listener.onProductSelected(position, (RechargeList) rechargeLists.get(0));
        }
    }
}
