/*
 * Lets the user enter a code and look up licenses for it, with a LicensePresenter attached in
 * initViews reporting back through the ActivateCallback methods. Listeners on the text field and
 * the confirm button come from CodeTextWatcher and GenericClickListener. When license info
 * arrives, entries without a license string are dropped and duplicate strings collapse to one. The
 * rest is handed to LisenceConfirmActivity together with the entered code. Errors only re-enable
 * the confirm button.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;

import app.account.LicensePresenter;
import contract.ActivateCallback;
import app.base.BaseActivity;
import app.dialog.ClickDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LisenceNewBuyActivity extends BaseActivity implements ActivateCallback {
    public static final int DEFAULT_CODE = 0;
    /**
     * Entered code, forwarded as the "lisence" extra; initViews sets it from the field's text at
     * setup time.
     */
    public String lisenceCode;
    public long lastClickTime = 0L;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_function)
    TextView tvTitleFunction;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_result)
    LinearLayout llResult;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lisence_newbuy;
    }

    @Override
    public final void initViews() {
        // Attaches this activity as the presenter's view and keeps the presenter in the inherited
        // presenter field.
        LicensePresenter licensePresenter = new LicensePresenter();
        licensePresenter.attachView(this);
        this.presenter = licensePresenter;
        tvTitle.setText(R.string.gift_code_input_newbuy);
        ivBack.setVisibility(View.VISIBLE);
        etCode.addTextChangedListener(new CodeTextWatcher(this, 0));
        ivBack.setOnClickListener(new ClickDispatcher(4, this));
        lisenceCode = etCode.getText().toString();
        tvSure.setOnClickListener(new GenericClickListener(2, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Pan mode slides the window so the focused input stays visible above the soft keyboard
        // instead of resizing the layout; it is set before super.onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Counts lines that hold at least one non-whitespace character. Example: "A\n\n  \nB" splits
     * into "A", "", "  " and "B", giving 2. split drops trailing empty strings, so "A\n\n" gives
     * 1, and "" gives 0. A null input throws NullPointerException.
     */
    public static int countNonBlankLines(LisenceNewBuyActivity activity, String input) {
        int count = 0;
        String[] lines = input.split("\n"); // 根据换行符分割字符串
        for (String line : lines) {
            if (!line.trim().isEmpty()) { // 检查分割后的每一行，如果不为空，则加一
                count++;
            }
        }
        return count;
    }

    @Override
    public final void onLicensesInfo(List<LisenceInfo> result) {
        // The confirm button is re-enabled first, so the user can submit again whatever the result
        // holds.
        tvSure.setEnabled(true);
        // 过滤掉 lisence 为 null 或空字符串的项
        List<LisenceInfo> filteredResult = new ArrayList<>();
        // Only null or zero-length license strings are dropped here, so a whitespace-only string
        // such as " " passes. A null result list throws.
        for (LisenceInfo info : result) {
            if (info.getLisence() != null && !info.getLisence().isEmpty()) {
                filteredResult.add(info);
            }
        }
        Set<String> lisences = new HashSet<>();
        ArrayList<LisenceInfo> lisenceInfoList = new ArrayList<>();

        for (LisenceInfo lisence : filteredResult) {
            // HashSet.add returns false for a license string already seen, so the first entry for
            // each string is kept in original order. Example: A, "", A, B become A, B.
            if (lisences.add(lisence.getLisence())) {
                lisenceInfoList.add(lisence);
            }
        }
        Intent intent = new Intent(this, LisenceConfirmActivity.class);
        // The extras keyed "data" and "lisence" carry the filtered list and the entered code to
        // LisenceConfirmActivity.
        intent.putExtra("data", new ArrayList<>(lisenceInfoList));
        intent.putExtra("lisence", lisenceCode);
        startActivity(intent);
    }

    @Override
    public final void onActivatedRecords(List<LisenceActivateInfo> result) {

    }

    @Override
    public final void onLicenseActivated(LisenceActivateInfo activateInfo) {

    }

    @Override
    public final void onError(int code, String message) {
        // Only restores the confirm button; the code and message are not shown.
        tvSure.setEnabled(true);
    }
}
