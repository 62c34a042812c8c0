/*
 * Full-screen order settlement dialog for a recharge. The host passes the order with setOrderInfo,
 * and show fills either a price breakdown or a single item row. The user picks one of two pay
 * types in a list whose taps arrive in onGroupSelected. Tapping the pay button sets pending and
 * hands the selected pay type to payTask, and the host clears pending with resetPending. loaded,
 * pending and payTask decide through refreshPayButton whether the button is clickable or shows a
 * spinner.
 */
package app.callback;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.DispatchListener;
import app.telribex.TelriBexUtils;
import app.telribex.PermissionCallback;
import app.telribex.PermissionHelper;
import app.dialog.ClickDispatcher;
import listener.AuthView;
import app.span.AgreementClickableSpan;
import app.web.WebUrlHelper;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.example.webrtccloudgame.adapter.NonScrollingLinearLayoutManager;
import com.example.webrtccloudgame.adapter.PaymentPriceAdapter;
import com.example.webrtccloudgame.view.ProgressView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.PayTypeInfo;
import com.zalverio.telribex.bean.RechargeInfo;

import java.util.ArrayList;

public final class PayDialog extends Dialog implements View.OnClickListener, AuthView {

    /**
     * PayTypeInfo rows shown by the adapter, filled in onCreate.
     */
    public final ArrayList payTypes;
    /**
     * Pay type of the chosen row, or -1 when the tapped row ends up unselected; starts at 0, the
     * first row.
     */
    public int selectedPayType;
    public MultiTypeAdapter2 adapter;
    public RecyclerView payTypeList;
    public RecyclerView infoList;
    public RelativeLayout infoLayout;
    public ProgressView loadingView;
    public ImageView backButton;
    public LinearLayout discountLayout;
    public TextView nameText;
    public TextView numberText;
    public TextView priceText;
    public TextView totalText;
    public TextView payButton;
    public TextView discountText;
    public TextView tipsTitle;
    public RechargeInfo rechargeInfo;
    public CalPrice calPrice;
    public Activity ownerActivity;
    public String payDescription;
    /**
     * True from a pay click until resetPending or setOrderInfo.
     */
    public boolean pending;
    /**
     * Cleared by setOrderInfo; while false the button shows the spinner.
     */
    public boolean loaded;
    /**
     * Receives the chosen pay type on a pay click; while null the button stays enabled but clicks
     * do nothing.
     */
    public DispatchListener payTask;
    public boolean enabled;

    public PayDialog(AppCompatActivity activity) {
        this(activity, 0);
        this.ownerActivity = activity;
    }

    public PayDialog(AppCompatActivity activity, int theme) {
        super(activity, 0);
        this.payTypes = new ArrayList();
        this.selectedPayType = 0;
        this.rechargeInfo = null;
        this.calPrice = null;
        this.enabled = true;
        this.ownerActivity = activity;
    }

    public final void setOrderInfo(RechargeInfo info, CalPrice price, String description) {
        this.rechargeInfo = info;
        this.calPrice = price;
        // The stored description is what getTotalAmount makes of the price and the given text;
        // show passes it through getTotalAmount again for the total line.
        this.payDescription = TelriBexUtils.getTotalAmount(price, description);
        this.loaded = false;
        this.pending = false;
        // Can run before the dialog is created; refreshPayButton then does nothing, as the button
        // is not yet bound.
        this.refreshPayButton();
    }

    public final void resetPending() {
        this.pending = false;
        this.refreshPayButton();
    }

