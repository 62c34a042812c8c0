/*
 * Binds the sixteen views of FileActivity's layout into its fields and clears them again on
 * unbind. The constructor looks up each view by id in source and assigns it to the matching field
 * of the target. No listeners are set here; FileActivity attaches them itself in initViews.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.SVGImageView;
import com.example.webrtccloudgame.view.SearchLayoutView;
import com.zalverio.telribex.R;

public class FileActivity_ViewBinding implements Unbinder {
    public FileActivity target;

    public FileActivity_ViewBinding(FileActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view has another type. The
        // quoted description names the field in that error.
        target.searchLayoutView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchLayoutView'", SearchLayoutView.class);
        target.tvTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_type_all, "field 'tvTypeAll'", TextView.class);
        target.tvTypeApk = Utils.findRequiredViewAsType(source, R.id.tv_type_APK, "field 'tvTypeApk'", TextView.class);
        target.tvTypeImg = Utils.findRequiredViewAsType(source, R.id.tv_type_img, "field 'tvTypeImg'", TextView.class);
        target.tvTypeDocument = Utils.findRequiredViewAsType(source, R.id.tv_type_document, "field 'tvTypeDocument'", TextView.class);
        target.tvTypeOther = Utils.findRequiredViewAsType(source, R.id.tv_type_other, "field 'tvTypeOther'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rcvFile = Utils.findRequiredViewAsType(source, R.id.rcv_file, "field 'rcvFile'", RecyclerView.class);
        target.tvUsagePercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvUsagePercent'", TextView.class);
        target.tvUsageSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvUsageSize'", TextView.class);
        // Bound as a plain View because FileActivity only sets a click listener on it.
        target.uploadView = Utils.findRequiredView(source, R.id.ll_upload, "field 'uploadView'");
        target.usageProgress = Utils.findRequiredViewAsType(source, R.id.usage_progress, "field 'usageProgress'", ProgressBar.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_selector, "field 'llSelect'", LinearLayout.class);
        target.llRemove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'llRemove'", LinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelect'", SVGImageView.class);
    }

    @Override
    public final void unbind() {
        FileActivity target = this.target;
        // The first call nulls target, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchLayoutView = null;
        target.tvTypeAll = null;
        target.tvTypeApk = null;
        target.tvTypeImg = null;
        target.tvTypeDocument = null;
        target.tvTypeOther = null;
        target.ivBack = null;
        // Once rcvFile and tvTypeAll are null, FileActivity's onFileLoaded and showFiles return
        // early instead of posting updates.
        target.rcvFile = null;
        target.tvUsagePercent = null;
        target.tvUsageSize = null;
        target.uploadView = null;
        target.usageProgress = null;
        target.tvSelect = null;
        target.llSelect = null;
        target.llRemove = null;
        target.ivSelect = null;
    }
}
