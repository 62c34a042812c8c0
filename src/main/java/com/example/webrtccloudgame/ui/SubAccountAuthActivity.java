/*
 * Edits which guests a sub-account may access. onCreate reads the account's name, permission list
 * (uuids joined by "-") and control mode from the intent. It groups the shared guests from
 * GuestManager by module into trees, marks those named in the permission list as selected, and
 * shows them in a multi-select GroupAdapter. Each selection change runs refreshSelection, which
 * rebuilds selectedJson and enables save only when the selection differs from the starting list.
 * Presenter callbacks report results with toasts, and onError closes the screen or shows tips for
 * certain codes.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.adapter.GroupAdapter;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NetResponse;

import app.account.AuthPresenter;
import app.base.BaseActivity;
import app.callback.SubAccountAuthClickListener;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import contract.AuthView;
import decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubAccountAuthActivity extends BaseActivity implements AuthView, listener.AuthView {

    public static final int INITIAL_CODE = 0;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_function)
    ImageView ivFunction;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.device_group_rv)
    RecyclerView deviceGroupRv;

    public String ramName;
    public String accountName;

    public GroupAdapter adapter;

    public final ArrayList<GuestListBean> guestBeans = new ArrayList<>();
    public final ArrayList<GuestListBean> tempBeans = new ArrayList<>();
    public String loadingText = "";
    /**
     * Parsed from the ctrl extra and overwritten by onSaveResult. It stays 0 if the extra is
     * missing or not a number.
     */
    public int controlMode = 0;
    /**
     * Rebuilt by every refreshSelection call from the currently selected guests.
     */
    public String selectedJson = "";
    public String authList;
    /**
     * Starting permission uuids; refreshSelection compares only their count with the selected
     * count.
     */
    public final ArrayList<String> authUuids = new ArrayList<>();

    /**
     * Holds one tree per module that has at least one guest; the adapter receives this same list.
     */
    public final ArrayList<DataTree<ListKeyBean, GuestListBean>> groupTrees = new ArrayList<>(); // Local dynamic cache

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_group_modify;
    }

    /**
     * All setup lives in onCreate instead.
     */
    @Override
    public void initViews() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before any view work so that its callbacks can reach this
        // activity.
        presenter = new AuthPresenter();
        presenter.attachView(SubAccountAuthActivity.this);
        Intent intent = getIntent();
        ramName = intent.getStringExtra("ramname");
        accountName = intent.getStringExtra("name");
        authList = intent.getStringExtra("authlist");
        // Set to empty here so the later contains checks never see null.
        if (authList == null) {
            authList = "";
        }
        try {
            // getStringExtra returns null when the extra is absent, and parseInt then throws; the
            // catch keeps controlMode at 0.
            controlMode = Integer.parseInt(intent.getStringExtra("ctrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (authList != null && authList.length() > 0) {
            // Example: "u1-u2-u3" gives three entries in authUuids.
            String[] authArray = authList.split("-");
            if (authArray != null) {
                authUuids.clear();
                authUuids.addAll(Arrays.asList(authArray));
            }
        }
        // A missing ramname only triggers a toast; the screen is still built.
        if (ramName == null) {
            TelriBexUtils.makeToast(context, getString(R.string.pls_re_enter), Toast.LENGTH_SHORT).show();
        }
        guestBeans.clear();
        tempBeans.clear();
        // The casts assume GuestManager holds lists of ModuleBean and GuestListBean. The guests
        // are the shared objects themselves, so their selected flags are reset here before being
        // marked again below.
        for (ModuleBean module : (ArrayList<ModuleBean>) GuestManager.modules) {
            ListKeyBean group = new ListKeyBean(module.getModule(),module.getPackage_type(),module.getModule_name());
            DataTree<ListKeyBean, GuestListBean> tree = new DataTree<>(group, new ArrayList<>());
            for (GuestListBean guest : (CopyOnWriteArrayList<GuestListBean>) GuestManager.guests) {
                // The reset repeats on every module pass over all guests, and it finishes before
                // any marking, which happens in the next loop.
                guest.setSelected(false);
                if (tree.getGroup().getModule().equals(guest.getModule())){
                    tree.getSubItems().add(guest);
                }
            }
            // Modules without guests are left out, so no empty group is shown.
            if(!tree.getSubItems().isEmpty()) {
                groupTrees.add(tree);
            }
        }
        for (DataTree<ListKeyBean, GuestListBean> tree : groupTrees) {
            for (GuestListBean guest : tree.getSubItems()) {
                // A guest is selected when the raw permission string contains its uuid.
                if (authList.contains(guest.getGuestuuid())){
                    guest.setSelected(true);
                }
            }
        }
        adapter = new GroupAdapter(groupTrees, activity);
        adapter.activity = SubAccountAuthActivity.this;
        adapter.multiSelect = true;
        deviceGroupRv.setAdapter(adapter);
        deviceGroupRv.setLayoutManager(new LinearLayoutManager(this));
        int space = TelriBexUtils.dpToPx(this, 10.0f);
        deviceGroupRv.addItemDecoration(new SpacingItemDecoration(RecyclerView.VERTICAL, space));
        adapter.notifyDataSetChanged();
        // Runs once so selectedJson and the save button match the initial selection. An unchanged
        // selection leaves save disabled.
        refreshSelection();
        tvSave.setOnClickListener(new SubAccountAuthClickListener(this, 0));

        tvTitle.setText(accountName);
        ivFunction.setVisibility(View.VISIBLE);
        ivFunction.setOnClickListener(new GenericClickListener(7, this));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new SubAccountAuthClickListener(this, 1));
    }

    public void refreshSelection() {
        LinkedList<GuestListBean> selectedBeans = new LinkedList<>();
        int count = 0;
        boolean isChanged = false;
        for (DataTree<ListKeyBean, GuestListBean> tree : groupTrees) {
            List<GuestListBean> subItems = tree.getSubItems();
            for (GuestListBean guest : subItems) {
                if (guest.isSelected()) {
                    selectedBeans.add(guest);
                    count++;
                    // Only the first guest missing from authList needs to flip the flag; the
                    // remaining guests are still counted.
                    if (!isChanged && !authList.contains(guest.getGuestUuidAndCluster())) {
                        isChanged = true;
                    }
                }
            }
        }
        selectedJson = TelriBexUtils.groupGuestUuidsByCluster(selectedBeans);
        // Example: with authList "a-b" and both guests still selected, count is 2 and nothing
        // differs, so save stays disabled. Deselecting b gives count 1 against a size of 2, which
        // enables save. Selecting a guest absent from the list enables it through the contains
        // check above.
        if (count != authUuids.size()) {
             isChanged = true;
        }
        tvSave.setEnabled(isChanged);
    }

    @Override
    public void showLoading() {
        showLoading(loadingText);
    }

    @Override
    public void onAuthListResult(NetResponse response) {
    }

    @Override
    public void onAuthorized() {
        dismissLoading();
        TelriBexUtils.showShortToast(this, getString(R.string.auth_success));
    }

    @Override
    public void onResponse(BaseResponse response) {
    }

    @Override
    public void onGroupSelected(int pos, Object obj) {
        // Each selection change reported by the adapter recomputes the save state.
        refreshSelection();
    }

    @Override
    public void onOperationSuccess() {
        TelriBexUtils.showShortToast(this, getString(R.string.modify_success));
    }

    @Override
    public void onRequestSuccess() {
        TelriBexUtils.showShortToast(this, getString(R.string.remove_success));
        // Closes the screen right after the removal toast.
        finish();
    }

    @Override
    public void onSaveResult(int flag) {
        // Stores the mode returned by the save in controlMode.
        this.controlMode = flag;
        TelriBexUtils.showShortToast(this, getString(R.string.modify_success));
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
}
