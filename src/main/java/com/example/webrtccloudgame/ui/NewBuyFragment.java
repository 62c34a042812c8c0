/*
 * Runs the product purchase page: it lists products from the shared GuestManager cache, takes the
 * user's choice of plan and quantity, and drives the pay dialog and the order and payment
 * callbacks. initViews must run first, since it builds the empty lists, adapters and presenter
 * that every later call uses. loadData either asks the presenter for fresh data or rebinds the
 * cache. showResult stores a response list in GuestManager.pendingTasks and calls bindProducts.
 * bindProducts splits products into standard ones (a carousel card and detail page each) and
 * custom-icon ones (tags sharing one trailing page), restores a saved selection, and calls
 * updateSelection, which reports the checked plan through onRecharge.
 */
package com.example.webrtccloudgame.ui;

import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import app.account.PaymentPresenter;
import app.account.ResponseCallback2;
import app.base.BasePresenterFragment;
import app.base.DispatchListener;
import app.callback.NewBuyAdapterListener;
import app.callback.NewBuyDismissListener;
import app.callback.PayDialog;
import app.callback.RecyclerClickAction;
import app.telribex.BackgroundDrawables;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import contract.DeviceView;
import listener.ProductSelectListener;
import app.network.ApiClient;
import app.network.RequestFactory;
import app.ui.ListenerAdapter;
import pay.PayResultListener;
import pay.AppServices;

import com.bumptech.glide.Glide;
import com.example.webrtccloudgame.RechargeListener;
import com.example.webrtccloudgame.adapter.PagerFragmentAdapter;
import com.example.webrtccloudgame.adapter.ProductAdapter;
import com.example.webrtccloudgame.view.ArcView;
import com.example.webrtccloudgame.view.PayDetailLayout;
import com.example.webrtccloudgame.view.ProductTagView;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PrePayInfo;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.view.FloatViewPager;
import com.zalverio.telribex.view.PriceShowView;
import com.zalverio.telribex.view.ProductCircleNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the PaymentPresenter's view and as a pay-result listener held in AppServices.listeners
 * from initViews until onDestroyView.
 */
