/*
 * Keeps a code-entry screen's confirm button, count label and 100-code limit in step with its text
 * box as the user types. The mode picks the screen: 0 treats the activity as LisenceNewBuyActivity
 * and any other value as LisenceRenewActivity, and both branches read that activity's etCode,
 * tvSure and tvCodeNumber fields directly. onTextChanged updates the button and label from the new
 * text. afterTextChanged then either stores the text in lastText or puts lastText back when
 * countNonBlankLines returns more than 100.
 */
package com.example.webrtccloudgame.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.base.BaseActivity;

import com.zalverio.telribex.R;

/**
 * @description Edittext观察者
 */
public final class CodeTextWatcher  implements TextWatcher {
    /**
     * Last accepted text, trimmed. It starts empty and is what the box is reset to when the limit
     * is exceeded.
     */
    public String lastText;
    public final BaseActivity activity;
    /**
     * 0 selects the new-purchase activity and every other value selects the renewal activity.
     */
    public final int mode;
    public CodeTextWatcher(BaseActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
        this.lastText = new String("");
    }
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }
    @Override
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        // The cast must match the activity passed to the constructor, or the first keystroke
        // throws a ClassCastException.
        switch (this.mode) {
            case 0: {
                final LisenceNewBuyActivity activity2 = (LisenceNewBuyActivity) this.activity;
                CharSequence charSequence2 = charSequence;
                // True when the box is non-empty, which enables the confirm button and shows the
                // count label.
                final boolean empty = charSequence2.length() > 0;
                activity2.tvSure.setEnabled(empty);
                activity2.etCode.getText().toString();
                int n;
                // 0 and 8 are View.VISIBLE and View.GONE, so the label disappears entirely when
                // the box is emptied.
                if (empty) {
                    n = 0;
                }
                else {
                    n = 8;
                }
                activity2.tvCodeNumber.setVisibility(n);
                String string2 = charSequence2.toString();
                n = LisenceNewBuyActivity.countNonBlankLines(activity2,string2);
                activity2.tvCodeNumber.setText(n+activity2.getString(R.string.code_numbers));
                return;
            }
            default: {
                // Same steps as mode 0, applied to the renewal activity's views.
                final LisenceRenewActivity activity3 = (LisenceRenewActivity)this.activity;
                final CharSequence charSequence3 = charSequence;
                final boolean empty2 = charSequence3.length() > 0;
                activity3.tvSure.setEnabled(empty2);
                activity3.etCode.getText().toString();
                int n2;
                if (empty2) {
                    n2 = 0;
                }
                else {
                    n2 = 8;
                }
                activity3.tvCodeNumber.setVisibility(n2);
                String string = charSequence3.toString();
                n2 = LisenceRenewActivity.countNonBlankLines(activity3,string);
                activity3.tvCodeNumber.setText(n2+activity3.getString(R.string.code_numbers));
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text;
        // default is written first, but Java still matches case 0 before falling back, so mode 0
        // reaches the new-purchase branch.
        switch (this.mode) {

            default: {
                LisenceRenewActivity activity = (LisenceRenewActivity)this.activity;
                int count = LisenceRenewActivity.countNonBlankLines(activity, activity.etCode.getText().toString());
                // 超过100时恢复为上次的内容
                if (count>100){
                    // setText notifies the attached watchers again, so this restore runs
                    // onTextChanged and afterTextChanged a second time with lastText.
                    activity.etCode.setText(this.lastText);
                    activity.etCode.setSelection(this.lastText.length());
                } else {
                    if (count<=100){
                        if (editable != null) {
                            text = editable.toString();
                        } else {
                            text = "";
                        }
                        this.lastText = text;
                        // The text is stored trimmed, so a restore drops any leading or trailing
                        // whitespace and newlines the user had typed.
                        this.lastText = text.trim();
                    }
                }
                return;
            }

            case 0: {
                LisenceNewBuyActivity activity = (LisenceNewBuyActivity)this.activity;
                int count = LisenceNewBuyActivity.countNonBlankLines(activity, activity.etCode.getText().toString());
                // 超过100时恢复为上次的内容
                if (count>100){
                    activity.etCode.setText(this.lastText);
                    activity.etCode.setSelection(this.lastText.length());
                }
                else {
                    if (count<=100){
                        if (editable != null) {
                            text = editable.toString();
                        }
                        else {
                            text = "";
                        }
                        this.lastText = text;
                        this.lastText = text.trim();
                    }
                }

            }

        }
    }
}
