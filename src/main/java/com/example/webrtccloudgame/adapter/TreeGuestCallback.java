/*
 * Serves two roles, depending on what owner and holder hold. As a Function2 it sends a product
 * price request with owner and holder as strings and index as text. As a GuestListCallback it
 * treats owner as a GroupAdapter and holder as a GroupViewHolder to refresh a group's select
 * state. An instance must be built with the right types for the role it is used in, or the casts
 * fail.
 */
package com.example.webrtccloudgame.adapter;

import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;

import app.func.Function2;
import app.web.WebUrlHelper;
import app.network.ApiClient;
import app.network.CloudApi;
import app.text.StringUtils;

import java.util.ArrayList;

public final class TreeGuestCallback implements GuestListCallback, Function2 {
    public final Object owner;

    public final int index;
    public final Object holder;

    public TreeGuestCallback(Object owner, int index, Object holder) {
        this.owner = owner;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public Object apply(Object obj) {
        String text = (String) obj;
        CloudApi api = ApiClient.getInstance().getApi();
        String indexText = StringUtils.concat(new StringBuilder(), this.index, "");
        // An empty input string is sent as null rather than as an empty value.
        String extra = text.isEmpty() ? null : text;
        return api.getProductPrice("calc_product_package", (String) this.owner, indexText, (String) this.holder, null, extra);
    }

    @Override
    public void onGuestSelected(GuestListBean guest) {
        GroupAdapter adapter = (GroupAdapter) this.owner;
        boolean isSelected = guest.isSelected();
        ArrayList items = adapter.items;
        int groupIndex = this.index;
        GroupViewHolder viewHolder = (GroupViewHolder) this.holder;
        // The group is activated only when the guest is selected and every sub-item of the group
        // is selected. Otherwise it is cleared. The check icon copies that state.
        if (isSelected && WebUrlHelper.isAllSelected(((DataTree) items.get(groupIndex)).getSubItems())) {
            viewHolder.selectText.setActivated(true);
        } else if (viewHolder.selectText.isActivated()) {
            viewHolder.selectText.setActivated(false);
        }
        viewHolder.checkIcon.setActivated(viewHolder.selectText.isActivated());
        // The activity, if set, is asked to refresh after the group state has been updated.
        SubAccountAuthActivity subAccountAuthActivity = adapter.activity;
        if (subAccountAuthActivity != null) {
            items.get(groupIndex);
            subAccountAuthActivity.refreshSelection();
        }
    }
}
