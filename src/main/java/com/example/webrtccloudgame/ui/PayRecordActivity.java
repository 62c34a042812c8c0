/*
 * Shows the user's purchase records as a vertical list that loads page by page. initViews wires up
 * the presenter, adapter and scroll listener and requests page 0. Each page passed to
 * addPaymentPage is appended to records, advances pageIndex and shows or hides the empty view. The
 * scroll callback and addPaymentPage share pageIndex and loading, and the callback requests
 * another page only while neither of them says to stop.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.PaymentListPresenter;
import app.base.BaseActivity;
import app.contract.ResultCallback;
import app.popup.LoadMoreScrollListener;

import butterknife.BindView;

import com.example.webrtccloudgame.adapter.PaymentRecordAdapter;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.PaymentListBean;

import java.util.ArrayList;

/**
 * Description: 购买记录
 */

public class PayRecordActivity extends BaseActivity implements ResultCallback {
    public static final int INITIAL_PAGE = 0;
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

    public PaymentRecordAdapter adapter;
    /**
     * The adapter gets this same list by reference, so calling notifyDataSetChanged after addAll
     * is what makes new rows appear.
     */
    public final ArrayList records = new ArrayList<>();
    /**
     * Index of the next page to request; it becomes -1 once the last page has arrived, which stops
     * further loads.
     */
    public int pageIndex = INITIAL_PAGE;
    public boolean loading = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lisence_record;
    }

    @Override
    public final void initViews() {
        presenter = new PaymentListPresenter();
        presenter.attachView(PayRecordActivity.this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText(R.string.bill);
        adapter = new PaymentRecordAdapter(records);
        rcvResult.setAdapter(adapter);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvResult.setLayoutManager(llm);
        ((PaymentListPresenter) presenter).loadPaymentList(pageIndex);

        // Fires when the list nears its end, and returns early while a request is pending or once
        // pageIndex has become -1.
        LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(llm, () -> {
            if (loading || pageIndex < INITIAL_PAGE) {
                return;
            }

            loading = true;
            ((PaymentListPresenter) presenter).loadPaymentList(pageIndex);
        });
        tvEmpty.setText(R.string.no_buy_record);
        rcvResult.addOnScrollListener(scrollListener);
    }

    public final void addPaymentPage(PaymentListBean paymentList) {
        loading = false;

        records.addAll(paymentList.getList());

        pageIndex++;
        // Example with getTotalpage() of 3: pages 0, 1 and 2 raise pageIndex to 1, 2 and then 3,
        // which is not below 3, so it becomes -1. With a total of 0, the first page already sets
        // it to -1.
        if (pageIndex >= paymentList.getTotalpage()) {
            pageIndex = -1;
        }

        // Visibility follows the total held in records, not only the page just received.
        if (records.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(int code, String message) {
        throw null;
    }
}