    // The button shows the loading indicator instead of its text until the order is loaded and no payment is pending.
    public final void refreshPayButton() {
        if (this.payButton != null) {
            // Example: with payTask set, loaded true and pending false, the button is enabled,
            // fully opaque and shows submit_order; with pending true it is disabled at half alpha
            // with no text and the spinner visible.
            boolean showLoading = !this.loaded || this.pending;
            boolean clickable = this.payTask == null || this.loaded && !this.pending;
            this.payButton.setEnabled(clickable);
            this.payButton.setAlpha(clickable ? 1.0F : 0.5F);
            this.payButton.setText(showLoading ? "" : this.getContext().getString(R.string.submit_order));
            if (this.loadingView != null) {
                this.loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            }
        }

    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and set on the window directly.
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.activity_pay, (ViewGroup)null);
        Window window = this.getWindow();
        window.setContentView(contentView);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Changes to these attributes take effect only at setAttributes at the end.
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Clears the dim behind the dialog; with a transparent background and MATCH_PARENT size,
        // the content fills the screen.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setBackgroundDrawable(new ColorDrawable(0));
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // This call replaces the flags of the one before, so the layout draws under the status
        // bar, stays stable and keeps dark status icons.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and up the content may extend into a display cutout on the short edges.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // -1 is opaque white for the navigation bar; the status bar is transparent.
        window.setNavigationBarColor(-1);
        window.setStatusBarColor(0);
        window.setType(1000);
        window.setAttributes(attributes);
        // The list always holds WeChat at index 0 and Alipay at index 1. Their checked and
        // disabled states come from TelriBexUtils.
        this.payTypes.add(new PayTypeInfo(0, R.drawable.ic_pay_wechat, this.getContext().getString(R.string.paytype_wechat), TelriBexUtils.isPayChecked(0), TelriBexUtils.isPayDisabled(0)));
        this.payTypes.add(new PayTypeInfo(1, R.drawable.ic_pay_ali, this.getContext().getString(R.string.paytype_alipay), TelriBexUtils.isPayChecked(1), TelriBexUtils.isPayDisabled(1)));
        this.infoLayout = (RelativeLayout)this.findViewById(R.id.rl_info);
        ImageView iconView = (ImageView)this.findViewById(R.id.iv_icon);
        this.nameText = (TextView)this.findViewById(R.id.tv_name);
        this.numberText = (TextView)this.findViewById(R.id.tv_number);
        this.priceText = (TextView)this.findViewById(R.id.tv_price);
        this.payTypeList = (RecyclerView)this.findViewById(R.id.rcv_pay_type);
        this.infoList = (RecyclerView)this.findViewById(R.id.rcv_pay_info);
        this.totalText = (TextView)this.findViewById(R.id.tv_total);
        this.backButton = (ImageView)this.findViewById(R.id.iv_back);
        ((TextView)this.findViewById(R.id.tv_title)).setText(R.string.order_settlement);
        LinearLayout productNameLayout = (LinearLayout)this.findViewById(R.id.ll_product_name);
        LinearLayout originalPriceLayout = (LinearLayout)this.findViewById(R.id.ll_original_price);
        this.discountLayout = (LinearLayout)this.findViewById(R.id.ll_discount);
        TextView productNameText = (TextView)this.findViewById(R.id.tv_product_name);
        TextView originalPriceText = (TextView)this.findViewById(R.id.tv_original_price);
        this.discountText = (TextView)this.findViewById(R.id.tv_discount);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new ClickDispatcher(9, this));
        this.payTypeList.setLayoutManager(new NonScrollingLinearLayoutManager(1, 2));
        // Vertical price list, not reversed.
        this.infoList.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        this.adapter = new MultiTypeAdapter2(9, this.payTypes);
        this.adapter.host = this;
        this.payTypeList.setAdapter(this.adapter);
        this.infoList.setScrollbarFadingEnabled(false);
        this.infoList.setScrollBarFadeDuration(0);
        this.payButton = (TextView)this.findViewById(R.id.btn_pay);
        this.loadingView = (ProgressView)this.findViewById(R.id.payment_loading);
        // Paying needs a chosen pay type. The button then waits (pending) until the host, told the pay
        // type through payTask, answers and resetPending runs.
        this.payButton.setOnClickListener(v -> {
            // With no payTask or no pay type chosen (-1), the click is ignored and the button
            // keeps its state.
            if (this.payTask == null || this.selectedPayType == -1) {
                return;
            }
            this.pending = true;
            this.refreshPayButton();
            this.payTask.onActionResult(this.selectedPayType, this);
        });
        this.refreshPayButton();
        this.tipsTitle = (TextView)this.findViewById(R.id.tv_tips_title);
        String linkText = this.getContext().getString(R.string.about_agreement);
        SpannableString linkSpan = new SpannableString(linkText);
        // The agreement text becomes one clickable span over its whole length, flag 33 being
        // SPAN_EXCLUSIVE_EXCLUSIVE. The agreement span, the joining word and the privacy span are
        // appended after the title's existing text.
        linkSpan.setSpan(new AgreementClickableSpan(this.getContext(), (String)null, WebUrlHelper.buildUrl(this.getContext(), "/agreement.html")), 0, linkText.length(), 33);
        this.tipsTitle.append(linkSpan);
        this.tipsTitle.append(this.getContext().getString(R.string.common_and));
        linkText = this.getContext().getString(R.string.about_privacy);
        linkSpan = new SpannableString(linkText);
        linkSpan.setSpan(new AgreementClickableSpan(this.getContext(), this.getContext().getString(R.string.about_privacy), WebUrlHelper.buildUrl(this.getContext(), "/privacy.html")), 0, linkText.length(), 33);
        this.tipsTitle.append(linkSpan);
        // Without LinkMovementMethod the spans would not react to taps.
        this.tipsTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // A result other than 0 (PERMISSION_GRANTED) starts a request with code 105 through the
        // owner activity.
        if (ContextCompat.checkSelfPermission(this.getContext().getApplicationContext(), "com.android.permission.GET_INSTALLED_APPS") != 0) {
            PermissionHelper permissionHelper = new PermissionHelper();
            String[] permissions = new String[]{"com.android.permission.GET_INSTALLED_APPS"};
            // Either answer is fine: the dialog works without the permission.
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override public void onGranted(int requestCode) { }

                @Override public void onDenied(int requestCode) { }
            };
            permissionHelper.requestPermissions(this.ownerActivity, permissions, 105, permissionCallback);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void show() {
        // super.show runs onCreate the first time, so the views below are bound.
        super.show();
        // A non-empty payment list shows the price rows and hides the single item layout.
        // Otherwise rechargeInfo must be set, since its name and price fill the single row.
        if (this.calPrice != null && this.calPrice.getPayment() != null && !this.calPrice.getPayment().isEmpty()) {
            PaymentPriceAdapter priceAdapter = new PaymentPriceAdapter(this.calPrice.getPayment());
            this.infoList.setAdapter(priceAdapter);
            this.infoList.setVisibility(View.VISIBLE);
            this.infoLayout.setVisibility(View.GONE);

            try {
                // The deduct text shows as a negative line, e.g. "5" becomes "-5"; an empty one
                // hides the discount row.
                if (!TextUtils.isEmpty(this.calPrice.getDeduct())) {
                    this.discountLayout.setVisibility(View.VISIBLE);
                    this.discountText.setText("-" + this.calPrice.getDeduct());
                } else {
                    this.discountLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.infoList.setVisibility(View.GONE);
            this.infoLayout.setVisibility(View.VISIBLE);
            this.nameText.setText(this.rechargeInfo.getName());
            this.numberText.setText("X 1");
            // The price is HTML, rendered in legacy mode 0.
            this.priceText.setText(Html.fromHtml(this.rechargeInfo.getPrice(), 0));
        }

        this.totalText.setText(TelriBexUtils.getTotalAmount(this.calPrice, this.payDescription));
        // The button state is refreshed on every show.
        this.refreshPayButton();
    }

    @Override
    public final void onGroupSelected(int position, Object item) {
        PayTypeInfo info = (PayTypeInfo)item;
        // item must be a PayTypeInfo. A row that ends up selected becomes the chosen pay type;
        // deselecting it sets -1, after which pay clicks do nothing until another row is chosen.
        // The whole list is redrawn to show the new state.
        this.selectedPayType = info.isSelected() ? info.getPayType() : -1;
        this.adapter.notifyDataSetChanged();
    }
}
