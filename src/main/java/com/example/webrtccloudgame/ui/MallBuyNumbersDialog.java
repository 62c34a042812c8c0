/*
 * Dialog that asks for a number in a text field and, on submit, passes it as an int to a
 * NumberSelectListener. initViews ties the submit button's enabled state to the field being
 * non-empty. show sets the window's soft input mode once the dialog is shown.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverio.telribex.R;
import com.zalverio.telribex.view.NumberSelectListener;

import app.dialog.BaseDialog;

public class MallBuyNumbersDialog extends BaseDialog {
    /**
     * Set by the caller; while it is null, submit only dismisses the dialog.
     */
    public NumberSelectListener listener;

    @BindView(R.id.submit_sure)
    public TextView applyBtn;

    @BindView(R.id.textField)
    public EditText textInputLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_mall_number_add;
    }

    @Override
    public final void initViews() {
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        this.textInputLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Submit is allowed only while a number is entered.
            @Override
            public void afterTextChanged(Editable s) {
                applyBtn.setEnabled(s.length() > 0);
            }
        });
    }

    @OnClick({2131297378})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit_sure) {
            NumberSelectListener numberSelectListener = this.listener;
            // Skips the callback when no listener is set or the text is empty; the dialog is
            // dismissed in either case.
            if (!(numberSelectListener == null || TextUtils.isEmpty(this.textInputLayout.getText().toString()))) {
                numberSelectListener.onNumberSelected(Integer.parseInt(this.textInputLayout.getText().toString()));
            }
            dismiss();
        }
    }

    @Override
    public final void show() {
        super.show();
        // Set after super.show(), when getWindow() returns the shown dialog's window.
        getWindow().setSoftInputMode(5);
    }

    public MallBuyNumbersDialog(Context context) {
        super(context);
    }
}
