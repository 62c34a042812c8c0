/*
 * Binds a list of recharge entries to product cards built from item_mall_product. A full bind
 * renders the name, price, description and tag from HTML, and maps each entry's enable and checked
 * flags to the card's enabled and activated state. The check image is shown only while the card is
 * activated. A partial bind with the "refresh_select_status" payload re-reads only the checked
 * flag and skips the text and colours. When hardwareProduct is set, the card background switches
 * on the activated state using that product's colours.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.support.ViewHelper;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;

import com.example.webrtccloudgame.ui.ProductDetailFragment;
import com.example.webrtccloudgame.ui.RechargeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.UiColor;

import java.util.List;

public final class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list. Every element must be a RechargeInfo, since both bind paths cast
     * items.get(position) to it.
     */
    public List items;
    public RechargeFragment rechargeFragment;
    public ProductDetailFragment detailFragment;
    /**
     * When non-null, bindItem builds the activated and normal card backgrounds from its UiColor.
     * When null, the layout's own background is left as is.
     */
    public HardwareDeviceProduct hardwareProduct;

    public ProductListAdapter(List items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewHelper.inflateView(parent, R.layout.item_mall_product, parent, false);
        EventViewHolder holder = new EventViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((EventViewHolder) holder, position);
    }

    /**
     * An empty payload list means a full rebind. Otherwise only the first payload is compared, and
     * any payload still syncs the check image with the current activated state.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        EventViewHolder viewHolder = (EventViewHolder) holder;
        Context context = holder.itemView.getContext();
        if (payloads.isEmpty()) {
            bindItem(viewHolder, position);
        } else {
            RechargeInfo info = (RechargeInfo) items.get(position);
            Object object = payloads.get(0);
            if ("refresh_select_status".equals((String) object)) {
                boolean isActivated = "1".equals(info.getChecked());
                holder.itemView.setActivated(isActivated);
            }
            // This runs even when the payload did not match, so the check image always follows the
            // activated flag.
            int imageVisibility = holder.itemView.isActivated() ? View.VISIBLE : View.GONE;
            viewHolder.checkedImage.setVisibility(imageVisibility);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void bindItem(EventViewHolder viewHolder, int position) {
        RechargeInfo info = (RechargeInfo) items.get(position);
        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        viewHolder.itemView.setLayoutParams(rootParams);

        int nightMode = viewHolder.itemView.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. In night mode the
        // case-insensitive regex rewrites every six-digit hex colour in the HTML. For example,
        // color="#ff6600" becomes #FFFFFF in the name and price, and #CECCCC in the description.
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            //暗黑模式 金额改成白色、描述改成灰色
            viewHolder.nameText.setText(Html.fromHtml(info.getName().replaceAll("(?i)#[0-9a-f]{6}", "#FFFFFF")));
            viewHolder.priceText.setText(Html.fromHtml(info.getPrice().replaceAll("(?i)#[0-9a-f]{6}", "#FFFFFF")));
            viewHolder.descriptionText.setText(Html.fromHtml(info.getDescription().replaceAll("(?i)#[0-9a-f]{6}", "#CECCCC")));
        } else {
            viewHolder.nameText.setText(Html.fromHtml(info.getName()));
            viewHolder.priceText.setText(Html.fromHtml(info.getPrice()));
            viewHolder.descriptionText.setText(Html.fromHtml(info.getDescription()));
        }

        //标签
        Spanned spanned = Html.fromHtml(info.getMark_text());
        viewHolder.eventText.setText(spanned);
        //标签visibility
        if (!TextUtils.isEmpty(info.getMark_bg_color())) {
            viewHolder.eventLayout.setVisibility(View.VISIBLE);
            viewHolder.eventText.setBackgroundColor(Color.parseColor(info.getMark_bg_color()));
            Resources resources = viewHolder.itemView.getContext().getResources();
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            Drawable drawable = resources.getDrawable(R.drawable.ic_iv_product_tag).mutate();
            DrawableCompat.setTint(drawable, Color.parseColor(info.getMark_bg_color()));
            viewHolder.endImage.setImageDrawable(drawable);
        } else {
            viewHolder.eventLayout.setVisibility(View.GONE);
        }

        //是否可选
        if ("1".equals(info.getEnable())) {
            viewHolder.itemView.setEnabled(true);
            if ("1".equals(info.getChecked())) {
                viewHolder.itemView.setActivated(true);
            } else {
                viewHolder.itemView.setActivated(false);
            }
        } else {
            viewHolder.itemView.setEnabled(false);
            viewHolder.itemView.setActivated(false);
        }

        int imageVisibility = viewHolder.itemView.isActivated() ? View.VISIBLE : View.GONE;
        viewHolder.checkedImage.setVisibility(imageVisibility);

        // A new listener is created on each bind so that it captures this holder's current item
        // and position, which change when holders are recycled.
        viewHolder.itemView.setOnClickListener(new ItemClickListener2(this, info, position, 9));
        if (null != hardwareProduct) {
            UiColor uiColor = hardwareProduct.getUiColor();
            int textColor = uiColor.getTextColor();
            int cardColor = uiColor.getCardColor();
            Drawable normalDrawable = ContextCompat.getDrawable(viewHolder.backgroundLayout.getContext(), R.drawable.mall_bg_stroke_shape_white);
            GradientDrawable selDrawable = new GradientDrawable();
            selDrawable.setShape(GradientDrawable.RECTANGLE);
            selDrawable.setCornerRadius(viewHolder.backgroundLayout.getContext().getResources().getDimension(R.dimen.common_product_item_radius));
            selDrawable.setColor(cardColor);
            selDrawable.setStroke(viewHolder.backgroundLayout.getContext().getResources().getDimensionPixelSize(R.dimen.common_product_item_stroke), textColor);
            StateListDrawable stateDrawable = new StateListDrawable();
            // StateListDrawable picks the first state that matches. The activated entry must
            // therefore come before the wildcard, or the wildcard would always win.
            stateDrawable.addState(new int[]{android.R.attr.state_activated}, selDrawable);
            stateDrawable.addState(StateSet.WILD_CARD, normalDrawable);
            viewHolder.backgroundLayout.setBackground(stateDrawable);
            viewHolder.checkedImage.setTintColors(uiColor.getTextColor(), uiColor.getCheckColor());
        }

        // The margin is set on every bind because a recycled holder may move between the last
        // position and the others. The last item gets about_dialog_padding_ver and the rest get
        // mall_upgrade_tag_margin. Any exception is printed, and the item keeps its earlier
        // margin.
        try {
            RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            if (position == items.size() - 1) {
                params1.bottomMargin = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.about_dialog_padding_ver);
            } else {
                params1.bottomMargin = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.mall_upgrade_tag_margin);
            }
            viewHolder.itemView.setLayoutParams(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
