/*
 * Lays out recharge options and keeps only one of them marked as chosen, relaying each selection
 * to an outer ProductSelectListener. When an item reports a selection, every other item still
 * flagged "1" in rechargeInfos is switched to "0", and then the stored RechargeList goes to the
 * outer listener along with the index. setData stores the list that is later forwarded.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.webrtccloudgame.adapter.ProductListAdapter;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.SupportApp;

import listener.ProductSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeLayout extends LinearLayout implements View.OnClickListener, ProductSelectListener {

    /**
     * Items carry a string checked flag, where "1" means chosen and "0" means not chosen.
     */
    public final ArrayList<RechargeInfo> rechargeInfos = new ArrayList<>();


    public RechargeList rechargeList;
    public ProductSelectListener listener;

    public ProductTypeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw null;
    }

    public ProductListAdapter getAdapter() {
        return null;
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onProductSelected(int index, Object object) {
        // The object passed in has to be a RechargeInfo, or the cast throws.
        RechargeInfo rechargeInfo = (RechargeInfo) object;
        for (int i = 0; i < rechargeInfos.size(); i++) {
            // The item at index keeps its flag, and only the others are cleared.
            if (i != index) {
                if (rechargeInfos.get(i).getChecked().equals("1")) {
                    rechargeInfos.get(i).setChecked("0");
                    throw null;
                }
            }
        }

        if (listener != null) {
            // Passes the whole stored RechargeList, not the selected item, so receivers look the
            // item up by index.
            listener.onProductSelected(index, rechargeList);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setAdInfo(ADInfo adInfo) {
        if (adInfo != null) {
            throw null;
        }
    }

    public void setData(RechargeList rechargeList) {
        this.rechargeList = rechargeList;
        rechargeList.getModule_name();
        throw null;
    }

    public void setListener(ProductSelectListener l) {
        this.listener = l;
    }

    public void setSupportApps(List<SupportApp> supportApps) {
    }
}
