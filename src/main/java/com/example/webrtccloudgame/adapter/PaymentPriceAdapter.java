/*
 * Lists the price lines of a calculated payment: a name with an optional duration, a count, and a
 * price rendered from HTML. Each line's icon is found by matching its package_id against
 * GuestManager.modules and is loaded with Glide.
 */
package com.example.webrtccloudgame.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telribex.GuestManager;
import app.ui.support.ViewHelper;
import com.bumptech.glide.Glide;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.ModuleBean;
import app.common.AmountFormatter;

import java.util.List;

public final class PaymentPriceAdapter extends RecyclerView.Adapter<PayBeanViewHolder> {
    public final List<CalPrice.PaymentBean> items;

    public PaymentPriceAdapter(List<CalPrice.PaymentBean> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PayBeanViewHolder holder, int position) {
        CalPrice.PaymentBean bean = items.get(position);
        String name = bean.getName();
        // The duration is appended only when non-empty. For example, name "Basic" with duration
        // "30 days" shows "Basic - 30 days".
        if (!TextUtils.isEmpty(bean.getDuration())) name = AmountFormatter.concat(name, " - ").append(bean.getDuration()).toString();
        holder.name.setText(name);
        holder.number.setText(bean.getCount());
        // The price string is parsed as HTML in legacy mode, so markup in it appears as styled
        // text.
        holder.price.setText(Html.fromHtml(bean.getPrice(), Html.FROM_HTML_MODE_LEGACY));
        String packageId = bean.getPackage_id();

        // An empty package id skips the lookup. The first module with an equal id supplies the
        // icon, and when none matches, the icon view is left as it was.
        if (!TextUtils.isEmpty(packageId)) {
            List<ModuleBean> moduleBeans = GuestManager.modules;
            for (ModuleBean bean1 : moduleBeans) {
                if (bean1.getPackage_id().equals(packageId)) {
                    Glide.with(holder.icon.getContext()).load(bean1.getIconurl()).into(holder.icon);
                    break;
                }
            }
        }
    }

    @Override
    public PayBeanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelper.inflateView(parent, R.layout.item_pay_bean, parent, false);
        PayBeanViewHolder holder = new PayBeanViewHolder(view);
        holder.icon = view.findViewById(R.id.iv_icon);
        holder.name = view.findViewById(R.id.tv_name);
        holder.number = view.findViewById(R.id.tv_number);
        holder.price = view.findViewById(R.id.tv_price);
        return holder;
    }
}
