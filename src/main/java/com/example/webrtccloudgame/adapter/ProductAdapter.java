/*
 * Binds a list of product cards for HardwareDeviceProduct entries, plus one trailing card that
 * shows the custom product at customIndex whenever customProducts is non-empty. Each bind styles
 * the card from the product's UiColor, either a plain hex color or a parsed gradient that is
 * lightened in night mode. It also fills a FeatureListAdapter with spec rows from the product's
 * JSON specification and with registry features whose bits are set. Supported-app lists are
 * requested through a StatusPresenter when a card binds without one cached; setSupportApps caches
 * them in two maps keyed by position and redraws the card so the next bind shows them. Cards
 * without a UiColor show only a background image loaded with Glide.
 */
package com.example.webrtccloudgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.FeatureInfo;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.UiColor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import contract.ProductLoadCallback;
import decoration.SpacingItemDecoration;
import app.account.StatusPresenter;
import app.telribex.BackgroundTasks;
import app.telribex.TelriBexUtils;
import app.telribex.DarkenTransformation;
import app.telribex.FeatureRegistry;

public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> implements ProductLoadCallback {
    /**
     * Regular rows, one per adapter position; every element is cast to HardwareDeviceProduct when
     * read.
     */
    public final AbstractList products;
    /**
     * Supported-app lists for regular rows, keyed by adapter position; while a key is missing,
     * every bind of that row requests the list again.
     */
    public final HashMap sideAppsByPosition = new HashMap();
    /**
     * Supported-app lists for custom products, keyed by index into customProducts rather than by
     * adapter position.
     */
    public final HashMap customAppsByPosition = new HashMap();
    /**
     * When non-empty, adds exactly one row after the regular rows, however many entries it holds;
     * that row shows the entry at customIndex.
     */
    public ArrayList customProducts = new ArrayList();
    public ProductPagerListener listener;
    public final Context context;
    public final StatusPresenter appLoader;
    /**
     * Closed by collapseAll each time it clears an expand flag, so it may be closed more than once
     * in one call.
     */
    public DialogCallback expandedPopup;
    /**
     * Index into customProducts for the trailing row; it must stay below customProducts.size() or
     * binding that row throws.
     */
    public int customIndex = 0;

    public ProductAdapter(AbstractList abstractList, Context context) {
        new Handler();
        this.products = abstractList;
        // the adapter only works with an Activity context
        Activity activity = (Activity) context;
        this.appLoader = new StatusPresenter();
        // The adapter registers itself as the presenter's view; as a ProductLoadCallback, its
        // setSupportApps is where app lists are stored.
        this.appLoader.attachView(this);
        this.context = context;
    }

    /**
     * Clears both expand flags on every product and notifies each affected row. All custom
     * products share the trailing row at products.size(), so each cleared custom flag notifies
     * that one position; with 5 products it is row 5.
     */
    public void collapseAll() {
        for (int i = 0; i < this.products.size(); i++) {
            HardwareDeviceProduct hardwareDeviceProduct = (HardwareDeviceProduct) this.products.get(i);
            if (hardwareDeviceProduct.isExpand()) {
                hardwareDeviceProduct.setExpand(false);
                notifyItemChanged(i);
                DialogCallback dialogCallback = this.expandedPopup;
                if (dialogCallback != null) {
                    dialogCallback.close();
                }
            }
            if (hardwareDeviceProduct.isGameExpand()) {
                hardwareDeviceProduct.setGameExpand(false);
                notifyItemChanged(i);
                DialogCallback dialogCallback2 = this.expandedPopup;
                if (dialogCallback2 != null) {
                    dialogCallback2.close();
                }
            }
        }
        // 重置自定义产品
        for (int i = 0; i < this.customProducts.size(); i++) {
            HardwareDeviceProduct hardwareDeviceProduct = (HardwareDeviceProduct) this.customProducts.get(i);
            if (hardwareDeviceProduct.isExpand()) {
                hardwareDeviceProduct.setExpand(false);
                notifyItemChanged(products.size());
                DialogCallback dialogCallback = this.expandedPopup;
                if (dialogCallback != null) {
                    dialogCallback.close();
                }
            }
            if (hardwareDeviceProduct.isGameExpand()) {
                hardwareDeviceProduct.setGameExpand(false);
                notifyItemChanged(products.size());
                DialogCallback dialogCallback2 = this.expandedPopup;
                if (dialogCallback2 != null) {
                    dialogCallback2.close();
                }
            }
        }
    }

    @Override 
    public int getItemCount() {
        // Custom products add one row at most: 3 products and 2 custom products give 4 rows, the
        // last one being the custom card.
        return this.customProducts.isEmpty() ? this.products.size() : this.products.size() + 1;
    }

    @Override
    public void setSupportApps(List list2, int i) {
        if (i >= this.products.size()) {
            this.customAppsByPosition.put(Integer.valueOf(i - this.products.size()), list2);
            notifyItemChanged(products.size());
        } else {
            this.sideAppsByPosition.put(Integer.valueOf(i), list2);
            notifyItemChanged(i);
        }
    }

    @Override 
    public void onBindViewHolder(ProductViewHolder productViewHolder, final int i) {
        HardwareDeviceProduct hardwareDeviceProduct;
        Context context;
        Map<String, Integer> linkedHashMap;
        // Every row but the trailing custom card reads products at the same index; the trailing
        // card reads customProducts at customIndex, not at its own position.
        if (this.customProducts.isEmpty() || i != getItemCount() - 1) {
            HardwareDeviceProduct listedProduct = (HardwareDeviceProduct) this.products.get(i);

            hardwareDeviceProduct = listedProduct;
        } else {
            hardwareDeviceProduct = (HardwareDeviceProduct) this.customProducts.get(this.customIndex);
        }
        String imgUrl = hardwareDeviceProduct.getImageUrl();
        // Reset on each bind because holders are reused; it is shown again below only when the app
        // list is cached and the product is expanded.
        productViewHolder.supportLayout.setVisibility(View.GONE);
        UiColor color = hardwareDeviceProduct.getUiColor();
        context = this.context;
        LinkedList linkedList = new LinkedList();
        View contentLayout = productViewHolder.contentLayout;
        TextView nameView = productViewHolder.nameView;
        final ImageView deltaIcon = productViewHolder.deltaIcon;
        RecyclerView supportList = productViewHolder.supportList;

        // A UiColor makes a styled text card; without one, the else branch further down shows only
        // the product image.
        if (color != null) {
            Drawable drawable = productViewHolder.itemView.getContext().getDrawable(R.drawable.ic_delta);

            contentLayout.setVisibility(View.VISIBLE);
            deltaIcon.setVisibility(View.VISIBLE);
            deltaIcon.setImageDrawable(drawable);
            deltaIcon.setOutlineProvider(new TriangleOutlineProvider());
            // Masking uiMode with 48 keeps the night bits, and 32 means night mode is on.
            int nightMode = productViewHolder.itemView.getContext().getResources().getConfiguration().uiMode & 48;
            boolean isNight = 32 == nightMode;
            // A plain hex color fills the content area, the delta icon's background and its tint;
            // night mode lightens it first through TelriBexUtils.lightenColor.
            if (TelriBexUtils.isHexColor(hardwareDeviceProduct.getUiColor().getContentColor())) {
                int contentColor = Color.parseColor(hardwareDeviceProduct.getUiColor().getContentColor());
                if (isNight) {
                    int lightColor = TelriBexUtils.lightenColor(contentColor);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(lightColor);
                    contentLayout.setBackground(gradientDrawable);
                    deltaIcon.setBackgroundColor(lightColor);
                    deltaIcon.setColorFilter(lightColor, PorterDuff.Mode.SRC_IN);
                } else {
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable2.setColor(contentColor);
                    contentLayout.setBackground(gradientDrawable2);
                    deltaIcon.setBackgroundColor(contentColor);
                    deltaIcon.setColorFilter(contentColor, PorterDuff.Mode.SRC_IN);
                }
            } else {
                hardwareDeviceProduct.getUiColor();
                // Otherwise the value is parsed as a gradient; if parsing returns null, the
                // background and icon tint stay as the reused holder had them.
                UiColor.GradientBean gradient = UiColor.parseGradient(hardwareDeviceProduct.getUiColor().getContentColor());
                if (gradient != null) {
                    if (isNight) {
                        // Night mode rebuilds the color map with each key lightened and formatted
                        // back as an eight-digit #AARRGGBB string, keeping every stop percentage;
                        // the LinkedHashMap keeps the stop order.
                        linkedHashMap = new LinkedHashMap<>();
                        for (Map.Entry<String, Integer> entry1 : gradient.gradientColors.entrySet()) {
                            linkedHashMap.put(String.format("#%08X", Integer.valueOf(TelriBexUtils.lightenColor(Color.parseColor(entry1.getKey())))), entry1.getValue());
                        }
                        gradient.gradientColors = linkedHashMap;
                    }
                    GradientDrawable gradientBackground = new GradientDrawable();
                    int deg = gradient.deg;
                    // A deg of -1 means no angle, which leaves GradientDrawable's default
                    // top-to-bottom orientation.
                    if (deg != -1) {
                        gradientBackground.setOrientation(UiColor.convertAngleToOrientation(deg));
                    }
                    float[] positions = new float[gradient.gradientColors.size()];
                    int[] colors = new int[gradient.gradientColors.size()];
                    int colorValue = 0;
                    for (Map.Entry<String, Integer> entry : gradient.gradientColors.entrySet()) {
                        // Stops are stored as percentages, so 25 becomes the position 0.25f.
                        positions[colorValue] = entry.getValue().intValue() / 100.0f;
                        colors[colorValue] = Color.parseColor(entry.getKey());
                        colorValue++;
                    }
                    // Per-color positions need the two-argument setColors from Android Q on; older
                    // versions spread the colors evenly and ignore the stops.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        gradientBackground.setColors(colors, positions);
                    } else {
                        gradientBackground.setColors(colors);
                    }
                    contentLayout.setBackground(gradientBackground);
                    // The icon tint is a point 60 percent along the gradient, worked out per HSV
                    // channel. With two colors whose hues are 0 and 100, the hue is 0 + 100 × 0.6
                    // = 60.
                    if (colors.length == 2) {
                        int firstColor = colors[0];
                        int secondColor = colors[1];
                        float[] firstHsv = new float[3];
                        float[] secondHsv = new float[3];
                        float[] mixedHsv = new float[3];
                        Color.colorToHSV(firstColor, firstHsv);
                        Color.colorToHSV(secondColor, secondHsv);
                        for (int channel = 0; channel < 3; channel++) {
                            mixedHsv[channel] = (secondHsv[channel] - firstHsv[channel]) * 0.6f + firstHsv[channel];
                        }
                        colorValue = Color.HSVToColor(mixedHsv);
                    } else {
                        if (colors.length != 3) {
                            // Any other count, such as one color or four, throws out of
                            // onBindViewHolder.
                            throw new IllegalArgumentException("The colors array must contain either 2 or 3 colors.");
                        }
                        int firstColor = colors[0];
                        int secondColor = colors[1];
                        int thirdColor = colors[2];
                        float[] firstHsv = new float[3];
                        float[] secondHsv = new float[3];
                        float[] thirdHsv = new float[3];
                        float[] mixedHsv = new float[3];
                        Color.colorToHSV(firstColor, firstHsv);
                        Color.colorToHSV(secondColor, secondHsv);
                        Color.colorToHSV(thirdColor, thirdHsv);
                        // Three colors use two rounds of the same 0.6 interpolation, like a
                        // quadratic Bézier: hues 0, 100 and 200 give 60 and 160 first, then 60 +
                        // 100 × 0.6 = 120.
                        int channel = 0;
                        while (channel < 3) {
                            float first = firstHsv[channel];
                            float second = secondHsv[channel];
                            float third = thirdHsv[channel];
                            float blend = (second - first) * 0.6f + first;
                            mixedHsv[channel] = ((third - second) * 0.6f + second - blend) * 0.6f + blend;
                            channel++;
                        }
                        colorValue = Color.HSVToColor(mixedHsv);
                    }
                    deltaIcon.setColorFilter(colorValue, PorterDuff.Mode.SRC_IN);
                }
            }

            String packageDesc = hardwareDeviceProduct.getPackageDesc();
            TextView descriptionView = productViewHolder.descriptionView;
            descriptionView.setText(packageDesc);
            nameView.setText(hardwareDeviceProduct.getPackage_name() + " ");
            descriptionView.setTextColor(hardwareDeviceProduct.getUiColor().getTextColor());
            nameView.setTextColor(hardwareDeviceProduct.getUiColor().getTextColor());
            // Style 3 is Typeface.BOLD_ITALIC.
            nameView.setTypeface(Typeface.DEFAULT, 3);
            // Alpha 51 of 255, about 20 percent, gives both divider lines a faint version of the
            // text color.
            int lineColor = Color.argb(51, Color.red(hardwareDeviceProduct.getUiColor().getTextColor()), Color.green(hardwareDeviceProduct.getUiColor().getTextColor()), Color.blue(hardwareDeviceProduct.getUiColor().getTextColor()));
            productViewHolder.splitLine.setBackgroundColor(lineColor);
            productViewHolder.bottomLine.setBackgroundColor(lineColor);
            // The specification JSON is read as a string map. GVER, CPU, RAM and DISK each add a
            // spec row, in that order, with the map value as the row text. A null map throws
            // inside the try and simply leaves no spec rows.
            Map<String, String> map = (Map) new com.google.gson.Gson().fromJson(hardwareDeviceProduct.getSpecification(), new com.google.gson.reflect.TypeToken<Map<String, String>>() {
            }.getType());
            try {
                if(map.containsKey("GVER")) {
                    FeatureInfo hardwareFeatureInfo = new FeatureInfo(R.drawable.ic_feature_android, R.string.gver,true,"","GVER",-1);
                    hardwareFeatureInfo.setModule_name_str(map.get("GVER"));
                    linkedList.add(hardwareFeatureInfo);
                }
                if(map.containsKey("CPU")) {
                    FeatureInfo hardwareFeatureInfo2 = new FeatureInfo(R.drawable.ic_feature_cpu,R.string.cpu,true,"","CPU",-1);
                    hardwareFeatureInfo2.setModule_name_str(map.get("CPU"));
                    linkedList.add(hardwareFeatureInfo2);
                }
                if(map.containsKey("RAM")) {
                    FeatureInfo hardwareFeatureInfo3 = new FeatureInfo(R.drawable.ic_feature_storage, R.string.ram,true,"","RAM",-1);
                    hardwareFeatureInfo3.setModule_name_str(map.get("RAM"));
                    linkedList.add(hardwareFeatureInfo3);
                }
                if (map.containsKey("DISK")) {
                    FeatureInfo moduleItemBean4 = new FeatureInfo(R.drawable.ic_feature_cloud, R.string.disk,true,"", "DISK",-1);
                    moduleItemBean4.setModule_name_str(map.get("DISK"));
                    linkedList.add(moduleItemBean4);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.i("devtest", "my product:" + hardwareDeviceProduct.getPackage_name());
            // The first RechargeList entry's feature field is a bit mask, and a registry feature
            // is added when the bit at its number is set. A mask of 5 (binary 101) adds the
            // features numbered 0 and 2, after the spec rows.
            int feature = ((RechargeList) hardwareDeviceProduct.getList().get(0)).getFeature();

            for (FeatureInfo featureInfo : FeatureRegistry.features) {
                if (((feature >> featureInfo.getFeature()) & 1) == 1) {
                    linkedList.add(featureInfo);

                }
            }
            RecyclerView featureList = productViewHolder.featureList;
            // A holder without a FeatureListAdapter gets a new one in a five-column grid, and the
            // spacing decoration is added only when none exists, so rebinding does not stack gaps.
            // A reused holder has its adapter's list, mask and tint replaced in place.
            if (featureList.getAdapter() == null || !(featureList.getAdapter() instanceof FeatureListAdapter)) {
                FeatureListAdapter adapter3 = new FeatureListAdapter(linkedList, feature);
                adapter3.customTintColor = hardwareDeviceProduct.getUiColor().getTextColor();
                adapter3.notifyDataSetChanged();
                featureList.setAdapter(adapter3);
                featureList.setLayoutManager(new GridLayoutManager(productViewHolder.itemView.getContext(), 5));
                if (featureList.getItemDecorationCount() == 0) {
                    featureList.addItemDecoration(new SpacingItemDecoration(productViewHolder.itemView.getContext(), R.dimen.pay_margin_5, R.dimen.pay_margin_10));
                }
            } else {
                FeatureListAdapter adapter2 = (FeatureListAdapter) featureList.getAdapter();
                adapter2.features.clear();
                adapter2.features.addAll(linkedList);
                adapter2.supportedFeatures = feature;
                adapter2.notifyDataSetChanged();
                adapter2.customTintColor = hardwareDeviceProduct.getUiColor().getTextColor();
                adapter2.notifyDataSetChanged();
            }
            FeatureListAdapter adapter4 = (FeatureListAdapter) featureList.getAdapter();
            // The click listener is replaced on every bind so it refers to this row's current
            // product, position and holder.
            DeviceProductItem myProductItem = new DeviceProductItem(this, hardwareDeviceProduct, i, productViewHolder);
            adapter4.listener = myProductItem;
            // An expanded card shows every feature (-1); a collapsed one shows at most 4.
            if (hardwareDeviceProduct.isExpand()) {
                adapter4.itemLimit = -1;
            } else {
                adapter4.itemLimit = 4;
            }
            // Regular rows only; the trailing custom card is handled after the pagination buttons.
            // With no cached list, the presenter is asked by position and nothing is shown yet.
            // With one, a new SupportAppAdapter is built on every bind.
            if ((this.customProducts.isEmpty() || i != getItemCount() - 1) && hardwareDeviceProduct.getSupportApps() != null
                    && !hardwareDeviceProduct.getSupportApps().isEmpty()) {
                if (this.sideAppsByPosition.get(Integer.valueOf(i)) == null) {
                    String packageType = hardwareDeviceProduct.getPackage_type();
                    StatusPresenter loader = this.appLoader;
                    loader.requestStatus(i, packageType);
                } else {
                    if (hardwareDeviceProduct.isExpand()) {
                        productViewHolder.supportLayout.setVisibility(View.VISIBLE);
                    }
                    List list = (List) this.sideAppsByPosition.get(Integer.valueOf(i));
                    int textColor = hardwareDeviceProduct.getUiColor().getTextColor();
                    SupportAppAdapter supportAppAdapter = new SupportAppAdapter(list, textColor, context);
                    supportList.setAdapter(supportAppAdapter);
                    supportList.setLayoutManager(new GridLayoutManager(productViewHolder.itemView.getContext(), 5));
                    if (supportList.getItemDecorationCount() == 0) {
                        supportList.addItemDecoration(new SpacingItemDecoration(productViewHolder.itemView.getContext(), 0, R.dimen.pay_margin_10));
                    }

                }
            }
        } else {
            // Image-only card: the text area and icon are hidden, and in night mode the bitmap is
            // darkened with DarkenTransformation before it is shown.
            contentLayout.setVisibility(View.GONE);
            deltaIcon.setVisibility(View.GONE);
            Context context1 = productViewHolder.itemView.getContext();
            ExecutorService executor = BackgroundTasks.executor;
            int uiMode = context1.getResources().getConfiguration().uiMode & 48;
            ImageView backgroundView = productViewHolder.productBg;
            if (32 == uiMode) {
                Glide.with(context1).asBitmap().load(imgUrl).centerCrop().transform(new DarkenTransformation()).into(backgroundView);
            } else {
                Glide.with(context1).load(imgUrl).centerCrop().into(backgroundView);
            }
        }
        // Four paging buttons share this row's position and differ by action code 0 to 3.
        PaginationClickListener paginationClickListener = new PaginationClickListener(this, i, 0);
        productViewHolder.nextButton.setOnClickListener(paginationClickListener);
        PaginationClickListener paginationClickListener2 = new PaginationClickListener(this, i, 1);
        productViewHolder.nextButton2.setOnClickListener(paginationClickListener2);
        PaginationClickListener paginationClickListener3 = new PaginationClickListener(this, i, 2);
        productViewHolder.lastButton.setOnClickListener(paginationClickListener3);
        PaginationClickListener paginationClickListener4 = new PaginationClickListener(this, i, 3);
        productViewHolder.lastButton2.setOnClickListener(paginationClickListener4);


        // The trailing custom card replaces the product name with the custom_phone string and
        // stops if the product has no supported apps.
        if (!this.customProducts.isEmpty() && i == getItemCount() - 1) {
            TextView customNameView = productViewHolder.nameView;
            Context context2 = customNameView.getContext();
            customNameView.setText(context2.getString(R.string.custom_phone) + " ");
            if (hardwareDeviceProduct.getSupportApps() == null || hardwareDeviceProduct.getSupportApps().isEmpty()) {
                return;
            }

            // Missing apps are requested with id i + customIndex, which setSupportApps maps back
            // to key customIndex. With 3 products and customIndex 2, the request id is 5, the list
            // is stored under 2, and row 3 is redrawn.
            if (this.customAppsByPosition.get(Integer.valueOf(this.customIndex)) == null) {
                String packageType2 = hardwareDeviceProduct.getPackage_type();
                StatusPresenter customLoader = this.appLoader;
                customLoader.requestStatus(i + this.customIndex, packageType2);
                return;
            }
            if (hardwareDeviceProduct.isExpand()) {
                productViewHolder.supportLayout.setVisibility(View.VISIBLE);
            }
            List supportApps = (List) this.customAppsByPosition.get(Integer.valueOf(this.customIndex));
            int textColor2 = hardwareDeviceProduct.getUiColor().getTextColor();
            SupportAppAdapter supportAppAdapter2 = new SupportAppAdapter(supportApps, textColor2, context);
            supportList.setAdapter(supportAppAdapter2);
            supportList.setLayoutManager(new GridLayoutManager(productViewHolder.itemView.getContext(), 5));
            if (supportList.getItemDecorationCount() == 0) {
                supportList.addItemDecoration(new SpacingItemDecoration(productViewHolder.itemView.getContext(), 0, R.dimen.pay_margin_10));
            }
        }
    }


    @Override 
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates item_product, matching the single view type 0.
        return new ProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false));
    }

    @Override 
    public void onBindViewHolder(ProductViewHolder productViewHolder, int i, List<Object> list) {
        // Binds that carry payloads do nothing, so only plain change notifications redraw a card.
        if (list.isEmpty()) {
            onBindViewHolder(productViewHolder, i);
        }
    }

    @Override 
    public long getItemId(int i) {
        // The row position itself is used as the item id.
        return i;
    }

    @Override 
    public int getItemViewType(int i) {
        return 0;
    }

    /**
     * The loading and error callbacks of ProductLoadCallback do nothing here; only setSupportApps
     * acts on presenter results.
     */
    @Override 
    public void showLoading() {
    }

    @Override 
    public void onError(int i, String str) {
    }

    @Override 
    public void hideLoading() {
    }
}
