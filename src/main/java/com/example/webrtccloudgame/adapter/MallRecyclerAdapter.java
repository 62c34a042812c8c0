/*
 * Backs three different lists with one RecyclerView adapter, the kind fixed by whichever
 * constructor ran: mode 0 product cards from DeviceModuleBean items, mode 1 a file list of
 * RegularFileBean with an optional checkbox selection state, and mode 2 a guest device list of
 * GuestListBean. Every override switches on mode, so onCreateViewHolder picks a layout by mode
 * rather than viewType, and each bind casts items to that mode's bean. Shared state is items,
 * selectionMode, read when binding file rows, and host. Product cards take their colors from
 * GuestManager.pendingTasks and append the features in FeatureRegistry.
 */
package com.example.webrtccloudgame.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.utils.FileType;
import com.example.webrtccloudgame.ui.UpgradeFragment;
import com.example.webrtccloudgame.view.SVGImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.FeatureInfo;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.RegularFileBean;

import app.telribex.TelriBexUtils;
import app.telribex.FeatureRegistry;
import app.telribex.GuestManager;
import app.telribex.GuestComparator;
import androidx.core.content.ContextCompat;
import decoration.SpacingItemDecoration;
import app.web.WebUrlHelper;
import app.ui.support.ViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MallRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Mode 2 sets it to -1; only file rows read it, and any value other than 0 shows checkboxes.
     */
    public int selectionMode;

    /**
     * Set once per constructor: 0 for the no-argument one, 1 for the list one, 2 for the
     * context-and-list one.
     */
    public final int mode;
    /**
     * In mode 2 it holds the LayoutInflater that onCreateViewHolder uses; in mode 0 it must be
     * null or an UpgradeFragment, which then receives the selected card's colors.
     */
    public Object host;
    public Object extraData;

    /**
     * The no-argument constructor leaves this null, so a caller must assign it before the list is
     * laid out, because getItemCount reads its size in every mode.
     */
    public ArrayList items;

    public MallRecyclerAdapter() {
        this.mode = 0;
    }

    public MallRecyclerAdapter(ArrayList items) {
        this.mode = 1;
        this.selectionMode = 0;   // 0 不管理模式  1 选择模式
        this.items = items;

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectionMode(int selectionMode) {
        // Entering mode 1 first passes items to the helper, then refreshes; the file-row bind
        // reads the new value to choose between checkbox clicks and long-press.
        this.selectionMode = selectionMode;
        if (this.selectionMode == 1) {
            WebUrlHelper.clearSelection(items);
            notifyDataSetChanged();
        }

        notifyDataSetChanged();
    }

    /**
     * Builds one product card: a price with a styled numeric part, a row of specification tags, a
     * five-column feature grid, and a background colored from the matching pending entry, with the
     * card's activated state driven by the bean's selection flag.
     */
    public void bindProductItem(ProductViewHolder holder, int position) {
        DeviceModuleBean productBean = (DeviceModuleBean) items.get(position);
        holder.nameView.setText(productBean.getPackage_name());

        Context context = holder.itemView.getContext();
        String regExStr = context.getString(R.string.price_unit_per_day);

        String price = productBean.getAvg_price();
        if (price != null) {
            // The fixed per-day suffix in the server price is swapped for the localized unit
            // string; a null price becomes empty text.
            price = price.replace("/天", regExStr);
        } else {
            price = "";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(price);

        //设置前置文字的样式
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.CustomTextAppearance);

        //设置粗体
        int end = price.length() - regExStr.length();
        // Everything except the last unit-length characters is made bold and styled; if the unit
        // string were "/day", the text "12/day" gives end 6 - 4 = 2, so "12" is styled; an empty
        // or too short price gets no spans.
        if (end > 0) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(textAppearanceSpan, 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.priceText.setText(builder);

        LinkedList<FeatureInfo> featureInfoList = new LinkedList<>();

        LinearLayout tag = holder.tagContainer;
        int gap = tag.getResources().getDimensionPixelSize(R.dimen.mall_upgrade_tag_margin);
        Gson gSon = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // The specification must be a JSON object of string values; each value becomes a visible
        // tag and some keys also become feature icons.
        Map<String, String> specMap = gSon.fromJson(productBean.getSpecification(), type);

        // Recycled holders still carry the previous card's tags, so the container is emptied
        // before refilling.
        tag.removeAllViews();
        Set<Map.Entry<String, String>> entrySet = specMap.entrySet();
        ArrayList<Map.Entry<String, String>> entrySetList = new ArrayList<>(entrySet);
        // 使用 reverse 方法将列表反转
        Collections.reverse(entrySetList);

        // Tags are added in reverse of the map's iteration order; the keys CPU, RAM, DISK and GVER
        // each add a feature icon, and these come before the registry features appended after the
        // loop.
        for (Map.Entry<String, String> entry : entrySetList) {
            LayoutInflater layoutInflater = LayoutInflater.from(tag.getContext());
            View itemView = layoutInflater.inflate(R.layout.item_upgrade_tag, null);
            TextView titleView = itemView.findViewById(R.id.tv_title);
            titleView.setText(entry.getValue());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, gap, 0);
            titleView.setLayoutParams(params);
            tag.addView(itemView);

            if (entry.getKey().equals("CPU"))
                featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_cpu, R.string.cpu, true, "", "CPU", -1));
            if (entry.getKey().equals("RAM"))
                featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_storage, R.string.ram, true, "", "CPU", -1));
            if (entry.getKey().equals("DISK"))
                featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_cloud, R.string.disk, true, "", "CPU", -1));
            if (entry.getKey().equals("GVER"))
                featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_android, R.string.gver, true, "", "CPU", -1));
        }


        featureInfoList.addAll(FeatureRegistry.features);

        holder.nameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        // Selected cards show the check icon and feature grid and hide the tags; unselected cards
        // do the reverse, and the activated state also picks the background state below.
        holder.itemView.setActivated(productBean.isSelected());
        holder.checkedIcon.setVisibility(holder.itemView.isActivated() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ItemClickListener2(this, productBean, position, 10));

        holder.featureList.setVisibility(holder.itemView.isActivated() ? View.VISIBLE : View.GONE);
        holder.tagContainer.setVisibility(!holder.itemView.isActivated() ? View.VISIBLE : View.GONE);

        // The feature field must parse as an integer, or NumberFormatException is thrown before
        // the grid is set.
        int specValue = Integer.parseInt(productBean.getFeature());
        FeatureListAdapter featureIconAdapter = new FeatureListAdapter(featureInfoList, specValue);
        holder.featureList.setAdapter(featureIconAdapter);
        holder.featureList.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 5));
        // A recycled holder keeps its decorations, so spacing is added only when none exists;
        // otherwise the gaps would grow on every bind.
        if (holder.featureList.getItemDecorationCount() == 0) {
            holder.featureList.addItemDecoration(new SpacingItemDecoration(holder.itemView.getContext(), R.dimen.pay_margin_10, R.dimen.pay_margin_10));
        }
        HardwareDeviceProduct deviceUIColor = null;
        // Picks the first pending entry whose first list element has this product's module; entries
        // without a plan are skipped. With no match the card keeps its layout's default look.
        for (HardwareDeviceProduct color : (ArrayList<HardwareDeviceProduct>) GuestManager.pendingTasks) {
            if (!color.getList().isEmpty() && ((RechargeList) color.getList().get(0)).getModule().equals(productBean.getModule())) {
                deviceUIColor = color;
                break;
            }
        }

        // Night mode is read from the current configuration, so a theme change is picked up the
        // next time the card is bound.
        int nightModeFlags = holder.itemView.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isNightModeOn = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        if (null != deviceUIColor) {
            Context context1 = holder.itemView.getContext();
            int textColor = deviceUIColor.getUiColor().getTextColor();
            int cardColor = deviceUIColor.getUiColor().getCardColor();
            int nightCardColor = cardColor;
            // Each RGB channel is scaled by 0.45 and alpha kept; red 200, green 100, blue 51
            // become 90, 45 and 23.
            if(isNightModeOn){
                // 夜间模式下卡片颜色变暗
                nightCardColor = Color.argb(Color.alpha(cardColor), Math.round(Color.red(cardColor) * 0.45F),
                        Math.round(Color.green(cardColor) * 0.45F), Math.round(Color.blue(cardColor) * 0.45F));
            }

            Drawable unselDrawable = ContextCompat.getDrawable(context1, R.drawable.mall_bg_stroke_shape_white);

            Resources resources = context1.getResources();

            float radius = resources.getDimension(R.dimen.common_product_item_radius);

            int strokeWidth = resources.getDimensionPixelSize(R.dimen.common_product_item_stroke);

            GradientDrawable graDrawable = new GradientDrawable();
            graDrawable.setShape(GradientDrawable.RECTANGLE);
            graDrawable.setCornerRadius(radius);
            graDrawable.setColor(nightCardColor);
            graDrawable.setStroke(strokeWidth, textColor);

            // The first matching state wins, so the activated colored shape must be added before
            // the wildcard, which gives every other state the plain stroke shape.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_activated}, graDrawable);
            stateListDrawable.addState(StateSet.WILD_CARD, unselDrawable);
            holder.itemView.setBackground(stateListDrawable);

            // The divider uses the text color's RGB at alpha 51, about 20 percent, by day and
            // fully opaque at night.
            int splitLineColor = Color.argb(isNightModeOn ? 255 : 51, Color.red(deviceUIColor.getUiColor().getTextColor()), Color.green(deviceUIColor.getUiColor().getTextColor()), Color.blue(deviceUIColor.getUiColor().getTextColor()));
            holder.splitLine.setBackgroundColor(splitLineColor);

            holder.checkedIcon.setTintColors(deviceUIColor.getUiColor().getTextColor(), deviceUIColor.getUiColor().getCheckColor());

            // Only a selected card pushes its colors, so the host fragment follows the current
            // selection.
            if(null != (UpgradeFragment) host && productBean.isSelected()){
                ((UpgradeFragment) host).setUiColor(deviceUIColor.getUiColor());
            }
        }
    }

    /**
     * Sorts a copy with GuestComparator, given 1 and the current time, so the caller's list keeps
     * its own order; a null list gives an empty adapter.
     */
    public MallRecyclerAdapter(Context context, List guestClients) {
        this.mode = 2;
        if (guestClients == null) {
            this.items = new ArrayList();
        } else {
            ArrayList guestList = new ArrayList<>(guestClients);
            Collections.sort(guestList, new GuestComparator(1, System.currentTimeMillis()));
            this.items = guestList;
        }

        this.host = LayoutInflater.from(context);
        this.selectionMode = -1;
    }

    @Override
    public int getItemCount() {
        // All three modes return the same size, so items must not be null in any of them.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, List list) {
        // For product cards a non-empty payload list skips binding entirely, so partial updates
        // leave the card as is; other modes go through the superclass, which calls the
        // two-argument bind.
        switch (this.mode) {
            case 0:
                ProductViewHolder productHolder = (ProductViewHolder) holder;
                if (list.isEmpty()) {
                    bindProductItem(productHolder, pos);
                }
                return;
            default:
                super.onBindViewHolder(holder, pos, list);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                ProductViewHolder productHolder = (ProductViewHolder) holder;
                bindProductItem(productHolder, position);
                break;
            case 1:
                SelectableViewHolder2 fileViewHolder = (SelectableViewHolder2) holder;
                RegularFileBean mcp = (RegularFileBean) this.items.get(position);
                fileViewHolder.titleText.setText(mcp.getFileName());
                ((SelectableViewHolder2) holder).detailText.setText(mcp.getCreateTimeStr());
                ((SelectableViewHolder2) holder).nameText.setText(mcp.getFileSizeStr());
                // Apk, picture and document files get their own icons, and every other type shares
                // one generic icon.
                if (mcp.getFileType() == FileType.FILE_APK) {
                    ((SelectableViewHolder2) holder).iconView.setImageResource(R.mipmap.file_apk);
                } else if (mcp.getFileType() == FileType.FILE_PIC) {
                    ((SelectableViewHolder2) holder).iconView.setImageResource(R.mipmap.file_pic);
                } else if (mcp.getFileType() == FileType.FILE_DOC) {
                    ((SelectableViewHolder2) holder).iconView.setImageResource(R.mipmap.file_doc);
                } else {
                    ((SelectableViewHolder2) holder).iconView.setImageResource(R.mipmap.file_other);
                }

                int mode = this.selectionMode;
                CheckBox checkBox = ((SelectableViewHolder2) holder).checkBox;
                ConstraintLayout itemParent = ((SelectableViewHolder2) holder).itemParent;
                // In normal mode the checkbox is hidden and only long-press acts, with action code
                // 1; in any other mode the checkbox mirrors the file's selected flag, long-press
                // is removed, and a tap acts with code 4.
                if (mode == 0) {
                    checkBox.setVisibility(View.GONE);
                    itemParent.setOnClickListener((View.OnClickListener) null);
                    itemParent.setOnLongClickListener(new ItemLongClickListener(this, mcp, position, 1));
                } else {
                    itemParent.setClickable(true);
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(mcp.isSelected());
                    itemParent.setOnLongClickListener((View.OnLongClickListener) null);
                    itemParent.setOnClickListener(new ItemClickListener2(this, mcp, position, 4));
                }
                break;
            default:
                ProductViewHolder2 productViewHolder2 = (ProductViewHolder2) holder;
                productViewHolder2.title.setText(((GuestListBean) this.items.get(position)).getNametag());
                productViewHolder2.detail.setText(TelriBexUtils.formatRemainingTime(productViewHolder2.detail.getContext(), ((GuestListBean) this.items.get(position)).getEndtime()));

                boolean isHide = ((GuestListBean) this.items.get(position)).isSelected();
                productViewHolder2.icon.setActivated(isHide);
                productViewHolder2.itemView.setOnClickListener(new ItemActionListener(this, productViewHolder2, holder, position, 2));
                productViewHolder2.badge.setText(productViewHolder2.badge.getContext().getString(R.string.deviceid) + ((GuestListBean) this.items.get(position)).getGuestuuid());
                // Hides the divider only under the last row; with four guests rows 0 to 2 show it
                // and row 3 does not.
                int lastPos = this.items.size() - 1;
                View divider = productViewHolder2.divider;
                if (position == lastPos) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                String module = ((GuestListBean) this.items.get(position)).getModule();
                TelriBexUtils.loadModuleIcon(productViewHolder2.arrow, module);
        }
    }

    @Override
    public long getItemId(int position) {
        // Product cards use their position as id, and other modes fall back to the superclass
        // default.
        switch (this.mode) {
            case 0:
                return (long) position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Product cards always report type 0, and other modes use the superclass default.
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflateView2;
        // The holder class follows the mode, so all rows in one adapter share a single layout
        // whatever viewType says.
        switch (this.mode) {
            case 0:
                inflateView2 = ViewHelper.inflateView(parent, R.layout.item_mall_recharge_product, parent, false);
                return new ProductViewHolder(inflateView2);
            case 1:
                inflateView2 = ViewHelper.inflateView(parent, R.layout.item_file, parent, false);
                SelectableViewHolder2 mcp = new SelectableViewHolder2(inflateView2);
                mcp.itemParent = (ConstraintLayout) inflateView2.findViewById(R.id.file_parent);
                mcp.checkBox = (CheckBox) inflateView2.findViewById(R.id.file_check);
                mcp.titleText = (TextView) inflateView2.findViewById(R.id.file_name);
                mcp.detailText = (TextView) inflateView2.findViewById(R.id.file_time);
                mcp.iconView = (ImageView) inflateView2.findViewById(R.id.file_type);
                mcp.nameText = (TextView) inflateView2.findViewById(R.id.file_size);
                return mcp;
            default:
                LayoutInflater inflater = (LayoutInflater) this.host;
                inflateView2 = inflater.inflate(R.layout.item_mall_batch_renew_child, parent, false);
                ProductViewHolder2 vh = new ProductViewHolder2(inflateView2);
                vh.arrow = (ImageView) inflateView2.findViewById(R.id.iv_icon);
                vh.divider = inflateView2.findViewById(R.id.sp_view);
                vh.icon = (SVGImageView) inflateView2.findViewById(R.id.device_select_cb);
                vh.title = (TextView) inflateView2.findViewById(R.id.device_name_tv);
                vh.detail = (TextView) inflateView2.findViewById(R.id.device_time_tv);
                vh.badge = (TextView) inflateView2.findViewById(R.id.tv_device_id);
                return vh;
        }
    }
}
