/*
 * Connects FileFragment to its inflated layout. The constructor finds each view by id under source
 * and casts it into the fragment's fields. For the seven clickable views it also keeps the view
 * and sets a FileFragmentClickListener carrying the fragment and an index from 0 to 6. unbind
 * reverses this once, clearing the fragment's fields and removing those listeners. The constructor
 * has to run before FileFragment.initViews touches any bound field.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.callback.FileFragmentClickListener;

import com.dravefen.customview.view.DrawableTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalverio.telribex.R;

public class FileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that to detect a second call.
   */
  public FileFragment target;

  /**
   * Views that received click listeners, kept so unbind can remove them.
   */
  public View viewFileUpload;

  public View viewFileTypeName;

  public View viewFileOrder;

  public View viewFileSelectDeleteIcon;

  public View viewFileBatchSelectStatus;

  public View viewFileSelectDeleteText;

  public View viewFileBatchSelectComplete;

  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted description when the id is
    // missing from source, so every view listed here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.file_upload, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.file_upload, "field 'fab'", FloatingActionButton.class);
    viewFileUpload = view;
    // Click indexes set in this constructor: 0 upload, 1 category label, 2 order label, 3
    // select-all toggle, 4 delete icon, 5 delete text, 6 complete.
    view.setOnClickListener(new FileFragmentClickListener(target, 0));
    // findRequiredViewAsType also checks the view's class and throws when it is not the requested
    // type.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.fileTitle = Utils.findRequiredViewAsType(source, R.id.file_title, "field 'fileTitle'", TextView.class);
    target.fileStorageUsageText = Utils.findRequiredViewAsType(source, R.id.file_storage_usage_text, "field 'fileStorageUsageText'", TextView.class);
    target.fileStorageUsage = Utils.findRequiredViewAsType(source, R.id.file_storage_usage, "field 'fileStorageUsage'", ProgressBar.class);
    target.fileDrawerContent = Utils.findRequiredViewAsType(source, R.id.file_drawer_content, "field 'fileDrawerContent'", ConstraintLayout.class);
    target.fileDrawer = Utils.findRequiredViewAsType(source, R.id.file_drawer, "field 'fileDrawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.file_type_name_actv, "field 'fileTypeName' and method 'onViewClicked'");
    target.fileTypeName = Utils.castView(view, R.id.file_type_name_actv, "field 'fileTypeName'", DrawableTextView.class);
    viewFileTypeName = view;
    view.setOnClickListener(new FileFragmentClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.file_order_actv, "field 'fileOrder' and method 'onViewClicked'");
    target.fileOrder = Utils.castView(view, R.id.file_order_actv, "field 'fileOrder'", AppCompatTextView.class);
    viewFileOrder = view;
    view.setOnClickListener(new FileFragmentClickListener(target, 2));
    target.fileSelectRl = Utils.findRequiredViewAsType(source, R.id.file_select_rl, "field 'fileSelectRl'", RelativeLayout.class);
    target.fileSelectText = Utils.findRequiredViewAsType(source, R.id.file_select_text, "field 'fileSelectText'", TextView.class);
    target.fileTypeList = Utils.findRequiredViewAsType(source, R.id.file_type_list, "field 'fileTypeList'", RecyclerView.class);
    target.fileList = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'fileList'", RecyclerView.class);
    target.fileStatus = Utils.findRequiredViewAsType(source, R.id.file_status, "field 'fileStatus'", RelativeLayout.class);
    target.fileBatchOperateRl = Utils.findRequiredViewAsType(source, R.id.file_batch_operate_rl, "field 'fileBatchOperateRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.file_batch_select_status_tv, "field 'fileBatchSelectStatusTv' and method 'onViewClicked'");
    target.fileBatchSelectStatusTv = Utils.castView(view, R.id.file_batch_select_status_tv, "field 'fileBatchSelectStatusTv'", AppCompatTextView.class);
    viewFileBatchSelectStatus = view;
    view.setOnClickListener(new FileFragmentClickListener(target, 3));
    target.fileBatchSelectCountTv = Utils.findRequiredViewAsType(source, R.id.file_batch_select_count_tv, "field 'fileBatchSelectCountTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.file_select_delete_icon, "method 'onViewClicked'");
    viewFileSelectDeleteIcon = view;
    view.setOnClickListener(new FileFragmentClickListener(target, 4));
    view = Utils.findRequiredView(source, R.id.file_select_delete_text, "method 'onViewClicked'");
    viewFileSelectDeleteText = view;
    view.setOnClickListener(new FileFragmentClickListener(target, 5));
    view = Utils.findRequiredView(source, R.id.file_batch_select_complete_tv, "method 'onViewClicked'");
    viewFileBatchSelectComplete = view;
    view.setOnClickListener(new FileFragmentClickListener(target, 6));
  }

  @Override
  public void unbind() {
    FileFragment target = this.target;
    // A second call finds target null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment does not keep views after its layout is gone.
    target.fab = null;
    target.mainContent = null;
    target.fileTitle = null;
    target.fileStorageUsageText = null;
    target.fileStorageUsage = null;
    target.fileDrawerContent = null;
    target.fileDrawer = null;
    target.fileTypeName = null;
    target.fileOrder = null;
    target.fileSelectRl = null;
    target.fileSelectText = null;
    target.fileTypeList = null;
    target.fileList = null;
    target.fileStatus = null;
    target.fileBatchOperateRl = null;
    target.fileBatchSelectStatusTv = null;
    target.fileBatchSelectCountTv = null;

    // Listeners are removed before each view is dropped, so the views no longer reference the
    // fragment through FileFragmentClickListener.
    viewFileUpload.setOnClickListener(null);
    viewFileUpload = null;
    viewFileTypeName.setOnClickListener(null);
    viewFileTypeName = null;
    viewFileOrder.setOnClickListener(null);
    viewFileOrder = null;
    viewFileBatchSelectStatus.setOnClickListener(null);
    viewFileBatchSelectStatus = null;
    viewFileSelectDeleteIcon.setOnClickListener(null);
    viewFileSelectDeleteIcon = null;
    viewFileSelectDeleteText.setOnClickListener(null);
    viewFileSelectDeleteText = null;
    viewFileBatchSelectComplete.setOnClickListener(null);
    viewFileBatchSelectComplete = null;
  }
}
