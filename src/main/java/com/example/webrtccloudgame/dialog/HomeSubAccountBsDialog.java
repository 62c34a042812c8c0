/*
 * Bottom sheet that lists sub-accounts fetched through an AuthPresenter and pre-checks those whose
 * item list holds every entry in uuids. initViews builds the adapter over accounts, attaches the
 * presenter and requests the list. onAuthListResult then refills accounts and refreshes the
 * adapter. None of the accounts, uuids or activity fields is assigned in this class. They need
 * values before initViews, the list result and bindToLifecycle use them.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.SubAccount;

import contract.AuthView;

import app.account.AuthPresenter;
import app.dialog.BaseBottomSheetDialog;
import app.dialog.SubAccountSelectListener;

import app.telribex.Session;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HomeSubAccountBsDialog extends BaseBottomSheetDialog implements AuthView {
    /**
     * These three views are filled by HomeSubAccountBsDialog_ViewBinding and are null again after
     * its unbind.
     */
    @BindView(R.id.rcv_sub_account)
    RecyclerView rcvSubAccount;
    @BindView(R.id.btn_plugin_cancel)
    View btnCancel;
    @BindView(R.id.btn_plugin_ok)
    View btnSure;
    public MultiTypeAdapter2 subAccountAdapter;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Entries that an account's own list must all contain for the account to start checked.
     */
    public LinkedList uuids;
    public AuthPresenter presenter;

    public AppCompatActivity activity;

    public HomeSubAccountBsDialog(Context context) {
        super(context);
    }

    /**
     * The same list object is passed to the adapter and later cleared and refilled, never
     * reassigned, by onAuthListResult.
     */
    public LinkedList accounts;

    /**
     * Left empty, so success, error and loading callbacks cause no change in this dialog.
     */
    @Override
    public final void onRequestSuccess() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_child_account_bottom_sheet;
    }

    @Override
    public final void initViews() {
        // The adapter must exist before the query, since onAuthListResult notifies it.
        subAccountAdapter = new MultiTypeAdapter2(accounts, getContext());
        rcvSubAccount.setAdapter(subAccountAdapter);
        rcvSubAccount.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter = new AuthPresenter();
        // The dialog is attached before queryAuthList so that the presenter already has its view
        // when the request starts.
        presenter.attachView(this);
        presenter.queryAuthList(Session.username, Session.userToken);
        // Cancel and confirm both go to SubAccountSelectListener, told apart by 0 and 1.
        btnCancel.setOnClickListener(new SubAccountSelectListener(this, 0));
        btnSure.setOnClickListener(new SubAccountSelectListener(this, 1));
    }

    @Override
    public final void onOperationSuccess() {

    }

    @Override
    public final void onResponse(BaseResponse response) {

    }

    @Override
    public final void onAuthListResult(NetResponse response) {
        this.accounts.clear();
        // The response data is cast to Collection, so data of any other type fails here with a
        // ClassCastException.
        this.accounts.addAll((Collection) response.getData());
        // Accounts that already contain every selected item start out checked
        Iterator<SubAccount> iterator = accounts.iterator();
        while (iterator.hasNext()) {
            SubAccount item = iterator.next();
            List temp = item.getList();
            // containsAll ignores counts and order; an empty uuids list matches every account,
            // so all start checked.
            if (temp.containsAll(uuids)) {
                item.setSelected(true);
                // The old status records that the account started checked, next to the selected
                // flag the user can change.
                item.setOldStatus(true);
            }
        }

        subAccountAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(int status, String debugMessage) {

    }

    @Override
    public final void onSaveResult(int status) {

    }

    @Override
    public final void showLoading() {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void onAuthorized() {
    }

    // Ties results to the hosting activity's lifecycle, ending at ON_DESTROY
    @Override
    public final <T> AutoDisposeConverter<T> bindToLifecycle() {
        // If activity was never assigned, getLifecycle below throws a NullPointerException.
        ComponentActivity host = this.activity;
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        Lifecycle lifecycle = host.getLifecycle();
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, event));
    }
}
