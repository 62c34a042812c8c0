/*
 * Shows the signed-in user's stored files as a list that can be filtered by category, with a side
 * drawer of category counts, a storage usage bar, an upload entry and a batch-selection bar. Views
 * are bound before initViews builds both lists and the category table. The presenter later
 * delivers a file list through showFiles, which copies it into allFiles, recounts categories and
 * storage, and rebuilds displayedFiles for the chosen category. allFiles, displayedFiles,
 * fileTypes and selectedFileType are the shared state, and refreshFileList must run after either
 * source changes. The refresh callbacks only post an EventBus event.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.popup.CustomPopupWindow;
import com.dravefen.customview.view.DrawableTextView;
import com.dravefen.utils.FileType;
import com.example.webrtccloudgame.adapter.MallRecyclerAdapter;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.FileTypeBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.RegularFileBean;
import com.zalverio.telribex.bean.UserInfo;

import app.account.CommandSender;
import app.account.FileListCallback;
import app.base.BasePresenterFragment;
import app.base.DispatchListener;
import app.callback.FileFragmentListener;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.contract.FileView;
import decoration.DividerDecoration;
import app.dialog.ActionDialog;
import app.dialog.UploadBottomSheet;
import app.dispatch.ActionDispatcher;
import org.greenrobot.eventbus.EventBus;
import app.helper.FileSizeFormatter;
import app.web.WebUrlHelper;
import app.network.RequestFactory;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.ui.ListenerAdapter;
import app.viewutil.MappedFiles;

import java.util.ArrayList;
import java.util.List;

public class FileFragment extends BasePresenterFragment<CommandSender> implements FileView{
    @BindView(R.id.file_upload)
    FloatingActionButton fab;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.file_title)
    TextView fileTitle;
    @BindView(R.id.file_storage_usage_text)
    TextView fileStorageUsageText;
    @BindView(R.id.file_storage_usage)
    ProgressBar fileStorageUsage;
    @BindView(R.id.file_drawer_content)
    ConstraintLayout fileDrawerContent;
    @BindView(R.id.file_drawer)
    DrawerLayout fileDrawer;
    @BindView(R.id.file_type_name_actv)
    DrawableTextView fileTypeName;
    @BindView(R.id.file_order_actv)
    AppCompatTextView fileOrder;
    @BindView(R.id.file_select_rl)
    RelativeLayout fileSelectRl;
    @BindView(R.id.file_select_text)
    TextView fileSelectText;
    @BindView(R.id.file_type_list)
    RecyclerView fileTypeList;
    @BindView(R.id.file_list)
    RecyclerView fileList;
    @BindView(R.id.file_status)
    RelativeLayout fileStatus;
    @BindView(R.id.file_batch_operate_rl)
    RelativeLayout fileBatchOperateRl;
    @BindView(R.id.file_batch_select_status_tv)
    AppCompatTextView fileBatchSelectStatusTv;
    @BindView(R.id.file_batch_select_count_tv)
    AppCompatTextView fileBatchSelectCountTv;
    /**
     * Every file from the latest list delivered to onFileListUpdated; it is cleared and refilled
     * on each delivery and is the source that refreshFileList filters from.
     */
    public final ArrayList<RegularFileBean> allFiles = new ArrayList<>();
    /**
     * 用于接收显示的数据
     */
    public ArrayList<RegularFileBean> displayedFiles;
    /**
     * Draws displayedFiles; item events go to a DispatchListener built with code 18, and its extra
     * data is a FileFragmentCallback, both set in initViews.
     */
    public MallRecyclerAdapter fileAdapter;
    /**
     * 描述文件类型的列表
     */
    public ArrayList<FileTypeBean> fileTypes;
    /**
     * Drives the drawer's category list from fileTypes, with its host set to a
     * FileFragmentCallback.
     */
    public MultiTypeAdapter2 fileTypeAdapter;
    /**
     * Sort popup, created on the first click on the order label and reused afterwards.
     */
    public ActionDispatcher orderPopup;
    /**
     * Index into fileTypes of the category shown: 0 all, 1 APK, 2 images, 3 documents, 4 other;
     * refreshFileList treats any other value like 0.
     */
    public int selectedFileType = 0;
    /**
     * Count of files picked in batch mode; exitBatchMode sets it back to 0.
     */
    public int selectedCount = 0;

    /**
     * Created lazily on the first upload click by a logged-in user and then reused;
     * onLoadingChanged dismisses it when loading ends.
     */
    public UploadBottomSheet uploadDialog;

    /**
     * Returns the files whose FileType is the same enum constant as filterType, in their original
     * order; a null filterType matches only files whose type is null. Elements are cast to
     * RegularFileBean, so a list holding another type throws ClassCastException.
     */
    public static ArrayList filterFilesByType(ArrayList files, FileType filterType) {
        ArrayList result = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (((RegularFileBean) files.get(i)).getFileType() == filterType) {
                result.add((RegularFileBean) files.get(i));
            }
        }
        return result;
    }

    /**
     * Posts a MessageEvent of type 14 on the default EventBus; whichever subscriber handles that
     * type does the refresh, so every refresh callback in this class goes through here.
     */
    public static void postRefreshEvent() {
        MessageEvent event = new MessageEvent();
        event.setEventType(14);
        EventBus.getDefault().post(event);
    }

    @Override
    public void initViews() {
        // Resets the category and the batch count, so a rebuilt view starts from All with nothing
        // selected.
        selectedFileType = 0;
        selectedCount = 0;
        // displayedFiles must exist before exitBatchMode runs below, because that call clears the
        // selection on it.
        displayedFiles = new ArrayList<>();
        fileTypes = new ArrayList<>();
        presenter = new CommandSender();
        presenter.attachView(this);
        fileDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ViewGroup.LayoutParams layoutParams = fileDrawerContent.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The drawer panel takes two thirds of the screen width, and the division happens first: a
        // 1080 px screen gives 1080 / 3 * 2 = 720, and a 1081 px screen also gives 720.
        layoutParams.width = (displayMetrics.widthPixels) / 3 * 2;
        fileDrawerContent.setLayoutParams(layoutParams);
        fileDrawerContent.setLayoutParams(layoutParams);
        fileDrawer.addDrawerListener(new FileFragmentListener(this));
        // exitBatchMode unlocks the drawer, so after initViews the drawer ends up unlocked, the
        // upload button is visible and the batch bar is hidden.
        exitBatchMode();
        // The order of these five entries fixes the indexes used by selectedFileType,
        // refreshFileList and the counting in onFileListUpdated; the first and last entries carry
        // no FileType and are counted separately.
        fileTypes.add(new FileTypeBean(getString(R.string.file_all), null));
        fileTypes.add(new FileTypeBean("APK", FileType.FILE_APK));
        fileTypes.add(new FileTypeBean(getString(R.string.file_image), FileType.FILE_PIC));
        fileTypes.add(new FileTypeBean(getString(R.string.file_doc), FileType.FILE_DOC));
        fileTypes.add(new FileTypeBean(getString(R.string.file_other), null));
        fileTypes.get(0).setSelect(true);
        fileTypeName.setText(fileTypes.get(0).getItemName());
        fileAdapter = new MallRecyclerAdapter(displayedFiles);
        fileAdapter.host = new DispatchListener(18, this);
        fileAdapter.extraData = new FileFragmentCallback(this);
        fileList.setLayoutManager(new LinearLayoutManager(hostActivity));
        RecyclerView recyclerView = fileList;
        // The divider is half a dp tall and painted in the bg_gray1 color, which replaces the gray
        // set just before it.
        DividerDecoration divider = new DividerDecoration();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        int color = ContextCompat.getColor(hostActivity, R.color.bg_gray1);
        paint.setColor(color);
        divider.paint = paint;
        divider.dividerHeight = TelriBexUtils.dpToPx(hostActivity, 0.5f);
        recyclerView.addItemDecoration(divider);
        fileList.setHasFixedSize(true);
        fileList.setAdapter(fileAdapter);
        fileTypeAdapter = new MultiTypeAdapter2(4, fileTypes);
        fileTypeAdapter.host = new FileFragmentCallback(this);
        fileTypeList.setLayoutManager(new LinearLayoutManager(hostActivity));
        fileTypeList.setAdapter(fileTypeAdapter);
        // The delete bar stays hidden until updateBatchSelection sees at least one selected file.
        MappedFiles.hide(fileSelectRl);

        // Signed-out users see the status view in place of the list.
        if (Session.isLoggedIn()) {
            MappedFiles.hide(fileStatus);
            MappedFiles.show(fileList);
        } else {
            MappedFiles.hide(fileList);
            MappedFiles.show(fileStatus);
        }
    }

    @Override
    public int getLayoutId() {
        // Enable the options menu and refresh it when the fragment is shown
        setHasOptionsMenu(true);
        return R.layout.fragment_file;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onUserInfoUpdated() {

    }

    @Override
    public void showFiles(List files) {
        // Presenter delivery point; the list goes straight to onFileListUpdated.
        onFileListUpdated(files);
    }

    /**
     * The upload sheet's file choice. The picker result (request code 36866) goes to the host
     * activity, which starts the upload.
     */
    @Override
    public void selectUploadFile(int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        hostActivity.startActivityForResult(intent, 36866);
    }

    /**
     * Copies the new list into allFiles. Only once initViews has created fileTypes does it also
     * recount each category, show the total size and usage bar, reset the view to All, and switch
     * between the list and the status view. Before that, the copy into allFiles is its only
     * effect.
     */
    public void onFileListUpdated(List updatedFiles) {
        allFiles.clear();
        allFiles.addAll(updatedFiles);
        if (fileTypes != null) {
            long allNumber = 0;

            // Index 0 gets the total, 1 to 3 get a filter count, and 4 gets the rest by
            // subtraction, which relies on 0 to 3 being set earlier in the same loop. Example: 10
            // files with 2 APK, 3 images and 1 document give 10, 2, 3, 1, and 10 - 2 - 3 - 1 = 4.
            for (int i = 0; i < fileTypes.size(); i++) {
                if (i == 0) {
                    fileTypes.get(i).setNumber(allFiles.size());
                } else if (i == 4) {
                    int number = fileTypes.get(0).getNumber() - fileTypes.get(1).getNumber() - fileTypes.get(2).getNumber() - fileTypes.get(3).getNumber();
                    fileTypes.get(i).setNumber(number);
                } else {
                    int size = filterFilesByType(allFiles, fileTypes.get(i).getFileType()).size();
                    fileTypes.get(i).setNumber(size);
                }
            }
            // Sums getFileSize over all files into a long, so a total above the int range still
            // adds up.
            for (int i = 0; i < allFiles.size(); i++) {
                allNumber += ((RegularFileBean) allFiles.get(i)).getFileSize();
            }
            fileStorageUsageText.setText(getString(R.string.file_used_size) + FileSizeFormatter.formatSize(allNumber));
            UserInfo userInfo = Session.userInfo;
            if (userInfo != null) {
                int progress;
                progress = 0;
                try {
                    // The stored quota is multiplied by 1048576 to compare it with the byte total.
                    // Example: 52428800 bytes used against a quota of 100 gives 104857600, so
                    // progress is 52428800 * 100 / 104857600 = 50. A quota of 0 throws
                    // ArithmeticException, and a null or non-numeric one throws
                    // NumberFormatException; both leave progress at 0.
                    long canUseSize = 1048576 * Long.parseLong(userInfo.getUserstoragesize());
                    progress = (int) ((allNumber * 100L) / canUseSize);
                } catch (ArithmeticException | NumberFormatException ignored) {

                }
                fileStorageUsage.setProgress(progress);
            } else {
                // Without cached user info, a logged-in session that lacks a phone number or alias
                // requests the user info on an io thread and handles the result on the main thread
                // through FileListCallback, while the bar shows 0 for now.
                if (Session.isLoggedIn()) {
                    if (TextUtils.isEmpty(Session.phoneNumber) || TextUtils.isEmpty(Session.alias)) {
                        CommandSender sender = presenter;
                        String username = Session.username;
                        String userToken = Session.userToken;
                        // The request only goes out while the presenter still has a view attached,
                        // and the subscription is bound to that view's lifecycle.
                        if (sender.isViewAttached()) {
                            RequestFactory.getInstance().getUserInfo(username, userToken)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .to(((FileView) sender.callback).bindToLifecycle())
                                    .subscribe(new FileListCallback(sender));
                        }
                    }
                }
                fileStorageUsage.setProgress(0);
            }
            // Every new list resets the filter to All, whatever category was chosen before.
            selectedFileType = 0;
            fileTypeName.setText(fileTypes.get(0).getItemName());
            refreshFileList();
            // An empty list shows the status view in place of the list.
            if (updatedFiles.size() == 0) {
                MappedFiles.hide(fileList);
                MappedFiles.show(fileStatus);
            } else {
                MappedFiles.hide(fileStatus);
                MappedFiles.show(fileList);
            }
        }
    }

    /**
     * Refills the same displayedFiles object in place from allFiles for selectedFileType, then
     * tells the adapter the whole data set changed. Call it after allFiles or selectedFileType
     * changes, or the list will not show the change.
     */
    public void refreshFileList() {
        displayedFiles.clear();
        if (selectedFileType == 0) {
            displayedFiles.addAll(allFiles);
        } else if (selectedFileType == 1) {
            displayedFiles.addAll(filterFilesByType(allFiles, FileType.FILE_APK));
        } else if (selectedFileType == 2) {
            displayedFiles.addAll(filterFilesByType(allFiles, FileType.FILE_PIC));
        } else if (selectedFileType == 3) {
            displayedFiles.addAll(filterFilesByType(allFiles, FileType.FILE_DOC));
        } else if (selectedFileType == 4) {
            // The other category keeps files whose FileType ordinal is above 2, so its result
            // depends on the declaration order of FileType.
            ArrayList otherFiles = displayedFiles;
            ArrayList others = new ArrayList<>();
            for (int i = 0; i < allFiles.size(); i++) {
                if (((RegularFileBean) allFiles.get(i)).getFileType().ordinal() > 2) {
                    others.add((RegularFileBean) allFiles.get(i));
                }
            }
            otherFiles.addAll(others);
        } else {
            displayedFiles.addAll(allFiles);
        }
        fileAdapter.notifyDataSetChanged();
    }
    /**
     * When loading ends, an open upload sheet is closed; the start of loading changes nothing.
     */
    public void onLoadingChanged(boolean loading) {
        if (!loading) {
            if (uploadDialog != null && uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
        }
    }
    @Override
    public void onError(int errorCode, String errorMessage) {
        // Only code -21 is shown to the user as a tip; every other code is ignored here.
        switch (errorCode) {
            case -21:
                showTips(errorMessage);
                break;
        }
    }
    @Override
    public void onFileLoaded(String reason) {
        postRefreshEvent();
    }
    public void onRefreshSuccess() {
        postRefreshEvent();
    }

    public void onEmpty() {

    }

    @Override
    public void onRefresh() {
        postRefreshEvent();
    }

    /**
     * Leaves batch mode: the count goes to 0, the drawer is unlocked, the upload button comes
     * back, the batch bar is hidden and every displayed file is unselected. It does not notify the
     * adapter itself.
     */
    public void exitBatchMode() {
        selectedCount = 0;
        fileDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // 恢复上传按钮
        fab.setVisibility(View.VISIBLE);
        fileBatchOperateRl.setVisibility(View.GONE);
        WebUrlHelper.clearSelection(displayedFiles);
    }

    @OnClick({R.id.file_upload, R.id.file_select_delete_icon, R.id.file_select_delete_text, R.id.file_type_name_actv, R.id.file_order_actv, R.id.file_batch_select_complete_tv, R.id.file_batch_select_status_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both delete controls open the same confirmation dialog, whose result goes to a
            // UiActionCallback with code 1; its message text is set after show().
            case R.id.file_select_delete_text:
            case R.id.file_select_delete_icon:
                ActionDialog dialog = new ActionDialog(hostActivity, 0);
                dialog.callback = new UiActionCallback(1, this);
                dialog.show();
                String message = getString(R.string.confirm_remove_file);
                dialog.messageOrNegative.setText(message);
                break;
            case R.id.file_upload:
                // 用户未登陆
                if (!Session.isLoggedIn()) {
                    // Signed-out users are sent to the login screen with a source extra instead of
                    // seeing the sheet.
                    startActivity(new Intent(hostActivity, Login2Activity.class).putExtra("analytics_login_source", "file_gate"));
                    return;
                }
                // The sheet is built once and reused; a second tap while it is showing does
                // nothing.
                if (uploadDialog == null) {
                    uploadDialog = new UploadBottomSheet(hostActivity);
                }
                if (uploadDialog.isShowing())
                    return;
                uploadDialog.show();
                break;
            case R.id.file_type_name_actv:
                fileDrawer.openDrawer(GravityCompat.START);
                break;
            case R.id.file_order_actv:
                // The popup is built on first use. A tap while it shows closes it; otherwise it
                // opens at the order label with offsets 0 and 10.
                if (orderPopup == null)
                    orderPopup = new ActionDispatcher(hostActivity, new ListenerAdapter(9, this));
                if (((CustomPopupWindow) orderPopup.secondary).isShowing()) {
                    CustomPopupWindow popupWindow = (CustomPopupWindow) orderPopup.secondary;
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    return;
                }
                ActionDispatcher actionDispatcher2 = this.orderPopup;
                AppCompatTextView anchor = fileOrder;
                ((CustomPopupWindow) actionDispatcher2.secondary).showAtAnchor((View) anchor, 0, 10);
                break;
            case R.id.file_batch_select_status_tv:
                // Toggles between selecting every displayed file and clearing all of them, updates
                // the labels with the new count, then redraws the list.
                if (WebUrlHelper.isAllSelected(displayedFiles)) {
                    WebUrlHelper.clearSelection(displayedFiles);
                    updateBatchSelection(0);
                } else {
                    WebUrlHelper.selectAll(displayedFiles);
                    updateBatchSelection(displayedFiles.size());
                }
                fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_batch_select_complete_tv:
                // exitBatchMode sets selectedCount to 0 first, so the adapter's selection mode is
                // set with 0 here, and the delete bar is hidden afterwards.
                exitBatchMode();
                fileAdapter.setSelectionMode(selectedCount);
                fileSelectRl.setVisibility(View.GONE);
                break;

        }
    }
    /**
     * Updates the batch bar for count. The count text is always set, and the delete bar shows only
     * when count is above 0. The toggle label depends on whether every displayed file is selected,
     * which reads the files' own flags rather than count. count is not stored in selectedCount.
     */
    public void updateBatchSelection(int count) {
        fileBatchSelectCountTv.setText(getString(R.string.dialog_select_count_items, count));

        if (count > 0) {
            fileSelectRl.setVisibility(View.VISIBLE);
            fileSelectText.setText(getString(R.string.dialog_selected_items, count));
        } else {
            fileSelectRl.setVisibility(View.GONE);
        }

        if (WebUrlHelper.isAllSelected(displayedFiles)) {
            fileBatchSelectStatusTv.setText(getString(R.string.common_cancel_all));
        } else {
            fileBatchSelectStatusTv.setText(getString(R.string.common_choose_all));
        }
    }
}
