/*
 * Shows a product's features with tinted icons and greys out each feature whose bit is clear in
 * the supportedFeatures mask. Position 4 is a toggle row that switches between showing four
 * features and showing all of them. itemLimit drives getItemCount. The toggle flips itemLimit,
 * writes the expanded state back to the owning product card through listener, and redraws. Because
 * the toggle takes position 4, each position from 5 up shows feature position - 1.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.support.ViewHelper;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.FeatureInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows feature entries plus, when there are at least four, one expand/collapse entry at position 4.
 */
public final class FeatureListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so changes made elsewhere to this list show on the next bind.
     */
    public final LinkedList<FeatureInfo> features;
    /**
     * The product card this list sits in. When set, a toggle updates that card's product expand
     * flag and refreshes the card's row; when null, only this list redraws.
     */
    public DeviceProductItem listener;
    /**
     * Bit n set means feature n is supported. A mask of 0 skips the check entirely, so every
     * feature is drawn as supported.
     */
    public int supportedFeatures;
    public int customTintColor = 0; // 0表示使用默认颜色
    /**
     * 4 shows four features plus the toggle; -1 shows every feature.
     */
    public int itemLimit = 4;

    public FeatureListAdapter(LinkedList<FeatureInfo> features, int supportedFeatures) {
        this.features = features;
        this.supportedFeatures = supportedFeatures;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Other drawables are drawn onto a new ARGB bitmap at their intrinsic size. A drawable with no
     * intrinsic size reports -1, which createBitmap rejects with IllegalArgumentException.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public int getTintColor(Context context) {
        // Because 0 is the "use default" marker, a custom tint whose int value is 0 cannot be
        // chosen.
        if (customTintColor == 0) return context.getResources().getColor(R.color.common_gray_pay_action);
        else return customTintColor;
    }


    public void bindFeatureItem(ProductViewHolder4 holder, int position) {

        // Position 4 is the expand/collapse entry
        if (position == 4) {
            String name;
            Drawable d;
            // The count exceeds 5 only when expanded with five or more features. For example, 7
            // features expanded give 8 rows and the close label, while collapsed gives exactly 5
            // rows and the more label.
            if (getItemCount() > 5) {
                name = holder.nameView.getContext().getString(R.string.close_list);
                d = holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_hide);
            } else {
                name = holder.nameView.getContext().getString(R.string.more);
                d = holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_more);
            }
            holder.nameView.setTextColor(getTintColor(holder.itemView.getContext()));
            if (d != null) {
                d.setColorFilter(getTintColor(holder.itemView.getContext()), PorterDuff.Mode.SRC_IN);
                Bitmap iconBmp = toBitmap(d);
                holder.iconView.setImageBitmap(iconBmp);
            }
            // The toggle shows all features or only the first four, and keeps the product card's
            // expand flag in step so a rebind of the card keeps the choice.
            holder.itemView.setOnClickListener(v -> {
                // Flips between collapsed (4) and expanded (-1).
                itemLimit = itemLimit == -1 ? 4 : -1;
                if (listener != null) {
                    listener.product.setExpand(itemLimit == -1);
                    // The outer card is refreshed at its stored position so its rebind picks up
                    // the new expand flag, and this list then redraws with the new count.
                    listener.adapter.notifyItemChanged(listener.position);
                }
                notifyDataSetChanged();
            });
            holder.nameView.setText(name);
            return;
        }
        // Skips over the toggle slot: position 5 shows features.get(4), while positions 0 to 3 map
        // straight to their index.
        if (position >= 5) position = position - 1;
        FeatureInfo info = features.get(position);

        String name;
        // A non-empty string name wins; otherwise getModule_name is used as a string resource id.
        if (!TextUtils.isEmpty(info.getModule_name_str()))
            name = info.getModule_name_str();
        else name = holder.nameView.getContext().getString(info.getModule_name());

        holder.nameView.setText(name);
        Drawable drawable = holder.itemView.getContext().getDrawable(info.getIconId());
        if (drawable != null) {
            drawable.setColorFilter(getTintColor(holder.itemView.getContext()), PorterDuff.Mode.SRC_IN);
            Bitmap iconBmp = toBitmap(drawable);
            holder.iconView.setImageBitmap(iconBmp);
        }
        int bgColor = getTintColor(holder.itemView.getContext());
        holder.nameView.setTextColor(bgColor);

        // Feature -1 is never checked. For example, with mask 0b101, feature 1 gives (5 >> 1) & 1
        // = 0 and is greyed, and feature 2 gives (5 >> 2) & 1 = 1 and keeps the normal tint.
        if (supportedFeatures != 0 && info.getFeature() != -1) {
            boolean supported = ((supportedFeatures >> info.getFeature()) & 1) == 1;
            if (!supported) {
                if (drawable != null) {
                    drawable.setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.common_feature_unsupport), PorterDuff.Mode.SRC_IN);
                    Bitmap iconBmp = toBitmap(drawable);
                    holder.iconView.setImageBitmap(iconBmp);
                }
                bgColor = holder.itemView.getContext().getResources().getColor(R.color.common_feature_unsupport);
                holder.nameView.setTextColor(bgColor);
            }
        }

        // Needed because holders are reused across positions: a holder that last showed the toggle
        // would otherwise keep the toggle's click listener.
        holder.itemView.setOnClickListener(new NoOpClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A bind that carries payloads does nothing, so partial updates leave the row as it is.
        // Only a full bind redraws.
        if (payloads.isEmpty()) {
            bindFeatureItem((ProductViewHolder4) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelper.inflateView(parent, R.layout.item_mall_recharge_feature, parent, false);
        ProductViewHolder4 holder = new ProductViewHolder4(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFeatureItem((ProductViewHolder4) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for all rows, so toggle and feature rows share holders, which is why both
        // bind paths reset text, icon, colour and click listener.
        return 0;
    }

    @Override
    public int getItemCount() {
        // -1 shows every feature. Any other limit gives that many feature rows plus the toggle,
        // e.g. 4 gives 5 rows, unless fewer features exist, which are then shown without the toggle.
        if (itemLimit != -1) return features.size() < itemLimit ? features.size() : itemLimit + 1;
        else return features.size() + 1;
    }
}
