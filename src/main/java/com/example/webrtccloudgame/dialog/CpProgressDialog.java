/*
 * Shows upload progress for FileUploadService and lets the user cancel the upload or confirm,
 * which opens the Upload folder on the remote device. show() resets the views and registers the
 * dialog's Handler in FileUploadService.handlers under the class's simple name, and dismiss()
 * removes that entry. The service can therefore reach the dialog only while it is open.
 * showSuccess switches the same views from the progress state to a result state, and either button
 * dismisses the dialog afterwards.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import app.dialog.BaseAlertDialog;

import app.render.overlay.CallbackHub;

import app.pipe.InputDispatcher;
import app.account.SyncManager;

public class CpProgressDialog extends BaseAlertDialog {

    /**
     * Handler that show() registers with FileUploadService and dismiss() unregisters.
     */
    public Handler dialog;
    /**
     * Activity whose current device and RTC session receive the file manager command on confirm;
     * when null, confirm skips those sends.
     */
    public ClientActivity activityRef;
    public TextView statusTv;
    public TextView tipsTv;
    public View sureView;
    public TextView resultTv;
    public ProgressBar progressBar;

    @Override
    public View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
    }

    @Override
    public void initViews() {
        // Views are looked up by id here because the binding class attaches only click listeners.
        statusTv = (TextView)this.findViewById(R.id.tv_status);
        tipsTv = (TextView)this.findViewById(R.id.tv_tips);
        sureView = this.findViewById(R.id.sub_sure);
        resultTv = (TextView)this.findViewById(R.id.tv_result);
        progressBar = (ProgressBar)this.findViewById(R.id.pv_progress);
    }

    /**
     * Returns the views to the start state: result empty and hidden, bar and tips visible at 0,
     * status in black formatted with count 0, and the confirm view gone.
     */
    public void resetProgress() {
        resultTv.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tipsTv.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);

        statusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));
        statusTv.setText(resultTv.getResources().getString(R.string.dialog_select_count,0));
        resultTv.setText("");
        sureView.setVisibility(View.GONE);
    }

    /**
     * This is the only place in the class where sureView is made visible and enabled.
     */
    public void showSuccess() {
        resultTv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        tipsTv.setVisibility(View.GONE);
        sureView.setEnabled(true);
        sureView.setVisibility(View.VISIBLE);
        resultTv.setText(R.string.upload_success_tips);
        statusTv.setText(R.string.upload_success);
    }

    @OnClick({R.id.sub_sure, R.id.sub_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sub_cancel:
                // The cancel request reaches the service as an Intent with action
                // "CANCEL_DOWNLOAD"; the dismiss that follows unregisters the handler.
                Intent intent1 = new Intent(this.getContext(), FileUploadService.class);
                intent1.setAction("CANCEL_DOWNLOAD");
                this.getContext().startService(intent1);
                break;
            // Ends an upload that is still running (CallbackHub.cancelAll) and posts a
            // MessageEvent; the file manager commands are sent only when activityRef is set.
            case R.id.sub_sure:
                CallbackHub.getInstance().cancelAll();

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setEventType(14);
                EventBus.getDefault().post(messageEvent);

                if (activityRef != null) {
                    //打开文件管理器
                    ClientActivity clientActivity = activityRef;
                    // The same command goes to the current device through sendCommand and, when
                    // the session has an InputDispatcher, to every device it lists.
                    SyncManager.sendCommand(clientActivity.currentDevice,
                            "am start -n com.cyanogenmod.filemanager/.activities.NavigationActivity --es extra_navigate_to /storage/emulated/0/Upload\n");
                    if (clientActivity.rtcSession != null) {
                        InputDispatcher syncManager = clientActivity.rtcSession.syncManager;
                        if(syncManager!=null){
                            SyncManager.sendPacketToAll(
                                    "am start -n com.cyanogenmod.filemanager/.activities.NavigationActivity --es extra_navigate_to /storage/emulated/0/Upload\n",
                                    syncManager.devices);
                        }
                    }
                }
        }
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The key matches the one show() used, so this removes that entry; a second instance of
        // this class would share the same key.
        String handle = this.getClass().getSimpleName();
        FileUploadService.handlers.remove(handle);
    }

    @Override
    public void show() {
        super.show();
        // Tapping outside is enabled on every show, and resetProgress runs here so a reopened
        // dialog starts again from 0.
        this.setCanceledOnTouchOutside(true);
        this.resetProgress();
        String handle = this.getClass().getSimpleName();
        FileUploadService.handlers.put(handle, this.dialog);
    }

    public CpProgressDialog(Context context) {
        super(context);
    }
}
