/*
 * Dialog that asks for a group name. The submit button stays disabled until the text field holds a
 * non-blank name, and submit passes the trimmed name to callback before closing. The caller sets
 * callback, which must implement GroupEventListener: a null callback makes submit only close the
 * dialog, and a callback that is not a listener throws ClassCastException.
 */
package com.example.webrtccloudgame.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.base.BaseActivity2;
import app.dialog.BaseDialog;
import app.listener.GroupEventListener;

import com.zalverio.telribex.R;

public class GroupAddDialog extends BaseDialog {
    @BindView(R.id.textField)
    public EditText textInputLayout;
    @BindView(R.id.submit_sure)
    public TextView applyBtn;
    public String groupName;
    public BaseActivity callback;

    public GroupAddDialog(BaseActivity2 hostActivity) {
        super(hostActivity, R.style.standardDialog_adjustpan);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_group_add;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        // Disabled until the first non-blank input, which also makes sure groupName is set before
        // submit can be pressed.
        applyBtn.setEnabled(false);
        textInputLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps the typed name, and allows submit only for a name that is not blank.
            @Override
            public void afterTextChanged(Editable s) {
                groupName = s.toString();
                applyBtn.setEnabled(groupName.trim().length() > 0);
            }
        });
    }

    @OnClick({R.id.submit_cancel, R.id.submit_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_cancel:
                dismiss();
                break;
            case R.id.submit_sure:
                // The name is trimmed again here, so surrounding spaces never reach the listener.
                if (this.callback != null) {
                    ((GroupEventListener) this.callback).onGroupSubmit(this.groupName.trim());
                }
                dismiss();
                break;
        }
    }
}
