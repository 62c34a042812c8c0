/*
 * Shows a quantity stepper, a price-detail area and a submit-order button whose text carries the
 * current total, and relays taps to a PriceShowListener. The layout is merged in at construction,
 * but the @BindView fields are only bound in onAttachedToWindow and cleared again on detach, so
 * every setter checks for null views. The setters store their values in fields, so a background,
 * quantity mode or price set before binding is kept in state. onAttachedToWindow reapplies the
 * stored background and stepper visibility. The loading and subAccountRestricted flags decide
 * whether a tap on the pay button submits, shows a toast or does nothing.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.webrtccloudgame.ui.MallBuyNumbersDialog;
import com.example.webrtccloudgame.view.ProgressView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.CalPrice;

import app.telribex.TelriBexUtils;
import app.telribex.Session;
import pricing.PriceShowListener;
import app.codec.PacketCodec;

public class PriceShowView extends RelativeLayout {

    /**
     * Only this show type lets the quantity stepper show, and only while fixedQuantity is false.
     */
    public static final int DEFAULT_SHOW_TYPE = 0;

    /**
     * Because the layout is inflated with this view as its attached root, inflate returns this
     * view itself, and it is what ButterKnife binds against.
     */
    public final View inflatedView;

    // 显示详情
    @BindView(R.id.mall_show_details)
    LinearLayout llDetail;

    // 提交订单
    @BindView(R.id.mall_pay_acb)
    AppCompatTextView btnRecharge;

    //优惠文案展示
    @BindView(R.id.tv_detail_top)
    TextView tvTop;
    @BindView(R.id.tv_detail_bottom)
    TextView tvBottom;

    @BindView(R.id.mall_price_tv)
    TextView txtShowPrice;

    @BindView(R.id.num_change_ll)
    LinearLayout numLayout;

    // 商品数量设置
    @BindView(R.id.nums)
    TextView txtNum;

    @BindView(R.id.mall_price_loading)
    ProgressView priceLoading;

    /**
     * Captured from the bound button on the first attach only; the null check keeps later attaches
     * from overwriting it.
     */
    public Drawable defaultBackground;

    /**
     * Kept so a background set before the views are bound can be applied in onAttachedToWindow; -1
     * means no style has been set.
     */
    public GradientDrawable buttonBackground;
    public int buttonStyle = -1;

    /**
     * Kept between 1 and the purchase limit by the add and reduce taps, and forced to 1 while
     * fixedQuantity is true.
     */
    public int productNum = 1;

    /**
     * Latest total amount, never null; an empty string makes the button show the bare submit
     * label.
     */
    public String price = "";

    public PriceShowListener listener;

    public MallBuyNumbersDialog numbersDialog;
    public boolean fixedQuantity;
    public int showType;

    /**
     * True while a price is being fetched; it blocks submitting and defers button text updates.
     */
    public boolean loading;
    /**
     * When true, tapping pay shows a toast telling the user to buy with the main account instead
     * of submitting.
     */
    public boolean subAccountRestricted;

    public PriceShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        inflatedView = View.inflate(context, R.layout.merge_show_price, this);
        productNum = 1;
    }

    public Unbinder unbinder;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (inflatedView != null) {
            // All bound fields stay null until this runs, which is why the setters return early on
            // null views.
            unbinder = ButterKnife.bind(this, inflatedView);
        }

        if (defaultBackground == null) {
            defaultBackground = btnRecharge.getBackground();
        }

        // The same visibility rule as in setFixedQuantity, reapplied here because that setter
        // skips it while unbound.
        numLayout.setVisibility((showType != DEFAULT_SHOW_TYPE || fixedQuantity) ? GONE : VISIBLE);

        if (buttonBackground != null) {
            setButtonBackground(buttonBackground, buttonStyle);
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        if (inflatedView != null) {
            // Unbinding nulls the bound fields and click listeners; the next attach binds them
            // again.
            unbinder.unbind();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @OnClick({R.id.mall_pay_acb, R.id.mall_show_details, R.id.nums, R.id.num_add, R.id.num_reduce})
    public void onViewClicked(View view) {
        // With a fixed quantity, taps on the count, add and reduce views are ignored, while pay
        // and details still pass through.
        if (fixedQuantity && (view.getId() == R.id.nums || view.getId() == R.id.num_add || view.getId() == R.id.num_reduce)) {
            return;
        }
        PriceShowListener listener = this.listener;
        switch (view.getId()) {
            case R.id.num_add:
                // 点击增加数量
                productNum++;
                // A non-positive Session.maxPayNew is treated as unset and 50 is used. With 0,
                // tapping add at 50 keeps 50 and shows the limit toast.
                int maxNum = Session.maxPayNew <= 0 ? 50 : Session.maxPayNew;
                if (productNum > maxNum) {
                    productNum = maxNum;
                    String toastStr = String.format(PacketCodec.getString(getContext(), R.string.mall_buy_device_limit_1), maxNum);
                    TelriBexUtils.showShortToast(getContext(), toastStr);
                    return;
                }
                // Shows the bare number, unlike setProductNum, which appends the device-count
                // suffix.
                txtNum.setText(productNum + "");
                if (listener != null) {
                    listener.onNumChanged(productNum);
                }
                break;
            case R.id.num_reduce:
                // 点击 减少数量
                productNum--;
                // At 1, a reduce tap gives 0, which is reset to 1; the method returns without a
                // text update or listener call.
                if (productNum < 1) {
                    productNum = 1;
                    return;
                }
                txtNum.setText(productNum + "");
                if (listener != null) {
                    listener.onNumChanged(productNum);
                }
                break;
            case R.id.mall_pay_acb:
                // 跳转購買
                if (subAccountRestricted) {
                    TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.use_main_account_to_buy), Toast.LENGTH_SHORT).show();
                    return;
                }
                // While loading, a submit tap is dropped silently.
                if (!loading && listener != null) {
                    listener.onSubmitOrder();
                }
                break;
            case R.id.mall_show_details:
                // 查看详情
                if (listener != null) {
                    listener.onShowDetails();
                }
                break;
            case R.id.nums:
                // 输入数量
                numbersDialog = new MallBuyNumbersDialog(getContext());
                numbersDialog.listener = new NumbersDialogListener(this);
                numbersDialog.show();
                // A new GradientDrawable copies the pay button's orientation and colors, so the
                // dialog's apply button matches it without sharing the same drawable object.
                if (buttonBackground != null) {
                    GradientDrawable newBackground = new GradientDrawable();
                    newBackground.setOrientation(buttonBackground.getOrientation());
                    newBackground.setColors(buttonBackground.getColors());
                    MallBuyNumbersDialog dialog = numbersDialog;
                    newBackground.setCornerRadius(dialog.getContext().getResources().getDimensionPixelSize(R.dimen.pay_button_radius));
                    dialog.applyBtn.setBackground(newBackground);
                }
                // Prefills the dialog with the current quantity.
                numbersDialog.textInputLayout.setText(productNum + "");
                break;
        }
    }

    /**
     * Unlike setCalculatedPrice, this needs a non-null calInfo, because getDeduct is called on it
     * directly.
     */
    public void setCalPrice(CalPrice calInfo) {
        setDeduct(calInfo.getDeduct());
        setCalculatedPrice(calInfo);
    }

    public void setCalculatedPrice(CalPrice calculatedPrice) {
        if (calculatedPrice != null && calculatedPrice.getSettlement_currency() != null) {
            calculatedPrice.getSettlement_currency().trim();
        }
        // A null price object gives an empty price, so the button shows only the submit label.
        setPrice(calculatedPrice == null ? "" : calculatedPrice.getTotal_amount());
    }

    public void setClickEnable(boolean enable) {
        // When unbound, it returns before clearing subAccountRestricted as well.
        if (btnRecharge == null) return;
        subAccountRestricted = false;
        btnRecharge.setEnabled(enable);
        // A disabled button is drawn at half opacity.
        btnRecharge.setAlpha(enable ? 1f : 0.5f);
    }

    public final void setButtonBackground(GradientDrawable bg, int buttonStyle) {
        // Stored before the null check so onAttachedToWindow can apply it once the button is
        // bound.
        buttonBackground = bg;
        this.buttonStyle = buttonStyle;

        if (btnRecharge == null) {
            return;
        }

        if (bg != null) {
            // Sets the corner radius on the caller's drawable itself; a null bg removes the button
            // background.
            bg.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.pay_button_radius));
            btnRecharge.setBackground(bg);
        } else {
            btnRecharge.setBackground(bg);
        }
    }

    public void setDeduct(String deduct) {
        // Both detail text views are optional bindings and may be null even when bound.
        if (tvTop == null || tvBottom == null) {
            return;
        }

        // With no deduction, the two lines show the generic check and pay-detail labels; otherwise
        // the discount label appears over the deduction text.
        if (deduct == null) {
            tvTop.setText(R.string.check);
            tvBottom.setText(R.string.paydetail);
            return;
        }
        tvTop.setText(R.string.pay_discount);
        tvBottom.setText(deduct);

    }

    public int getProductNum() {
        return productNum;
    }

    public void setFixedQuantity(boolean fixedQuantity) {
        this.fixedQuantity = fixedQuantity;
        if (fixedQuantity) {
            // Entering fixed mode resets the quantity to 1 through setProductNum.
            setProductNum(1);
        }
        if (numLayout != null) numLayout.setVisibility(fixedQuantity || showType != DEFAULT_SHOW_TYPE ? GONE : VISIBLE);
    }

    public void setListener(PriceShowListener listener) {
        this.listener = listener;
    }

    public void setPrefix(String s) {
        if (btnRecharge == null) {
            return;
        }
        // Appends s directly to the submit label with no space; the next updateButtonText call
        // replaces this text.
        btnRecharge.setText(getContext().getString(R.string.submit_order) + s);
    }

    public void setPrice(String priceStr) {
        // Null is stored as an empty string so updateButtonText can pick the label-only form.
        if (priceStr == null) {
            priceStr = "";
        }
        price = priceStr;
        if (!TextUtils.isEmpty(priceStr)) {
        } else {
        }

        // While loading, only the field is updated; setPriceLoading(false) later writes it to the
        // button.
        if (btnRecharge != null && !loading) {
            updateButtonText();
        }
    }

    public void setPriceLoading(boolean b) {
        // The flag is set before the null check, so it takes effect even when the views are
        // unbound.
        loading = b;
        if (btnRecharge == null || priceLoading == null) {
            return;
        }
        priceLoading.setVisibility(b ? VISIBLE : GONE);
        // While loading, the button stays enabled but is not clickable, and its text is blanked
        // while the spinner shows.
        btnRecharge.setEnabled(true);
        btnRecharge.setClickable(!b);
        if (b) {
            btnRecharge.setText("");
        } else {
            updateButtonText();
        }
    }

    public void setProductNum(int productNum) {
        // In fixed mode, setProductNum(5) stores 1.
        this.productNum = fixedQuantity ? 1 : productNum;
        if (txtNum == null) {
            return;
        }
        txtNum.setText(this.productNum + getContext().getString(R.string.numberofdevice));
    }

    public void setShowType(int showType) {
        // Read only in onAttachedToWindow and setFixedQuantity, so it has to be set before
        // attaching or before one of those calls.
        this.showType = showType;
    }

    public void setSubAccountRestricted(boolean limited) {
        subAccountRestricted = limited;
        if (btnRecharge == null) return;

        // The button stays enabled and clickable so a tap still reaches onViewClicked and shows
        // the main-account toast; half opacity marks the restriction.
        btnRecharge.setEnabled(true);
        btnRecharge.setClickable(true);
        btnRecharge.setAlpha(limited ? 0.5f : 1f);
    }

    public final void updateButtonText() {
        // Needs btnRecharge to be bound. For example, price "9.99" gives the submit label, a
        // space, then 9.99.
        btnRecharge.setText(TextUtils.isEmpty(price) ? getContext().getString(R.string.submit_order) :
                (getContext().getString(R.string.submit_order) + " " + price));
    }

}