public class NewBuyFragment extends BasePresenterFragment<PaymentPresenter> implements
        DeviceView, RechargeListener, ProductSelectListener, PayResultListener {
    @BindView(R.id.arc_view)
    ArcView arcView;
    @BindView(R.id.arc_view_line)
    View arcViewLine;
    @BindView(R.id.custom_container)
    ProductTagView customContainer;
    @BindView(R.id.product_info_indicator)
    ProductCircleNavigator indicator;
    @BindView(R.id.mall_price_psv)
    PriceShowView priceShowView;
    @BindView(R.id.pay_detail)
    PayDetailLayout detailLayout;
    @BindView(R.id.product_info_rv)
    DiscreteScrollView productInfoRv;
    @BindView(R.id.product_detail_vp)
    FloatViewPager productDetailVp;

    /**
     * Set in onAttach only when the parent fragment, or the activity when there is no parent
     * fragment, is a MallFragment, and cleared in onDetach, so each theme update checks it for
     * null.
     */
    public MallFragment mallFragment;
    /**
     * Standard products, one carousel card and detail page each, kept in the cached order;
     * customProducts holds those whose module has a customized icon, and they share a single
     * detail page at index products.size().
     */
    public ArrayList products;
    public ArrayList customProducts;
    /**
     * One page per standard product, plus one final page for the custom group when customProducts
     * is not empty; bindProducts clears and rebuilds it.
     */
    public ArrayList productDetailFragments;
    public ProductAdapter productInfoAdapter;
    public PagerFragmentAdapter productDetailAdapter;

    /**
     * The plan, product id and quantity last reported with checked "1" through onRecharge;
     * refreshProducts snapshots them before a reload.
     */
    public RechargeInfo selectedRechargeInfo = null;
    public String selectedProductId = null;
    /**
     * Total from the last price result, passed with the dialog's CalPrice to
     * TelriBexUtils.getTotalAmount in showPriceDialog.
     */
    public String totalAmount = null;
    /**
     * Created lazily by showPriceDialog and reused; while it is showing, loadData does not reload
     * and showLoading and hideLoading only toggle its inner loading view.
     */
    public PayDialog loadingDialog;
    public int productNum = 0;
    /**
     * Makes the next loadData request data even when the cache has products; loadData clears it as
     * soon as it is used.
     */
    public boolean forceReload = false;
    public boolean destroyed;
    /**
     * True only after launchPay reported success in onPrePayInfo; refreshAfterPay does nothing
     * while it is false.
     */
    public boolean payVerified;
    public String payChannel = "wx_pay";
    /**
     * Order from onOrderCreated; onPrePayInfo cannot launch payment without it.
     */
    public PrePayInfo prePayInfo;
    public CalPrice calPrice;
    /**
     * Snapshot of the selection taken by refreshProducts and consumed once by bindProducts while
     * hasPendingSelection is true; -1 means no carousel position to restore.
     */
    public int pendingScrollPosition = -1;
    public String pendingProductId;
    public String pendingDuration;
    public String pendingName;
    public int pendingProductNum;
    public boolean hasPendingSelection;

    @Override
    public void refreshAfterPay(boolean isSuccess) {
        // Refreshes only after launchPay succeeded in onPrePayInfo, and only while attached to an
        // activity.
        if (payVerified && getActivity() != null) {
            // Posted to the UI thread because refreshProducts reads and changes views.
            getActivity().runOnUiThread(this::refreshProducts);
        }
    }

    @Override
    public void onPayBlocked() {
        // Event type 4002 goes to any EventBus subscriber; this class takes no other action.
        MessageEvent messageEvent = new MessageEvent(4002);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void hideLoading() {
        // While the pay dialog is open, only its inner loading view is hidden and the pay button
        // refreshed, so the dialog stays up; otherwise the base-class dismissLoading runs.
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            PayDialog payDialog = loadingDialog;
            View loadingView = payDialog.loadingView;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            payDialog.refreshPayButton();
            return;
        }
        dismissLoading();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A parent fragment takes priority, so the activity is checked only when there is none.
        Object parent = getParentFragment() != null ? getParentFragment() : activity;
        mallFragment = parent instanceof MallFragment ? (MallFragment) parent : null;
    }

    @Override
    public void onDestroyView() {
        // Set first so late callbacks (onOrderCreated, onPrePayInfo, showLoading, showPayDialog) return
        // early.
        destroyed = true;
        // getInstance runs before the static listener list is read, as in initViews; removing this
        // fragment stops pay-result callbacks from reaching a view that no longer exists.
        AppServices.getInstance();
        AppServices.listeners.remove(this);
        // The pay task is cleared and the button refreshed before dismissing, so the dialog no
        // longer carries a task bound to this fragment.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.payTask = null;
            loadingDialog.refreshPayButton();
            loadingDialog.dismiss();
        }
        // Dropped so the next showPriceDialog builds a new dialog for whatever activity then hosts
        // the fragment.
        loadingDialog = null;
        payVerified = false;
        prePayInfo = null;
        calPrice = null;
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_buy;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        mallFragment = null;
        super.onDetach();
    }

    public void onViewReady(View view) {
    }

    @Override
    public void initViews() {
        AppServices.getInstance();
        CopyOnWriteArrayList listeners = AppServices.listeners;
        // The contains check keeps a single registration when the view is rebuilt.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        // Reset because onDestroyView set it for the previous view.
        destroyed = false;
        TelriBexUtils.removeAllFragments(this);
        priceShowView.setFixedQuantity(false);
        // A new presenter is made and attached for each view, so presenter callbacks reach the
        // current view.
        presenter = new PaymentPresenter(getActivity());
        presenter.attachView(this);
        priceShowView.setPrice("");
        priceShowView.setListener(new NewBuyScrollHandler(this));

        // All lists start empty; bindProducts fills them when data is ready.
        products = new ArrayList<HardwareDeviceProduct>();
        customProducts = new ArrayList<HardwareDeviceProduct>();
        productInfoAdapter = new ProductAdapter(products, getContext());

        productInfoRv.setOrientation(DSVOrientation.HORIZONTAL);
        // Caching up to 20 card views here and keeping 20 offscreen pages below lets the carousel
        // and pager move without rebuilding items for catalogs of that size.
        productInfoRv.setItemViewCacheSize(20);
        productInfoRv.setAdapter(productInfoAdapter);
        productInfoRv.setItemTransitionTimeMillis(150);
        // scale transformer for the product cards, configured field by field
        ScaleTransformer transformer = new ScaleTransformer();
        transformer.e = 2.0F;
        transformer.f = false;
        transformer.a = new Pivot(Pivot.AXIS_X, Pivot.PIVOT_CENTER);
        transformer.b = new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_MAX);
        transformer.d = 3.0F;
        transformer.c = 0.85F;
        transformer.e = 1.9F;
        transformer.b = new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_MAX);
        transformer.d = 1.0F - transformer.c;
        productInfoRv.setItemTransformer(transformer);
        // Three separate NewBuyScrollHandler instances serve the price view, the adapter listener
        // and the expanded popup, each bound to this fragment.
        productInfoAdapter.listener = new NewBuyScrollHandler(this);
        productInfoRv.l(new RecyclerClickAction(this, 1));
        productInfoAdapter.notifyDataSetChanged();

        // The indicator starts with zero circles because products is still empty.
        indicator.setCircleCount(products.size());
        indicator.computeCircleRects();
        indicator.requestLayout();
        indicator.invalidate();

        productInfoAdapter.expandedPopup = new NewBuyScrollHandler(this);

        productDetailFragments = new ArrayList<ProductDetailFragment>();
        // Pages use the child fragment manager, so they are tied to this fragment's lifecycle.
        productDetailAdapter = new PagerFragmentAdapter(getChildFragmentManager(), productDetailFragments);
        productDetailVp.setAdapter(productDetailAdapter);
        productDetailVp.setOffscreenPageLimit(20);
        productDetailVp.addOnPageChangeListener(new NewBuyAdapterListener(this));
    }

    public void refreshProducts() {
        // Does nothing while hidden or not added, so no reload is started for an invisible page.
        if (!isHidden() && isAdded()) {
            // remember the current selection so it can be restored after the reload
            if (selectedRechargeInfo != null && !TextUtils.isEmpty(selectedProductId)) {
                pendingProductId = selectedProductId;
                pendingDuration = selectedRechargeInfo.getDuration();
                pendingName = selectedRechargeInfo.getName();
                // productNum is still 0 when no checked plan has gone through onRecharge, so the
                // quantity shown in the price view is used instead.
                pendingProductNum = productNum > 0 ? productNum : priceShowView.getProductNum();
                pendingScrollPosition = productInfoRv == null ? -1 : productInfoRv.getCurrentItem();
                hasPendingSelection = true;
            }
            // Forces loadData to request fresh data even when the cache is not empty.
            forceReload = true;
            loadData();
        }
    }

    @Override
    public void loadData() {
        // isViewPrepared and hasFetchedData come from the base class; nothing happens while the
        // pay dialog is showing, so products are not swapped under an open order.
        if (isViewPrepared && hasFetchedData && (loadingDialog == null || !loadingDialog.isShowing())) {
            // Example: with 5 cached products and forceReload false, the cache is bound directly
            // and no request is sent; with an empty cache the presenter is asked for data.
            if (forceReload || GuestManager.pendingTasks.size() <= 0) {
                forceReload = false;
                presenter.checkPayment(0, Session.username, Session.userToken, "");
            } else {
                bindProducts();
            }
        }
    }

    public void bindProducts() {
        // Only a changed cache rebuilds lists, tags and pages; otherwise the else branch just
        // reapplies the theme for the current page.
        if (GuestManager.productsChanged) {
            // Cleared first, so repeated calls before the next response only reapply the theme.
            GuestManager.productsChanged = false;
            products.clear();
            customProducts.clear();
            for (HardwareDeviceProduct product : (ArrayList<HardwareDeviceProduct>) GuestManager.pendingTasks) {
                // A product without plans has nothing to sell, and its card, arc point and detail
                // page all read its first plan, so it is not listed.
                if (product.getList().isEmpty()) {
                    continue;
                }
                // The first plan of the first plan group is marked checked, so updateSelection
                // always finds a default plan for a new product.
                if (!product.getList().isEmpty() && !((RechargeList) product.getList().get(0)).getList().isEmpty()) {
                    ((RechargeInfo) ((RechargeList) product.getList().get(0)).getList().get(0)).setChecked("1");
                }
                // A product is listed only when a module with the same package name exists in
                // GuestManager.modules; with no match it is dropped, and the break means only the
                // first match counts.
                for (ModuleBean bean : (ArrayList<ModuleBean>) GuestManager.modules) {
                    if (product.getPackage_name().equals(bean.getPackage_name())) {
                        if (TextUtils.isEmpty(bean.getCustomized_icon())) {
                            products.add(product);
                        } else {
                            product.setCustomized_icon(bean.getCustomized_icon());
                            customProducts.add(product);
                        }
                        break;
                    }
                }
            }
            productInfoAdapter.notifyDataSetChanged();
            // The custom tag row is rebuilt from scratch, so the old tags are removed before new
            // ones are added.
            customContainer.products = customProducts;
            customContainer.fluidLayout.removeAllViews();
            customContainer.fluidLayout.setGravity(Gravity.TOP);
            for (int i = 0; i < customProducts.size(); i++) {
                View tagView = (LinearLayout) LayoutInflater.from(customContainer.getContext())
                        .inflate(R.layout.view_product_tag_item, null);
                TextView nameView = (TextView) tagView.findViewById(R.id.tv_name);
                ImageView iconView = (ImageView) tagView.findViewById(R.id.iv_icon);
                nameView.setText(((HardwareDeviceProduct) customProducts.get(i)).getPackage_name());
                int tagMargin = customContainer.getResources().getDimensionPixelSize(R.dimen.product_tag_margin);
                tagView.setPadding(tagMargin, 0, tagMargin, 0);
                // The tag at the container's currentIndex gets the selected style.
                customContainer.updateTagStyle(nameView, i == customContainer.currentIndex);
                Glide.with(customContainer.getContext())
                        .load(((HardwareDeviceProduct) customProducts.get(i)).getCustomized_icon()).into(iconView);
                tagView.setOnClickListener(v -> {
                    // The tag's place in the container is its product index: the tags are
                    // restyled and the tag listener picks that custom product.
                    int index = customContainer.fluidLayout.indexOfChild(v);
                    customContainer.setSelect(index);
                    if (customContainer.tagListener != null) {
                        customContainer.tagListener.selectProduct(index);
                    }
                });
                customContainer.fluidLayout.addView(tagView, customContainer.getFluidLayoutParams());
            }
            customContainer.invalidate();
            customContainer.setListener(new ProductSelectCallbacks(2, this));
            // The indicator counts only standard products, one circle per card.
            int count = products.size();
            indicator.setCircleCount(count);
            indicator.computeCircleRects();
            indicator.requestLayout();
            indicator.invalidate();
            productDetailFragments.clear();
            for (int i = 0; i < count; i++) {
                ProductDetailFragment fragment = new ProductDetailFragment();
                List<RechargeList> rechargeLists = ((HardwareDeviceProduct) products.get(i)).getList();
                ((HardwareDeviceProduct) products.get(i)).getSupportApps();
                fragment.bindData(rechargeLists, this, (HardwareDeviceProduct) products.get(i));
                productDetailFragments.add(fragment);

                // One arc point per distinct module tag of a product's first plan group; example:
                // tags A, A, B add two points.
                if (!arcView.hasPoint(((RechargeList) ((HardwareDeviceProduct) products.get(i)).getList().get(0)).getModule_tag())) {
                    arcView.addPoint(((RechargeList) ((HardwareDeviceProduct) products.get(i)).getList().get(0)).getModule_tag());
                }
            }
            // Example: 4 standard and 2 custom products give pages 0 to 3 for standard products
            // and page 4 for the custom group, which starts with the adapter's customIndex,
            // clamped to 0 when negative.
            if (!customProducts.isEmpty()) {
                int customIndex = productInfoAdapter.customIndex;
                if (customIndex < 0) {
                    customIndex = 0;
                }
                ProductDetailFragment fragment = new ProductDetailFragment();
                List<RechargeList> rechargeLists = ((HardwareDeviceProduct) customProducts.get(customIndex)).getList();
                ((HardwareDeviceProduct) customProducts.get(0)).getSupportApps();
                fragment.bindData(rechargeLists, this, (HardwareDeviceProduct) customProducts.get(customIndex));
                productDetailFragments.add(fragment);

                // The whole custom group gets a single arc point labelled with the custom_phone
                // string.
                if (!arcView.hasPoint(getString(R.string.custom_phone))) {
                    arcView.addPoint(getString(R.string.custom_phone));
                }
                productInfoAdapter.customProducts = customProducts;
                productInfoAdapter.notifyDataSetChanged();
            }
            productDetailAdapter.notifyDataSetChanged();
            // Stays -1 unless a saved selection is found, meaning no forced scroll.
            int scrollPosition = -1;
            // Standard products are searched first, then custom ones, for a plan group with the
            // saved product id holding a plan that matches the saved duration or name; the first
            // match wins.
            if (hasPendingSelection) {
                int pendingIndex = -1;
                RechargeInfo pendingRecharge = null;
                RechargeList pendingRechargeList = null;
                int customCount = customProducts.size();
                for (int i = 0; i < products.size() && pendingRecharge == null; i++) {
                    List<RechargeList> pendingList = ((HardwareDeviceProduct) products.get(i)).getList();
                    for (RechargeList rechargeList : pendingList) {
                        if (!TextUtils.equals(pendingProductId, rechargeList.getProductid())) {
                            continue;
                        }
                        for (RechargeInfo rechargeInfo : (List<RechargeInfo>) rechargeList.getList()) {
                            if (TextUtils.equals(pendingDuration, rechargeInfo.getDuration())
                                    || TextUtils.equals(pendingName, rechargeInfo.getName())) {
                                pendingRechargeList = rechargeList;
                                pendingRecharge = rechargeInfo;
                                break;
                            }
                        }
                        if (pendingRecharge != null) {
                            break;
                        }
                    }
                }
                if (pendingRecharge == null) {
                    // Only a match here sets pendingIndex, because a custom product also needs its
                    // tag selected.
                    for (int i = 0; i < customCount && pendingRecharge == null; i++) {
                        List<RechargeList> pendingList = ((HardwareDeviceProduct) customProducts.get(i)).getList();
                        for (RechargeList rechargeList : pendingList) {
                            if (!TextUtils.equals(pendingProductId, rechargeList.getProductid())) {
                                continue;
                            }
                            for (RechargeInfo rechargeInfo : (List<RechargeInfo>) rechargeList.getList()) {
                                if (TextUtils.equals(pendingDuration, rechargeInfo.getDuration())
                                        || TextUtils.equals(pendingName, rechargeInfo.getName())) {
                                    pendingRechargeList = rechargeList;
                                    pendingRecharge = rechargeInfo;
                                    pendingIndex = i;
                                    break;
                                }
                            }
                            if (pendingRecharge != null) {
                                break;
                            }
                        }
                    }
                }
                // Cleared even when nothing matched, so an old snapshot never applies to a later
                // rebind.
                hasPendingSelection = false;
                if (pendingRecharge != null && pendingRechargeList != null) {
                    List<RechargeInfo> rechargeInfoList = pendingRechargeList.getList();
                    for (RechargeInfo rechargeInfo : rechargeInfoList) {
                        // Only the matched plan stays checked within its group, so updateSelection
                        // picks it.
                        rechargeInfo.setChecked(rechargeInfo == pendingRecharge ? "1" : "0");
                    }
                    selectedRechargeInfo = pendingRecharge;
                    selectedProductId = pendingRechargeList.getProductid();
                    // Quantity is at least 1; example: a saved 0 becomes 1.
                    productNum = Math.max(1, pendingProductNum);
                    priceShowView.setProductNum(productNum);
                    if (pendingIndex >= 0) {
                        customContainer.setSelect(pendingIndex);
                        customContainer.setVisibility(View.VISIBLE);
                    }
                    if (pendingScrollPosition >= 0) {
                        // Clamped to the last adapter item; example: saved 6 with 4 items becomes
                        // 3, and with no items the result is -1, so no scroll happens.
                        scrollPosition = Math.min(pendingScrollPosition, productInfoAdapter.getItemCount() - 1);
                    }
                }
            }
            if (scrollPosition >= 0) {
                // Carousel and pager move together without animation, so the restored card and
                // page match.
                productInfoRv.scrollToPosition(scrollPosition);
                productDetailVp.setCurrentItem(scrollPosition, false);
            }
            // With no restore, the carousel's current item is used when it has a layout manager,
            // else position 0.
            if (productInfoRv != null && productInfoRv.getLayoutManager() != null) {
                updateSelection(scrollPosition >= 0 ? scrollPosition : productInfoRv.getCurrentItem());
            } else {
                updateSelection(scrollPosition >= 0 ? scrollPosition : 0);
            }
            // Ads are requested only while none are cached and the presenter's view is attached;
            // the call runs on the IO scheduler, delivers on the main thread and is bound to the
            // view's lifecycle.
            if (GuestManager.adInfo == null) {
                PaymentPresenter paymentPresenter = presenter;
                if (paymentPresenter.isViewAttached()) {
                    RequestFactory.getInstance();
                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("system", "android");
                    params.put("channel", RequestFactory.channel);
                    String clientVersion = RequestFactory.clientVersion;
                    params.put("client_version", clientVersion);
                    ApiClient.getInstance().getApi().getProductAds(RequestFactory.channel, "android", clientVersion, null)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((DeviceView) paymentPresenter.callback).bindToLifecycle())
                            .subscribe(new ResponseCallback2(paymentPresenter, 0));
                }
            } else {
                for (int i = 0; i < productDetailFragments.size(); i++) {
                    ProductDetailFragment fragment = (ProductDetailFragment) productDetailFragments.get(i);
                    String lastAccount = GuestManager.lastAccount;
                }
            }
            // When the pager reports -1, product 0's colors theme the mall, the arc text and the
            // pay button.
            if (null != mallFragment && products.size() > 0 && productDetailVp.getCurrentItem() == -1) {
                mallFragment.updateTheme(0, BackgroundDrawables.createBackground(((HardwareDeviceProduct) products.get(0)).getUiColor().getBackgroundColor()), ((HardwareDeviceProduct) products.get(0)).getUiColor().getTextColor(), ((HardwareDeviceProduct) products.get(0)).getUiColor().getCheckColor());
                arcView.setTextColor(((HardwareDeviceProduct) products.get(0)).getUiColor().getTextColor());
                priceShowView.setButtonBackground(BackgroundDrawables.createBackground(((HardwareDeviceProduct) products.get(0)).getUiColor().getButton()), ((HardwareDeviceProduct) products.get(0)).getUiColor().getTextColor());
            } else {
                HardwareDeviceProduct hardwareDeviceProduct;
                // Page products.size() with custom products present means the custom group, themed
                // by the current tag's product; an empty product list returns without any theming.
                if (!customProducts.isEmpty() && productDetailVp.getCurrentItem() == products.size()) {
                    hardwareDeviceProduct = ((HardwareDeviceProduct) customProducts.get(customContainer.getCurrentTagIndex()));
                    customContainer.setVisibility(View.VISIBLE);
                } else {
                    if (products.isEmpty()) {
                        return;
                    }
                    hardwareDeviceProduct = ((HardwareDeviceProduct) products.get(productDetailVp.getCurrentItem()));
                    customContainer.setVisibility(View.GONE);
                }
                arcView.setTextColor(hardwareDeviceProduct.getUiColor().getTextColor());
                if (null != mallFragment)
                    mallFragment.updateTheme(0, BackgroundDrawables.createBackground(hardwareDeviceProduct.getUiColor().getBackgroundColor()), hardwareDeviceProduct.getUiColor().getTextColor(), hardwareDeviceProduct.getUiColor().getCheckColor());
                priceShowView.setButtonBackground(BackgroundDrawables.createBackground(hardwareDeviceProduct.getUiColor().getButton()), hardwareDeviceProduct.getUiColor().getTextColor());
            }
        } else {
            HardwareDeviceProduct hardwareDeviceProduct;
            // In the unchanged case only the mall theme and tag container visibility are updated;
            // the arc and button colors stay as they were.
            if (!customProducts.isEmpty() && productDetailVp.getCurrentItem() == products.size()) {
                hardwareDeviceProduct = ((HardwareDeviceProduct) customProducts.get(customContainer.getCurrentTagIndex()));
                customContainer.setVisibility(View.VISIBLE);
            } else {
                if (products.isEmpty()) {
                    return;
                }
                hardwareDeviceProduct = ((HardwareDeviceProduct) products.get(productDetailVp.getCurrentItem()));
                customContainer.setVisibility(View.GONE);
            }
            if (null != mallFragment)
                mallFragment.updateTheme(0, BackgroundDrawables.createBackground(hardwareDeviceProduct.getUiColor().getBackgroundColor()), hardwareDeviceProduct.getUiColor().getTextColor(), hardwareDeviceProduct.getUiColor().getCheckColor());
        }

    }

    @Override
    public void showResult(NetResponse productRes) {
        // A non-null data list replaces the cache and marks it changed; bindProducts runs either
        // way, so a response without data only reapplies the theme.
        if (productRes.getData() != null) {
            List list = (List) productRes.getData();
            if (list == null) {
                String lastAccount = GuestManager.lastAccount;
            } else {
                ArrayList guests = GuestManager.pendingTasks;
                guests.clear();
                guests.addAll(list);
                GuestManager.productsChanged = true;
            }
        }
        bindProducts();
    }

    @Override
    public void onOrderCreated(PrePayInfo prePayInfo) {
        // Ignored after onDestroyView, so no payment starts for a removed view.
        if (destroyed) {
            return;
        }
        if (prePayInfo == null) {
            // A missing order is reported with the generic -9900 message from TelriBexUtils.
            onError(-9900, TelriBexUtils.getHttpErrorMessage(-9900));
        } else {
            // Stored so onPrePayInfo can pass its order number to launchPay.
            this.prePayInfo = prePayInfo;
            if (TelriBexUtils.isOrderPendingPay(prePayInfo) && loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The host activity and a ListenerAdapter bound to this fragment go to handlePrePay.
            TelriBexUtils.handlePrePay(hostActivity, prePayInfo, new ListenerAdapter(10, this));
        }
    }

    @Override
    public void onPrePayInfo(PrePayInfo prePayInfo) {
        if (destroyed) {
            // Only the loading state is cleared after the view is gone.
            hideLoading();
            return;
        }
        // Needs both the new check result and the order stored by onOrderCreated, whose order number
        // is passed to launchPay.
        if (prePayInfo != null && this.prePayInfo != null) {
            // Success enables refreshAfterPay; failure clears payVerified and the dialog's pending
            // state.
            if (TelriBexUtils.launchPay(payChannel, prePayInfo, this.prePayInfo.getOrderno())) {
                payVerified = true;
            } else {
                payVerified = false;
                if (loadingDialog != null) {
                    loadingDialog.resetPending();
                }
            }
            hideLoading();
        } else {
            if (loadingDialog != null) {
                loadingDialog.resetPending();
            }
            hideLoading();
            onError(-9900, TelriBexUtils.getHttpErrorMessage(-9900));
        }
    }

    @Override
    public void onPriceCalculated(CalPrice calPrice) {
        // The price spinner stops whether or not a result arrived; a null result leaves an empty
        // price.
        priceShowView.setPriceLoading(false);
        if (calPrice == null) {
            priceShowView.setPrice("");
        } else {
            this.calPrice = calPrice;
            // The result is stored and shown in both the detail layout and the price view, and its
            // total is kept for showPriceDialog.
            detailLayout.bindPrice(calPrice, 101);
            totalAmount = calPrice.getTotal_amount();
            priceShowView.setCalPrice(calPrice);
        }
    }

    @Override
    public void onPriceDetail(CalPrice calPrice, String type) {
    }

    @Override
    public void showPayDialog(CalPrice calPrice) {
        if (destroyed) {
            return;
        }
        // true marks the dialog as loaded, so its pending flag is kept.
        showPriceDialog(calPrice, true);
    }

    @Override
    public void onError(int code, String message) {
        // Any error stops the price spinner and clears the dialog's pending state before the
        // message is shown.
        priceShowView.setPriceLoading(false);
        if (loadingDialog != null) {
            loadingDialog.resetPending();
        }

        // Code -21 goes to showTips; all other codes show a short toast.
        if (code == -21) {
            showTips(message);
        } else {
            TelriBexUtils.makeToast(getActivity(), message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showLoading() {
        // Skipped after onDestroyView; otherwise mirrors hideLoading, showing the dialog's inner
        // loading view when the dialog is open.
        if (destroyed) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            PayDialog payDialog = loadingDialog;
            View loadingView = payDialog.loadingView;
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            payDialog.refreshPayButton();
            return;
        }
        showLoading(getString(R.string.common_loading));
    }

    /**
     * Position products.size() with custom products present selects the custom group through the
     * current tag; any other position must be below products.size(). Example: 3 standard products
     * plus custom ones, position 3 picks the custom tag's product.
     */
    public void selectProduct(int position) {
        HardwareDeviceProduct hardwareDeviceProduct;
        if (!customProducts.isEmpty() && position == products.size()) {
            hardwareDeviceProduct = ((HardwareDeviceProduct) customProducts.get(customContainer.getCurrentTagIndex()));
            customContainer.setVisibility(View.VISIBLE);
        } else {
            hardwareDeviceProduct = ((HardwareDeviceProduct) products.get(position));
            customContainer.setVisibility(View.GONE);
        }
        indicator.selectedIndex = position;
        indicator.invalidate();
        arcView.setTextColor(hardwareDeviceProduct.getUiColor().getTextColor());
        arcView.setIndex(position);
        priceShowView.setButtonBackground(BackgroundDrawables.createBackground(hardwareDeviceProduct.getUiColor().getButton()), hardwareDeviceProduct.getUiColor().getTextColor());
        productInfoRv.requestLayout();
        // The pager, plan price and mall theme follow the carousel position, so all views show the
        // same product.
        productDetailVp.setCurrentItem(position);
        updateSelection(position);
        if (null != mallFragment)
            mallFragment.updateTheme(0, BackgroundDrawables.createBackground(hardwareDeviceProduct.getUiColor().getBackgroundColor()), hardwareDeviceProduct.getUiColor().getTextColor(), hardwareDeviceProduct.getUiColor().getCheckColor());
    }

    @Override
    public void showAd(ADInfo adInfo) {
        GuestManager.adInfo = adInfo;
        for (int i = 0; i < productDetailFragments.size(); i++) {
            ProductDetailFragment fragment = (ProductDetailFragment) productDetailFragments.get(i);
        }
    }

    /**
     * Reuses one dialog and resets its dismiss listener, pay task and order info on every call;
     * isShowing is stored as loaded, and false also clears pending.
     */
    public void showPriceDialog(CalPrice calPrice, boolean isShowing) {
        if (loadingDialog == null) {
            loadingDialog = new PayDialog((AppCompatActivity) getActivity());
        }
        loadingDialog.setOnDismissListener(new NewBuyDismissListener(this));
        loadingDialog.payTask = new DispatchListener(23, this);
        loadingDialog.refreshPayButton();
        CalPrice finalCalPrice = calPrice;
        loadingDialog.setOrderInfo(selectedRechargeInfo, finalCalPrice, TelriBexUtils.getTotalAmount(finalCalPrice, totalAmount));
        loadingDialog.loaded = isShowing;
        if (!isShowing) {
            loadingDialog.pending = false;
        }
        // Refreshed again because loaded and pending changed after the first refresh.
        loadingDialog.refreshPayButton();
        loadingDialog.show();
    }

    public void updateSelection(int position) {
        RechargeList lastRechargeList = null;
        // Needs a valid position and at least one standard product; with only custom products
        // nothing is reported.
        if (position != -1 && !products.isEmpty()) {
            List<RechargeList> list;
            if (!customProducts.isEmpty() && position == products.size()) {
                list = ((HardwareDeviceProduct) customProducts.get(customContainer.getCurrentTagIndex())).getList();
            } else {
                list = ((HardwareDeviceProduct) products.get(position)).getList();
            }
            if (!list.isEmpty()) {
                RechargeInfo lastRechargeInfo = null;
                // Every group is scanned and a later checked plan replaces an earlier one;
                // example: group 0 with plan 2 checked and group 1 with plan 0 checked reports
                // group 1's plan 0.
                for (int count = list.size(), i = 0; i < count; ++i) {
                    RechargeList rechargeList = (RechargeList) list.get(i);
                    if (rechargeList != null && !rechargeList.getList().isEmpty()) {
                        for (int j = 0; j < rechargeList.getList().size(); ++j) {
                            RechargeInfo rechargeInfo = (RechargeInfo) rechargeList.getList().get(j);
                            if ("1".equals(rechargeInfo.getChecked())) {
                                lastRechargeList = rechargeList;
                                lastRechargeInfo = rechargeInfo;
                                break;
                            }
                        }
                    }
                }
                if (lastRechargeList != null && lastRechargeInfo != null) {
                    // Uses the quantity in the price view; with no checked plan no price update
                    // happens.
                    onRecharge(lastRechargeInfo, lastRechargeList.getProductid(), priceShowView.getProductNum());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Event type 1102 scrolls the carousel back to its first card on the main thread.
        if (message.getEventType() == 1102) {
            productInfoRv.scrollToPosition(0);
        }
    }

    @Override
    public void onRecharge(RechargeInfo rechargeInfo, String productId, int productNum) {
        if (rechargeInfo == null) {
            return;
        }

        // In RAM mode the price is cleared and marked sub-account restricted; nothing is stored
        // and no request is sent.
        if (Session.isRamMode()) {
            priceShowView.setPriceLoading(false);
            priceShowView.setPrice("");
            priceShowView.setSubAccountRestricted(true);
        } else {
            priceShowView.setClickEnable(true);
            priceShowView.setPriceLoading(true);
            priceShowView.setPrice("");
            priceShowView.setProductNum(productNum);
            // Only a checked plan becomes the selection and is sent with reportUsage; an unchecked
            // one only resets the price display.
            if ("1".equals(rechargeInfo.getChecked())) {
                this.productNum = productNum;
                selectedRechargeInfo = rechargeInfo;
                selectedProductId = productId;
                presenter.reportUsage(0, Session.username, Session.userToken, productId, rechargeInfo.getDuration(), productNum, "");
            }
        }
    }

    @Override
    public void onProductSelected(int productIndex, Object object) {
        // productIndex indexes the plans inside this group, not the product list; the quantity
        // comes from the price view.
        RechargeList rechargeList = (RechargeList) object;
        List<RechargeInfo> rechargeInfoList = rechargeList.getList();
        RechargeInfo rechargeInfo = (RechargeInfo) rechargeInfoList.get(productIndex);
        onRecharge(rechargeInfo, rechargeList.getProductid(), priceShowView.getProductNum());
    }
}
