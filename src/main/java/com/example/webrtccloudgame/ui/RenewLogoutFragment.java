/*
 * Shows a carousel of purchasable products with a page of plan details for each, tracks the chosen
 * plan and count, and drives ordering and payment through the presenter. Products come from
 * AppCache when it already holds any, otherwise from a network fetch whose answer lands in
 * showResult, which refills the cache and then calls refreshProductViews. A checked plan is
 * selected either from a detail page through onProductSelected or by default through
 * selectCheckedRecharge, and both paths go through onRecharge, which stores the selection and
 * reports it. The buy button sends createOrder; onOrderCreated keeps the returned prepay info, and
 * onPrePayInfo later uses its order number to launch payment. On failure, onError and resetPending
 * release a pending pay dialog.
 */
package com.example.webrtccloudgame.ui;

import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.view.NoScrollViewPager;
import com.example.webrtccloudgame.RechargeListener;
import com.example.webrtccloudgame.adapter.PagerFragmentAdapter;
import com.example.webrtccloudgame.adapter.ProductAdapter;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PrePayInfo;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.view.ProductCircleNavigator;

import app.base.BasePresenterFragment;
import app.base.DispatchListener;
import app.ui.ListenerAdapter;
import contract.DeviceView;
import listener.ProductSelectListener;
import app.account.PaymentPresenter;
import app.account.ResponseCallback2;
import app.network.ApiClient;
import app.network.RequestFactory;
import util.AppCache;
import app.telribex.Session;
import app.telribex.TelriBexUtils;
import app.callback.PayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 续费Fragment.
 */
public class RenewLogoutFragment extends BasePresenterFragment<PaymentPresenter> implements DeviceView, RechargeListener, ProductSelectListener {
    /**
     * The btn recharge.
     */
    @BindView(R.id.mall_pay_acb)
    AppCompatTextView btnRecharge;

    /**
     * The txt show price.
     */
    @BindView(R.id.mall_price_tv)
    TextView txtShowPrice;

    /**
     * The txt num.
     */
    @BindView(R.id.nums)
    TextView txtNum;

    /**
     * The product info rv.
     */
    @BindView(R.id.product_info_rv)
    DiscreteScrollView productInfoRv;

    /**
     * The indicator.
     */
    @BindView(R.id.product_info_indicator)
    ProductCircleNavigator indicator;

    /**
     * The product detail vp.
     */
    @BindView(R.id.product_detail_vp)
    NoScrollViewPager productDetailVp;

    /**
     * The product info adapter.
     */
    public ProductAdapter productInfoAdapter;

    /**
     * The pre pay info.
     */
    public PrePayInfo prePayInfo;

    /**
     * The products.
     */
    public ArrayList products;

    /**
     * The product detail fragments.
     */
    public ArrayList productDetailFragments;

    /**
     * The detail pager adapter.
     */
    public PagerFragmentAdapter detailPagerAdapter;

    /**
     * The selected recharge.
     */
    public RechargeInfo selectedRecharge = null;

    /**
     * The selected product id.
     */
    public String selectedProductId = null;

    /**
     * The total price text.
     */
    public String totalPriceText = null;

    /**
     * The pay type.
     */
    public String payType = "wx_pay";

    /**
     * The buy num.
     */
    public int buyNum = 0;

    /**
     * The pay dialog.
     */
    public PayDialog payDialog = null;

    /**
     * Steps the purchase count within 1..20 and re-runs onRecharge with the current plan. buyNum
     * starts at 0, so the first tap on reduce gives -1, which is reset to 1 and returns without
     * calling onRecharge. At 20, add gives 21, which is cut back to 20 with a limit toast and also
     * returns early.
     */
    @OnClick({R.id.num_add, R.id.num_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.num_add:
                buyNum = buyNum + 1;
                if (buyNum > 20) { // 最大购买数20台
                    buyNum = 20;
                    String buyLimit = String.format(getActivity().getString(R.string.mall_buy_device_limit_1), 20);
                    TelriBexUtils.makeToast(hostActivity, buyLimit, Toast.LENGTH_SHORT).show();
                    return;
                }
                // selectedRecharge may still be null here; onRecharge ignores a null plan, so the
                // count then changes only in buyNum and txtNum keeps its old text.
                onRecharge(selectedRecharge, selectedProductId, buyNum);
                break;
            case R.id.num_reduce:
                buyNum = buyNum - 1;
                if (buyNum < 1) {
                    buyNum = 1;
                    return;

                }
                onRecharge(selectedRecharge, selectedProductId, buyNum);
                break;
            default:
                break;
        }
    }

