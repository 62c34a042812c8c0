/*
 * Drives the home screen that lists the account's cloud phones. It shows them as a horizontal card
 * carousel when GuestManager.pendingCount is 0 and as a grid otherwise, with both adapters backed
 * by the shared static devices list. refreshDeviceList rebuilds groupList from GuestManager with
 * an all-devices entry at index 0, and loadGroup fills the shown list from the selected group.
 * Single-device actions arrive through onClick and onItemClick, toolbar taps through
 * onViewClicked, and batch actions on selected devices as EventBus events in onMessageEvent.
 * initViews must run first because it creates the presenter, the sync manager and the adapters.
 */
package com.example.webrtccloudgame.ui;

import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.dravefen.customview.popup.CustomPopupWindow;
import com.dravefen.customview.view.DrawableTextView;
import com.example.webrtccloudgame.ConfirmDialog;
import com.example.webrtccloudgame.adapter.CloudDeviceAdapter;
import com.example.webrtccloudgame.dialog.ChangePhoneDialog;
import com.example.webrtccloudgame.dialog.HomeCloneBsDialog;
import com.example.webrtccloudgame.dialog.HomeSubAccountBsDialog;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.example.webrtccloudgame.dialog.TipsDialog;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.view.HomeCardLinerLayout;
import com.example.webrtccloudgame.view.SearchLayoutView;
import com.example.webrtccloudgame.view.ZalverioRefreshHeader;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.RegularFileBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.PositionInfo;
import com.zalverio.telribex.bean.ScreenShotEvent;
import com.zalverio.telribex.view.StatusBarLayout;

import app.account.SyncManager;
import app.account.GuestPresenter;
import app.account.HomeCallback;
import app.account.ResponseHandler;
import app.account.ShakeKillCallback;
import app.base.BasePresenterFragment;
import app.base.CallbackHolder;
import app.callback.BatchCommandTask;
import app.callback.GuestCommandListener;
import app.callback.HomeEventHandler;
import app.callback.HomeRefreshTask;
import app.callback.HomeUpdateTask;
import app.callback.RecyclerClickAction;
import app.callback.RemoveEntryTask;
import app.callback.SortComparator;
import app.telribex.TelriBexUtils;
import app.telribex.FeatureRegistry;
import app.telribex.GuestManager;
import app.telribex.LogFile;
import app.telribex.Session;
import app.contract.CloudPhoneView;
import app.contract.DeviceListView;
import app.decoration.CardItemDecoration;
import app.dialog.ActionDialog;
import app.dialog.BatchOperateDialog;
import app.dialog.BatchOperateDialog2;
import app.dialog.BatchOperateListDialog;
import app.dialog.ClickDispatcher;
import app.dialog.DeviceBottomSheet;
import app.dialog.GlobalSettingsFragment;
import app.dialog.NewPhoneDialog;
import app.dialog.Refreshable;
import app.dispatch.ActionDispatcher;
import app.dispatch2.CallbackDispatcher;
import app.monitor.NetworkMonitor;
import app.network.RequestFactory;
import app.pipe.ConnectionPool;
import app.pipe.KeyCollector;
import app.pipe.RemoteConnection;
import app.pipe.UdpSession;
import app.popup.DropMenuPopup;
import app.popup.GroupState;
import app.protocol.TitledPacket;
import app.protocol.AssistRequestTask;
import app.render.overlay.CallbackHub;
import app.transfer.TaskHub;
import app.ui.support.ViewHelper;
import app.viewutil.MappedFiles;
import app.codec.PacketCodec;
import app.web.WebUrlHelper;

