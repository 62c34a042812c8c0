/*
 * Lets the user enter a recharge code for the devices passed in the "list" extra. initViews reads
 * those guests, shows their count and the first one's module tag, lists them with ListItemAdapter,
 * and attaches a LicensePresenter whose results come back through the ActivateCallback methods.
 * When license info arrives, blank and duplicate license strings are dropped.
 * LisenceConfirmActivity is then started with the licenses, the entered code and the guest list.
 * Errors only re-enable the confirm button.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.adapter.ListItemAdapter;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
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

public class LisenceRenewActivity extends BaseActivity implements ActivateCallback {
    public static final int DEFAULT_CODE = 0;
    public String lisenceCode;
    /**
     * Raw list of GuestListBean items from the launching intent; each item is cast where it is
     * used.
     */
    public List guestList;
    public long lastClickTime = 0L;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.rcv_phone)
    RecyclerView rcvPhone;
    @BindView(R.id.tv_choice)
    TextView tvChoice;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_lisence_renew;
    }

    @Override
    public final void initViews() {
        tvTitle.setText(R.string.input_code_recharge);
        LicensePresenter licensePresenter = new LicensePresenter();
        licensePresenter.attachView(this);
        this.presenter = licensePresenter;
        // The "list" extra is required: getSerializableExtra returns null when it is absent, and
        // the isEmpty check below then throws NullPointerException.
        guestList = (List) getIntent().getSerializableExtra("list");
        tvExpand.setOnClickListener(new ResultClickListener(this, 1));
        if (!guestList.isEmpty()) {
            GuestListBean bean = (GuestListBean) guestList.get(0);
            // The first guest's module tag stands for the whole list. Example: three guests give
            // the dialog_select_count text formatted with 3, a space, then that tag.
            tvChoice.setText(getString(R.string.dialog_select_count, guestList.size()) + " " + bean.getModule_tag());
        }
        etCode.addTextChangedListener(new CodeTextWatcher(this, 1));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new ClickDispatcher(7, this));
        lisenceCode = etCode.getText().toString();
        tvSure.setOnClickListener(new GenericClickListener(4, this));
        // The same list object backs the adapter.
        ListItemAdapter adapter = new ListItemAdapter(guestList, 5);
        rcvPhone.setAdapter(adapter);
        rcvPhone.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Pan mode keeps the code field visible above the soft keyboard; it is set before
        // super.onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Counts lines with visible characters. Example: "A\n \nB" gives 2, and "" gives 0; a null
     * input throws NullPointerException.
     */
    public static int countNonBlankLines(LisenceRenewActivity activity, String input) {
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
        tvSure.setEnabled(true);
        // 过滤掉 lisence 为 null 或空白字符串的项
        List<LisenceInfo> filteredResult = new ArrayList<>();
        for (LisenceInfo info : result) {
            // Unlike the new-purchase screen, trim here also drops whitespace-only licenses such
            // as "  ".
            if (info.getLisence() != null && !info.getLisence().trim().isEmpty()) {
                filteredResult.add(info);
            }
        }
        Set<String> lisences = new HashSet<>();
        ArrayList<LisenceInfo> lisenceInfoList = new ArrayList<>();

        for (LisenceInfo lisence : filteredResult) {
            // Keeps the first entry for each license string, in order, since HashSet.add returns
            // false on repeats. Example: A, A, B become A, B.
            if (lisences.add(lisence.getLisence())) {
                lisenceInfoList.add(lisence);
            }
        }
        Intent intent = new Intent(this, LisenceConfirmActivity.class);
        intent.putExtra("data", new ArrayList<>(lisenceInfoList));
        intent.putExtra("lisence", lisenceCode);
        // The guests go on as an ArrayList, so the confirm screen receives the same selection.
        intent.putExtra("list", new ArrayList<>(guestList));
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
        // Only the button is restored; the error is not shown.
        tvSure.setEnabled(true);
    }
}
