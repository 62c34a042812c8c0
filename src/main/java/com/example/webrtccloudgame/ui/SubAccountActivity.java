/*
 * Lists the signed-in user's sub-accounts and lets the user add one. initViews attaches an
 * AuthPresenter, sets up the shared device-group layout with only one list visible, and requests
 * the list with the session username and token. onAuthListResult replaces the contents, sorts
 * them, refreshes the adapter and toggles the empty view. Reloads also happen on resume, after one
 * specific activity result, and after an rc 0 response. selectedAccount, a public field that this
 * class only clears, gates the success toast and the local removal.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.adapter.MultiTypeAdapter;
import com.example.webrtccloudgame.dialog.SubAccountAddDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.SubAccount;

import app.account.AuthPresenter;
import app.base.BaseActivity;
import app.callback.SortComparator;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import contract.AuthView;
import app.dialog.ClickDispatcher;
import app.ui.ListenerAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

public class SubAccountActivity extends BaseActivity implements AuthView, View.OnClickListener {

    public static final int INITIAL_FLAG = 0;

    /**
     * Backing list owned by this activity and handed by reference to the adapter, so it must be
     * changed in place and followed by notifyDataSetChanged.
     */
    public final ArrayList<SubAccount> accounts = new ArrayList<>();
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_function)
    TextView tvFunction;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.device_group_rv)
    RecyclerView rcvHide;
    @BindView(R.id.margin_rv)
    RecyclerView recyclerView;

    public MultiTypeAdapter adapter;
    public SubAccount selectedAccount;
    /**
     * Text shown by showLoading. It starts as the common loading string and switches to the
     * refresh string after an rc 0 response.
     */
    public String loadingText;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    public int getLayoutId() {
        // Reuses the device-group layout; initViews hides the grouping list and the save button
        // and shows the margin list.
        return R.layout.activity_device_group_modify;
    }

    @Override
    public void initViews() {
        presenter = new AuthPresenter();
        presenter.attachView(this);

        tvTitle.setText(R.string.sub_account_title);
        tvFunction.setText(R.string.sub_account_add_title);
        tvFunction.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // The back arrow gets its listener here rather than from the view binding.
        ivBack.setOnClickListener(new ClickDispatcher(13, this));

        rcvHide.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(accounts, activity, this);
        recyclerView.setAdapter(adapter);
        tvSave.setVisibility(View.GONE);
        loadingText = getString(R.string.common_loading);
        // The empty-list text is set before the first query. That query's result arrives in
        // onAuthListResult, which decides whether emptyView shows.
        tvEmpty.setText(R.string.no_child_account);
        ((AuthPresenter) presenter).queryAuthList(Session.username, Session.userToken);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request 4097 returning result 4098 triggers a reload; other codes leave the
            // list as it is.
            case 4097:
                if (resultCode == 4098) {
                    ((AuthPresenter) presenter).queryAuthList(Session.username, Session.userToken);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while the list is empty, so on first start only the query from
        // initViews runs. A list that loaded empty is also not refreshed here.
        if (accounts.isEmpty()) {
            return;
        }
        ((AuthPresenter) presenter).queryAuthList(Session.username, Session.userToken);
    }

    @OnClick({R.id.tv_title_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_function:
                SubAccountAddDialog dialog = new SubAccountAddDialog(activity);
                // The dialog's listener is built with this activity and a fixed index, and it
                // reports back through that adapter.
                dialog.listener = new ListenerAdapter(14, this);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAuthListResult(NetResponse response) {
        accounts.clear();
        // The response data is cast to a collection without element checks; an entry of another
        // type would fail only when it is read as a SubAccount.
        accounts.addAll((Collection<? extends SubAccount>) response.getData());
        int size = accounts.size();
        // Sorting is skipped for zero or one entries. Otherwise accounts are ordered through
        // SortComparator with a Chinese-locale Collator.
        if (size > 1) {
            Collator collator = Collator.getInstance(Locale.CHINA);
            Collections.sort(accounts, new SortComparator(2, collator));
        }
        // notifyDataSetChanged comes after the in-place sort, so the adapter redraws the list in
        // its sorted order.
        adapter.notifyDataSetChanged();
        if (accounts.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(BaseResponse response) {
        if (response.getRc() == 0) {
            // Only rc 0 triggers a reload. The next loading dialog then shows the refresh text,
            // because showLoading reads loadingText.
            loadingText = getString(R.string.during_refresh);
            ((AuthPresenter) presenter).queryAuthList(Session.username, Session.userToken);
        }
    }

    @Override
    public void showLoading() {
        // Overrides the no-argument form so every loading dialog the presenter triggers uses the
        // current loadingText.
        showLoading(loadingText);
    }

    @Override
    public void onAuthorized() {
        // No-op
    }

    @Override
    public void onOperationSuccess() {
        // Acts only when an account is selected, then clears it, so a repeated success callback
        // shows no second toast.
        if (selectedAccount != null) {
            selectedAccount = null;
            TelriBexUtils.makeToast(context, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestSuccess() {
        // Removes the selected account locally instead of querying again, then recomputes the
        // empty view. With selectedAccount null nothing changes.
        if (selectedAccount != null) {
            accounts.remove(selectedAccount);
            selectedAccount = null;
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSaveResult(int flag) {
        // No-op
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // -36 and -37 close the screen. -21 shows the exit tips. Other codes show their message.
        if (errorCode == -36 || errorCode == -37) {
            finish();
        } else if (errorCode == -21) {
            showExitTips(errorMsg);
        } else {
            TelriBexUtils.showShortToast(this, errorMsg);
        }
    }

    @Override
    public void onClick(View v) {
        // No-op
    }
}
