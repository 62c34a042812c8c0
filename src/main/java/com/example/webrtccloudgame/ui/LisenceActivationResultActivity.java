/*
 * Shows the outcome of a license activation as a single list of rows. initViews reads three intent
 * extras: the activation result, the list of codes that were submitted and, optionally, the
 * devices they were meant for. It turns the result's five code lists into rows in a fixed order
 * (success, nostock, fail, activated, invalid) through addResults. addResults enriches each row
 * from the submitted codes and devices, and the rows are then handed to a ListItemAdapter.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceResultInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity2;
import app.callback.LisenceResultClickListener;
import com.example.webrtccloudgame.adapter.ListItemAdapter;

public class LisenceActivationResultActivity extends BaseActivity2 {
    public static final int INITIAL_FLAG = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rcv_result)
    RecyclerView rcvResult;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ic_expand)
    ImageView ivExpand;

    /**
     * Rows accumulate here across addResults calls, in the order those calls are made, and the
     * adapter is given this same list.
     */
    public final ArrayList resultList = new ArrayList();
    public LisenceActivateInfo activateInfo;
    public List dataList, devices;

    @Override
    public final void initViews() {
        // The "result" extra is used below without a null check, so callers must always supply it.
        // "devices" may be missing, which addResults allows for.
        dataList = (List) getIntent().getSerializableExtra("data");
        activateInfo = (LisenceActivateInfo) getIntent().getSerializableExtra("result");
        devices = (List) getIntent().getSerializableExtra("devices");
        tvTitle.setText(R.string.result);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new LisenceResultClickListener(this, 0));
        tvSure.setOnClickListener(new LisenceResultClickListener(this, 1));

        if (activateInfo.getSuccess() != null) {
            addResults("success", activateInfo.getSuccess());
            // Only the success count is shown in tvCount; the other categories add rows but no
            // counter.
            tvCount.setText(String.valueOf(activateInfo.getSuccess().size()));
        }
        if (activateInfo.getNostock() != null) {
            addResults("nostock", activateInfo.getNostock());
        }
        if (activateInfo.getFail() != null) {
            addResults("fail", activateInfo.getFail());
        }
        if (activateInfo.getActivated() != null) {
            addResults("activated", activateInfo.getActivated());
        }
        if (activateInfo.getInvalid() != null) {
            addResults("invalid", activateInfo.getInvalid());
        }

        ListItemAdapter adapter = new ListItemAdapter(resultList, 4);
        rcvResult.setAdapter(adapter);
        rcvResult.setLayoutManager(new LinearLayoutManager(this));

        llContent.setOnClickListener(new ResultClickListener(this, 0));
    }

    // Adds one result row per code, filled in with the code's duration, module and bound device name
    public final void addResults(String type, List list) {
        // Example: the success list holds code X, and the submitted list has an entry for X whose
        // uuid equals one device's guest uuid. The row then gets X, type "success", that entry's
        // duration and module name, plus the uuid and that device's name tag. A code found in no
        // submitted entry keeps only its code and type. Only the first matching entry and the
        // first matching device are used.
        for (String res : (List<String>) list) {
            LisenceResultInfo info = new LisenceResultInfo();
            info.setLisence(res);
            info.setType(type);

            for (LisenceInfo lisence : (List<LisenceInfo>) dataList) {
                if (lisence.getLisence().equals(res)) {
                    info.setDuration(lisence.getDuration());
                    info.setModule_name(lisence.getModule_name());
                    if (devices != null) {
                        for (Object obj : devices) {
                            if (lisence.getUuid().equals(((GuestListBean) obj).getGuestuuid())) {
                                info.setUuid(lisence.getUuid());
                                info.setName_tag(((GuestListBean) obj).getNametag());
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            resultList.add(info);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lisence_result;
    }

}
