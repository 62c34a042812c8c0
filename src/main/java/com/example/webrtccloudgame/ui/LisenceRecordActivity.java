/*
 * Lists license activation records page by page. initViews attaches a LicensePresenter and
 * requests the first page at offset 0. A LoadMoreScrollListener on the vertical list, through a
 * DispatchListener, drives later loads. Each page arrives in onActivatedRecords, which appends it,
 * advances the offset and refreshes the adapter.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.adapter.LisenceRecordAdapter;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;

import app.account.LicensePresenter;
import contract.ActivateCallback;
import app.base.BaseActivity;
import app.base.DispatchListener;
import app.dialog.ClickDispatcher;
import app.popup.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

public class LisenceRecordActivity extends BaseActivity implements ActivateCallback {
    public static final int DEFAULT_CODE = 0;
    /**
     * Shared with the adapter, so appending here and calling notifyDataSetChanged updates the
     * list.
     */
    public final ArrayList<LisenceActivateInfo> records = new ArrayList<>();
    /**
     * Number of records loaded so far, used as the next offset; set to -1 once a page comes back
     * empty.
     */
    public int pageOffset;
    public LisenceRecordAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcv_result)
    RecyclerView rcvResult;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lisence_record;
    }

    @Override
    public final void initViews() {
        LicensePresenter licensePresenter = new LicensePresenter();
        licensePresenter.attachView(this);
        this.presenter = licensePresenter;
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new ClickDispatcher(6, this));
        tvTitle.setText(R.string.exchange_record);
        tvEmpty.setText(R.string.common_no_data);
        adapter = new LisenceRecordAdapter(records);
        rcvResult.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvResult.setLayoutManager(layoutManager);
        ((LicensePresenter) presenter).queryActivatedRecords(pageOffset);
        LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(layoutManager, new DispatchListener(19, this));
        rcvResult.addOnScrollListener(scrollListener);
    }

    @Override
    public final void onLicensesInfo(List<LisenceInfo> result) {

    }

    @Override
    public final void onActivatedRecords(List<LisenceActivateInfo> result) {
        records.addAll(result);
        // Example: pages of 20, 20 and then 0 records leave the offset at 20, then 40, then -1.
        pageOffset += result.size();
        if (result.size() == 0) {
            pageOffset = -1;
        }
        // The empty view appears only when no record has been received at all.
        if (records.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public final void onLicenseActivated(LisenceActivateInfo activateInfo) {

    }

    /**
     * Errors are ignored; the list keeps what it already holds.
     */
    @Override
    public final void onError(int code, String message) {

    }
}
