/*
 * Runs one of five UI updates on a ClientActivity, chosen by the ordinal fixed at construction.
 * Ordinal 0 clears the input field and raises the soft keyboard. Ordinal 1 hides the keyboard and
 * hands focus to parentView. Ordinal 2 ends a device switch and refreshes the WAN label and device
 * list. Ordinal 3 shows or hides the running-script status from connectionInfo, and any other
 * value hides that status. Cases 3 and default also pass connectionInfo to the script dialog when
 * it is showing.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.InputMethodManager;

import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.TelriBexUtils;

public final class ActivityUiTask implements Runnable {
    /**
     * Any value other than 0 to 3, negatives included, takes the default branch.
     */
    public final int ordinal;
    public final ClientActivity activity;

    public ActivityUiTask(ClientActivity clientActivity, int i) {
        this.ordinal = i;
        this.activity = clientActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str2;
        switch (ordinal) {
            case 0:
                if (this.activity.etInput != null) {
                    // Both listeners are detached before setText("") so the clear reaches neither
                    // inputWatcher nor the editor-action listener; the same objects are put back
                    // right after.
                    this.activity.etInput.setOnEditorActionListener(null);
                    this.activity.etInput.removeTextChangedListener(this.activity.inputWatcher);
                    this.activity.etInput.setText("");
                    this.activity.etInput.setOnEditorActionListener(this.activity.editorActionListener);
                    this.activity.etInput.addTextChangedListener(this.activity.inputWatcher);
                    try {
                        this.activity.etInput.requestFocus();
                    } catch (RuntimeException e) {
                        e.toString();
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        // Flag 2 is InputMethodManager.SHOW_FORCED; if the service lookup returns
                        // null the keyboard is simply not shown.
                        inputMethodManager.showSoftInput(this.activity.etInput, 2);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (this.activity.etInput != null && this.activity.parentView != null) {
                    InputMethodManager inputMethodManager2 = (InputMethodManager) this.activity.getSystemService("input_method");
                    if (inputMethodManager2 != null && this.activity.getCurrentFocus() != null) {
                        // The window token comes from whatever view currently has focus, which
                        // need not be etInput.
                        inputMethodManager2.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    this.activity.etInput.clearFocus();
                    try {
                        this.activity.parentView.requestFocus();
                        return;
                    } catch (RuntimeException e2) {
                        e2.toString();
                        return;
                    }
                }
                return;
            case 2:
                // PingUpdateTask drops readings while this flag is true, so clearing it lets ping
                // values show again.
                this.activity.switchingDevice = false;
                GuestListBean guestListBean = this.activity.currentDevice;
                if (guestListBean == null) {
                    str2 = null;
                } else {
                    str2 = guestListBean.getGuestuuid();
                }
                TelriBexUtils.abbreviateId(str2);
                if (this.activity.tvWanMode != null) {
                    // WanModeSelectListener turns this label yellow while reconnecting; here it is
                    // reset to white before updateWanMode refreshes it.
                    this.activity.tvWanMode.setTextColor(Color.parseColor("#ffffff"));
                    this.activity.updateWanMode();
                }
                if (this.activity.deviceGroupAdapter != null && this.activity.rcvDeviceGroup != null) {
                    // showRunning is set before notifyDataSetChanged so every rebound row sees the
                    // new value.
                    this.activity.deviceGroupAdapter.showRunning = true;
                    this.activity.deviceGroupAdapter.notifyDataSetChanged();
                    this.activity.rcvDeviceGroup.requestLayout();
                    return;
                }
                return;
            case 3:
                if (!this.activity.paused) {
                    // Null, empty or whitespace-only connectionInfo means no running script, so "
                    // " hides the status; visibility 0 is View.VISIBLE and 8 is View.GONE.
                    if (TextUtils.isEmpty(this.activity.connectionInfo) || this.activity.connectionInfo.trim().length() == 0) {
                        if (this.activity.runningScriptStatus.getVisibility() == 0) {
                            this.activity.runningScriptStatus.setVisibility(8);
                        }
                    } else if (this.activity.runningScriptStatus.getVisibility() != 0) {
                        this.activity.runningScriptStatus.setVisibility(0);
                        // The first two characters are colored #00ffcc only when the view turns
                        // visible, so the text needs at least two characters or setSpan throws;
                        // flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                        SpannableString spannableString = new SpannableString(this.activity.runningScriptStatus.getText());
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00ffcc")), 0, 2, 33);
                        this.activity.runningScriptStatus.setText(spannableString);
                    }
                    if (this.activity.scriptDialog != null && this.activity.scriptDialog.isShowing()) {
                        this.activity.scriptDialog.updateRunningState(this.activity.connectionInfo);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Unlike case 3, this branch ignores paused and connectionInfo when hiding the
                // status.
                if (this.activity.runningScriptStatus.getVisibility() == 0) {
                    this.activity.runningScriptStatus.setVisibility(8);
                }
                if (this.activity.scriptDialog != null && this.activity.scriptDialog.isShowing()) {
                    this.activity.scriptDialog.updateRunningState(this.activity.connectionInfo);
                    return;
                }
                return;
        }
    }
}
