/*
 * Drives a RecyclerView in one of two fixed modes, picked by which constructor runs. Mode 0 shows
 * one row per DataTree group, and each row hosts its own nested list bound to a
 * MallRecyclerAdapter over that group's sub-items. Mode 1 shows a strip of MallTabBean labels
 * whose look follows each bean's selected flag; their clicks go to ItemClickListener2. Every
 * override switches on mode, so the layout inflated in onCreateViewHolder must match the holder
 * type that onBindViewHolder casts to.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.ui.LisenceRechargeChoiceActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.MallTabBean;

import java.util.ArrayList;
import java.util.List;

public final class DeviceCloneTabAdapter extends RecyclerView.Adapter {
    // Mode 0: the clone sheet's CloneSelectionListener. Mode 1: the MallTabSelectListener.
    public Object payload;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Kept by reference from the caller, not copied. It holds DataTree elements in mode 0 and
     * MallTabBean elements in mode 1, and changes to it appear only after the caller notifies the
     * adapter.
     */
    public final ArrayList items;
    // 0: device clone groups, 1: mall tabs
    public final int mode;

    /**
     * Selects mode 0; the list must hold DataTree items whose group is a ListKeyBean, or the casts
     * in onBindViewHolder throw ClassCastException.
     */
    public DeviceCloneTabAdapter(Context context, ArrayList arrayList) {
        this.mode = 0;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Selects mode 1; the activity also serves as the context that onBindViewHolder later casts
     * back to LisenceRechargeChoiceActivity to read colors.
     */
    public DeviceCloneTabAdapter(ArrayList data, LisenceRechargeChoiceActivity mContext) {
        this.mode = 1;
        new ArrayList<>();
        this.items = data;
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isSelected;
        AppCompatActivity activity;
        switch (this.mode) {
            case 0:
                // Only a NestedListHolder is bound; any other holder in mode 0 is left as it was
                // created.
                if (holder instanceof NestedListHolder) {
                    NestedListHolder nestedListHolder = (NestedListHolder) holder;
                    DataTree dataTree = (DataTree) this.items.get(position);
                    int size = dataTree.getSubItems().size();
                    ListKeyBean listKeyBean = (ListKeyBean) dataTree.getGroup();
                    String tag = listKeyBean.getTag();
                    // A new layout manager and a new MallRecyclerAdapter are created on every
                    // bind, so a recycled row never keeps the previous group's nested adapter.
                    NonScrollingLinearLayoutManager nonScrollingLinearLayoutManager = new NonScrollingLinearLayoutManager(1, 0);
                    nestedListHolder.nestedList.setLayoutManager(nonScrollingLinearLayoutManager);
                    MallRecyclerAdapter mallRecyclerAdapter = new MallRecyclerAdapter(this.context, ((DataTree) this.items.get(position)).getSubItems());
                    mallRecyclerAdapter.extraData = new LisenceTextWatcher(position, this);
                    nestedListHolder.nestedList.setAdapter(mallRecyclerAdapter);
                    nestedListHolder.itemView.setOnClickListener(new ItemClickListener(this, position, mallRecyclerAdapter, 4));
                    return;
                }
                return;
            default:
                MallTabBean mallTabBean = (MallTabBean) this.items.get(position);
                LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                // Every occurrence of that one character is removed from the tag, and two spaces
                // are added on each side, so "A标" is shown as "  A  ".
                labelViewHolder.labelText.setText("  " + mallTabBean.getTag().replace("标", "") + "  ");
                isSelected = mallTabBean.isSelected();
                activity = (LisenceRechargeChoiceActivity) this.context;
                // Selected tabs get bold italic (style 3), the primary text color and the checked
                // background; the rest get italic (style 2), the gray color and the unchecked
                // background. Both branches set all three, so recycled rows carry no stale
                // styling.
                if (isSelected) {
                    labelViewHolder.labelText.setBackgroundResource(R.drawable.bg_mall_tab_checked);
                    labelViewHolder.labelText.setTextColor(activity.getResources().getColor(R.color.colorPrimaryText));
                    labelViewHolder.labelText.setTypeface(Typeface.DEFAULT, 3);
                } else {
                    labelViewHolder.labelText.setTypeface(Typeface.DEFAULT, 2);
                    labelViewHolder.labelText.setTextColor(activity.getResources().getColor(R.color.common_gray_pay_action));
                    labelViewHolder.labelText.setBackgroundResource(R.drawable.bg_mall_tab_unchecked);
                }
                holder.itemView.setOnClickListener(new ItemClickListener2(this, mallTabBean, position, 8));
                return;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        switch (this.mode) {
            case 0:
                onBindViewHolder(holder, position);
                return;
            default:
                super.onBindViewHolder(holder, position, list);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // Mode 0 rows come from item_device_clone and expose its nested list view; mode 1
                // rows come from item_mall_tab and expose a single label.
                View inflate = this.inflater.inflate(R.layout.item_device_clone, viewGroup, false);
                NestedListHolder nestedListHolder = new NestedListHolder(inflate);
                nestedListHolder.nestedList = inflate.findViewById(R.id.xy_device_list);
                return nestedListHolder;
            default:
                View inflate2 = this.inflater.inflate(R.layout.item_mall_tab, viewGroup, false);
                LabelViewHolder labelViewHolder = new LabelViewHolder(inflate2);
                labelViewHolder.labelText = inflate2.findViewById(R.id.tv_item);
                return labelViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.getItemViewType(position);
        }
    }
}
