/*
 * Lets the user confirm a batch of license codes before activating them, either with no device
 * list or with a passed-in list of selected devices. initViews counts the unusable codes, pairs
 * each selected device with a usable code of the same module, and fills the counters and two
 * lists. A LicensePresenter is attached with this activity as its ActivateCallback.
 * onLicenseActivated forwards the result, the codes and the devices to
 * LisenceActivationResultActivity and closes this screen.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.dialog.TipsDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;

import java.util.ArrayList;
import java.util.List;

import app.account.LicensePresenter;
import contract.ActivateCallback;
import app.base.BaseActivity;
import app.callback.LisenceConfirmClickListener;
import app.telribex.TelriBexUtils;
import com.example.webrtccloudgame.adapter.ListItemAdapter;

public class LisenceConfirmActivity extends BaseActivity implements ActivateCallback {
    public static final int INITIAL_FLAG = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_lisence)
    RecyclerView rcvLisence;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_un_use)
    TextView tvUnuse;
    @BindView(R.id.tv_invalid_number)
    TextView tvInvalidNumber;
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.rl_phones)
    RelativeLayout rlPhones;
    @BindView(R.id.rcv_phone)
    RecyclerView rcvPhone;
    @BindView(R.id.tv_expand)
    TextView tvExpand;

    private final ArrayList tipsList = new ArrayList();
    public final ArrayList lisenceList = new ArrayList();
    public final ArrayList guestList = new ArrayList();
    /**
     * Holds the number of usable codes when no devices were passed; otherwise it holds the number
     * of devices that received a code.
     */
    public int matchCount = 0;
    /**
     * Counts codes flagged invalid or already activated. A code with both flags is counted once,
     * because of the else-if.
     */
    public int invalidCount = 0;
    public List activationData;

    @Override
    public final void initViews() {
        // The presenter is attached first, with this activity as its view, so it can reach the
        // ActivateCallback methods below.
        presenter = new LicensePresenter();
        ((LicensePresenter) presenter).attachView(this);

        if (getIntent().getSerializableExtra("list") != null)
            guestList.addAll((List) getIntent().getSerializableExtra("list"));

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new LisenceConfirmClickListener(this, 0));

        activationData = (List) getIntent().getSerializableExtra("data");
        getIntent().getStringExtra("lisence");

        if (guestList != null && !guestList.isEmpty()) {
            tvUnuse.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.recharge_device);
            rlPhones.setVisibility(View.VISIBLE);

            // The label uses the count of all selected devices but only the module tag of the
            // first one.
            tvChoice.setText(getString(R.string.dialog_select_count, guestList.size()) + " "
                    + ((GuestListBean) guestList.get(0)).getModule_tag() + " " + getString(R.string.cloud_phone));

            tvExpand.setOnClickListener(new GenericClickListener(1, this));
        } else
            tvTitle.setText(R.string.new_buy_device);

        tvSure.setOnClickListener(new LisenceConfirmClickListener(this, 1));

        matchCount = 0;
        invalidCount = 0;

        // activationData is iterated without a null check, so the "data" extra is required. Codes
        // are added to lisenceList as the same objects, so the match numbers set below also show
        // up in the code list.
        for (LisenceInfo info : (List<LisenceInfo>) activationData) {
            lisenceList.add(info);
            if (info.getInvalid() != null && info.getInvalid().equals("1")) {
                invalidCount++;
            } else if (info.getActiwated() != null && info.getActiwated().equals("1")) {
                invalidCount++;
            }
        }

        tvNumber.setText(getString(R.string.avalible_code) + (lisenceList.size() - invalidCount));
        matchCount = lisenceList.size() - invalidCount;
        if (!guestList.isEmpty()) {
            int match = 0;
            int index = 1;
            // give each selected device the first usable, still unmatched code of the same module
            for (int i = 0; i < guestList.size(); i++) {
                for (LisenceInfo info : (List<LisenceInfo>) activationData) {
                    // Example: devices D1 and D2 of module M and D3 of module N, with usable codes
                    // c1 (M), c2 (N) and c3 (M) in that order. This gives D1 and c1 number 1, D2
                    // and c3 number 2, and D3 and c2 number 3. A device whose module has no
                    // unmatched usable code left gets no number and does not advance index.
                    if ((TextUtils.isEmpty(info.getActiwated()) || !info.getActiwated().equals("1"))
                            && (TextUtils.isEmpty(info.getInvalid()) || !info.getInvalid().equals("1"))
                            && !TextUtils.isEmpty(info.getModule_name()) && TextUtils.isEmpty(info.getMatchNumber())
                            && info.getModule_name().equals(((GuestListBean) guestList.get(i)).getModule_name())) {
                        info.setMatchNumber(String.valueOf(index));
                        info.setUuid(((GuestListBean) guestList.get(i)).getGuestuuid());
                        info.setCluster(((GuestListBean) guestList.get(i)).getCluster());
                        ((GuestListBean) guestList.get(i)).setNumber(String.valueOf(index));
                        index++;
                        match++;
                        break;
                    }
                }
            }

            // Unused codes are the usable ones left after matching; with three usable codes and
            // two matched devices this shows 1.
            tvUnuse.setText(getString(R.string.un_use) + (lisenceList.size() - invalidCount - match));
            tvNumber.setText(getString(R.string.match_success) + match);
            matchCount = match;
        }

        ListItemAdapter adapter = new ListItemAdapter(lisenceList, 3);
        rcvLisence.setAdapter(adapter);
        rcvLisence.setLayoutManager(new LinearLayoutManager(this));

        tvInvalidNumber.setText(getString(R.string.unavailable_code) + invalidCount);
        tvCodeNumber.setText(activationData.size() + getString(R.string.code_numbers));

        // The device list is bound even when no devices were passed, in which case it has no rows.
        ListItemAdapter adapter2 = new ListItemAdapter(guestList, 5);
        rcvPhone.setAdapter(adapter2);
        rcvPhone.setLayoutManager(new LinearLayoutManager(this));

        ivQuestion.setOnClickListener(new LisenceConfirmClickListener(this, 2));
        tvInvalidNumber.setOnClickListener(new LisenceConfirmClickListener(this, 3));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lisence_confirm;
    }

    public final void showInvalidCodeTips() {
        TipsDialog dialog = new TipsDialog(activity);
        dialog.setTitle(getString(R.string.unavailable_code));
        dialog.setMessage(getString(R.string.code_error_tips_content));
        String buttonText = getString(R.string.i_knew_it);
        // An empty button text raises IllegalArgumentException before the dialog is shown.
        if (TextUtils.isEmpty(buttonText)) {
            throw new IllegalArgumentException("text is null");
        }
        dialog.confirmText = buttonText;
        dialog.show();
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        // The toast text comes only from the error code, looked up through TelriBexUtils.
        TelriBexUtils.makeToast(this, TelriBexUtils.getHttpErrorMessage(errCode), 0).show();
    }

    @Override
    public final void onLicensesInfo(List items) {

    }

    @Override
    public final void onActivatedRecords(List items) {

    }

    @Override
    public final void onLicenseActivated(LisenceActivateInfo activateInfo) {
        // The codes are read again from the intent and copied into a new ArrayList before being
        // sent. Devices are attached only when some were selected, and the result screen treats
        // that extra as optional. finish removes this screen, so back navigation skips it.
        activationData = (List) getIntent().getSerializableExtra("data");
        Intent intent = new Intent(LisenceConfirmActivity.this, LisenceActivationResultActivity.class);
        intent.putExtra("result", activateInfo);
        intent.putExtra("data", new ArrayList(activationData));
        if (!guestList.isEmpty()) intent.putExtra("devices", new ArrayList(guestList));
        startActivity(intent);
        finish();
    }

}
