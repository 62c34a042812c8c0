/*
 * Shows the redeem-code center screen, with two entry rows, a title-bar action and a back button.
 * Each one is routed to a LisenceActivationClickListener that carries this activity and its own
 * integer from 0 to 3.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalverio.telribex.R;

import app.base.BaseActivity2;
import app.callback.LisenceActivationClickListener;

public class LisenceActivationActivity extends BaseActivity2 {
    public static final int INITIAL_FLAG = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_function)
    TextView tvTitleFunction;

    @Override
    public final void initViews() {
        // These two rows are found by id at call time rather than through bound fields. The layout
        // must contain them, or findViewById returns null and the call throws.
        findViewById(R.id.ll_new_buy).setOnClickListener(new LisenceActivationClickListener(this, 0));
        findViewById(R.id.ll_recharge).setOnClickListener(new LisenceActivationClickListener(this, 1));

        tvTitleFunction.setOnClickListener(new LisenceActivationClickListener(this, 2));
        tvTitleFunction.setVisibility(View.VISIBLE);
        tvTitleFunction.setText(R.string.exchange_record);
        tvTitle.setText(R.string.redeemcode_center);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new LisenceActivationClickListener(this, 3));

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lisence;
    }

}