import java.io.File;
import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BasePresenterFragment<GuestPresenter> implements DeviceListView, CloudPhoneView, View.OnClickListener {

    /**
     * ButterKnife fills these view fields from the fragment_home layout. setDeviceListMode checks
     * refreshView and refreshView2 for null because getLayoutId calls it while these fields may
     * still be unbound.
     */
    @BindView(R.id.home_bar)
    StatusBarLayout homeBar;
    @BindView(R.id.big_card)
    HomeCardLinerLayout homeCardView;
    /**
     * The carousel is shown only in list mode 0. deviceContainerGrid is shown for every other
     * mode; updateListLayout switches between them.
     */
    @BindView(R.id.home_container)
    DiscreteScrollView deviceContainer;
    @BindView(R.id.home_container_grid)
    RecyclerView deviceContainerGrid;
    /**
     * refreshView wraps the carousel and is visible in mode 0. refreshView2 is visible in the
     * other modes. setDeviceListMode toggles the two, and home_refresh only goes through
     * refreshView while it is visible.
     */
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.refresh_view_2)
    XRefreshView refreshView2;
    @BindView(R.id.search_view)
    SearchLayoutView searchView;
    @BindView(R.id.home_search)
    DrawableTextView homeSearch;
    @BindView(R.id.home_group_name)
    DrawableTextView currGroupName;
    @BindView(R.id.home_order)
    DrawableTextView homeOrder;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_multi)
    LinearLayout llMulti;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_check_all)
    DrawableTextView tvCheckAll;
    @BindView(R.id.top_shadow)
    View topShadow;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.home_counter)
    AppCompatTextView homeCounter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_bottom_recharge_view)
    View bottomRechargeView;
    @BindView(R.id.tv_bottom_recharge)
    View tvBottomRecharge;
    @BindView(R.id.device_batch_select_complete_tv)
    AppCompatTextView deviceBatchSelectCompleteTv;
    @BindView(R.id.tv_op)
    TextView tvOp;
    @BindView(R.id.home_refresh)
    ImageView homeRefresh;
    /**
     * Created once by showManagerAskDialog and reused. Each time that method finds an assistance
     * request, the dialog's callback and message are replaced.
     */
    public ActionDialog manageAskDialog;
    /**
     * Created lazily by event 33 with two GuestCommandListener callbacks. onScriptsLoaded pushes
     * data into it only while it is showing.
     */
    public ScriptExecDialog scriptExecDialog;
    /**
     * Its callback points back to this fragment. onDestroyView clears that callback under the
     * manager's monitor and then drops the reference, so event 33 needs it to be non-null.
     */
    public SyncManager deviceManager;


    /**
     * Static, so it outlives this fragment instance. When true, exitMultiSelectMode posts event
     * 40, and enterMultiSelectMode and onItemClick rebuild syncDevices from the selected cards.
     */
    public static boolean isSyncMode = false;
    /**
     * 设备同步设备列表（保存用户选中的从设备）
     */
    public static final ArrayList<GuestListBean> syncDevices = new ArrayList<>();
    /**
     * One static list shared by both adapters, which get it in their constructors, and by the
     * static helpers. initViews and onDeviceListReset clear it, and loadData appends an empty
     * GuestListBean at its end.
     */
    public static final ArrayList<GuestListBean> devices = new ArrayList<>();
    /**
     * Rebuilt by refreshDeviceList. Index 0 is always the synthetic all-devices entry, and
     * selectedGroupIndex points into this list.
     */
    public static final ArrayList<NewguestListBean> groupList = new ArrayList<>();
    public DeviceBottomSheet deviceSheet;
    /**
     * Maps a device uuid to the temporary status 100 or 200 set by events 1103 and 1104. The
     * delayed RemoveEntryTask is given the same uuid 10 s or 50 s later.
     */
    public final LinkedHashMap<String, Integer> restartingDevices = new LinkedHashMap<>();
    public CloudDeviceAdapter deviceAdapter;
    public CloudDeviceAdapter gridAdapter;
    /**
     * Created on the thread that builds the fragment. onDestroyView removes everything queued on
     * it, including the delayed BatchCommandTask posted by onPause.
     */
    public final Handler handler = new Handler();
    public GridLayoutManager gridLayoutManager;
    public String loadingText = "";
    /**
     * When non-empty, loadGroup asks presenter.loadGuestsByIds to filter the shown devices by it.
     * onDeviceListReset empties it; clearSearch only clears the search field.
     */
    public String searchKeyword = "";
    /**
     * The device that single-device actions work on. onItemClick sets it for most action types,
     * and refreshTimeBar sets it to the current card when that card is about to expire. onClick
     * branches such as restart, migration and new phone expect it to be non-null.
     */
    public GuestListBean selectedDevice = null;
    /**
     * applyPendingName writes this name into selectedDevice. A null value makes it reload the
     * whole list instead.
     */
    public String pendingNametag = null;
    /**
     * If either flag is set, the next notifyAdapters scrolls the visible list to position 0 and
     * then clears both flags, so the reset happens once.
     */
    public boolean resetScrollFlag = true;
    public boolean resetScrollFlag2 = true;
    /**
     * Volatile because loadGroup reads it on a path that runs off the UI thread as well. Code that
     * indexes groupList with it first resets it to 0 when it is out of range.
     */
    public volatile int selectedGroupIndex = 0;
    /**
     * 安装应用对话框
     */
    public BatchOperateDialog batchInstallFragment;
    /**
     * Handed to batchInstallFragment as its item list the first time that dialog is built.
     */
    public final ArrayList<RegularFileBean> installList = new ArrayList<>();

    /**
     * 应用启动关闭对话框
     */
    public BatchOperateListDialog batchStartStopFragment;
    /**
     * Shared by the uninstall dialog and the start/stop dialog. It is cleared before each
     * presenter.listPackages call.
     */
    public final ArrayList<InstalledFileBean> uninstallList = new ArrayList<>();
    /**
     * 卸载应用对话框
     */
    public BatchOperateDialog2 batchUninstallFragment;
    public GlobalSettingsFragment globalSettingsFragment;
    /**
     * Bound to the main looper and runs screenshotPollTask. stopScreenshotPolling removes that
     * task from this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public GroupState groupPopup;

    /**
     * The grid's visible range. refreshPreloadScreenshots and onItemClick refresh it; if the
     * grid's layout manager is not a LinearLayoutManager, the values from the last call are kept.
     */
    public int firstVisiblePos;
    public int lastVisiblePos;
    /**
     * A single instance, so the removeCallbacks call in stopScreenshotPolling matches every post
     * of it.
     */
    public final HomeRefreshTask screenshotPollTask = new HomeRefreshTask(this, 0);
    /**
     * Pool of remote connections used in sync mode. It is null whenever polling is not running,
     * and screenshot capture skips any device that has a live connection here.
     */
    public ConnectionPool screenshotManager;
    public CallbackDispatcher orderPopup;
    public NetworkMonitor networkMonitor;
    /**
     * Volatile guard that lets only one loadGroup run at a time. Every early exit in loadGroup
     * clears it, and the UI-thread task clears it after a load.
     */
    public volatile boolean groupLoading = false;
    /**
     * May be null, so each updateBatchBar call checks it first.
     */
    public MainActivity mainActivity;

    /**
     * Searches the adapter's list for the first guest whose uuid equals targetUuid, sets its
     * status and redraws only that row. A null adapter or list, or no match, changes nothing. A
     * null targetUuid never matches because equals(null) is false.
     */
    public static void updateAdapterStatus(String targetUuid, int status, CloudDeviceAdapter adapter) {
        if (adapter == null) return;
        if (adapter.guests == null) return;
        for (int i = 0; i < adapter.guests.size(); i++) {
            if (adapter.guests.get(i).getGuestuuid() != null && adapter.guests.get(i).getGuestuuid().equals(targetUuid)) {
                adapter.guests.get(i).setStatus(status);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The presenter is created before attachView, and the adapters are built only when null. The
     * adapters therefore survive a recreated view, while their fragment field is set again each
     * time. EventBus registration here is undone in onDestroyView.
     */
    @Override
    public final void initViews() {
        // The global settings dialog reports a new list mode as a fragment result.
        GuestCommandListener listModeListener = new GuestCommandListener(this, 7);
        getParentFragmentManager().setFragmentResultListener("global-settings", this, (requestKey, result) -> listModeListener.applyListMode(result));
        loadingText = getString(R.string.common_loading);
        EventBus.getDefault().register(this);
        // The static list can still hold devices from an earlier view, so it is emptied before
        // anything binds to it.
        devices.clear();
        presenter = new GuestPresenter();
        deviceManager = new SyncManager();
        deviceManager.setCallback(this);
        presenter.attachView(this);
        resetScrollFlag = true;

        homeRefresh.setEnabled(true);
        homeRefresh.setVisibility(View.VISIBLE);
        homeRefresh.setColorFilter(getResources().getColor(R.color.common_gray_pay_action), PorterDuff.Mode.SRC_IN);
        homeCounter.setVisibility(View.GONE);
        // The list was just cleared, so the label starts as the all-devices name followed by "(0)
        // ".
        currGroupName.setText(getString(R.string.common_all_device) + "(" + devices.size() + ") ");
        selectedGroupIndex = 0;
        networkMonitor = new NetworkMonitor(getActivity());
        deviceContainer.setListener(new AdapterItemListener(3, this));
        deviceContainer.addItemDecoration(new CardItemDecoration());
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setMoveHeadWhenDisablePullRefresh(false);
        refreshView.setCustomHeaderView(new ZalverioRefreshHeader(getContext()));
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(new HomeEventHandler(this, 4));
        refreshView2.setPullRefreshEnable(true);
        refreshView2.setPullLoadEnable(false);
        refreshView2.setCustomHeaderView(new ZalverioRefreshHeader(getContext()));
        refreshView2.setXRefreshViewListener(new HomeEventHandler(this, 5));
        // Both adapters wrap the same devices list, so a change to it shows in either view once
        // that adapter is notified.
        if (deviceAdapter == null) {
            deviceAdapter = new CloudDeviceAdapter(0, devices);
        }
        deviceAdapter.fragment = this;

        deviceAdapter.setHasStableIds(true);
        deviceContainer.setNeedResize(true);
        deviceContainer.setOrientation(DSVOrientation.HORIZONTAL);
        deviceContainer.setItemViewCacheSize(20);
        deviceContainer.setAdapter(deviceAdapter);
        deviceContainer.setItemTransitionTimeMillis(150);
        ScaleTransformer config = new ScaleTransformer();
        float scale = 0.85f;
        config.e = 2.0f;
        config.f = false;
        config.a = new Pivot(Pivot.AXIS_X, Pivot.PIVOT_CENTER);
        config.b = new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_MAX);
        config.c = scale;
        config.e = 1.65f;
        config.f = true;
        config.d = 1.0f - scale;
        deviceContainer.setItemTransformer(config);
        deviceContainer.l(new RecyclerClickAction(this, 0));
        searchView.setListener(new HomeEventHandler(this, 6));
        ((SimpleItemAnimator) deviceContainer.getItemAnimator()).setSupportsChangeAnimations(false);
        deviceContainer.setItemAnimator(null);
        deviceContainer.l(new DeviceItemClickListener(this));

        if (gridAdapter == null) {
            gridAdapter = new CloudDeviceAdapter(1, devices);
        }
        gridAdapter.fragment = this;


        gridAdapter.setHasStableIds(true);
        // The span count comes from GuestManager.retryLimit, which setDeviceListMode reads from
        // the saved "device_list_count". updateListLayout replaces this manager when that count
        // later differs.
        gridLayoutManager = new GridLayoutManager(getContext(), GuestManager.retryLimit);
        deviceContainerGrid.setLayoutManager(gridLayoutManager);

        getResources().getDimensionPixelSize(R.dimen.home_rcv_top_margin);
        getResources().getDimensionPixelSize(R.dimen.home_rcv_bottom_margin);
        deviceContainerGrid.setHasFixedSize(true);
        ((SimpleItemAnimator) deviceContainerGrid.getItemAnimator()).setSupportsChangeAnimations(false);
        deviceContainerGrid.addOnScrollListener(new DeviceScrollListener(this));
        // INVISIBLE rather than GONE keeps the bar's space in the layout when the user is logged
        // out.
        if (Session.isLoggedIn()) {
            homeBar.setVisibility(View.VISIBLE);
        } else {
            homeBar.setVisibility(View.INVISIBLE);
        }
        updateListLayout();
    }

    /**
     * Only ASCII digits and letters pass. For example, '7' and 'q' return true, while '_' and 'é'
     * return false.
     */
    public static boolean isAlphanumeric(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    /**
     * Checks entries 0 to size-2, so the last entry is not looked at. For three devices only
     * indexes 0 and 1 are tested, and an empty or one-element list returns true.
     */
    public static boolean isAllSelected() {
        ArrayList<GuestListBean> guests = devices;
        for (int i = 0; i < guests.size() - 1; i++) {
            if (!guests.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Skips null beans, unselected beans and beans with a null or empty uuid. The HashSet merges
     * duplicate uuids, so two selected beans with uuid "a" give {"a"}.
     */
    public static HashSet<String> getSelectedUuids() {
        HashSet<String> uuids = new HashSet<>();
        for (GuestListBean guestBean : devices) {
            if (guestBean != null && guestBean.isSelected() && guestBean.getGuestuuid() != null && !guestBean.getGuestuuid().isEmpty()) {
                uuids.add(guestBean.getGuestuuid());
            }
        }
        return uuids;
    }

    @Override
    public final void onDeviceLoaded(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onPositionLoaded(PositionInfo positionInfo) {
    }

    /**
     * Ignored unless the script dialog is showing. runOnUiThread runs HomeUpdateTask at once when
     * called on the UI thread and posts it otherwise.
     */
    @Override
    public final void onScriptsLoaded(ArrayList guests) {
        if (scriptExecDialog != null && scriptExecDialog.isShowing()) {
            getActivity().runOnUiThread(new HomeUpdateTask(this, guests, 2));
        }
    }

    /**
     * The mode argument is not used. The scroll flags are set first so that the notifyAdapters
     * call inside refreshDeviceList jumps back to the first card. Both adapters are then
     * re-pointed at the emptied list before the rebuild.
     */
    @Override
    public final void onDeviceListReset(int mode) {
        resetScrollFlag = true;
        resetScrollFlag2 = true;
        searchKeyword = "";
        searchView.setQuery("");
        clearSearch();
        devices.clear();
        gridAdapter.setGuests(devices);
        deviceAdapter.setGuests(devices);
        refreshDeviceList();
        postEvent(12, 0);

    }

    @Override
    public final void onSearchText(String keyword) {
    }

    @Override
    public final void onListLoaded(List guests) {
    }

    /**
     * Only code -21 reaches the user, as a tips message. Every other error code is dropped here.
     */
    @Override
    public final void onError(int code, String message) {
        if (code == -21) {
            showTips(message);
        }
    }

    @Override
    public final void onDeviceListLoaded(List<DeviceInfo> devices) {
    }

    public final void onMessage(String text) {
    }

    @Override
    public final void onToggleResult(int code, boolean enabled) {
    }

    /**
     * Polling stops first so no screenshot task runs against views that are being torn down.
     * ConnectivityManager throws if the callback is not registered, which is why the unregister
     * call is wrapped in try/catch. The flag is reset either way.
     */
    @Override
    public final void onDestroyView() {
        stopScreenshotPolling();
        handler.removeCallbacksAndMessages(null);
        if (networkMonitor != null && networkMonitor.registered) {
            try {
                networkMonitor.connectivityManager.unregisterNetworkCallback(networkMonitor.networkCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkMonitor.registered = false;
        }
        networkMonitor = null;
        // The callback is cleared while holding the SyncManager's monitor, so it cannot interleave
        // with code synchronized on that same object.
        CallbackHolder holder = deviceManager;
        if (holder != null) {
            synchronized (holder) {
                holder.callback = null;
            }
        }

        deviceManager = null;
        DialogFragment[] fragments = {batchStartStopFragment, batchUninstallFragment, batchInstallFragment, globalSettingsFragment};
        // Each batch or settings dialog that is added is dismissed, allowing state loss, before
        // its reference is dropped.
        for (DialogFragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.dismissAllowingStateLoss();
            }
        }
        batchStartStopFragment = null;
        batchUninstallFragment = null;
        batchInstallFragment = null;
        globalSettingsFragment = null;
        // EventBus registration ends only after the dialogs are gone, and super.onDestroyView runs
        // last.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Undoes enterMultiSelectMode: the group picker is enabled again, the normal bar comes back,
     * and the adapter for the current mode leaves select mode. Event 1101 is posted with id 0 at
     * the end.
     */
    public final void exitMultiSelectMode() {
        if (isSyncMode) {
            postEvent(40, 0);
        }
        MainActivity activity = mainActivity;
        if (activity != null) {
            activity.updateBatchBar(10, 0, null);
        }

        currGroupName.setEnabled(true);
        currGroupName.setDrawable(getResources().getDrawable(R.drawable.ic_delta_black));
        // The time bar is set to INVISIBLE rather than GONE because refreshTimeBar returns early
        // for GONE. This lets refreshTimeBar decide again whether the bar shows for the current
        // card.
        if (GuestManager.pendingCount == 0) {
            llTime.setVisibility(View.INVISIBLE);
            refreshTimeBar();
            deviceAdapter.setSelectMode(0);
        } else {
            CloudDeviceAdapter adapter = (CloudDeviceAdapter) deviceContainerGrid.getAdapter();
            adapter.setSelectMode(0);
        }
        llNormal.setVisibility(View.VISIBLE);
        llMulti.setVisibility(View.GONE);
        postEvent(1101, 0);
    }

    /**
     * Hides the search row and asks the card layout to re-measure. DeviceContainerRefresher kind 0
     * runs 100 ms later, after that layout pass has had a chance to run. searchKeyword itself is
     * left unchanged.
     */
    public final void clearSearch() {
        searchView.setQuery("");
        searchView.getEditText().clearFocus();
        rlSearch.setVisibility(View.GONE);
        homeCardView.requestLayout();
        rlSearch.postDelayed(new DeviceContainerRefresher(this, 0), 100L);
        hideKeyboard();
    }

    /**
     * Sets the scroll flag so the next notifyAdapters returns to the first item, then posts event
     * 11.
     */
    @Override
    public final void onRefreshRequested() {
        resetScrollFlag = true;
        postEvent(11, 0);
    }

    /**
     * Uses the search field's window token, so getActivity() must be non-null when this is called.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchView.getEditText().getWindowToken(), 0);
        searchView.getEditText().clearFocus();
    }

    /**
     * Handles the single-device action buttons for selectedDevice. Most branches end with
     * showDeviceDetailDialog, which dismisses the sheet when it is showing, so the sheet closes
     * after the action is started.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_over_renew:
                gotoRecharge();
                showDeviceDetailDialog();
                return;
            // The sheet is closed before the permission check. In RAM mode a ramControl other than
            // empty, "-1" or "1" blocks renaming. Outside RAM mode, or with one of those three
            // values, the rename dialog opens with HomeEventHandler kind 1 as its callback.
            case R.id.btn_bottom_rename:
                showDeviceDetailDialog();
                if (Session.isRamMode() && !TextUtils.isEmpty(Session.ramControl) && !Session.ramControl.equals("-1") && !Session.ramControl.equals("1")) {
                    TelriBexUtils.showShortToast(hostActivity, getString(R.string.modify_group_permission_no));
                    return;
                }
                // 使用自定义重命名对话框
                RenameDialog renameDialog = new RenameDialog(getActivity(), false);
                renameDialog.callback = new HomeEventHandler(this, 1);
                renameDialog.show();
                String currentName = selectedDevice.getNametag(); // 获取现有的设备名称
                renameDialog.textInputLayout.setText(currentName); // 设置现有的设备名称到输入框

                return;
            // Both the name label and the copy button put the device uuid on the clipboard, with
            // home_copy_success_id as the confirmation text.
            case R.id.device_name:
            case R.id.device_copy: {
                String str = getActivity().getResources().getString(R.string.home_copy_success_id);
                TelriBexUtils.copyToClipboard(getActivity(), selectedDevice.getGuestuuid(), str);
                return;
            }
            case R.id.device_upgrade:
                gotoUpgrade();
                showDeviceDetailDialog();
                return;

            // A logged-out user goes to login, a missing selection gives a toast, and a non-zero
            // status shows its tip. Otherwise the clone sheet receives the uuid with cluster, the
            // name, the module name and the module.
            case R.id.btn_bottom_clone:
                if (!Session.isLoggedIn()) {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    startActivity(new Intent(activity, Login2Activity.class));
                } else if (selectedDevice == null) {
                    String tips = PacketCodec.getString(getActivity(), R.string.home_select_device);
                    TelriBexUtils.makeToast(getActivity(), tips, Toast.LENGTH_SHORT).show();
                } else {
                    if (selectedDevice.getStatus() != 0) {
                        String string = TelriBexUtils.getTipMessage(getContext(), selectedDevice.getStatus());
                        TelriBexUtils.makeToast(hostActivity, string, Toast.LENGTH_SHORT).show();
                    } else {
                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        HomeCloneBsDialog cloneBs = new HomeCloneBsDialog(activity);
                        cloneBs.currentGuestUuid = selectedDevice.getGuestUuidAndCluster();
                        cloneBs.originalPhone = selectedDevice.getNametag();
                        cloneBs.currentCombo = selectedDevice.getModule_name();
                        cloneBs.cloneModule = selectedDevice.getModule();
                        cloneBs.show();
                    }
                }
                showDeviceDetailDialog();
                return;
            case R.id.btn_bottom_renew:
                gotoRecharge();
                showDeviceDetailDialog();
                return;
            // A non-zero status only shows the matching tip. Otherwise a confirm dialog opens with
            // GuestCommandListener kind 1 attached, and its message is set after show().
            case R.id.btn_bottom_restart:
                if (selectedDevice.getStatus() != 0) {
                    String string = TelriBexUtils.getTipMessage(getContext(), selectedDevice.getStatus());
                    TelriBexUtils.makeToast(hostActivity, string, Toast.LENGTH_SHORT).show();
                } else {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, 0);
                    confirmDialog.extra = new GuestCommandListener(this, 1);
                    confirmDialog.show();
                    confirmDialog.setMessageText(PacketCodec.getString(getActivity(), R.string.home_tips_reboot));
                }
                showDeviceDetailDialog();
                return;
            // Same status gate as restart. The migration dialog is shown immersive with
            // HomeEventHandler kind 2 as its presenter.
            case R.id.btn_bottom_migration:
                if (selectedDevice.getStatus() != 0) {
                    String string = TelriBexUtils.getTipMessage(getContext(), selectedDevice.getStatus());
                    TelriBexUtils.makeToast(hostActivity, string, Toast.LENGTH_SHORT).show();
                } else {
                    HomeEventHandler eventHandler = new HomeEventHandler(this, 2);
                    AppCompatActivity activity = hostActivity;
                    ChangePhoneDialog changePhoneDialog = new ChangePhoneDialog(activity);
                    changePhoneDialog.immersive = true;
                    changePhoneDialog.presenter = eventHandler;
                    changePhoneDialog.show();
                }
                showDeviceDetailDialog();
                return;
            // Same status gate. The warning dialog carries GuestCommandListener kind 8 as its
            // listener.
            case R.id.btn_bottom_restore:
                if (selectedDevice.getStatus() != 0) {
                    String string = TelriBexUtils.getTipMessage(getContext(), selectedDevice.getStatus());
                    TelriBexUtils.makeToast(hostActivity, string, Toast.LENGTH_SHORT).show();
                } else {
                    showWarnDialog(R.string.home_tips_reset_factory, new GuestCommandListener(this, 8));
                }
                showDeviceDetailDialog();
                return;
            case R.id.ll_destroy: {
                // Copying selectedDevice into a local means the ActionDispatcher keeps this device
                // even if the selection changes before the warning is confirmed. RAM-mode accounts
                // only get the renew tip.
                GuestListBean guest = selectedDevice;
                if (guest == null) {
                    String tips = PacketCodec.getString(getActivity(), R.string.home_select_device);
                    TelriBexUtils.makeToast(getActivity(), tips, Toast.LENGTH_SHORT).show();
                } else if (Session.isRamMode()) {
                    String str = PacketCodec.getString(getActivity(), R.string.home_main_account_renew_tips);
                    TelriBexUtils.makeToast(getActivity(), str, Toast.LENGTH_SHORT).show();
                } else {
                    showWarnDialog(R.string.home_batch_destroy_overdue_tips, new ActionDispatcher(this, 25, guest));
                }
                showDeviceDetailDialog();
                return;
            }
            // The sheet is toggled before the status check, unlike the other branches. A busy
            // device gets a TipsDialog with its status name formatted into tips_phone_is_during.
            // An idle one opens NewPhoneDialog with both selections at -1 and empty lists.
            case R.id.ll_new_phone: {
                showDeviceDetailDialog();
                if (selectedDevice.getStatus() != 0) {
                    String string = String.format(getString(R.string.tips_phone_is_during), TelriBexUtils.statusName(getContext(), selectedDevice.getStatus()));
                    Context context = getContext();
                    TipsDialog tipsDialog = new TipsDialog(context);
                    tipsDialog.setTitle(getString(R.string.common_tips));
                    tipsDialog.setMessage(string);
                    tipsDialog.show();
                } else {
                    Context context = getContext();
                    GuestListBean guest = selectedDevice;
                    NewPhoneDialog newPhone = new NewPhoneDialog(context);
                    newPhone.historySelected = -1;
                    newPhone.choiceSelected = -1;
                    newPhone.tabMode = 1991;
                    newPhone.choiceList = new LinkedList<>();
                    newPhone.historyList = new LinkedList<>();
                    newPhone.guest = guest;
                    newPhone.show();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Toolbar and batch-bar taps bound by ButterKnife. Each view id in the annotation has its own
     * case below.
     */
    @OnClick({R.id.home_order, R.id.home_search, R.id.home_refresh, R.id.device_batch_select_status_tv,
            R.id.device_batch_select_complete_tv, R.id.home_group_name, R.id.home_settings, R.id.tv_op,
            R.id.tv_check_all, R.id.tv_exit, R.id.tv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_group_name:

                // A new popup is built on every tap over the shared groupList, and the choice is
                // reported to HomeEventHandler kind 7. The negative y offset lifts the popup by
                // home_popupwindow_adjust_margin.
                AppCompatActivity popupHost = (AppCompatActivity) getActivity();
                GroupState groupPopup = new GroupState(popupHost);
                groupPopup.cancelable = false;
                groupPopup.selectedIndex = -1;
                groupPopup.multiSelect = false;
                groupPopup.groups = groupList;
                groupPopup.listener = new HomeEventHandler(this, 7);
                groupPopup.style = 2;
                this.groupPopup = groupPopup;
                groupPopup.showAsDropDown(currGroupName, 0, -getResources().getDimensionPixelSize(R.dimen.home_popupwindow_adjust_margin));
                break;
            // The order popup is built once and reused. Each tap shows it anchored to homeOrder,
            // or dismisses it when it is already showing.
            case R.id.home_order:
                if (orderPopup == null) {
                    HomeEventHandler homeEventHandler = new HomeEventHandler(this, 8);
                    orderPopup = new CallbackDispatcher(getActivity(), homeEventHandler);
                }
                if (((CustomPopupWindow) orderPopup.owner).isShowing()) ((CustomPopupWindow) orderPopup.owner).dismiss();
                else ((CustomPopupWindow) orderPopup.owner).showAtAnchor(homeOrder, 0, 10);
                break;
            // Same rule as startRefresh. In carousel mode with refreshView visible the refresh
            // goes through refreshView; otherwise refreshDevices runs directly.
            case R.id.home_refresh:
                if (GuestManager.pendingCount == 0 && refreshView.getVisibility() == View.VISIBLE) {
                    refreshView.k();
                } else {
                    refreshDevices();
                }
                break;
            // A settings fragment already attached under the tag is reused, then the kept field,
            // then a new instance. Because showFragment returns when the tag is present, a tap
            // while settings are open does nothing.
            case R.id.home_settings:
                Fragment fragment = getParentFragmentManager().findFragmentByTag("global-settings");
                if (fragment instanceof GlobalSettingsFragment) {
                    globalSettingsFragment = (GlobalSettingsFragment) fragment;
                } else if (globalSettingsFragment == null) {
                    globalSettingsFragment = new GlobalSettingsFragment();
                }
                showFragment(globalSettingsFragment, "global-settings");
                break;
            case R.id.tv_exit:
            case R.id.device_batch_select_complete_tv:
                exitMultiSelectMode();
                break;
            case R.id.tv_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            // Works on the adapter of the current mode. If isAllSelected holds, everything is
            // deselected; otherwise everything is selected. The batch bar is then told the new
            // count from WebUrlHelper.countSelected.
            case R.id.device_batch_select_status_tv:
            case R.id.tv_check_all:
                CloudDeviceAdapter adapter;
                if (GuestManager.pendingCount == 0) adapter = deviceAdapter;
                else adapter = (CloudDeviceAdapter) deviceContainerGrid.getAdapter();
                if (isAllSelected()) {
                    adapter.selectAll(false);
                    tvCheckAll.setDrawable(getResources().getDrawable(R.drawable.ic_common_uncheck));
                } else {
                    tvCheckAll.setDrawable(getResources().getDrawable(R.drawable.ic_common_checked));
                    adapter.selectAll(true);
                }
                int selectedCount = WebUrlHelper.countSelected(devices);
                MainActivity activity = mainActivity;
                if (activity != null) {
                    activity.updateBatchBar(9, selectedCount, null);
                }
                break;
            // The drop menu gets a SearchToggler as its host and opens under the tapped view,
            // lifted by the same margin as the group popup.
            case R.id.tv_op:
                AppCompatActivity menuHost = (AppCompatActivity) getActivity();
                DropMenuPopup pop = new DropMenuPopup(menuHost);
                pop.host = new SearchToggler(this, pop);
                pop.showAsDropDown(view, 0, -getResources().getDimensionPixelSize(R.dimen.home_popupwindow_adjust_margin));
                break;
            default:
                break;
        }

    }

    /**
     * Disables the group picker and swaps the normal bar for the multi-select bar. The check-all
     * icon follows isAllSelected. The time bar is set to GONE, which makes refreshTimeBar a no-op
     * until exitMultiSelectMode makes it INVISIBLE again.
     */
    public final void enterMultiSelectMode() {
        currGroupName.setEnabled(false);
        currGroupName.setDrawable(getResources().getDrawable(R.drawable.ic_delta_gray));
        llNormal.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llMulti.setVisibility(View.VISIBLE);
        if (HomeFragment.isAllSelected()) {
            tvCheckAll.setDrawable(getResources().getDrawable(R.drawable.ic_common_checked));
        } else {
            tvCheckAll.setDrawable(getResources().getDrawable(R.drawable.ic_common_uncheck));
        }

        // 同步模式下根据当前选中的设备更新 syncDevices 列表，并释放不再使用的连接
        if (HomeFragment.isSyncMode) {
            syncDevices.clear();
            HashSet<String> selectedUuids = new HashSet<>();
            // syncDevices is rebuilt from the carousel adapter's list, and each selected guest is
            // connected in the pool when one exists.
            for (GuestListBean g : deviceAdapter.guests) {
                if (g.isSelected()) {
                    selectedUuids.add(g.getGuestuuid());
                    syncDevices.add(g);
                    if (screenshotManager != null)
                        screenshotManager.connect(g);
                }
            }
            TelriBexUtils.logWithTag("sync-mode", "batch selection changed, syncDevices count=" + syncDevices.size() + " uuids=" + joinUuids(syncDevices));
            if (screenshotManager != null) {
                // Pool keys are copied into a separate set first, so the removals below do not
                // happen while the connection map is being iterated. Each unselected uuid is
                // closed and removed from the connections, pending and devices maps.
                HashSet<String> activeUuids = new HashSet<>();
                screenshotManager.connections.forEach(new KeyCollector(activeUuids));
                for (String uuid : activeUuids) {
                    if (!selectedUuids.contains(uuid)) {
                        ConnectionPool mgr = screenshotManager;
                        RemoteConnection conn = mgr.connections.remove(uuid);
                        if (conn != null) {
                            conn.close();
                        }
                        mgr.pending.remove(uuid);
                        mgr.devices.remove(uuid);
                    }
                }
            }
            ViewHelper.postEvent(43, EventBus.getDefault());
        }

        // The batch bar always receives the current selected count, whether or not sync mode is
        // on.
        int selected = WebUrlHelper.countSelected(devices);
        MainActivity activity = mainActivity;
        if (activity != null) {
            activity.updateBatchBar(9, selected, null);
        }
    }

    /**
     * result 为 0 时把指定设备的 assistance 置为 2（设备不可进入）
     */
    public final void setAssistanceByUuid(int result, String guestuuid) {
        if (result == 0) {
            for (int i = 0; i < devices.size(); i++) {
                if (guestuuid.equals(devices.get(i).getGuestuuid())) {
                    devices.get(i).setAssistance(2);
                    notifyItem(i);
                    break;
                }
            }
            for (int i = 0; i < GuestManager.guests.size(); i++) {
                if (guestuuid.equals(GuestManager.guests.get(i).getGuestuuid())) {
                    GuestManager.guests.get(i).setAssistance(2);
                    break;
                }
            }
        }
    }

    /**
     * result 为 0 时清除该设备的 assistance，并向设备发送请求
     */
    public final void resetAssistance(int result, GuestListBean guestbean) {
        if (result != 0) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            if (guestbean.getGuestuuid().equals(devices.get(i).getGuestuuid())) {
                devices.get(i).setAssistance(0);
                notifyItem(i);
                break;
            }
        }
        for (int i = 0; i < GuestManager.guests.size(); i++) {
            if (guestbean.getGuestuuid().equals(GuestManager.guests.get(i).getGuestuuid())) {
                GuestManager.guests.get(i).setAssistance(0);
                break;
            }
        }
        GuestPresenter guestPresenter = presenter;
        String signalUrl = Session.signalUrl;
        String guestuuid = guestbean.getGuestuuid();
        String ip = guestbean.getIp();
        // The port string must be a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before any request is sent.
        int port = Integer.parseInt(guestbean.getPort());
        guestPresenter.getClass();
        CallbackHub.getInstance().getClass();
        TaskHub taskHub = TaskHub.getInstance();
        taskHub.getClass();
        int zero = Integer.parseInt("0");
        TitledPacket request = new TitledPacket(signalUrl, guestuuid, 9, 0, zero);
        AssistRequestTask task = new AssistRequestTask(ip, port, request);
        ((ExecutorService) taskHub.executor).execute(task);
    }

    /**
     * Multi-select is closed first. In grid mode the row is found by uuid and redrawn with the
     * "refresh_name" payload, which RecyclerView passes to onBindViewHolder. In carousel mode the
     * current card is redrawn instead.
     */
    public final void applyPendingName() {
        exitMultiSelectMode();
        String name = pendingNametag;
        if (name == null) {
            refreshDevices();
            return;
        }
        selectedDevice.setNametag(name);
        if (GuestManager.pendingCount != 0) {
            int index = -1;
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getGuestuuid().equals(selectedDevice.getGuestuuid())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                deviceContainerGrid.getAdapter().notifyItemChanged(index, "refresh_name");
            }
            return;
        }
        int currentItem = deviceContainer.getCurrentItem();
        if (currentItem != -1) {
            deviceAdapter.notifyItemChanged(currentItem, "refresh_name");
        }
    }

    /**
     * Same test as the home_refresh button: the pull-to-refresh view handles it in carousel mode,
     * and refreshDevices handles it otherwise.
     */
    public final void startRefresh() {
        if (GuestManager.pendingCount == 0 && refreshView.getVisibility() == View.VISIBLE) {
            refreshView.k();
            return;
        }
        refreshDevices();
    }

    /**
     * A saved mode above 1 is written back as 1; for example, a saved 2 becomes 1 and the grid is
     * used. Logged-out users are forced to mode 0, the carousel.
     */
    @Override
    public final int getLayoutId() {
        if (TelriBexUtils.getSavedInt(getActivity(), 0, "device_list_mode") > 1) {
            TelriBexUtils.saveInt(getActivity(), 1, "device_list_mode");
        }
        int mode = TelriBexUtils.getSavedInt(getActivity(), 0, "device_list_mode");
        setDeviceListMode(mode);
        if (!Session.isLoggedIn()) {
            setDeviceListMode(0);
        }
        return R.layout.fragment_home;
    }

    /**
     * If logged in without a username or phone number, the user info is fetched with HomeCallback
     * kind 2. If logged in with no guests in either list, the guest list is fetched with kind 7.
     * With an empty devices list, refreshGuestList runs as well, so a first load can send both
     * requests.
     */
    @Override
    public final void loadData() {
        if (Session.isLoggedIn() && (TextUtils.isEmpty(Session.username) || TextUtils.isEmpty(Session.phoneNumber))) {
            GuestPresenter guestPresenter = presenter;
            String uid = Session.username;
            String token = Session.userToken;
            if (guestPresenter.isViewAttached()) {
                RequestFactory.getInstance().getClass();
                // bindToLifecycle ties the subscription to the fragment that is the presenter's
                // callback, so that callback must be a BasePresenterFragment.
                RequestFactory.getUserInfo(uid, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(((BasePresenterFragment<?>) guestPresenter.callback).bindToLifecycle()).subscribe(new HomeCallback(guestPresenter, 2));
            }
        }
        if (Session.isLoggedIn() && GuestManager.guests.size() == 0 && devices.size() == 0) {
            GuestPresenter guestPresenter = presenter;
            String uid = Session.username;
            String token = Session.userToken;
            if (guestPresenter.isViewAttached()) {
                RequestFactory.getInstance().getClass();
                RequestFactory.getGuestList(uid, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(((BasePresenterFragment<?>) guestPresenter.callback).bindToLifecycle()).subscribe(new HomeCallback(guestPresenter, 7));
            }
        }
        if (devices.isEmpty()) {
            presenter.refreshGuestList(Session.username, Session.userToken, false);
        }
        // The empty bean is appended after the isEmpty test, so it does not affect that test, and
        // it is added even when the list already has devices.
        devices.add(new GuestListBean());
        deviceAdapter.notifyDataSetChanged();
        homeCardView.requestLayout();
        rlSearch.postDelayed(new DeviceContainerRefresher(this, 1), 100L);
    }

    /**
     * Writes the mode into the static GuestManager.pendingCount, which every mode check in this
     * class reads. The grid column count is reloaded with its current value as the default, for
     * example 3 stays 3 when nothing is saved.
     */
    public final void setDeviceListMode(int mode) {
        GuestManager.pendingCount = mode;
        GuestManager.retryLimit = TelriBexUtils.getSavedInt(getActivity(), GuestManager.retryLimit, "device_list_count");
        if (refreshView == null || refreshView2 == null) {
            return;
        }
        if (GuestManager.pendingCount == 0) {
            refreshView.setVisibility(View.VISIBLE);
            refreshView2.setVisibility(View.GONE);
            topShadow.setVisibility(View.GONE);
        } else {
            refreshView.setVisibility(View.GONE);
            refreshView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Synchronized so two rebuilds cannot interleave on the shared lists. If GuestManager.groups
     * or guests is null, only the mode and the bar visibility are updated.
     */
    public final synchronized void refreshDeviceList() {
        if (!Session.isLoggedIn()) {
            homeBar.setVisibility(View.INVISIBLE);
            setDeviceListMode(0);
        } else {
            homeBar.setVisibility(View.VISIBLE);
            setDeviceListMode(TelriBexUtils.getSavedInt(getActivity(), 0, "device_list_mode"));
        }
        if (GuestManager.groups != null && GuestManager.guests != null) {
            groupList.clear();
            groupList.addAll(GuestManager.groups);
            NewguestListBean allGroup = new NewguestListBean();
            allGroup.setGroupname(getString(R.string.common_all_device));
            allGroup.setIsdefault("0");
            allGroup.setList(GuestManager.guests);
            groupList.add(0, allGroup);
            // Only entries from index 2 on are sorted, using SortComparator kind 1 with a
            // Chinese-locale Collator. For groups [G0, G1, G2] the result is [All, G0, sorted(G1,
            // G2)].
            if (!GuestManager.groups.isEmpty() && groupList.size() > 2) {
                Collator collator = Collator.getInstance(Locale.CHINA);
                Collections.sort(groupList.subList(2, groupList.size()), new SortComparator(1, collator));
            }
            if (selectedGroupIndex >= groupList.size()) {
                selectedGroupIndex = 0;
            }
            groupList.get(selectedGroupIndex).setSelect(true);
            updateListLayout();
            loadGroup(null);
            notifyAdapters();
            showManagerAskDialog();
            // If any guest has status 1, 2 or 4, event 1102 is posted with id 3 and the method
            // returns. Otherwise the event is posted with id 0.
            for (int i = 0; i < GuestManager.guests.size(); i++) {
                GuestListBean guest = GuestManager.guests.get(i);
                if (guest.getStatus() == 1 || guest.getStatus() == 2 || guest.getStatus() == 4) {
                    postEvent(1102, 3);
                    return;
                }
            }
            postEvent(1102, 0);
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise the button is disabled and greyed, and it
     * spins three times (repeat count 2, 700 ms each, about 2.1 s) while HomeRefreshTimer starts
     * and the guest list is requested.
     */
    public final void refreshDevices() {
        if (!Session.isLoggedIn()) {
            startActivity(new Intent(getActivity(), Login2Activity.class));
            return;
        }
        homeRefresh.setEnabled(false);
        homeRefresh.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(homeRefresh, "rotation", 0f, 360f);
        rotation.setDuration(700);
        rotation.setRepeatCount(2);
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.start();
        HomeRefreshTimer refreshTimer = new HomeRefreshTimer(this);
        refreshTimer.start();
        presenter.refreshGuestList(Session.username, Session.userToken, false);
    }

    /**
     * Carousel mode captures the current card, then its previous and next neighbours, each only if
     * idle with an ip and a port. For example, card 0 of 5 captures cards 0 and 1. The neighbours
     * are tried only when the current card qualifies.
     */
    public final void refreshPreloadScreenshots(boolean onActiveOnly) {
        if (devices == null || devices.isEmpty()) return;
        if (GuestManager.pendingCount == 0) {
            int currentItem = deviceContainer.getCurrentItem();
            if (currentItem >= 0 && currentItem < devices.size()) {
                GuestListBean guest = devices.get(currentItem);
                if (guest != null && !TextUtils.isEmpty(guest.getIp()) && !TextUtils.isEmpty(guest.getPort()) && guest.getStatus() == 0) {
                    presenter.captureScreen(guest.getIp(), Integer.parseInt(guest.getPort()), guest.getGuestuuid(), TelriBexUtils.screenshotPath(guest.getGuestuuid()), TelriBexUtils.getCachedFilePath(guest.getGuestuuid()), onActiveOnly);
                    if (currentItem > 0) {
                        guest = devices.get(currentItem - 1);
                        if (guest != null && !TextUtils.isEmpty(guest.getIp()) && !TextUtils.isEmpty(guest.getPort()) && guest.getStatus() == 0) {
                            presenter.captureScreen(guest.getIp(), Integer.parseInt(guest.getPort()), guest.getGuestuuid(), TelriBexUtils.screenshotPath(guest.getGuestuuid()), TelriBexUtils.getCachedFilePath(guest.getGuestuuid()), onActiveOnly);
                        }
                    }
                    if (currentItem < devices.size() - 1) {
                        guest = devices.get(currentItem + 1);
                        if (guest != null && !TextUtils.isEmpty(guest.getIp()) && !TextUtils.isEmpty(guest.getPort()) && guest.getStatus() == 0) {
                            presenter.captureScreen(guest.getIp(), Integer.parseInt(guest.getPort()), guest.getGuestuuid(), TelriBexUtils.screenshotPath(guest.getGuestuuid()), TelriBexUtils.getCachedFilePath(guest.getGuestuuid()), onActiveOnly);
                        }
                    }
                }
            }
        } else {
            // Grid mode reads the visible range. When the last position is 0 or negative in mode
            // 1, it estimates first + span*span; for example, span 3 and first 0 gives 9.
            int spanCount = gridLayoutManager != null ? gridLayoutManager.getSpanCount() : 1;
            RecyclerView.LayoutManager layoutManager = deviceContainerGrid.getLayoutManager();
            if ((layoutManager instanceof LinearLayoutManager)) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
            }
            if ((lastVisiblePos < 0 || lastVisiblePos == 0) && GuestManager.pendingCount == 1)
                lastVisiblePos = firstVisiblePos + spanCount * spanCount;
            // The loop is clamped to the list, so an estimated range past the end stops at the
            // last device. Devices with a live pool connection are skipped, and grid captures
            // always pass false.
            for (int i = Math.max(0, firstVisiblePos); i <= Math.min(lastVisiblePos, devices.size() - 1); i++) {
                GuestListBean guest = devices.get(i);
                if (guest != null && !TextUtils.isEmpty(guest.getIp()) && !TextUtils.isEmpty(guest.getPort()) && guest.getStatus() == 0) {
                    boolean hasActiveConn = false;
                    if (screenshotManager != null && guest.getGuestuuid() != null) {
                        hasActiveConn = screenshotManager.connections.containsKey(guest.getGuestuuid());
                    }
                    if (hasActiveConn) continue;
                    presenter.captureScreen(guest.getIp(), Integer.parseInt(guest.getPort()), guest.getGuestuuid(), TelriBexUtils.screenshotPath(guest.getGuestuuid()), TelriBexUtils.getCachedFilePath(guest.getGuestuuid()), false);
                }
            }
        }
    }

    /**
     * Prints a stack trace so the log shows which caller hid the loading dialog, then defers to
     * the base class.
     */
    @Override
    public final void hideLoading() {
        new Throwable("who hide").printStackTrace();
        super.hideLoading();
    }

    public final void onHidden() {
    }

    /**
     * Also prints the caller's trace, then shows loadingText in loadingDialog without calling the
     * base method.
     */
    @Override
    public final void showLoading() {
        new Throwable("who show").printStackTrace();
        loadingDialog.showMessage(loadingText);
    }

    @Override
    public final void onCountLoaded(int index) {
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Joins the uuids with commas and writes "null" for null entries. For example, [a, null, b]
     * gives "a,null,b", a null list gives "null", and an empty list gives "".
     */
    public static String joinUuids(ArrayList<GuestListBean> selectedDevices) {
        if (selectedDevices == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (GuestListBean device : selectedDevices) {
            if (sb.length() > 0) sb.append(',');
            sb.append(device == null ? "null" : device.getGuestuuid());
        }
        return sb.toString();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns without showing when there is no activity, when state is saved (show would throw),
     * when the fragment is already added, or when the tag is taken in the activity's support
     * FragmentManager. Any IllegalStateException from show is caught.
     */
    public final void showFragment(DialogFragment fragment, String str) {
        if (getActivity() != null) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager.isStateSaved()
                    || fragment.isAdded()
                    || supportFragmentManager.findFragmentByTag(str) != null) {
                return;
            }

            try {
                fragment.show(supportFragmentManager, str);
            } catch (IllegalStateException e) {
                e.getMessage();
            }

        }
    }

    /**
     * The message id is resolved through PacketCodec with hostActivity, and the Refreshable
     * becomes the dialog's listener.
     */
    public final void showWarnDialog(int message, Refreshable refreshable) {
        String messages = PacketCodec.getString(hostActivity, message);
        WarnDialog dialog = new WarnDialog(hostActivity);
        dialog.listener = refreshable;
        dialog.message = messages;
        dialog.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (networkMonitor != null && networkMonitor.registered) {
            // While the network callback is registered, its progress dialog is closed 300 ms
            // after the pause. The screenshot pool is paused as well.
            handler.postDelayed(new BatchCommandTask(this, 4), 300L);
        }
        // The screenshot pool is only paused here; stopScreenshotPolling is what tears it down.
        if (screenshotManager != null) screenshotManager.pause();
    }

    /**
     * 更新主页时间轴
     * 包括：更新时间显示, 更新是否过期
     */
    public final void refreshTimeBar() {
        if (llTime.getVisibility() == View.GONE) {
            return;
        }
        if (deviceAdapter != null) {
            if (!deviceAdapter.guests.isEmpty() && deviceContainer.getCurrentItem() != -1 && !TextUtils.isEmpty(deviceAdapter.guests.get(deviceContainer.getCurrentItem()).getGuestuuid())) {
                String timeStr = TelriBexUtils.formatRemainingTime(getContext(), deviceAdapter.guests.get(deviceContainer.getCurrentItem()).getEndtime());
                if (!timeStr.isEmpty()) {
                    tvTime.setText(timeStr);
                    llTime.setVisibility(View.VISIBLE);
                    tvTime.requestLayout();
                    if (TelriBexUtils.isExpiringSoon(deviceAdapter.guests.get(deviceContainer.getCurrentItem()).getEndtime())) {
                        bottomRechargeView.setVisibility(View.VISIBLE);
                        selectedDevice = deviceAdapter.guests.get(deviceContainer.getCurrentItem());
                        tvBottomRecharge.setOnClickListener(new ClickDispatcher(3, this));
                    } else {
                        bottomRechargeView.setVisibility(View.GONE);
                    }
                } else {
                    bottomRechargeView.setVisibility(View.GONE);
                    llTime.setVisibility(View.INVISIBLE);
                }
            } else {
                llTime.setVisibility(View.INVISIBLE);
            }
        } else {
            llTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据设备列表模式更新布局展示
     */
    public final void updateListLayout() {
        if (GuestManager.pendingCount == 0) {
            MappedFiles.hide(deviceContainerGrid);
            MappedFiles.show(deviceContainer);
        } else {
            MappedFiles.hide(deviceContainer);
            MappedFiles.show(deviceContainerGrid);
            if (GuestManager.pendingCount == 1) {
                if (deviceContainerGrid.getAdapter() != gridAdapter) {
                    deviceContainerGrid.setAdapter(gridAdapter);
                }
                int countDevice = GuestManager.retryLimit;
                if (gridLayoutManager.getSpanCount() != countDevice) {
                    gridLayoutManager = new GridLayoutManager(getContext(), countDevice);
                    deviceContainerGrid.setLayoutManager(gridLayoutManager);
                }
            }
        }
    }

    /**
     * Returns false without loading when a load is in flight or either adapter is in select mode,
     * so the list does not change under a selection. A null group means the selected one, with the
     * index reset to 0 when it is out of range.
     */
    public final synchronized boolean loadGroup(NewguestListBean group) {
        if (groupLoading) return false;
        groupLoading = true;
        if (deviceAdapter != null && deviceAdapter.selectMode != 0) {
            groupLoading = false;
            return false;
        }
        if (gridAdapter != null && gridAdapter.selectMode != 0) {
            groupLoading = false;
            return false;
        }
        if (group == null) {
            if (selectedGroupIndex >= groupList.size()) {
                selectedGroupIndex = 0;
            }
            group = groupList.get(selectedGroupIndex);
        }
        // The devices are copied into a LinkedList here, so the background thread gets its own
        // snapshot of the group's list.
        LinkedList<GuestListBean> guestListBeans = new LinkedList<>();
        guestListBeans.addAll(group.getList());

        if (group.getList() != null) {
            GroupLoad load = new GroupLoad(this, guestListBeans, group);
            new Thread(() -> {
                // The group's devices go to the main thread (DataRefreshTask kind 0), which puts
                // them into the shown list, redraws the adapters and clears groupLoading for the
                // next switch.
                FragmentActivity host = getActivity();
                if (host == null) {
                    groupLoading = false;
                    return;
                }
                host.runOnUiThread(new DataRefreshTask(0, load));
            }).start();
        } else {
            groupLoading = false;
        }

        if (searchKeyword != null && !searchKeyword.isEmpty()) {
            presenter.loadGuestsByIds(searchKeyword, devices);
        }

        // The label shows the group name and its size; for example, a non-default group "Work"
        // with 4 devices reads "Work(4) ". A group with isdefault "1" uses the default_group
        // string instead. The method returns true once it gets this far.
        if ("1".equals(group.getIsdefault())) {
            currGroupName.setText(getString(R.string.default_group) + "(" + group.getList().size() + ") ");
        } else {
            currGroupName.setText(group.getGroupname() + "(" + group.getList().size() + ") ");
        }

        return true;
    }

    @Override
    public final void onTextLoaded(String text) {
    }

    /**
     * Hiding the fragment stops polling. Showing it in sync mode with selected devices, on API 32
     * or later with multiSync on, builds a new pool sized 3/retryLimit times 180x320; retryLimit 2
     * gives 270x480. It then connects each device and posts the poll task.
     */
    @Override
    public final void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (!visible) {
            stopScreenshotPolling();
            return;
        }
        if (HomeFragment.isSyncMode) {
            if (!HomeFragment.syncDevices.isEmpty() && (Build.VERSION.SDK_INT >= 32 && WebUrlHelper.multiSync)) {
                float scaleFactor = 3.0f / GuestManager.retryLimit;
                if (screenshotManager != null) stopScreenshotPolling();
                screenshotManager = new ConnectionPool((int) (180f * scaleFactor), (int) (320f * scaleFactor));
                for (GuestListBean guest : HomeFragment.syncDevices) {
                    screenshotManager.connect(guest);
                }
                mainHandler.post(screenshotPollTask);
                Log.i("screenShotManager", "startScreenshotPolling");
            }
        }
    }

    /**
     * The poll task is removed first, so it cannot run on a pool that is being torn down. running
     * is then set to false, the executor is interrupted with shutdownNow, every connection is
     * closed, and all three maps are emptied.
     */
    public final void stopScreenshotPolling() {
        Log.i("screenShotManager", "stopScreenshotPolling");
        mainHandler.removeCallbacks(screenshotPollTask);
        ConnectionPool mgr = screenshotManager;
        if (mgr != null) {
            mgr.running = false;
            mgr.executor.shutdownNow();
            for (RemoteConnection conn : mgr.connections.values()) {
                conn.close();
            }
            mgr.connections.clear();
            mgr.pending.clear();
            mgr.devices.clear();
        }

        // Clearing the reference lets setMenuVisibility and onItemClick create a fresh pool the next time polling
        // starts.
        screenshotManager = null;
    }

    /**
     * The first match in devices goes through updateDeviceStatus. Each adapter's own list is then
     * updated as well. When an adapter holds the devices list itself, the same entry is set again
     * and redrawn again.
     */
    public final void updateStatusByUuid(int status, String guestuuid) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getGuestuuid() != null && devices.get(i).getGuestuuid().equals(guestuuid)) {
                updateDeviceStatus(i, status);
                break;
            }
        }
        CloudDeviceAdapter adapter = gridAdapter;
        if (adapter != null && adapter.guests != null) {
            updateAdapterStatus(guestuuid, status, adapter);
        }
        CloudDeviceAdapter deviceAdapter1 = deviceAdapter;
        if (deviceAdapter1 != null && deviceAdapter1.guests != null) {
            updateAdapterStatus(guestuuid, status, deviceAdapter1);
        }
    }

    /**
     * An index outside 0..size-1 is ignored; for example, 5 on a five-item list does nothing.
     */
    public final void updateDeviceStatus(int index, int status) {
        if (index >= 0 && index <= devices.size() - 1) {
            devices.get(index).setStatus(status);
            notifyItem(index);
        }
    }

    /**
     * Mode 0 redraws the carousel adapter's row. Other modes redraw the row in whatever adapter
     * the grid currently holds.
     */
    public final void notifyItem(int i) {
        if (GuestManager.pendingCount == 0) {
            deviceAdapter.notifyItemChanged(i);
        } else {
            deviceContainerGrid.getAdapter().notifyItemChanged(i);
        }
    }

    /**
     * Redraws the whole list for the current mode. The scroll reset is used once and then both
     * flags are cleared. The carousel scrolls only when it is not already at item 0.
     */
    public final void notifyAdapters() {
        if (GuestManager.pendingCount == 0) {
            if (deviceAdapter != null) {
                deviceAdapter.notifyDataSetChanged();
                if (resetScrollFlag || resetScrollFlag2) {
                    resetScrollFlag = false;
                    resetScrollFlag2 = false;
                    if (deviceContainer.getCurrentItem() != 0) {
                        deviceContainer.scrollToPosition(0);
                    }
                }
            }
        } else if (deviceContainerGrid != null) {
            deviceContainerGrid.getAdapter().notifyDataSetChanged();
            if (resetScrollFlag || resetScrollFlag2) {
                resetScrollFlag = false;
                resetScrollFlag2 = false;
                deviceContainerGrid.scrollToPosition(0);
            }
        }
    }

    /**
     * Acts as a toggle: a showing sheet is dismissed, otherwise a new one is built and filled from
     * selectedDevice, which must be non-null. The sheet is shown before its views are filled.
     */
    public final void showDeviceDetailDialog() {
        if (deviceSheet != null && deviceSheet.isShowing()) {
            deviceSheet.dismiss();
        } else {
            deviceSheet = new DeviceBottomSheet(getContext(), new GuestCommandListener(this, 4));
            deviceSheet.show();
            DeviceBottomSheet sheet = deviceSheet;
            GuestListBean guest = selectedDevice;
            sheet.guest = guest;
            sheet.llBottom.setVisibility(View.VISIBLE);
            String deviceInfo = TelriBexUtils.displayName(guest.getNametag());
            sheet.deviceName.setText(sheet.getContext().getString(R.string.deviceid) + sheet.guest.getGuestuuid());
            sheet.deviceInfo.setText(deviceInfo);
            TextView textView2 = sheet.deviceTime;
            textView2.setText(TelriBexUtils.formatRemainingTime(textView2.getContext(), sheet.guest.getEndtime()));
            TelriBexUtils.loadModuleIcon(sheet.ivIcon, guest.getModule());
            // The device's module is looked up in GuestManager.modules. The upgrade button appears
            // only for the first matching module whose allow_upgrade is non-empty.
            String module = sheet.guest.getModule();

            boolean upgradeAllowed = false;
            if (!module.isEmpty()) {
                int i2 = 0;
                while (true) {
                    ArrayList<ModuleBean> modules = GuestManager.modules;
                    if (i2 >= modules.size()) {
                        break;
                    }
                    ModuleBean bean = modules.get(i2);
                    if (bean == null || !module.equals(bean.getModule())) {
                        i2++;
                    } else {
                        // allow_upgrade 不为空时显示升级按钮
                        if (bean.getAllow_upgrade() != null && !bean.getAllow_upgrade().isEmpty()) {
                            MappedFiles.show(sheet.deviceUpgrade);
                            upgradeAllowed = true;
                        }
                        break;
                    }
                }
            }

            // A view can have only one parent, so each button is removed before being added again.
            // This puts the upgrade button at the end of llBottom and the clone button at the end
            // of llTop.
            if (!upgradeAllowed) {
                // 当module在异步返回结果中不存在 或 allow_upgrade为null或空时，隐藏升级按钮并移动
                if (sheet.deviceUpgrade.getVisibility() == View.VISIBLE) {
                    sheet.deviceUpgrade.setVisibility(View.INVISIBLE);
                }

                // 从父布局中移除升级按钮和一键新机按钮
                ViewGroup parent = (ViewGroup) sheet.deviceUpgrade.getParent();
                parent.removeView(sheet.deviceUpgrade);

                parent = (ViewGroup) sheet.btnClone.getParent();
                parent.removeView(sheet.btnClone);

                sheet.llBottom.addView(sheet.deviceUpgrade);

                sheet.llTop.addView(sheet.btnClone);
            }

            // endtime is compared with the current time in seconds. For example, endtime 1000 at
            // now 1001 leaves -1, and the sheet shows only the expired section. An endtime that
            // cannot be parsed falls back to the full layout.
            if (sheet.guest != null) {
                try {
                    long endTime = Long.parseLong(sheet.guest.getEndtime());
                    long currentTime = System.currentTimeMillis() / (long) 1000;
                    long remainingTime = endTime - currentTime;
                    if (remainingTime <= 0) {
                        sheet.llBottom.setVisibility(View.GONE);
                        sheet.deviceTime.setText(R.string.expired);
                        sheet.llTop.setVisibility(View.GONE);
                        sheet.llOver.setVisibility(View.VISIBLE);
                    } else {
                        // 显示所有按钮
                        sheet.llBottom.setVisibility(View.VISIBLE);
                        sheet.llTop.setVisibility(View.VISIBLE);
                        sheet.llOver.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    // 处理可能的解析错误
                    sheet.llBottom.setVisibility(View.VISIBLE);
                    sheet.llTop.setVisibility(View.VISIBLE);
                    sheet.llOver.setVisibility(View.GONE);
                }
            } else {
                // 如果guest为null，显示所有按钮
                sheet.llBottom.setVisibility(View.VISIBLE);
                sheet.llTop.setVisibility(View.VISIBLE);
                sheet.llOver.setVisibility(View.GONE);
            }

            // 设备非空闲时禁用按钮，并置灰图标和文字
            if (sheet.guest.getStatus() != 0) {
                sheet.btnRenew.setEnabled(false);
                sheet.deviceUpgrade.setEnabled(false);
                sheet.btnClone.setEnabled(false);
                sheet.llNewPhone.setEnabled(false);
                sheet.btnMigration.setEnabled(false);
                sheet.btnRestore.setEnabled(false);

                sheet.tintIcon(sheet.ivRestart);
                sheet.tintIcon(sheet.ivUpgrade);
                sheet.tintIcon(sheet.ivClone);
                sheet.tintIcon(sheet.ivNewPhone);
                sheet.tintIcon(sheet.ivMigration);
                sheet.tintIcon(sheet.ivRestore);

                sheet.tvRestart.setTextColor(sheet.getContext().getResources().getColor(R.color.common_feature_unsupport));
                sheet.tvUpgrade.setTextColor(sheet.getContext().getResources().getColor(R.color.common_feature_unsupport));
                sheet.tvClone.setTextColor(sheet.getContext().getResources().getColor(R.color.common_feature_unsupport));
                sheet.tvNewPhone.setTextColor(sheet.getContext().getResources().getColor(R.color.common_feature_unsupport));
                sheet.tvMigration.setTextColor(sheet.getContext().getResources().getColor(R.color.common_feature_unsupport));
                sheet.tvRestore.setTextColor(sheet.getContext().getResources().getColor(R.color.common_feature_unsupport));
            }
        }
    }

    /**
     * The adapter for the current mode enters select mode 1 before enterMultiSelectMode updates
     * the bars and the selected count.
     */
    public final void refreshSelection() {
        if (GuestManager.pendingCount == 0) {
            deviceAdapter.setSelectMode(1);
            enterMultiSelectMode();
        } else {
            ((CloudDeviceAdapter) deviceContainerGrid.getAdapter()).setSelectMode(1);
            enterMultiSelectMode();
        }
    }

    /**
     * Runs on the main thread. Batch cases act on the entries of devices whose isSelected is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            case 13:
                refreshPreloadScreenshots(false);
                break;
            // The script dialog is built once and then toggled. Each time it opens, a request goes
            // through TaskHub with a ResponseHandler bound to deviceManager, so deviceManager must
            // be set.
            case 33:
                if (scriptExecDialog == null) {
                    scriptExecDialog = new ScriptExecDialog(hostActivity);
                    ScriptExecDialog scriptExecDialog1 = scriptExecDialog;
                    scriptExecDialog1.listener = new GuestCommandListener(this, 2);
                    scriptExecDialog1.dialogCallback = new GuestCommandListener(this, 3);
                }
                if (scriptExecDialog.isShowing()) {
                    scriptExecDialog.dismiss();
                } else {
                    scriptExecDialog.show();
                    scriptExecDialog.setListTitle(getString(R.string.bsd_script_play));
                    SyncManager manager = deviceManager;
                    manager.getClass();
                    CallbackHub hub = CallbackHub.getInstance();
                    ResponseHandler responseHandler = new ResponseHandler(manager, 1);
                    hub.getClass();
                    TaskHub.getInstance().sendRequest(1, 0, "", responseHandler);
                }
                break;
            case 16:
                presenter.refreshGuestList(Session.username, Session.userToken, true);
                break;
            // Same RAM-mode permission rule as btn_bottom_rename. The dialog is opened with true
            // and HomeEventHandler kind 0.
            case 31: {
                if (Session.isRamMode() && !TextUtils.isEmpty(Session.ramControl) && !Session.ramControl.equals("-1") && !Session.ramControl.equals("1")) {
                    TelriBexUtils.showShortToast(hostActivity, getString(R.string.modify_group_permission_no));
                } else {
                    RenameDialog renameDialog = new RenameDialog(getContext(), true);
                    renameDialog.callback = new HomeEventHandler(this, 0);
                    renameDialog.show();
                }
                break;
            }
            // Sends "get_device_type\n" to each selected device whose status is not 3, using
            // ShakeKillCallback. The success toast is shown once after the loop, whatever the
            // replies are.
            case 34: {
                GuestPresenter guestModule = presenter;
                ArrayList<GuestListBean> guests = devices;
                guestModule.getClass();
                for (int i = 0; i < guests.size(); i++) {
                    GuestListBean guest = guests.get(i);
                    if (!guest.isSelected() || guest.getStatus() == 3) continue;
                    int port = Integer.parseInt(guest.getPort());
                    CallbackHub hub = CallbackHub.getInstance();
                    String ip = guest.getIp();
                    String guestuuid = guest.getGuestuuid();
                    ShakeKillCallback callback = new ShakeKillCallback(port, 0, guest);
                    hub.getClass();
                    CallbackHub.sendCommand(ip, port, guestuuid, "get_device_type\n", callback);
                }
                TelriBexUtils.makeToast(hostActivity, getString(R.string.shake_cmd_success), Toast.LENGTH_SHORT).show();
                break;
            }
            // Selected uuids are joined with newlines and the trailing newline is removed; for
            // example, a and b give "a\nb". Nothing is copied when no device is selected.
            case 32: {
                StringBuilder sb = new StringBuilder();
                for (GuestListBean device : devices) {
                    if (device.isSelected()) {
                        sb.append(device.getGuestuuid())
                                .append("\n");
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.lastIndexOf("\n"));

                    String str = getActivity().getResources().getString(R.string.home_copy_success_id);
                    TelriBexUtils.copyToClipboard(getActivity(), sb.toString(), str);
                }
                break;
            }
            // The sub-account sheet receives the uuid with cluster of every selected device.
            case 30: {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                HomeSubAccountBsDialog subAccount = new HomeSubAccountBsDialog(activity);
                subAccount.uuids = new LinkedList<>();
                subAccount.accounts = new LinkedList<>();
                subAccount.activity = activity;
                for (GuestListBean device : devices) {
                    if (device.isSelected()) {
                        subAccount.uuids.add(device.getGuestUuidAndCluster());
                    }
                }
                subAccount.show();
                break;
            }
            case 21:
                showWarnDialog(R.string.home_batch_reboot_tips, new GuestCommandListener(this, 6));
                break;
            // An empty uuid string or the value "error" stops it with a toast. selectedGuest ends
            // as the last selected entry. Any device in the list with a non-zero status stops it.
            // The first module with the same module name and an empty allow_upgrade also stops it.
            // Otherwise RechargeActivity opens with pay_type 2.
            case 38: {
                String uuids = TelriBexUtils.selectedUuids(devices);
                if (TextUtils.isEmpty(uuids)) {
                    TelriBexUtils.makeToast(hostActivity, getString(R.string.select_device_to_upgrade), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (uuids.equals("error")) {
                    TelriBexUtils.makeToast(hostActivity, getString(R.string.tips_select_same_cloud_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                GuestListBean selectedGuest = null;
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).isSelected()) {
                        selectedGuest = devices.get(i);
                    }
                }
                if (Session.isRamMode()) {
                    String str = PacketCodec.getString(getActivity(), R.string.home_main_account_renew);
                    TelriBexUtils.makeToast(getActivity(), str, Toast.LENGTH_SHORT).show();
                    return;
                }
                for (GuestListBean guest : devices) {
                    if (guest.getStatus() != 0) {
                        String str = TelriBexUtils.getTipMessage(getContext(), guest.getStatus());
                        TelriBexUtils.makeToast(hostActivity, str, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                for (ModuleBean moduleBean : GuestManager.modules) {
                    if (!moduleBean.getModule_name().equals(selectedGuest.getModule_name())) {
                        continue;
                    }
                    if (moduleBean.getAllow_upgrade() == null || moduleBean.getAllow_upgrade().isEmpty()) {
                        TelriBexUtils.makeToast(hostActivity, getString(R.string.tips_phone_cant_upgrade), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                }

                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("pay_type", 2);
                intent.putExtra("uuid", uuids);
                intent.putExtra("devicename", selectedGuest.getModule_name());
                intent.putExtra("module", selectedGuest.getModule());
                startActivity(intent);
                break;
            }
            // Same uuid and RAM-mode checks as event 38, but with no status or module check, and
            // RechargeActivity opens with pay_type 6.
            case 37: {
                String uuids = TelriBexUtils.selectedUuids(devices);
                if (TextUtils.isEmpty(uuids)) {
                    TelriBexUtils.makeToast(hostActivity, getString(R.string.tips_select_phone_to_recharge), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (uuids.equals("error")) {
                    TelriBexUtils.makeToast(hostActivity, getString(R.string.tips_select_same_cloud_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                GuestListBean selectedGuest = null;
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).isSelected()) {
                        selectedGuest = devices.get(i);
                    }
                }
                if (Session.isRamMode()) {
                    String str = PacketCodec.getString(getActivity(), R.string.home_main_account_renew);
                    TelriBexUtils.makeToast(getActivity(), str, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent renew = new Intent(getActivity(), RechargeActivity.class);
                renew.putExtra("pay_type", 6);
                renew.putExtra("module", selectedGuest.getModule());
                renew.putExtra("devicename", selectedGuest.getModule_name());
                renew.putExtra("uuid", uuids);
                startActivity(renew);
                break;
            }
            // Copies each device's selection flag onto the matching bean of the current group by
            // uuid. The group is then sent through the activity with request code 36868, so the
            // result goes to the activity.
            case 39: {
                // 多选，点击移动设备放到分组
                Intent intent = new Intent(getActivity(), DeviceGroupModifyActivity.class);
                for (GuestListBean device : devices) {
                    for (GuestListBean groupDevice : groupList.get(selectedGroupIndex).getList()) {
                        if (groupDevice.getGuestuuid().equals(device.getGuestuuid())) {
                            groupDevice.setSelected(device.isSelected());
                            break;
                        }
                    }
                }
                intent.putExtra("data", (Serializable) groupList.get(selectedGroupIndex));
                getActivity().startActivityForResult(intent, 36868);
                break;
            }
            case 22:
                showWarnDialog(R.string.home_batch_factory_reset_tips, new GuestCommandListener(this, 9));
                break;
            // The install dialog is built once, but its result callback is rebuilt on each open
            // with the current selected uuids, the username and BatchCommandTask kind 0. The list
            // request runs only when the presenter is attached, the user is logged in and
            // GuestManager.ungroupedGuest exists.
            case 23: {
                if (batchInstallFragment == null) {
                    ArrayList<RegularFileBean> list = installList;
                    BatchOperateDialog dialog = new BatchOperateDialog();
                    dialog.items = list;
                    batchInstallFragment = dialog;
                }
                BatchOperateDialog dialog = batchInstallFragment;
                BatchCommandTask task = new BatchCommandTask(this, 0);
                String uid = Session.username;
                HashSet<String> set = getSelectedUuids();
                dialog.resultCallback = new TaskHub(this, set, uid, task);
                showFragment(batchInstallFragment, "batch-install");
                GuestPresenter guestModule = presenter;
                if (guestModule.isViewAttached() && Session.isLoggedIn() && GuestManager.ungroupedGuest != null) {
                    CallbackHub hub = CallbackHub.getInstance();
                    HomeCallback callback = new HomeCallback(guestModule, 0);
                    hub.getClass();
                    TaskHub.getInstance().sendRequest(0, 0, "", callback);
                }
                break;
            }
            // uninstallList is cleared after the dialog is shown and before presenter.listPackages
            // is asked about the devices. The dialog's listener carries BatchCommandTask kind 2.
            case 24: {
                BatchOperateDialog2 current = batchUninstallFragment;
                ArrayList<InstalledFileBean> list = uninstallList;
                if (current == null) {
                    BatchOperateDialog2 dialog = new BatchOperateDialog2();
                    dialog.items = list;
                    batchUninstallFragment = dialog;
                }
                BatchOperateDialog2 dialog = batchUninstallFragment;
                BatchCommandTask task = new BatchCommandTask(this, 2);
                String uid = Session.username;
                HashSet<String> set = getSelectedUuids();
                dialog.listener = new TaskHub(this, set, uid, task);
                showFragment(batchUninstallFragment, "batch-uninstall");
                list.clear();
                presenter.listPackages(devices);
                break;
            }
            // Events 36 and 25 share one dialog and tag and differ only in BatchCommandTask kind
            // (1 and 3) and title. The title is set only when titleView already exists.
            case 36: {
                BatchOperateListDialog current = batchStartStopFragment;
                ArrayList<InstalledFileBean> list = uninstallList;
                if (current == null) {
                    BatchOperateListDialog dialog = new BatchOperateListDialog();
                    dialog.items = list;
                    batchStartStopFragment = dialog;
                }
                BatchOperateListDialog dialog = batchStartStopFragment;
                BatchCommandTask task = new BatchCommandTask(this, 1);
                String uid = Session.username;
                HashSet<String> set = getSelectedUuids();
                dialog.listener = new TaskHub(this, set, uid, task);
                showFragment(batchStartStopFragment, "batch-start-stop");
                BatchOperateListDialog shown = batchStartStopFragment;
                String title = getString(R.string.select_app_to_kill);
                TextView titleView = shown.titleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
                list.clear();
                presenter.listPackages(devices);
                break;
            }
            case 25: {
                BatchOperateListDialog current = batchStartStopFragment;
                ArrayList<InstalledFileBean> list = uninstallList;
                if (current == null) {
                    BatchOperateListDialog dialog = new BatchOperateListDialog();
                    dialog.items = list;
                    batchStartStopFragment = dialog;
                }
                BatchOperateListDialog dialog = batchStartStopFragment;
                BatchCommandTask task = new BatchCommandTask(this, 3);
                String uid = Session.username;
                HashSet<String> set = getSelectedUuids();
                dialog.listener = new TaskHub(this, set, uid, task);
                showFragment(batchStartStopFragment, "batch-start-stop");
                BatchOperateListDialog shown = batchStartStopFragment;
                String title = getString(R.string.select_app_to_start);
                TextView titleView = shown.titleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
                list.clear();
                presenter.listPackages(devices);
                break;
            }
            // Sends a shell command that starts the home intent to the selected devices, shows a
            // toast, and posts event 1101 with id 1.
            case 26:
                presenter.executeOnSelected("am start -a android.intent.action.MAIN -c android.intent.category.HOME\n", devices);
                TelriBexUtils.makeToast(hostActivity, getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();
                postEvent(1101, 1);
                break;
            case 27:
                showWarnDialog(R.string.home_batch_clear_tips, new GuestCommandListener(this, 5));
                break;
            case 28:
                showWarnDialog(R.string.home_batch_change_phone_tips, new HomeEventHandler(this, 3));
                break;
            case 29:
                showWarnDialog(R.string.home_batch_destroy_overdue_tips, new GuestCommandListener(this, 0));
                break;
            // Marks the device with status 100 and records it. The clean-up after 10 s is posted
            // on a new Handler, so onDestroyView's clearing of handler does not cancel it.
            case 1103: {
                String uuid = event.getContext();
                if (uuid == null) break;
                updateStatusByUuid(100, uuid);
                restartingDevices.put(uuid, 100);
                new Handler().postDelayed(new RemoveEntryTask(this, uuid, 1), 10000L);
                break;
            }
            // Same as 1103 with status 200, RemoveEntryTask kind 0 and a 50 s delay.
            case 1104: {
                String uuid = event.getContext();
                if (uuid == null) break;
                updateStatusByUuid(200, uuid);
                restartingDevices.put(uuid, 200);
                new Handler().postDelayed(new RemoveEntryTask(this, uuid, 0), 50000L);
                break;
            }
            case 41:
                homeBar.setIgnoreStatusBar(true);
                break;
            case 42:
                homeBar.setIgnoreStatusBar(false);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, where runOnUiThread runs GuestStatusRefresher at once with the
     * screenshot path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenShotSuccess(ScreenShotEvent event) {
        try {
            new File(event.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path1 = event.getPath();
        Runnable deleteTask = new GuestStatusRefresher(this, path1);
        // The card whose uuid occurs in the screenshot path is redrawn on the UI thread.
        getActivity().runOnUiThread(deleteTask);
    }

    /**
     * Finds the first guest with assistance 1. The dialog is shown if it is not showing already,
     * and its callback is replaced with a CallbackDispatcher kind 28 for that guest. The message
     * includes the guest's name.
     */
    public final void showManagerAskDialog() {
        GuestListBean assistGuest = null;

        for (int i = 0; i < GuestManager.guests.size(); i++) {
            if (GuestManager.guests.get(i).getAssistance() == 1) {
                assistGuest = GuestManager.guests.get(i);
                break;
            }
        }

        if (assistGuest != null) {
            if (manageAskDialog == null) {
                manageAskDialog = new ActionDialog(getActivity(), 1);
            }
            if (!manageAskDialog.isShowing()) {
                manageAskDialog.show();
            }
            CallbackDispatcher dispatcher = new CallbackDispatcher(this, assistGuest, 28, false);
            manageAskDialog.callback = dispatcher;
            String contents = getString(R.string.manager_control_ask, assistGuest.getNametag());
            ActionDialog dialog = manageAskDialog;
            if (contents != null) {
                dialog.sureOrMessage.setText(contents);
            } else {
                dialog.getClass();
            }
        }
    }

    /**
     * Static helper: the second argument becomes the event's id. For example, postEvent(1102, 3)
     * posts type 1102 with id 3.
     */
    public static void postEvent(int eventType, int paramType) {
        MessageEvent msg = new MessageEvent(eventType);
        msg.setId(paramType);
        EventBus.getDefault().post(msg);
    }

    public final void onPageReady() {
    }

    @Override
    public final void onCommandResult(int status, String message) {
    }

    @Override
    public final void onClosed() {
    }

    /**
     * Checks run in order: login, RAM mode, selection, then status. RechargeActivity gets pay_type
     * 2 with the uuid and cluster, the device name and the module.
     */
    public final void gotoUpgrade() {
        if (!Session.isLoggedIn()) {
            startActivity(new Intent(getActivity(), Login2Activity.class));
            return;
        }
        if (Session.isRamMode()) {
            TelriBexUtils.makeToast(getActivity(), getString(R.string.common_tips_use_main_account), Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedDevice == null) {
            String tips = PacketCodec.getString(getActivity(), R.string.home_select_device);
            TelriBexUtils.makeToast(getActivity(), tips, Toast.LENGTH_SHORT).show();
        } else {
            if (selectedDevice.getStatus() != 0) {
                String str = TelriBexUtils.getTipMessage(getContext(), selectedDevice.getStatus());
                TelriBexUtils.makeToast(hostActivity, str, Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            intent.putExtra("pay_type", 2);
            intent.putExtra("uuid", selectedDevice.getGuestUuidAndCluster());
            intent.putExtra("devicename", selectedDevice.getNametag());
            intent.putExtra("module", selectedDevice.getModule());

            startActivity(intent);
        }
    }

    /**
     * Unlike gotoUpgrade there is no status check. RechargeActivity opens with pay_type 1 and also
     * gets the device's feature.
     */
    public final void gotoRecharge() {
        if (!Session.isLoggedIn()) {
            startActivity(new Intent(getActivity(), Login2Activity.class));
            return;
        }
        if (Session.isRamMode()) {
            String str = PacketCodec.getString(getActivity(), R.string.home_main_account_renew);
            TelriBexUtils.makeToast(getActivity(), str, Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedDevice == null) {
            String str = PacketCodec.getString(getActivity(), R.string.home_select_device);
            TelriBexUtils.makeToast(getActivity(), str, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(getActivity(), RechargeActivity.class);
        intent.putExtra("pay_type", 1);
        intent.putExtra("uuid", selectedDevice.getGuestUuidAndCluster());
        intent.putExtra("devicename", selectedDevice.getNametag());
        intent.putExtra("module", selectedDevice.getModule());
        intent.putExtra("feature", selectedDevice.getFeature());

        startActivity(intent);
    }

    /**
     * Acts only in grid mode, on a tap at the carousel's current card, or for action type 8. In
     * carousel mode, taps of other types on any other card are ignored.
     */
    public final void onItemClick(int actionType, int position, GuestListBean device) {
        if (GuestManager.pendingCount != 0 || position == deviceContainer.getCurrentItem() || actionType == 8) {
            // Type 5 sends a status-3 device to recharge. An idle device with a uuid and a port is
            // captured. In grid mode the capture happens only when the position lies in the
            // visible range and the pool has no connection for it.
            if (actionType == 5) {
                if (device.getStatus() == 3) {
                    selectedDevice = device;
                    gotoRecharge();
                    return;
                }
                if (device.getStatus() == 0 && device.getGuestuuid() != null && device.getPort() != null) {
                    if (GuestManager.pendingCount == 0) {
                        presenter.captureScreen(device.getIp(), Integer.parseInt(device.getPort()), device.getGuestuuid(), TelriBexUtils.screenshotPath(device.getGuestuuid()), TelriBexUtils.getCachedFilePath(device.getGuestuuid()), false);
                        return;
                    }
                    RecyclerView grid = deviceContainerGrid;
                    if (grid != null) {
                        RecyclerView.LayoutManager layoutManager = grid.getLayoutManager();
                        int spanCount = gridLayoutManager.getSpanCount();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
                            lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
                        }
                        // An empty visible range is estimated as span*span items from the first
                        // one; for example, span 2 and first 4 gives last 8.
                        if (lastVisiblePos == 0) {
                            lastVisiblePos = spanCount * spanCount + firstVisiblePos;
                        }
                        if (position >= firstVisiblePos && position <= lastVisiblePos) {
                            if (screenshotManager != null) {
                                String guestuuid = device.getGuestuuid();
                                if (guestuuid != null && screenshotManager.connections.containsKey(guestuuid)) {
                                    return;
                                }
                            }
                            presenter.captureScreen(device.getIp(), Integer.parseInt(device.getPort()), device.getGuestuuid(), TelriBexUtils.screenshotPath(device.getGuestuuid()), TelriBexUtils.getCachedFilePath(device.getGuestuuid()), false);
                        }
                    }
                }
            } else {
                // Every type other than 5 sets selectedDevice first. Type 3 needs a login and then
                // posts event 5.
                selectedDevice = device;
                if (actionType == 3) {
                    if (!Session.isLoggedIn()) {
                        startActivity(new Intent(getActivity(), Login2Activity.class));
                        return;
                    }
                    MessageEvent event = new MessageEvent(5);
                    EventBus.getDefault().post(event);
                    return;
                }

                if (actionType == 1) {
                    showDeviceDetailDialog();
                } else if (actionType == 2) {
                    // Type 2: status 3 goes to recharge, and assistance 2 gives the can't-use
                    // toast. Only an idle device with noclick not 1 opens ClientActivity; anything
                    // else just returns.
                    if (device.getStatus() == 3) {
                        gotoRecharge();
                        return;
                    }
                    if (selectedDevice.getAssistance() == 2) {
                        TelriBexUtils.makeToast(getActivity(), getString(R.string.common_tips_device_cant_use), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (device.getStatus() == 0 && device.getNoclick() != 1) {
                        TelriBexUtils.logWithTag("rtc-route", "enter device=" + device.getGuestuuid() + " activity=ClientActivity aicVersion=" + device.getAic_version() + " newWebrtc=" + (Session.userInfo == null ? "null" : Session.userInfo.getNewWebrtc()));
                        LogFile.writeLine("[rtc-route] enter device=" + device.getGuestuuid() + " activity=ClientActivity aicVersion=" + device.getAic_version() + " newWebrtc=" + (Session.userInfo == null ? "null" : Session.userInfo.getNewWebrtc()));
                        Intent sessionIntent = new Intent(getActivity(), ClientActivity.class);
                        int multiSizeValue = 0;
                        if (isSyncMode) {
                            TelriBexUtils.logWithTag("sync-mode", "enter device in sync_mode, uuid=" + device.getGuestuuid() + " multiSyncSupport=" + (Build.VERSION.SDK_INT >= 32 && WebUrlHelper.multiSync) + " clientAlreadyRunning=" + (UdpSession.instance != null));
                            // If a client session already exists, event 1203 carries the uuid to
                            // it and no new activity starts.
                            if (UdpSession.instance != null) {
                                MessageEvent msg = new MessageEvent(1203);
                                msg.setContext(device.getGuestuuid());
                                TelriBexUtils.logWithTag("sync-mode", "post EVENT_REFRESH_CLIENT -> " + device.getGuestuuid());
                                EventBus.getDefault().post(msg);
                                return;
                            }
                            syncDevices.clear();
                            for (GuestListBean guest : deviceAdapter.guests) {
                                if (guest.isSelected()) {
                                    syncDevices.add(guest);
                                }
                            }
                            TelriBexUtils.logWithTag("sync-mode", "syncDevices selected count=" + syncDevices.size() + " uuids=" + joinUuids(syncDevices));
                            if (!syncDevices.isEmpty() && (Build.VERSION.SDK_INT >= 32 && WebUrlHelper.multiSync)) {
                                TelriBexUtils.logWithTag("sync-mode", "multi-window sync launch, windowCount=" + syncDevices.size());
                                sessionIntent.addFlags(268439552);
                                sessionIntent.addFlags(134217728);
                                // Uses the same sizing as setMenuVisibility: 3 / retryLimit times 180x320. With 4
                                // columns each frame is 135x240.
                                float multiSize = 3.0f / GuestManager.retryLimit;
                                if (screenshotManager != null) stopScreenshotPolling();
                                screenshotManager = new ConnectionPool((int) (180f * multiSize), (int) (320f * multiSize));
                                for (GuestListBean guest : syncDevices) {
                                    screenshotManager.connect(guest);
                                }
                                mainHandler.post(screenshotPollTask);
                                Log.i("screenShotManager", "startScreenshotPolling");
                                multiSizeValue = 1;
                            }
                        }

                        sessionIntent.putExtra("deviceBean", device);
                        sessionIntent.setData(Uri.parse("device://" + device.getGuestuuid()));
                        RecyclerView rvTarget = null;
                        if (GuestManager.pendingCount == 0) {
                            rvTarget = deviceContainer;
                        } else {
                            rvTarget = deviceContainerGrid;
                        }
                        // The animation source is the screenshot view, then parent_view, then the
                        // whole item. The scale-up starts only for a single-window launch with a
                        // measured view, and the result with code 36870 goes to the activity.
                        View targetView = null;
                        if (rvTarget != null && position >= 0) {
                            RecyclerView.ViewHolder holder = rvTarget.findViewHolderForAdapterPosition(position);
                            if (holder != null) {
                                targetView = holder.itemView.findViewById(R.id.screenshot);
                                if (targetView == null) {
                                    targetView = holder.itemView.findViewById(R.id.parent_view);
                                }
                                if (targetView == null) {
                                    targetView = holder.itemView;
                                }
                            }
                        }
                        Bundle opt = null;
                        if (multiSizeValue == 0 && targetView != null && targetView.getWidth() > 0 && targetView.getHeight() > 0) {
                            sessionIntent.putExtra("extra_enter_scale_up", true);
                            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(targetView, 0, 0, targetView.getWidth(), targetView.getHeight());
                            opt = options.toBundle();
                        }
                        getActivity().startActivityForResult(sessionIntent, 36870, opt);
                    } else {
                        return;
                    }
                } else if (actionType == 7) {
                    presenter.cancelAssistance(Session.username, Session.userToken, device);
                } else if (actionType != 8) {
                    if (actionType == 9) {
                        refreshSelection();
                    } else if (actionType == 11) {
                        gotoRecharge();
                    }
                } else {
                    enterMultiSelectMode();
                }
            }
        }
    }
}
