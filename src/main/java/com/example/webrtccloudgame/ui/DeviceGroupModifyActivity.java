/*
 * Shows the phones of one device group, passed in as the "data" extra, and lets the user select
 * phones and move them to another group through a GroupState drop-down. refreshView swaps
 * groupInfo for the bean with the same group id in GuestManager.groups. It then sorts that group's
 * phones by name into the adapter and switches between the list and the empty view. Presenter
 * callbacks reload group info with the session credentials. onGroupModified marks the screen
 * modified and refreshes, onGroupSaved also closes the screen, and the back key returns RESULT_OK
 * when something was modified.
 */
package com.example.webrtccloudgame.ui;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.adapter.MallRecyclerAdapter;
import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NewguestListBean;

import app.account.GroupManager;
import app.base.BaseActivity;
import app.base.DispatchListener;
import app.callback.DeviceGroupEditClickListener;
import app.telribex.GuestManager;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.contract.GroupManagerView;
import app.listener.GroupEventListener;
import app.popup.GroupState;
import app.ui.ListenerAdapter;
import app.web.WebUrlHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceGroupModifyActivity extends BaseActivity<GroupManager> implements GroupManagerView, GroupEventListener {
    public static final int defaultCode;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_function)
    ImageView ivFunction;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.xy_group_cl)
    View topView;
    public View selectorLayout;
    public SVGImageView checkIcon;
    public TextView selectCb;
    public RecyclerView deviceList;
    public ImageView showSubView;
    public TextView groupName;
    public LinearLayout moveLayout, moveFunctionLayout;
    public ImageView moveIcon;
    public TextView moveText;
    public MallRecyclerAdapter adapter;
    public boolean modified;
    public NewguestListBean groupInfo = null;
    public GroupState state;

    static {
        defaultCode = 0;
    }

    @Override
    public int getLayoutId() {
        presenter = new GroupManager();
        presenter.attachView(this);
        return R.layout.activity_device_group_modify_new;
    }

    @Override
    public void onError(int code, String error) {
        if (code == -21) {
            showExitTips(error);
            return;
        }
    }

    @Override
    public void onGroupsReloaded() {
        presenter.loadGroupInfo(Session.username, Session.userToken);
    }

    @Override
    public void initViews() {
        findViewById(R.id.sp_line);
        showSubView = findViewById(R.id.xy_show_sub);
        groupName = findViewById(R.id.xy_group_name);
        deviceList = findViewById(R.id.xy_device_list);
        selectCb = findViewById(R.id.device_select_cb);
        selectorLayout = findViewById(R.id.ll_selector);
        checkIcon = findViewById(R.id.iv_cb);
        moveLayout = findViewById(R.id.ll_move);
        moveFunctionLayout = findViewById(R.id.ll_move_function);
        moveIcon = findViewById(R.id.iv_move);
        moveText = findViewById(R.id.tv_move);
        groupName.setVisibility(View.GONE);
        showSubView.setVisibility(View.GONE);
        //移动至xx
        moveLayout.setVisibility(View.VISIBLE);
        // Read before the adapter is built, since the adapter starts out with this group's phone
        // list.
        groupInfo = (NewguestListBean) getIntent().getSerializableExtra("data");
        modified = false;
        // Starts with the unsorted list; refreshView replaces adapter.items with a sorted copy a
        // few lines later.
        adapter = new MallRecyclerAdapter(activity, groupInfo.getList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        deviceList.setLayoutManager(linearLayoutManager);
        deviceList.setAdapter(adapter);
        tvSave.setVisibility(View.GONE);
        refreshView();
        // Opens the group list to move the selected phones to; DispatchListener 17 sends the move.
        moveFunctionLayout.setOnClickListener(v -> {
            // Requires at least one selected phone among the adapter's items; otherwise only a
            // toast shows.
            if (!WebUrlHelper.hasSelected(adapter.items)) {
                TelriBexUtils.showShortToast(this, getString(R.string.common_pls_select));
                return;
            }
            state = new GroupState(activity);
            state.cancelable = true;
            state.groups = GuestManager.groups;
            // refreshView has already replaced groupInfo with the bean of the same id from
            // GuestManager.groups when one exists, so indexOf normally finds it; otherwise it
            // returns -1.
            state.selectedIndex = GuestManager.groups.indexOf(groupInfo);
            state.multiSelect = true;
            state.listener = new DispatchListener(17, this)::onActionResult;
            state.showAsDropDown(moveLayout);
        });
        adapter.extraData = new ListenerAdapter(8, this);
        selectCb.setActivated(WebUrlHelper.isAllSelected(groupInfo.getList()));
        selectorLayout.setOnClickListener(new DeviceGroupEditClickListener(this, 1));
    }

    public void refreshView() {
        // Does nothing until initViews has read the group.
        if (groupInfo == null) return;
        // Picks up the latest bean for this group by matching group id; if no id matches, the old
        // groupInfo stays.
        for (NewguestListBean bean : GuestManager.groups) {
            if (bean.getGroupid().equals(groupInfo.getGroupid())) {
                groupInfo = bean;
            }
        }
        List<GuestListBean> list = groupInfo.getList();
        if (list == null) {
            adapter.items = new ArrayList<>();
            adapter.notifyDataSetChanged();
        } else {
            // Sorts a copy so the group's own list keeps its order.
            ArrayList<GuestListBean> sorted = new ArrayList<>(list);
            // By name, ignoring case.
            Collections.sort(sorted, (a, b) -> String.valueOf(a.getNametag()).compareToIgnoreCase(String.valueOf(b.getNametag())));
            adapter.items = sorted;
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
        // An empty group hides the list and its top selection bar and shows the empty view
        // instead.
        if (groupInfo.getList().isEmpty()) {
            deviceList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
        } else {
            deviceList.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        ivFunction.setVisibility(View.VISIBLE);
        // Clicks on the title-bar icon go to a GenericClickListener with index 0; the default
        // group hides that icon below.
        ivFunction.setOnClickListener(new GenericClickListener(0, this));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new DeviceGroupEditClickListener(this, 0));
        // Only an isdefault value of exactly "1" marks the default group, which gets a fixed title
        // and no function icon; other groups show their own name.
        if ("1".equals(groupInfo.getIsdefault())) {
            tvTitle.setText(R.string.default_group);
            ivFunction.setVisibility(View.GONE);
        } else {
            tvTitle.setText(groupInfo.getGroupname());
        }
    }

    @Override
    public void onGroupSaved() {
        presenter.loadGroupInfo(Session.username, Session.userToken);
        // Finishes right after requesting the reload, so this screen does not wait for its result.
        finish();
    }

    @Override
    public void onGroupRemoved() {
        presenter.loadGroupInfo(Session.username, Session.userToken);
    }

    @Override
    public void onGroupSubmit(String groupName) {
        presenter.addGroupName(groupName, Session.username, Session.userToken);
    }

    @Override
    public void onGroupCreated(NewguestListBean bean) {
        // The new group goes into the shared GuestManager.groups list, which the move drop-down
        // reads as its groups.
        GuestManager.groups.add(bean);
        adapter.notifyDataSetChanged();
        presenter.loadGroupInfo(Session.username, Session.userToken);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //返回键
            // RESULT_OK (-1) tells the caller this group changed; otherwise no result is set.
            if (modified) {
                setResult(-1);  //设置返回数据
            }
            finish();  //退出当前Activity
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGroupModified() {
        modified = true;
        // Redraws from GuestManager.groups, which refreshView searches by group id.
        refreshView();
    }

    @OnClick({R.id.tv_title_function})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_title_function) {
            // The dialog's callback is this activity, whose onGroupSubmit sends the name to
            // GroupManager.addGroupName.
            GroupAddDialog groupAddDialog = new GroupAddDialog(activity);
            groupAddDialog.callback = this;
            groupAddDialog.show();
        }
    }
}
