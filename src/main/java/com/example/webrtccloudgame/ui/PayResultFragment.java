/*
 * Shows the outcome of a payment: a status icon and text, the product price, a name-module title
 * and the payment channel. On first display the status and channel come from the fragment
 * arguments; after recreation they come from saved state. The display texts are built once into
 * displayBundle and saved along with them. Tapping the confirm or back button posts EventBus
 * events for other screens to react to.
 */
package com.example.webrtccloudgame.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseFragment;
import pay.AppServices;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PayResultFragment extends BaseFragment {
    //views
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.product_pay_result_text)
    TextView payResultInfo;
    @BindView(R.id.ll_pay_result)
    View llPayResult;
    @BindView(R.id.product_pay_result)
    ImageView imageView;

    /**
     * Holds the "price", "name" and "module" strings; it is filled once in initViews and survives
     * recreation through onSaveInstanceState.
     */
    public Bundle displayBundle;
    /**
     * -1 means no status yet and keeps the result panel hidden; 0 is success, 1 and 2 are failures
     * shown with different icons, and any other value shows the unknown-error text.
     */
    public int payStatus = -1;
    /**
     * 1 selects the WeChat label and suppresses the second click event; any other value shows the
     * Alipay label.
     */
    public int payProvider = -1;

    /**
     * Set when saved state was restored, so initViews keeps the restored values instead of
     * rereading the arguments.
     */
    public boolean restored;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a bundle written by onSaveInstanceState carries "result.status"; any other saved
        // state falls back to the argument path.
        if (savedInstanceState != null && savedInstanceState.containsKey("result.status")) {
            restored = true;

            payStatus = savedInstanceState.getInt("result.status", -1);
            payProvider = savedInstanceState.getInt("result.provider", -1);
            displayBundle = savedInstanceState.getBundle("result.display");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("result.status", payStatus);
        outState.putInt("result.provider", payProvider);
        outState.putBundle("result.display", displayBundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void initViews() {
        Bundle b = getArguments();
        if (b != null && !restored) {
            payStatus = b.getInt("payResult");
            // The global success flag is written only on a fresh display, never after restoration.
            AppServices.paySuccess = payStatus == 0;
            payProvider = b.getInt("isWx");
        }
        if (payStatus != -1) {

            this.payStatus = payStatus;
            if (payStatus == 0) {
                payResultInfo.setText(getString(R.string.order_pay_succ));
                imageView.setImageResource(R.drawable.ic_pay_result_success);
            } else if (payStatus == 1) {
                payResultInfo.setText(getString(R.string.tips_pay_fail));
                imageView.setImageResource(R.drawable.ic_pay_result_unkown);
            } else if (payStatus == 2) {
                payResultInfo.setText(getString(R.string.tips_pay_fail));
                imageView.setImageResource(R.drawable.ic_pay_result_faild);
            } else {
                payResultInfo.setText(getString(R.string.unknown_error));
                imageView.setImageResource(R.drawable.ic_pay_result_faild);
            }

            // Built only when nothing was restored. Values come from the "google_pay_display"
            // argument bundle when it is present, otherwise from AppServices.getProductInfo();
            // keys missing from the nested bundle are read as empty strings.
            if (displayBundle == null) {
                Bundle bundle = getArguments();
                Bundle googlePayBundle = bundle == null ? null : bundle.getBundle("google_pay_display");
                displayBundle = new Bundle();
                displayBundle.putString("price", googlePayBundle == null ? AppServices.getProductInfo().price : googlePayBundle.getString("price", ""));
                displayBundle.putString("name", googlePayBundle == null ? AppServices.getProductInfo().name : googlePayBundle.getString("name", ""));
                displayBundle.putString("module", googlePayBundle == null ? AppServices.getProductInfo().module : googlePayBundle.getString("module", ""));
            }

            String price = displayBundle.getString("price", "");
            String name = displayBundle.getString("name", "");
            String module = displayBundle.getString("module", "");
            if (!TextUtils.isEmpty(price)) {
                productPrice.setText(price);
            } else {
                productPrice.setText("");
            }

            // Example: name "Basic" and module "30d" give "Basic-30d"; an empty name with module
            // "30d" gives "-30d"; when both are empty the title stays blank.
            StringBuilder titleStr = new StringBuilder();
            if (!TextUtils.isEmpty(name)) {
                titleStr.append(name);
            }
            if (!TextUtils.isEmpty(module)) {
                titleStr.append("-" + module);
            }
            tvName.setText(titleStr.toString());
            if (payProvider == 1) {
                tvType.setText(getString(R.string.paytype_wechat));
            } else {
                tvType.setText(getString(R.string.paytype_alipay));
            }
            llPayResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_result_pay;
    }

    /**
     * cl_bg is listed but has no case, so background taps do nothing here. Confirm and back always
     * post MessageEvent(0) first, then MessageEvent(4) unless payProvider is 1.
     */
    @OnClick({R.id.btn_sure, R.id.cl_bg, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
            case R.id.iv_back:
                MessageEvent pay = new MessageEvent(0);
                EventBus.getDefault().post(pay);
                if (payProvider != 1) {
                    MessageEvent event = new MessageEvent(4);
                    EventBus.getDefault().post(event);
                }
                break;
        }
    }
}