    /**
     * On recharge.
     *
     * @param data      the data
     * @param productId the product id
     * @param num       the num
     */
    @Override
    public final void onRecharge(RechargeInfo data, String productId, int num) {
        // A null plan is ignored. The price text is cleared for any non-null plan, but only a plan
        // whose checked flag is "1" becomes the selection, updates the shown count and is reported
        // through reportUsage with its duration and the product id. An unchecked plan leaves the
        // price blank and keeps the old selection.
        if (data != null) {
            txtShowPrice.setText("");
            if ("1".equals(data.getChecked())) {
                buyNum = num;
                selectedRecharge = data;
                selectedProductId = productId;
                txtNum.setText(buyNum + "");
                String username = Session.username;
                String token = Session.userToken;
                String subAccount = productId;
                String rentUid = data.getDuration();

                presenter.reportUsage(1, username, token, subAccount, rentUid, num, "");
            }
        }
    }

    /**
     * On recharge select.
     *
     * @param position the position
     * @param data     the data
     */
    @Override
    public final void onProductSelected(int position, Object data) {
        // data must be a RechargeList and position an index into its list; a wrong type throws
        // ClassCastException and a bad index throws IndexOutOfBoundsException. The count restarts
        // at 1 for a newly chosen plan.
        RechargeList rechargeList = (RechargeList) data;
        List listData = rechargeList.getList();
        RechargeInfo rechargeInfo = (RechargeInfo) listData.get(position);
        String productId = rechargeList.getProductid();
        onRecharge(rechargeInfo, productId, 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_new_buy;
    }

    @Override
    public final void loadData() {
        // Runs only after the base class flags the view as prepared and data as fetched; otherwise
        // nothing loads.
        if (isViewPrepared && hasFetchedData) {
            if (AppCache.products.size() > 0) {
                // 如果获取过套餐，直接显示，不用重新获取啦
                refreshProductViews();
            } else {
                String username = Session.username;
                String token = Session.userToken;
                // The product list as CloudApi declares it; ResponseCallback2 mode 3 hands the
                // answer to showResult.
                ApiClient.getInstance().getApi().getProductList(RequestFactory.channel, null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback2(presenter, 3));
            }
        }
    }

    @Override
    public final void showLoading() {
        showLoading(getString(R.string.common_loading));
    }

    public final void onLoadingChanged(boolean loading) {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void initViews() {
        TelriBexUtils.removeAllFragments(this);
        // The presenter is created and attached here, before any listener set up below can call
        // it.
        presenter = new PaymentPresenter(getActivity());
        presenter.attachView(this);

        txtShowPrice.setText("");
        btnRecharge.setOnClickListener(v -> {
            // Buying needs a login and a chosen plan; the order then goes out for that plan and
            // the chosen count, at the last calculated total.
            if (!Session.isLoggedIn()) {
                startActivity(new Intent(getActivity(), Login2Activity.class));
            } else if (selectedRecharge == null) {
                TelriBexUtils.makeToast(getActivity(), getString(R.string.slect_to_buy), Toast.LENGTH_SHORT).show();
            } else {
                presenter.createOrder(0, Session.username, Session.userToken, selectedProductId, "", selectedRecharge.getDuration(), String.valueOf(buyNum), totalPriceText, "");
            }
        });

        // products starts empty, so the carousel and the indicator (zero circles) show nothing
        // until refreshProductViews fills it. refreshProductViews refills this same list object
        // instead of replacing it.
        products = new ArrayList<>();
        productInfoAdapter = new ProductAdapter(products, getContext());
        productInfoRv.setOrientation(DSVOrientation.HORIZONTAL);
        productInfoRv.setItemViewCacheSize(20);
        productInfoRv.setAdapter(productInfoAdapter);
        productInfoRv.setItemTransitionTimeMillis(150);
        ScaleTransformer config = new ScaleTransformer();
        config.e = 2.0F;
        config.f = false;
        config.a = new Pivot(Pivot.AXIS_X, Pivot.PIVOT_CENTER);
        config.b = new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_MAX);
        config.c = 0.85F;
        config.d = 1.0F - 0.85F;
        productInfoRv.setItemTransformer(config);
        productInfoRv.l(new ProductScrollListener(this, 2));
        productInfoAdapter.notifyDataSetChanged();

        // 添加导航点
        indicator.setCircleCount(products.size());
        indicator.computeCircleRects();
        indicator.requestLayout();
        indicator.invalidate();

        // fragment
        productDetailFragments = new ArrayList<>();
        detailPagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), productDetailFragments);
        productDetailVp.setAdapter(detailPagerAdapter);
        // Keeps up to 20 pages on each side of the current one alive, so detail fragments for that
        // many products are not torn down while paging.
        productDetailVp.setOffscreenPageLimit(20);
        productDetailVp.addOnPageChangeListener(new RenewPageChangeListener(RenewLogoutFragment.this));
    }

    public final void refreshProductViews() {
        // Refills the list in place from AppCache and rebuilds one detail fragment per product,
        // each bound to this fragment as its listener. It then preselects the checked plan of the
        // first product. Every cached product must be a HardwareDeviceProduct, or the casts below
        // throw.
        products.clear();
        products.addAll(AppCache.products);
        productInfoAdapter.notifyDataSetChanged();

        // 添加导航点
        int productCount = products.size();
        indicator.setCircleCount(productCount);
        indicator.computeCircleRects();
        indicator.requestLayout();
        indicator.invalidate();

        // fragment
        productDetailFragments.clear();
        // Fragments are created in product order, so pager page i shows product i.
        for (int i = 0; i < productCount; i++) {
            ProductDetailFragment fragment = new ProductDetailFragment();
            List<RechargeList> rechargeLists = ((HardwareDeviceProduct) products.get(i)).getList();
            ((HardwareDeviceProduct) products.get(i)).getSupportApps();
            fragment.bindData(rechargeLists, this, ((HardwareDeviceProduct) products.get(i)));
            productDetailFragments.add(fragment);
        }

        // let the pager pick up the new fragment list
        // The pager rebuilds its pages from the refilled fragment list.
        detailPagerAdapter.notifyDataSetChanged();
        // With no products, selectCheckedRecharge returns at once and the selection is left
        // unchanged.
        selectCheckedRecharge(0);
    }

    /**
     * Finds a plan whose checked flag is "1" in the product at position and selects it with count
     * 1. It returns without change when there are no products or the product has no plan lists;
     * otherwise position must be a valid index.
     */
    public final void selectCheckedRecharge(int position) {
        RechargeList target = null;
        RechargeInfo selected = null;

        if (products.isEmpty()) {
            return;
        }

        HardwareDeviceProduct product = (HardwareDeviceProduct) products.get(position);
        List<RechargeList> rlist = product.getList();

        if (rlist.isEmpty()) {
            return;
        }

        int rcount = rlist.size();

        for (int i = 0; i < rcount; i++) {
            RechargeList l = rlist.get(i);

            // Null or empty plan lists are skipped. The break leaves only the inner loop, so later
            // lists are still scanned, and a checked plan found in them replaces the earlier
            // match.
            if (l != null && !l.getList().isEmpty()) {
                for (int j = 0; j < l.getList().size(); j++) {
                    RechargeInfo r = (RechargeInfo) l.getList().get(j);
                    if ("1".equals(r.getChecked())) {
                        target = l;
                        selected = r;
                        break;
                    }
                }
            }
        }

        if (target != null && selected != null) {
            onRecharge(selected, target.getProductid(), 1);
        }
    }

    @Override
    public final void onError(int errorCode, String msg) {
        // Every failure first resets a pending pay dialog, before the message is shown.
        if (payDialog != null) {
            payDialog.resetPending();
        }

        // Code -21 goes to showTips with the message. Every other code, including the -9900 used
        // by the payment callbacks, becomes a short toast.
        if (errorCode == -21) {
            showTips(msg);
        } else {
            TelriBexUtils.makeToast(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showPayDialog(CalPrice calPrice) {
        // One dialog is created on first use and reused for later orders.
        if (payDialog == null) {
            payDialog = new PayDialog((AppCompatActivity) getActivity());
        }

        payDialog.payTask = new DispatchListener(26, this);
        payDialog.refreshPayButton();
        // totalPriceText is the last non-null total from onPriceCalculated. It stays null until one
        // arrives.
        payDialog.setOrderInfo(selectedRecharge, calPrice, TelriBexUtils.getTotalAmount(calPrice, totalPriceText));
        // The pay button is refreshed both before and after loaded is set, so its state follows
        // the flag change.
        payDialog.loaded = true;
        payDialog.refreshPayButton();
        payDialog.show();
    }

    @Override
    public final void showAd(ADInfo adInfo) {

    }

    @Override
    public final void onPayBlocked() {

    }

    @Override
    public final void showResult(NetResponse data) {
        // A response without data leaves AppCache as it was, but the views are still refreshed
        // from it. The data is taken as a list of HardwareDeviceProduct through an unchecked cast.
        if (data.getData() != null) {
            List<HardwareDeviceProduct> list = (List<HardwareDeviceProduct>) data.getData();
            if (list != null) {
                ArrayList target = AppCache.products;
                target.clear();
                target.addAll(list);
            }
        }
        refreshProductViews();
    }

    @Override
    public final void onPriceDetail(CalPrice calPrice, String coupleId) {

    }

    @Override
    public final void onPriceCalculated(CalPrice calPrice) {
        // A null result blanks the shown price but keeps the previous totalPriceText, which
        // createOrder and the pay dialog still use.
        if (null == calPrice) {
            txtShowPrice.setText("");
        } else {
            txtShowPrice.setText(calPrice.getTotal_amount());
            totalPriceText = calPrice.getTotal_amount();
        }
    }

    @Override
    public final void onPrePayInfo(PrePayInfo prePayInfo) {
        // Both the result and the prepay info stored by onOrderCreated are required, because the
        // order number comes from the stored one.
        if (prePayInfo == null || this.prePayInfo == null) {
            if (payDialog != null) {
                payDialog.resetPending();
            }

            dismissLoading();
            onError(-9900, TelriBexUtils.getHttpErrorMessage(-9900));
            return;
        }

        // The parameter carries the payment data and the stored field supplies the order number.
        // The dialog is closed only when launchPay reports success; otherwise it is reset for
        // another try. Loading is dismissed on both paths.
        if (TelriBexUtils.launchPay(payType, prePayInfo, this.prePayInfo.getOrderno())) {
            if (payDialog != null) {
                payDialog.dismiss();
            }
        } else if (payDialog != null) {
            payDialog.resetPending();
        }

        dismissLoading();
    }

    @Override
    public final void onOrderCreated(PrePayInfo prePayInfo) {
        // A null result goes to onError with -9900, which resets any pending pay dialog and toasts
        // the message.
        if (prePayInfo == null) {
            onError(-9900, TelriBexUtils.getHttpErrorMessage(-9900));
        } else {
            // Stored before handlePrePay so a later onPrePayInfo can take the order number from
            // it.
            this.prePayInfo = prePayInfo;
            TelriBexUtils.handlePrePay(getActivity(), prePayInfo, new ListenerAdapter(13, this));
        }
    }
}
