/*
 * Shows a screen for choosing target phones to clone a source device onto. initViews reads the
 * source uuid, device name, module name and module from the intent extras. It then groups every
 * guest in GuestManager except the source under its module, drops groups with no phones, and
 * enables a group only when FeatureRegistry.canUpgrade accepts the move from the source module.
 * The clone button opens a WarnDialog wired to a DispatchListener. When ClonePresenter calls
 * onCloneRequested, a toast shows and the main-thread handler finishes the activity 500 ms later,
 * unless onDestroy has already removed that message.
 */
package com.example.webrtccloudgame.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.adapter.DeviceCloneTabAdapter;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.ModuleBean;

import app.account.ClonePresenter;
import app.base.BaseActivity;
import app.base.DispatchListener;
import app.telribex.TelriBexUtils;
import app.telribex.FeatureRegistry;
import app.telribex.GuestManager;
import app.codec.PacketCodec;
import app.contract.DeviceCloneView;
import app.dialog.ClickDispatcher;

import java.util.ArrayList;
import java.util.Iterator;

public class DeviceCloneActivity extends BaseActivity<ClonePresenter> implements DeviceCloneView {
    public static final int defaultCode;
    @BindView(R.id.clone_list_rv)
    RecyclerView mDeviceListRv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.clone_details_tv)
    TextView cloneDetails;
    @BindView(R.id.clone_tips_layout)
    RelativeLayout tipsLayout;
    /**
     * Filled from the intent extras in initViews, with an empty string for any missing key.
     */
    public String uuid, deviceName, moduleName, module;
    /**
     * Holds one DataTree per module that has at least one target phone once initViews has pruned
     * it; the adapter holds this same list, so edits show after notifyDataSetChanged.
     */
    public ArrayList<DataTree> treeItems;
    public DeviceCloneTabAdapter adapter;
    /**
     * Bound to the main looper so finish() runs on the UI thread whichever thread posts the
     * message; the message's what value is not checked.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The clone request is on its way, so the screen closes.
            finish();
        }
    };

    static {
        defaultCode = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_clone;
    }

    @Override
    public void initBase() {
        super.initBase();
        presenter = new ClonePresenter();
        // attachView hands this activity to ClonePresenter as its DeviceCloneView, which is how
        // onError and onCloneRequested are reached.
        presenter.attachView(this);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onError(int code, String error) {
        // Shows the presenter's error text as a toast and leaves the screen open.
        TelriBexUtils.makeToast(context, error, 0).show();
    }

    @Override//实现克隆接口的回调
    public void onCloneRequested() {
        TelriBexUtils.makeToast(context, context.getString(R.string.clone_request_sent), 0).show();
        // Posts message 0 to run after 500 ms rather than finishing at once; onDestroy removes it
        // if the activity goes away first.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void initViews() {
        // With no extras bundle, the four strings keep their null defaults.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            uuid = bundle.getString("uuid", "");
            deviceName = bundle.getString("devicename", "");
            moduleName = bundle.getString("moduleName", "");
            module = bundle.getString("module", "");
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.select_target_device);
        mToolbar.setNavigationIcon(R.drawable.ic_title_back);
        // Clicks on the back arrow go to a ClickDispatcher built with code 1 and this activity.
        mToolbar.setNavigationOnClickListener(new ClickDispatcher(1, this));
        // Builds two lines joined by <br/>, each a bold label, a colon, two spaces and a value
        // (device name, then module name); Html.fromHtml turns the tags into styled text.
        String details = "<strong>" + getString(R.string.original_phone) + "</strong>: "
                + " " + deviceName + "<br/><strong>" + getString(R.string.current_combo) + "</strong>: "
                + " " + moduleName;
        cloneDetails.setText(Html.fromHtml(details));
        // The tips overlay starts hidden; tapping clone_tips shows it and tapping the overlay
        // itself hides it again.
        tipsLayout.setVisibility(View.GONE);

        treeItems = new ArrayList<>();
        // The adapter gets this list while it is still empty, so the single notifyDataSetChanged
        // at the end publishes every group.
        adapter = new DeviceCloneTabAdapter(this, treeItems);
        mDeviceListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDeviceListRv.setAdapter(adapter);
        treeItems.clear();
        // Creates one empty group per known module, keyed by module id, package type and module
        // name, in GuestManager.modules order.
        for (ModuleBean moduleBean : GuestManager.modules) {
            ListKeyBean keyBean = new ListKeyBean(moduleBean.getModule(), moduleBean.getPackage_type(),
                    moduleBean.getModule_name());
            treeItems.add(new DataTree(keyBean, new ArrayList<GuestListBean>()));
        }
        for (GuestListBean bean : GuestManager.guests) {
            // Skips the source device so it cannot be chosen as its own clone target.
            if (uuid.equals(bean.getGuestuuid())) continue;
            // Clears the flag on the bean from the static GuestManager.guests list, so every phone
            // starts unselected on this screen.
            bean.setSelected(false);
            // Adds the guest to every group with an equal module id, so a module id listed twice
            // in GuestManager.modules gets the guest in each of its groups.
            for (int i = 0; i < treeItems.size(); i++) {
                if (((ListKeyBean) treeItems.get(i).getGroup()).getModule().equals(bean.getModule())) {
                    treeItems.get(i).getSubItems().add(bean);
                }
            }
        }
        // Iterator.remove drops empty groups during the walk without a
        // ConcurrentModificationException.
        Iterator<DataTree> it = treeItems.iterator();
        while (it.hasNext()) {
            DataTree tree = it.next();
            if (tree.getSubItems().size() == 0) {
                it.remove();
            } else {
                // A group is enabled only when FeatureRegistry.canUpgrade accepts the source
                // module against the group's module id; otherwise it is explicitly disabled.
                if (FeatureRegistry.canUpgrade(module, ((ListKeyBean) tree.getGroup()).getModule())) {
                    ((ListKeyBean) tree.getGroup()).setEnable(true);
                } else {
                    ((ListKeyBean) tree.getGroup()).setEnable(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.clone_mb, R.id.clone_tips_layout, R.id.clone_tips})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.clone_mb) {
            // Nothing is sent here: the dialog only shows the warning text and passes its clicks
            // to a DispatchListener built with code 15 and this activity.
            DispatchListener dialogClickListener = new DispatchListener(15, this);
            String tips = PacketCodec.getString(activity, R.string.clone_warn_tips);
            WarnDialog warnDialog = new WarnDialog(activity);
            warnDialog.listener = dialogClickListener;
            warnDialog.message = tips;
            warnDialog.show();
        } else if (view.getId() == R.id.clone_tips) {
            // The visibility checks make repeated taps on the same view do nothing.
            if (tipsLayout.getVisibility() != View.VISIBLE) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.clone_tips_layout) {
            if (tipsLayout.getVisibility() == View.VISIBLE) {
                tipsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the delayed finish message so it cannot reach a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
