/*
 * A text input dialog: it can switch its title and hint to the group wording, and either button
 * closes it. Only the confirm button passes the typed text to the callback.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverio.telribex.R;

import app.dialog.BaseDialog;
import app.listener.RenameCallback;

public class RenameDialog extends BaseDialog {

    @BindView(R.id.textField)
    public EditText textInputLayout;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * isGroupRename is fixed here, and initViews reads it to choose the title and hint text.
     */
    public RenameDialog(Context context, boolean isGroupRename) {
        super(context, R.style.standardDialog_adjustpan);
        this.isGroupRename = isGroupRename;
    }

    /**
     * Optional; when it is null, confirming only closes the dialog.
     */
    public RenameCallback callback;
    public final boolean isGroupRename;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public final void initViews() {
        setCanceledOnTouchOutside(true);

        if (isGroupRename) {
            tvTitle.setText(R.string.rename_by_group);
            textInputLayout.setHint(R.string.rename_tips);
        }
    }

    @OnClick({R.id.submit_cancel, R.id.submit_sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Cancel skips the callback. On confirm the raw text is passed unchanged, even when it is
        // empty.
        if (id == R.id.submit_sure) {
            if (callback != null) {
                callback.onRename(textInputLayout.getText().toString());
            }
        }
        dismiss();
    }
}
