/*
 * Hosts a device's purchase, recharge and upgrade screens, picking the title and first request
 * from the pay_type intent extra, and serves as the view the payment presenter reports to. Product
 * lists arrive in showResult and fill a recharge fragment, and module lists arrive in showModules
 * and fill an upgrade fragment; both fragments call back here to price and buy items. A purchase
 * runs startPurchase, then onOrderCreated stores the prepay info and passes it on, and
 * onPrePayInfo launches the pay method and closes the pay dialog. The activity joins the
 * AppServices listener list in initViews and leaves it in onDestroy, while EventBus events switch
 * devices, reprice items and start purchases.
 */
package com.example.webrtccloudgame.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.example.webrtccloudgame.RechargeListener;
import com.zalverio.telribex.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.MessagePayEvent;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PrePayInfo;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.UiColor;

import app.analytics.ApiResponseMapper;
import app.account.PaymentPresenter;
import app.account.ResponseCallback2;
import app.base.BaseActivity;
import app.base.DispatchListener;
import app.callback.PayDialog;
import app.telribex.BackgroundDrawables;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import contract.DeviceView;
import app.dialog.ClickDispatcher;
import listener.ParentCallback;
import app.network.MarkTextMapper;
import app.network.RequestFactory;
import pay.AppServices;
import pay.PayResultListener;
import app.ui.ListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity implements DeviceView, RechargeListener, PayResultListener, ParentCallback {
    public RechargeFragment rechargeFragment;
    public UpgradeFragment upgradeFragment;
    /**
     * The background view that is currently hidden, which receives the next colour; setUiColor and
     * crossFadeBackground swap it between bgView1 and bgView2.
     */
    public ImageView currentBgView;

    @BindView(R.id.bg_view)
    ImageView bgView1;
    @BindView(R.id.bg_view_2)
    ImageView bgView2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * May hold several ids joined by "-"; the product count is taken by splitting it, so "a-b-c"
     * counts as 3 and an empty value as 0.
     */
    public String uuid;
    /**
     * Chooses the screen title and which request initViews sends; it is also passed to every
     * presenter call except the fixed type 4 used by event 10.
     */
    public int payType;
    public String deviceName;
    public String moduleName;
    /**
     * Method tag handed to TelriBexUtils.launchPay in onPrePayInfo.
     */
    public String payMethod = "wx_pay";
    /**
     * Prepay info of the current order; startPurchase sets it to null and onOrderCreated fills it,
     * and onPrePayInfo launches a payment only while it is set.
     */
    public PrePayInfo prePayInfo;

    public String orderTag = "";
    /**
     * Reset to "1" by every startPurchase.
     */
    public String quantity = "1";
    public String promoCode;
    /**
     * Pay dialog built by showPayDialog, replaced on each call and released in onDestroy.
     */
    public PayDialog loadingDialog;
    public String extraTag = "";

    /**
     * Item of the current purchase, set by startPurchase; when non-null it turns on the pay
     * dialog's enabled flag.
     */
    public RechargeInfo rechargeInfo;

    public static final int DEFAULT_PAY_TYPE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
    }

    @Override
    public void setUiColor(UiColor uiColor) {
        tvTitle.setTextColor(uiColor.getTextColor());
        ivBack.getDrawable().setColorFilter(uiColor.getTextColor(), PorterDuff.Mode.SRC_IN);
        GradientDrawable background = BackgroundDrawables.createBackground(uiColor.getBackgroundColor());

        // An empty first view means this is the first colour: it is shown at once without
        // animation, and the hidden second view becomes the target of the next change.
        if (bgView1.getDrawable() == null) {
            bgView1.setImageDrawable(background);
            bgView2.setAlpha(0f);
            currentBgView = bgView2;
        } else {
            // The new colour always goes into the hidden view. For example, on the second call
            // currentBgView is bgView2, so bgView2 fades in with the new colour while bgView1
            // fades out.
            if (currentBgView == bgView2) {
                crossFadeBackground(bgView1, bgView2, background);
            } else {
                crossFadeBackground(bgView2, bgView1, background);
            }
        }
    }

    /**
     * Starts both 300 ms alpha animations together so the two colours overlap while switching;
     * fromView ends hidden and is saved as currentBgView so the next colour lands in it.
     */
    public void crossFadeBackground(ImageView fromView, ImageView toView, GradientDrawable newBg) {
        toView.setImageDrawable(newBg);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f);
        fadeOut.setDuration(300);
        fadeOut.start();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.start();
        currentBgView = fromView;
    }


    @Override
    public void initViews() {
        // The presenter has to exist before any branch below calls it; this activity is the view
        // it reports results to.
        presenter = new PaymentPresenter(activity);
        presenter.attachView(this);
        AppServices.getInstance();
        // Removed again in onDestroy, so pay results reach this activity only while it is alive.
        AppServices.listeners.add(this);
        // Fragments already in the manager are reused and pointed back at this activity instead of
        // being created again.
        rechargeFragment = TelriBexUtils.findFragment(this, RechargeFragment.class);
        upgradeFragment = TelriBexUtils.findFragment(this, UpgradeFragment.class);
        if (rechargeFragment != null) {
            rechargeFragment.host = this;
        }
        if (upgradeFragment != null) {
            upgradeFragment.parentListener = this;
        }

        Bundle extras = getIntent().getExtras();
        // Without extras nothing is requested and the screen closes.
        if (extras == null) {
            finish();
            return;
        }

        payType = extras.getInt("pay_type", DEFAULT_PAY_TYPE);
        uuid = extras.getString("uuid", "");
        deviceName = extras.getString("devicename", "");
        moduleName = extras.getString("module", "");
        extras.getInt("feature", 0);

        String title;
        // Types 2 and 6 show a title without the device name, and any unlisted type falls back to
        // the generic buy title.
        if (payType == 0) {
            title = getString(R.string.buy_cloud_phone) + " - " + deviceName;
        } else if (payType == 1) {
            title = getString(R.string.recharge) + " - " + deviceName;
        } else if (payType == 4) {
            title = getString(R.string.upgrade_function) + " - " + deviceName;
        } else if (payType == 3) {
            title = getString(R.string.upgrade_memory) + " - " + deviceName;
        } else if (payType == 2) {
            title = getString(R.string.upgrade_phone);
        } else if (payType == 6) {
            title = getString(R.string.recharge_phone);
        } else {
            title = getString(R.string.buy) + " - " + deviceName;
        }
        tvTitle.setText(title);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new ClickDispatcher(12,this));

        container.setVisibility(View.VISIBLE);
        // Pay type 6 shows nothing yet. The recharge fragment is added later in showResult,
        // once products arrive.
        if (payType == 6) {
            uuid = uuid;
            moduleName = moduleName;
            ((PaymentPresenter) presenter).checkPayment(payType, Session.username, Session.userToken, uuid);
            return;
        }

        // The upgrade fragment is reused when one exists, then shown in the container under the
        // tag "upgradeFragment".
        if (payType == 2) {
            if (upgradeFragment == null) {
                upgradeFragment = new UpgradeFragment();
            }
            upgradeFragment.parentListener = this;
            TelriBexUtils.showFragment(this, upgradeFragment, R.id.container, "upgradeFragment");
        }

        if (payType == 2) {
            PaymentPresenter paymentPresenter = (PaymentPresenter) presenter;
            // The request is skipped when the presenter's view is detached.
            if (!paymentPresenter.isViewAttached()) {
                return;
            }
            String action = TelriBexUtils.getRechargeTypeName(payType);
            RequestFactory.getInstance();
            // TreeMap keeps the request parameters sorted by key.
            TreeMap map = new TreeMap<>();
            map.put("action", action);
            map.put("channel", RequestFactory.channel);
            map.put("accesstoken", Session.userToken);
            map.put("system", "android");
            map.put("username", Session.username);
            map.put("guestuuid", uuid);
            map.put("client_version", RequestFactory.clientVersion);
            // The response passes through ApiResponseMapper(12) and then MarkTextMapper with the
            // same action, is fetched on the io scheduler and delivered on the main thread to
            // ResponseCallback2.
            Observable<Object> request = RequestFactory.createRequest(map, new ApiResponseMapper(12));
            MarkTextMapper mapper = new MarkTextMapper(action, 0);
            ((Observable<Object>) request.map(mapper)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .to(((DeviceView) paymentPresenter.callback).bindToLifecycle())
                    .subscribe(new ResponseCallback2(paymentPresenter, 1));
        } else {
            ((PaymentPresenter) presenter).checkPayment(payType, Session.username, Session.userToken, uuid);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void showLoading() {
        // Uses the common loading text.
        showLoading(getString(R.string.common_loading));
    }

    @Override
    public void onDestroy() {
        AppServices.getInstance();
        AppServices.listeners.remove(this);
        // The dialog's pay task is cleared and its button refreshed before it is dismissed, so the
        // dialog keeps no callback into this finished activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.payTask = null;
            loadingDialog.refreshPayButton();
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getSupportFragmentManager();
            // Pops a fragment only when more than one entry is on the back stack, so the first
            // fragment never leaves an empty container. Only the back key is reported as
            // handled.
            if (fm.getBackStackEntryCount() > 1) {
                fm.popBackStack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Event 1030 switches to another device: its uuid and module name are stored, then
        // products for it are requested again.
        if (event.getEventType() == 1030) {
            String guestuuid = event.getContext();
            moduleName = event.getContext1();
            uuid = guestuuid;
            ((PaymentPresenter) presenter).checkPayment(payType, Session.username, Session.userToken, guestuuid);
        } else if (event.getEventType() == 1031) {
            // In RAM mode the upgrade fragment reprices on its own; otherwise the number from the
            // event goes to reportUsage, whose answer arrives in onPriceCalculated.
            if (Session.isRamMode()) {
                if (upgradeFragment != null) {
                    upgradeFragment.refreshPrice();
                }
            } else {
                String number = event.getContext();
                ((PaymentPresenter) presenter).reportUsage(payType, Session.username, Session.userToken, number, "", 1, uuid);
            }
        }
    }

    @Override
    public void showResult(NetResponse response) {
        if (isFinishing() || isDestroyed()) return;
        // When runWhenResumed returns true, it is handed a lambda that repeats this call with the
        // same response, and this call stops here.
        if (runWhenResumed(() -> showResult(response), false)) return;
        List<HardwareDeviceProduct> products = null;
        // Products are read only for pay types 1 and 6 with a non-empty data list; for type 0, for
        // example, the list stays null and nothing is shown.
        if (!(payType != 1 && payType != 6 || response.getData() == null || ((List) response.getData()).size() == 0)) {
            products = (List<HardwareDeviceProduct>) response.getData();
        }
        if (products != null && !products.isEmpty()) {
            // Only the first product is used, and only when its list has entries.
            List<RechargeList> list = products.get(0).getList();
            if (list != null && !list.isEmpty()) {
                // A fragment already in the manager wins over the field, so a recreated screen
                // updates the fragment the user sees.
                RechargeFragment oldFragment = TelriBexUtils.findFragment(this, RechargeFragment.class);
                if (oldFragment != null) {
                    rechargeFragment = oldFragment;
                }
                // A new fragment is added only after its fields are filled below.
                boolean isNew = rechargeFragment == null;
                if (isNew) {
                    rechargeFragment = new RechargeFragment();
                }
                rechargeFragment.host = this;
                setUiColor(products.get(0).getUiColor());
                // The uuid "a-b" gives 2, "a" gives 1 and an empty uuid gives 0.
                int count = 1;
                if (!TextUtils.isEmpty(uuid)) {
                    if (uuid.contains("-"))
                        count = uuid.split("-").length;
                    else
                        count = 1;
                } else {
                    count = 0;
                }
                rechargeFragment.comboText = deviceName;
                rechargeFragment.productCount = count;
                if (!products.isEmpty()) {
                    List<RechargeList> rechargeLists = products.get(0).getList();
                    if (rechargeLists != null && !rechargeLists.isEmpty()) {
                        // The first entry's items replace the contents of the fragment's list
                        // rather than the list itself, and the selection is reset to -1 so no item
                        // is picked.
                        RechargeList first = rechargeLists.get(0);
                        if (first != null && first.getList() != null) {
                            if (first.getNotice() != null) {
                                rechargeFragment.eventText = first.getNotice();
                            }
                            rechargeFragment.payChannel = first.getProductid();
                            first.getModule_name();
                            rechargeFragment.selectedIndex = -1;
                            ArrayList items = rechargeFragment.rechargeInfoList;
                            items.clear();
                            items.addAll(first.getList());
                            rechargeFragment.product = products.get(0);
                            rechargeFragment.refreshViews();
                        }
                    }
                }
                if (isNew) {
                    TelriBexUtils.showFragment(this, rechargeFragment, R.id.container, null);
                }
            }
        }
    }

    @Override
    public void onRechargeMessage(RechargeInfo rechargeInfo, String priceInfo, String event) {
        // Users who are not logged in are sent to the login screen and no order is created.
        if (!Session.isLoggedIn()) {
            startActivity(new Intent(activity, Login2Activity.class)
                    .putExtra("analytics_login_source", "purchase_gate"));
            return;
        }
        // priceInfo goes in as the transaction id, the item's duration as the order tag and event
        // as the promo code; with no item the order tag is empty.
        startPurchase(payType, rechargeInfo, priceInfo,
                rechargeInfo != null ? rechargeInfo.getDuration() : "", event, "");
    }

    @Override
    public void onRecharge(RechargeInfo info, String number, int productId) {
        // In RAM mode pricing is blocked: the price is cleared and the restricted state shown.
        if (Session.isRamMode()) {
            if (rechargeFragment != null) {
                rechargeFragment.calculatedPrice = null;
                rechargeFragment.priceShowView.setPriceLoading(false);
                rechargeFragment.priceShowView.setPrice("");
                rechargeFragment.priceShowView.setSubAccountRestricted(true);
            }
        } else if ("1".equals(info.getChecked())) {
            if (rechargeFragment != null) {
                rechargeFragment.priceShowView.setClickEnable(true);
                rechargeFragment.priceShowView.setPriceLoading(true);
                rechargeFragment.priceShowView.setPrice("");
            }
            ((PaymentPresenter) presenter).reportUsage(payType, Session.username, Session.userToken, number, info.getDuration(), 1, uuid);
        }
    }

    @Override
    public void onPriceCalculated(CalPrice calPrice) {
        // Prices from the recharge flow go to the recharge fragment, and detailed prices go to the
        // upgrade fragment.
        if (rechargeFragment != null) {
            rechargeFragment.updatePrice(calPrice);
        }
    }

    @Override
    public void onPriceDetail(CalPrice calPrice, String selectedType) {
        if (upgradeFragment != null) {
            upgradeFragment.updatePrice(calPrice, selectedType);
        }
    }

    @Override
    public void showModules(ArrayList fields) {
        if (isFinishing() || isDestroyed()) return;
        if (runWhenResumed(() -> showModules(fields), false)) return;
        // Nothing happens for an empty list or when no upgrade fragment exists.
        if (fields.size() > 0 && upgradeFragment != null) {
            try {
                String packageType = null;
                // Finds the package type of the current module so a product can match either by
                // module name or by package type.
                if (!TextUtils.isEmpty(moduleName)) {
                    for (ModuleBean module : GuestManager.modules) {
                        if (module != null && moduleName.equals(module.getModule())) {
                            packageType = module.getPackage_type();
                            break;
                        }
                    }
                }
                // The first pending product that matches supplies the colours; any exception, such
                // as get(0) on an empty list, is printed and the colours stay as they were.
                for (HardwareDeviceProduct fieldData : (ArrayList<HardwareDeviceProduct>) GuestManager.pendingTasks) {
                    if (fieldData.getList().get(0).getModule().equals(moduleName) ||
                            (fieldData.getPackage_type() != null && packageType != null && fieldData.getPackage_type().equals(packageType))) {
                        setUiColor(fieldData.getUiColor());
                        upgradeFragment.setUiColor(fieldData.getUiColor());
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Counted the same way as in showResult.
            int count = 1;
            if(TextUtils.isEmpty(uuid)){
                count = 0;
            } else {
                if (uuid.contains("-"))
                    count = uuid.split("-").length;
                else
                    count = 1;
            }
            UpgradeFragment fragment = upgradeFragment;
            fragment.selectedName = deviceName;
            fragment.selectedCount = count;
            fragment.updateTitle();
            // The fragment's list is refilled in place and its adapter, when present, is told to
            // redraw.
            ArrayList items = fragment.deviceModules;
            items.clear();
            items.addAll(fields);
            fields.size();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showPayDialog(CalPrice calPrice) {
        // The flag is on only when the purchase came with an item, as from onRechargeMessage;
        // purchases from MessagePayEvent pass null.
        boolean showGiftCard = false;
        if (rechargeInfo != null) {
            showGiftCard = true;
        }
        // Any earlier dialog is dismissed first, so only one pay dialog is open at a time.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog=null;
        }

        loadingDialog = new PayDialog(activity, 0);
        loadingDialog.enabled = showGiftCard;
        loadingDialog.ownerActivity = activity;
        loadingDialog.payTask = new DispatchListener(24,this);
        loadingDialog.refreshPayButton();

        // The shown total is computed from the price and the current promo code.
        loadingDialog.setOrderInfo(rechargeInfo, calPrice, TelriBexUtils.getTotalAmount(calPrice, promoCode));
        loadingDialog.loaded = true;
        loadingDialog.refreshPayButton();
        loadingDialog.show();
    }

    @Override
    public void onOrderCreated(PrePayInfo paymentInfo) {
        // A missing order is reported as error -9900, which resets prices and the dialog in
        // onError.
        if (paymentInfo == null) {
            onError(-9900, TelriBexUtils.getHttpErrorMessage(-9900));
            return;
        }
        prePayInfo = paymentInfo;
        TelriBexUtils.handlePrePay(activity, paymentInfo, new ListenerAdapter(12,this));
    }

    /**
     * Parameters go to createOrder in this order: transactionId as the transaction id, module as
     * the order tag and promo as the promo code; a null module or ext becomes an empty string.
     */
    public void startPurchase(int type, RechargeInfo info, String transactionId,
                               String module, String promo, String ext) {
        // Cleared so that onPrePayInfo launches nothing until onOrderCreated stores this order's
        // prepay info.
        prePayInfo = null;
        rechargeInfo = info;
        this.promoCode = promo;
        this.orderTag = module != null ? module : "";
        this.quantity = "1";
        this.extraTag = ext != null ? ext : "";

        String productName = info != null ? info.getName() : null;
        AppServices svc = AppServices.getInstance();
        svc.productName = productName;
        // The AppServices order number is cleared for the new order while its product name and
        // promo code are set.
        svc.orderNo = "";
        svc.payPromoCode = promo;

        ((PaymentPresenter) presenter).createOrder(type, Session.username, Session.userToken, transactionId, uuid, orderTag, quantity, promo, extraTag);
    }

    @Override
    public void onPrePayInfo(PrePayInfo info) {
        // Both the launch info and this order's prepay info are needed; a successful launch closes
        // the dialog and a failed one resets its pending state.
        if (info != null && prePayInfo != null) {
            String methodTag = payMethod;
            boolean launched = TelriBexUtils.launchPay(methodTag, info, prePayInfo.getOrderno());
            if (launched) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } else if (loadingDialog != null) {
                loadingDialog.resetPending();
            }
            dismissLoading();
            return;
        }
        // Missing info leaves the dialog usable again and reports error -9900.
        if (loadingDialog != null) {
            loadingDialog.resetPending();
        }
        dismissLoading();
        onError(-9900, TelriBexUtils.getHttpErrorMessage(-9900));
    }

    @Override
    public void showAd(ADInfo adInfo) {
    }

    @Override
    public void onError(int code, String msg) {
        // Every error resets both fragments' prices and the dialog's pending state before it is
        // shown.
        if (rechargeFragment != null) {
            rechargeFragment.updatePrice(null);
        }
        if (upgradeFragment != null) {
            upgradeFragment.refreshPrice();
        }
        if (loadingDialog != null) {
            loadingDialog.resetPending();
        }
        switch (code) {
            // Codes -36 and -37 close the screen without a message; any other code shows msg in a
            // toast.
            case -37:
            case -36:
                finish();
                return;
            default:
                TelriBexUtils.makeToast(activity, msg, 0).show();
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessagePayEvent event) {
        if (!Session.isLoggedIn()) {
            startActivity(new Intent(activity, Login2Activity.class)
                    .putExtra("analytics_login_source", "purchase_gate"));
            return;
        }
        // Type 1 buys with the current pay type, using extra2 as the transaction id, extra1 as the
        // promo code and extra3 as the extra tag.
        if (event.getEventType() == 1) {
            String transactionId = event.getExtra1();
            String priceInfo = event.getExtra2();
            String extId = event.getExtra3();
            startPurchase(payType, null, priceInfo, "", transactionId, extId);
        } else if (event.getEventType() == 10) {
            String promo = event.getExtra1();
            String productId = event.getExtra2();
            String productName = event.getExtra3();
            startPurchase(4, null, productId, productName, promo, "");
        }
    }

    @Override
    public void refreshAfterPay(boolean isSuccess) {
        // Only a paid order changes what the screen shows: the products of the same device are
        // asked for again, as when event 1030 picks a device.
        if (!isSuccess || isFinishing() || isDestroyed()) {
            return;
        }
        // Posted with runOnUiThread, so the request starts on the UI thread whatever thread
        // reported the result.
        runOnUiThread(() -> ((PaymentPresenter) presenter).checkPayment(payType, Session.username, Session.userToken, uuid));
    }

    @Override
    public void hideLoading() {
    }

}
