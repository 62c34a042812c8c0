/*
 * Handles a click on a row from one of several list adapters, with the behaviour picked by a mode
 * fixed at construction. Mode 0 toggles a file's selection and reports it to the adapter's host.
 * Mode 1 toggles a sub-account's selection. Mode 2 copies the string from getLisence to the
 * clipboard, and any other mode copies a payment's order number. Each branch casts owner, item and
 * holder to the exact types it expects, so a listener built with a mismatched combination throws
 * ClassCastException on click.
 */
package com.example.webrtccloudgame.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.telribex.TelriBexUtils;
import com.example.webrtccloudgame.ui.ProductSelectCallbacks;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.LisenceRecordBean;
import com.zalverio.telribex.bean.PaymentListBean;
import com.zalverio.telribex.bean.RegularFileBean;
import com.zalverio.telribex.bean.SubAccount;

public final class ActionClickListener2 implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int mode;

    /**
     * The m argument is ignored: this constructor always sets mode 1, so a sub-account row toggles
     * its selection whatever number is passed.
     */
    public ActionClickListener2(MultiTypeAdapter2 owner, SubAccount item, TitleViewHolder holder, int m) {
        this.mode = 1;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    /**
     * Takes the mode as given; any value other than 0, 1 or 2 falls to the payment-order branch in
     * onClick.
     */
    public ActionClickListener2(RecyclerView.Adapter owner, Object item, RecyclerView.ViewHolder holder, int m) {
        this.mode = m;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                MultiTypeAdapter2 adapter0 = (MultiTypeAdapter2) owner;
                RegularFileBean file = (RegularFileBean) item;
                // The selection is flipped first, so the icon and the host callback below both see
                // the new state.
                file.setSelected(!file.isSelected());
                ((DeviceItemViewHolder) holder).svgIcon.setActivated(file.isSelected());
                ProductSelectCallbacks host = (ProductSelectCallbacks) adapter0.host;
                // The host gets -2 in place of a row position, and only when the adapter has a
                // host set.
                if (host != null) host.onGroupSelected(-2, file);
                break;
            case 1:
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) owner;
                SubAccount user = (SubAccount) item;
                // Unlike mode 0, this toggle only updates the row's line view and informs no host.
                user.setSelected(!user.isSelected());
                ((TitleViewHolder) holder).lineView.setActivated(user.isSelected());
                break;
            case 2:
                LisenceRecordAdapter adapter2 = (LisenceRecordAdapter) owner;
                String copied = ((LisenceRecordBean) item).getLisence();
                LisenceRecordViewHolder titleView = (LisenceRecordViewHolder) holder;
                ClipboardManager copy = (ClipboardManager) titleView.lisence.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null, so the clip is set only when a clipboard
                // manager exists.
                if (copy != null) copy.setPrimaryClip(ClipData.newPlainText("text", copied));
                TelriBexUtils.showToast(titleView.itemView.getContext(), 1, titleView.itemView.getContext().getString(R.string.copy_success));
                break;
            // Reached for every mode other than 0, 1 and 2, so the owner must be a
            // PaymentRecordAdapter and the item a PaymentBean.
            default:
                PaymentRecordAdapter adapter3 = (PaymentRecordAdapter) owner;
                PaymentListBean.PaymentBean bean = (PaymentListBean.PaymentBean) item;
                String orderNo = bean.getOrderno();
                OrderViewHolder orderHolder = (OrderViewHolder) holder;
                // avatarView is used here only to reach a Context for the clipboard service.
                ClipboardManager manager = (ClipboardManager) orderHolder.avatarView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (manager != null) manager.setPrimaryClip(ClipData.newPlainText("text", orderNo));
                TelriBexUtils.showToast(orderHolder.itemView.getContext(), 1, orderHolder.itemView.getContext().getString(R.string.copy_success));
                break;
        }
    }
}
