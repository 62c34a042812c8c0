/*
 * Lists stored files, filters them by type tab and starts uploads of picked files. initViews
 * attaches a CommandSender presenter and sets up the RecyclerView over displayList. Under some
 * conditions it also requests the file list through TaskHub with a FileListCallback. Results
 * arrive through showFiles and onFileLoaded, which post a FileUpdateTask onto the view's UI
 * thread. refreshList fills displayList from allFiles by currentType, and onActivityResult hands
 * picked files to FileUploadService. An event of type 35 triggers a delayed reload.
 */
package com.example.webrtccloudgame.ui;

import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.CommandSender;
import app.account.FileListCallback;
import app.base.BaseActivity;
import app.callback.FileActionClickListener;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.contract.FileView;
import app.render.overlay.CallbackHub;
import app.transfer.TaskHub;

import butterknife.BindView;

import com.dravefen.utils.FileType;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.view.SVGImageView;
import com.example.webrtccloudgame.view.SearchLayoutView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FileActivity extends BaseActivity implements FileView {
    /**
     * Tab types as refreshList reads them: 0 all, 1 APK, 2 image, 3 document, 4 other.
     */
    public static final int TYPE_ALL = 0;

    /**
     * Full list that each type filter reads from; the adapter is given displayList, not this list.
     */
    public final ArrayList allFiles = new ArrayList();
    /**
     * refreshList clears and refills this same list and then calls notifyDataSetChanged.
     */
    public ArrayList displayList;
    /**
     * Type of the selected tab; onTypeTabClicked compares the tapped tab's tag against it.
     */
    public int currentType = TYPE_ALL;
    public MultiTypeAdapter2 adapter;


    @BindView(R.id.tv_type_all)
    TextView tvTypeAll;
    @BindView(R.id.tv_type_APK)
    TextView tvTypeApk;
    @BindView(R.id.tv_type_img)
    TextView tvTypeImg;
    @BindView(R.id.tv_type_document)
    TextView tvTypeDocument;
    @BindView(R.id.tv_type_other)
    TextView tvTypeOther;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcv_file)
    RecyclerView rcvFile;

    @BindView(R.id.tv_percent)
    TextView tvUsagePercent;
    @BindView(R.id.tv_size)
    TextView tvUsageSize;

    @BindView(R.id.ll_upload)
    View uploadView;

    @BindView(R.id.usage_progress)
    ProgressBar usageProgress;

    @BindView(R.id.tv_select)
    TextView tvSelect;

    @BindView(R.id.search_view)
    SearchLayoutView searchLayoutView;

    @BindView(R.id.ll_remove)
    LinearLayout llRemove;

    @BindView(R.id.ll_selector)
    LinearLayout llSelect;

    @BindView(R.id.iv_selected)
    SVGImageView ivSelect;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    public final void onUserInfoUpdated() {

    }

    @Override
    public final void initViews() {
        // The presenter is attached before the request below, whose guard checks isViewAttached.
        presenter = new CommandSender();
        presenter.attachView(this);
        displayList = new ArrayList<>();
        adapter = new MultiTypeAdapter2(2, displayList);
        rcvFile.setAdapter(adapter);
        rcvFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The request is sent only with an attached view, a logged-in session and a non-null
        // GuestManager.ungroupedGuest; otherwise nothing is loaded here.
        if (((CommandSender) presenter).isViewAttached() && Session.isLoggedIn() && GuestManager.ungroupedGuest != null) {
            CallbackHub.getInstance();
            final FileListCallback asyncCallback = new FileListCallback((CommandSender) presenter);
            TaskHub.getInstance().sendRequest(0, 0, "", asyncCallback);
        }
        // onTypeTabClicked takes each tab's type from its view tag, so the layout tags must match
        // the numbers refreshList checks.
        tvTypeAll.setOnClickListener(new FileTypeClickListener(this, 0));
        tvTypeApk.setOnClickListener(new FileTypeClickListener(this, 1));
        tvTypeImg.setOnClickListener(new FileTypeClickListener(this, 2));
        tvTypeDocument.setOnClickListener(new FileTypeClickListener(this, 3));
        tvTypeOther.setOnClickListener(new FileTypeClickListener(this, 4));

        ivBack.setOnClickListener(new FileActionClickListener(this, 1));
        // 8 is View.GONE, so the search bar's cancel button takes no space.
        searchLayoutView.cancelButton.setVisibility(8);
        searchLayoutView.setHint(this.getString(R.string.file_search));
        searchLayoutView.setListener(new UiActionCallback(0, this));
        adapter.host = new ProductSelectCallbacks(0, this);
        llRemove.setOnClickListener(new FileActionClickListener(this, 2));

        llSelect.setOnClickListener(new FileTypeClickListener(this, 5));

        uploadView.setOnClickListener(new FileActionClickListener(this, 0));



    }

    @Override
    public final void showLoading() {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void onFileLoaded(String percent) {
        // rcvFile is null once the binding has been cleared, so a callback arriving after teardown
        // returns without touching views.
        if (this.rcvFile == null) {
            return;
        }
        // View.post runs the update on the UI thread, whichever thread the callback came from.
        rcvFile.post(new FileUpdateTask(this,  0, percent));
    }

    @Override
    public final void selectUploadFile(int type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // 0x9002 is 36866, the request code onActivityResult handles as the picker result.
        this.startActivityForResult(i, 0x9002);
    }

    /**
     * Storage granted for the upload sheet's file row (FileActionCallback.onCancel, code 101): the
     * picker opens.
     */
    @Override
    public final void onGranted(int requestCode) {
        selectUploadFile(requestCode);
    }

    @Override
    public final void showFiles(final List files) {
        // Same teardown guard as in onFileLoaded.
        if (this.tvTypeAll == null) {
            return;
        }
        // files must be an ArrayList of RegularFileBean, or this cast throws ClassCastException.
        tvTypeAll.post(new FileUpdateTask(this, 1, (ArrayList<RegularFileBean>) files));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {

    }

    public final void onTypeTabClicked(final TextView textView) {
        // Each tab must carry a numeric tag; otherwise parseInt throws NumberFormatException.
        final int type = Integer.parseInt(textView.getTag().toString());
        // Tapping the tab that is already selected changes nothing.
        if (type != currentType) {
            // The search text is cleared so it does not carry over to the new tab.
            searchLayoutView.setQuery("");
            currentType = type;
            this.resetTabStyle(this.tvTypeAll);
            this.resetTabStyle(this.tvTypeApk);
            this.resetTabStyle(this.tvTypeImg);
            this.resetTabStyle(this.tvTypeDocument);
            this.resetTabStyle(this.tvTypeOther);
            // In the calls below, unit 2 is TypedValue.COMPLEX_UNIT_SP and style 1 is
            // Typeface.BOLD. The selected tab ends up black, 16sp and bold; the others are reset
            // to 15sp by resetTabStyle.
            textView.setTextColor(this.getResources().getColor(R.color.black));
            textView.setTextSize(2, 16.0f);
            textView.setTypeface((Typeface)null, 1);
            this.refreshList();
            // The selection indicator is reset because refreshList has just deselected every shown
            // file.
            ivSelect.setActivated(false);
        }
    }

    /**
     * Rebuilds displayList from allFiles for currentType. For example, with files typed FILE_APK,
     * FILE_PIC and FILE_DOC, type 1 shows only the APK and type 3 only the document. The order of
     * allFiles is kept.
     */
    public final void refreshList() {
        displayList.clear();
        if (currentType == TYPE_ALL) {
            displayList.addAll(allFiles);
        }
        else if (currentType == 1) {
            displayList.addAll(filterByType(allFiles, FileType.FILE_APK));
        }
        else if (currentType == 2) {
            displayList.addAll(filterByType(allFiles, FileType.FILE_PIC));
        }
        else if (currentType == 3) {
            displayList.addAll(filterByType(allFiles, FileType.FILE_DOC));
        }
        else if (currentType == 4) {
            // every file type after the first three counts as "other"
            ArrayList otherFiles = new ArrayList();
            for (int i = 0; i < allFiles.size(); i++) {
                if (((RegularFileBean) allFiles.get(i)).getFileType().ordinal() > 2) {
                    otherFiles.add(allFiles.get(i));
                }
            }
            displayList.addAll(otherFiles);
        }
        else {
            displayList.addAll(allFiles);
        }
        // Each file now shown starts unselected; files hidden by the filter keep their flag.
        for (RegularFileBean regularFileBean : (ArrayList<RegularFileBean>) displayList) {
            regularFileBean.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Undoes the selected style: common text colour, 15sp, default typeface.
     */
    public final void resetTabStyle(final TextView textView) {
        textView.setTextColor(this.getResources().getColor(R.color.common_black_txt_color));
        textView.setTextSize(2, 15.0f);
        textView.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Keeps the items whose type equals the given one exactly, in list order; an empty list gives
     * an empty result.
     */
    public static ArrayList filterByType(ArrayList<RegularFileBean> list, FileType type) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFileType() == type) {
                arrayList.add(list.get(i));
            }
        }
        return arrayList;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Two request codes are handled: 36866 from the picker and 36867, whose result carries
        // extras. Both need resultCode -1, which is Activity.RESULT_OK; any other code or result
        // is ignored.
        if (requestCode != 36866) {
            if ((requestCode != 36867) || resultCode != -1) {
                return;
            }
            final String apkPath = intent.getStringExtra("apkPath");
            final String apkName = intent.getStringExtra("apkName");
            // An empty or missing path shows an error toast, and no upload starts.
            if (TextUtils.isEmpty((CharSequence)apkPath)) {
                TelriBexUtils.makeToast(this.context, this.getString(R.string.upload_path_error), 0).show();
                return;
            }
            // Both branches start FileUploadService with action "action_download", a filename
            // extra and a filepath extra.
            final Intent uploadIntent = new Intent(this, FileUploadService.class);
            uploadIntent.setAction("action_download");
            uploadIntent.putExtra("filename", apkName);
            uploadIntent.putExtra("filepath", apkPath);
            this.startService(uploadIntent);
        }
        else {
            if (resultCode != -1) {
                return;
            }
            Uri data;
            // A null result intent is treated the same as one without a URI.
            if (intent == null) {
                data = null;
            }
            else {
                data = intent.getData();
            }
            if (data == null) {
                TelriBexUtils.makeToast(this.context, this.getString(R.string.upload_path_error), 0).show();
                return;
            }
            // The picked content URI is turned into a file path; a null path ends with the same
            // error toast.
            final String pathFromUri = TelriBexUtils.getPathFromUri(this.activity, data);
            if (pathFromUri == null) {
                TelriBexUtils.makeToast(this.context, this.getString(R.string.upload_path_error), 0).show();
                return;
            }
            final Intent uploadIntent = new Intent(this, FileUploadService.class);
            uploadIntent.setAction("action_download");
            // The picker gives no display name, so only the resolved path is passed.
            uploadIntent.putExtra("filename", (String)null);
            uploadIntent.putExtra("filepath", pathFromUri);
            this.startService(uploadIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == 35) {
            // The reload waits 1000 ms, while the service start below runs at once.
            rcvFile.postDelayed(() -> {
                // The phone's file list is requested again, under the same conditions as in
                // initViews.
                if (((CommandSender) presenter).isViewAttached() && Session.isLoggedIn() && GuestManager.ungroupedGuest != null) {
                    TaskHub.getInstance().sendRequest(0, 0, "", new FileListCallback((CommandSender) presenter));
                }
            }, 1000);
            // Started with action SHOW_DIALOG as soon as the event arrives, before the delayed
            // reload runs.
            final Intent dialogIntent = new Intent(this, FileUploadService.class).setAction("SHOW_DIALOG");
            this.startService(dialogIntent);
        }
    }




}
