/*
 * Lets the user pick one of the apps installed on the device and returns its APK path and name to
 * the caller. Installed packages are read on one background thread. The results are handed to the
 * main thread, where they replace the installedApps list that the four-column grid adapter shows.
 * A tap in the adapter sets selectedApp through onGroupSelected, and the upload button returns it
 * as the activity result. The volatile loading flag stops a second scan from starting while one
 * runs, and onDestroy stops the worker.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity2;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.adapter.AppListAdapter;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.AppInfo;

import app.dialog.ClickDispatcher;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listener.AuthView;

import app.telribex.TelriBexUtils;

public class UploadInstalledAppActivity extends BaseActivity2 implements AuthView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.upload_apk_btn)
    View uploadApkBtn;
    @BindView(R.id.upload_list_rv)
    RecyclerView uploadListRv;
    /**
     * Created on the first load and shut down in onDestroy.
     */
    public ExecutorService executor;
    public AppListAdapter adapter;
    public AppInfo selectedApp;
    /**
     * The adapter shows this list, and it is replaced only on the main thread.
     */
    public final ArrayList<AppInfo> installedApps = new ArrayList<>();
    public volatile boolean loading;


    @Override
    public final void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new ClickDispatcher(16, this));
        tvTitle.setText(R.string.select_upload_app);

        adapter = new AppListAdapter(installedApps, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        uploadListRv.setLayoutManager(layoutManager);
        uploadListRv.setAdapter(adapter);

        loadInstalledApps();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_upload_installed_app;
    }

    public final void loadInstalledApps() {
        // 每次读取都重置当前选中项。
        selectedApp = null;
        // A scan already running is not started again. The selection is still reset, and that
        // scan's result also clears the adapter's selected position.
        if (loading) {
            return;
        }
        loading = true;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // The PackageManager is fetched on the main thread and then used by the worker.
        PackageManager pm = getPackageManager();
        executor.execute(() -> {
            // The apps the user installed (system apps left out), each with its label, package and
            // the path of its APK, which is what gets uploaded.
            ArrayList<AppInfo> apps = new ArrayList<>();
            try {
                for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                    // shutdownNow in onDestroy interrupts the worker, and this check ends the scan
                    // early. The return still runs the finally block, so loading is reset.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    // Besides system apps, entries with no source path and this app's own package
                    // are skipped.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.sourceDir == null
                            || info.packageName.equals(getPackageName())) {
                        continue;
                    }
                    AppInfo app = new AppInfo();
                    app.setName(String.valueOf(pm.getApplicationLabel(info)));
                    app.setPackageName(info.packageName);
                    app.setInstallPath(info.sourceDir);
                    apps.add(app);
                }
            } finally {
                // The list is handed over on the main thread; a failed load still ends loading.
                runOnUiThread(() -> {
                    loading = false;
                    // loading is reset before this check, so a result that arrives while the
                    // activity is finishing is dropped without leaving the flag stuck.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    installedApps.clear();
                    installedApps.addAll(apps);
                    // -1 clears the adapter's selection to match selectedApp, which the load
                    // already set to null.
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    public final void onGranted(int requestCode) {
        // Any granted request code triggers a fresh scan.
        loadInstalledApps();
    }

    @Override
    public final void onDestroy() {
        if (executor != null) {
            // shutdownNow interrupts a running scan, and nulling the field means any later load
            // creates a new executor.
            executor.shutdownNow();
            executor = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onGroupSelected(int position, Object item) {
        selectedApp = (AppInfo) item;
    }

    @OnClick(R.id.upload_apk_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_apk_btn:
                // Without a selection, a toast asks for a file and the activity stays open.
                if (selectedApp == null) {
                    TelriBexUtils.makeToast(this.context, this.context.getString(R.string.select_file), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the result under the "apkPath" and "apkName" keys.
                intent.putExtra("apkPath", selectedApp.getInstallPath());
                intent.putExtra("apkName", selectedApp.getName());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
