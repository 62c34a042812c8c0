/*
 * Lists the user's device groups and lets them add a group or move selected phones into another
 * group. loadGroups copies the static GuestManager.groups and clears each selection flag. It then
 * keeps the first group in place and sorts the rest by name with a China-locale Collator. The
 * presenter's save, remove, reload and create callbacks each ask GroupManager to reload group info
 * with the session credentials. onGroupModified marks the screen modified and reruns loadGroups,
 * and the back key finishes with result -1 (RESULT_OK) when something was modified.
 */
package com.example.webrtccloudgame.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.popup.CustomPopupWindow;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NewguestListBean;

import app.popup.GroupPickerPopup;
import app.account.GroupManager;
import app.base.BaseActivity;
import app.base.DispatchListener;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.contract.GroupManagerView;
import app.dialog.ClickDispatcher;
import app.listener.GroupEventListener;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class DeviceGroupManagerActivity extends BaseActivity<GroupManager> implements GroupManagerView, GroupEventListener {
    public static final int defaultCode;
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
    /**
     * The field names cross over: deviceGroupRv (margin_rv) shows the groups, while rcvHide
     * (device_group_rv) is hidden in initViews.
     */
    @BindView(R.id.margin_rv)
    RecyclerView deviceGroupRv;
    public final ArrayList<NewguestListBean> groupList = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public GroupPickerPopup groupPopup;
    /**
     * Set by onGroupModified; onKeyDown reports RESULT_OK only when it is true.
     */
    public boolean modified;
    /**
     * The group_trans menu action refuses to open the group picker while this list is empty.
     */
    public final ArrayList<GuestListBean> selected = new ArrayList<>();

    static {
        defaultCode = 0;
    }

    @Override
    public int getLayoutId() {
        presenter = new GroupManager();
        // Attaches this activity as the GroupManagerView that receives the callbacks below.
        presenter.attachView(this);
        return R.layout.activity_device_group_modify;
    }

    @Override
    public void onError(int code, String error) {
        // Only code -21 is handled, by showing the exit tips; any other code shows nothing.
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
        modified = false;
        tvTitle.setText(R.string.modify_group);
        tvFunction.setText(R.string.add_group);
        tvFunction.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // Clicks on the back icon go to a ClickDispatcher built with code 2 and this activity.
        ivBack.setOnClickListener(new ClickDispatcher(2, this));
        // The adapter holds groupList itself, so loadGroups refills that list in place rather than
        // replacing it.
        adapter = new MultiTypeAdapter(groupList, activity, this);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        deviceGroupRv.setLayoutManager(linearLayoutManager3);
        deviceGroupRv.setAdapter(adapter);
        deviceGroupRv.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        rcvHide.setVisibility(View.GONE);
        loadGroups();
    }

    public static boolean isAlphanumeric(char c) {
        // True only for ASCII digits and letters: '7' and 'q' pass, while '_', 'é' and Chinese
        // characters fail.
        if ((c < '0' || c > '9') && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) return false;
        return true;
    }

    public void loadGroups() {
        groupList.clear();
        // Rebuilt from GuestManager.groups on each call, so the list follows the latest reload.
        groupList.addAll(GuestManager.groups);
        for (int i = 0; i < groupList.size(); i++) {
            // addAll copies references, so this clears the flag on the shared beans in
            // GuestManager.groups as well.
            groupList.get(i).setSelect(false);
        }
        // the first (default) group stays on top, the rest is sorted by name
        if (!GuestManager.groups.isEmpty()) {
            if (groupList.size() > 1) {
                Collator instance = Collator.getInstance(Locale.CHINA);
                // subList is a view of groupList, so sorting it reorders groupList from index 1
                // onward while index 0 stays fixed.
                Collections.sort(groupList.subList(1, groupList.size()), new Comparator<NewguestListBean>() {
                    @Override
                    public int compare(NewguestListBean bean1, NewguestListBean bean2) {
                        String a = bean1.getGroupname();
                        String b = bean2.getGroupname();
                        // Every non-alphanumeric char becomes 'A' in both names. For example, "组1"
                        // against "组2" compares "A1" with "A2". Each
                        // replacement keeps the string length unchanged.
                        String str1 = a;
                        String str2 = b;
                        for (int j = 0; j < str1.length(); j++) {
                            char c1 = str1.charAt(j);
                            if (!isAlphanumeric(c1)) {
                                str1 = str1.substring(0, j) + 'A' + str1.substring(j + 1);
                            }
                        }
                        for (int j = 0; j < str2.length(); j++) {
                            char c2 = str2.charAt(j);
                            if (!isAlphanumeric(c2)) {
                                str2 = str2.substring(0, j) + 'A' + str2.substring(j + 1);
                            }
                        }
                        // Names that differ only in non-alphanumeric characters at the same
                        // positions compare equal: "组A" and "班A" both become "AA" and keep their
                        // current order, since Collections.sort is stable.
                        return instance.compare(str1, str2);
                    }
                });
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupSaved() {
        presenter.loadGroupInfo(Session.username, Session.userToken);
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
        // Adds the new group to both the shared list and this screen's list, then reloads so the
        // server's data follows.
        GuestManager.groups.add(bean);
        groupList.add(bean);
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
            // RESULT_OK (-1) tells the caller the groups changed; otherwise no result is set.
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
        int id = item.getItemId();
        if (id == R.id.group_trans) {
            if (selected.size() <= 0) {
                TelriBexUtils.makeToast(context, getString(R.string.common_pls_select), 0).show();
            } else {
                if (groupPopup == null) {
                    // The popup is built once and reused, so later taps toggle it between shown
                    // and dismissed.
                    groupPopup = new GroupPickerPopup(activity, new DispatchListener(16, this));
                }
                if (groupPopup.popup.isShowing()) {
                    groupPopup.popup.dismiss();
                } else {
                    // The popup is shown first; its item list is then refilled on every opening
                    // and its adapter notified.
                    groupPopup.popup.showAtAnchor(tvTitle, -3, 5);
                    ArrayList<NewguestListBean> selectList = groupList;
                    groupPopup.items.clear();
                    for (NewguestListBean group : selectList) {
                        // Only groups the server knows (with an id) can take phones.
                        if (group.getGroupid() != null) {
                            groupPopup.items.add(group);
                        }
                    }
                    groupPopup.adapter.notifyDataSetChanged();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGroupModified() {
        modified = true;
        loadGroups();
    }

    @OnClick({R.id.tv_title_function})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_title_function) {
            // In RAM mode, adding a group is allowed only when ramControl is empty, "-1" or "1";
            // any other value shows the no-permission toast.
            if (Session.isRamMode() && !TextUtils.isEmpty(Session.ramControl) && !Session.ramControl.equals("-1") && !Session.ramControl.equals("1")) {
                TelriBexUtils.showShortToast(context, getString(R.string.modify_group_permission_no));
                return;
            }
            // The dialog's callback is this activity as a GroupEventListener, whose onGroupSubmit
            // sends the name to GroupManager.addGroupName.
            GroupAddDialog groupAddDialog = new GroupAddDialog(activity);
            groupAddDialog.callback = this;
            groupAddDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads group info on each return to the screen, but only once the list holds at least
        // one group.
        if (!groupList.isEmpty()) {
            presenter.loadGroupInfo(Session.username, Session.userToken);
        }
    }
}
