/*
 * Update prompt that shows the text from updateInfo and, on confirm, downloads the package to
 * filePath. Views are looked up in onCreate and reset in show. The confirm button swaps the text
 * for a progress bar and starts an RxJava chain: the file is fetched on the io scheduler, the body
 * is handed on, DownloadFileWriter writes it on the computation scheduler, and the result is
 * delivered on the main thread. Cancel dismisses and, when exitListener is set, ends the app's
 * process. Back is not passed to the base key handling.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.MainPermissionCallback;
import app.network.ApiService;
import app.network.DownloadFileWriter;
import app.network.RetrofitClient;
import app.result.ResultConsumer;
import app.subscribe.RiskReportClient;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.UpdateInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.ResponseBody;

public final class UpdateProgressDialog extends ProgressDialog implements View.OnClickListener {

    public TextView titleTv;
    public TextView contentTv;
    public TextView sureTv;
    public TextView cancelTv;
    public ProgressBar progressBar;
    public RelativeLayout progressLayout;

    /**
     * Only checked for null; when it is set, cancel ends the process.
     */
    public MainPermissionCallback exitListener;
    public UpdateInfo updateInfo;
    /**
     * Target path for the download; must be set before the confirm tap.
     */
    public String filePath;

    public int downloadProgress;

    public UpdateProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_tips);
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.update_title_tv);
        contentTv = (TextView) findViewById(R.id.update_content_tv);
        contentTv.setMovementMethod(new ScrollingMovementMethod());
        sureTv = (TextView) findViewById(R.id.update_sure_tv);
        cancelTv = (TextView) findViewById(R.id.update_cancel_tv);
        progressBar = (ProgressBar) findViewById(R.id.pv_progress);
        progressLayout = (RelativeLayout) findViewById(R.id.pv_progress_rl);

        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void show() {
        // super.show must run first: the views are looked up in onCreate, which the first show
        // triggers, so these fields are null before it. updateInfo must also be set by then.
        super.show();
        titleTv.setVisibility(View.VISIBLE);
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setText(updateInfo.getInfo());
        progressLayout.setVisibility(View.GONE);
        downloadProgress = 0;
    }

    @Override
    public final void onClick(View v) {
        int vId = v.getId();

        if (vId == R.id.update_sure_tv) {
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            sureTv.setVisibility(View.GONE);
            contentTv.setVisibility(View.GONE);

            // The client gets a listener holding this dialog, and the same client is later passed
            // to the writer and to the final consumer.
            RetrofitClient client = new RetrofitClient(new UpdateDownloadListener(this));
            String url = updateInfo.getUrl();
            String path = filePath;
            String md5 = updateInfo.getMd5();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            sureTv.setVisibility(View.GONE);
            contentTv.setVisibility(View.GONE);
            // Nothing runs until subscribe at the end; the request is made on an io thread, and
            // unsubscribing happens there as well.
            Observable<ResponseBody> request = client.retrofit.create(ApiService.class).downloadFile(url);
            Scheduler scheduler = Schedulers.io();
            Observable<ResponseBody> subscribed = request.subscribeOn(scheduler);
            Observable<ResponseBody> wrapped = subscribed.unsubscribeOn(scheduler);
            // The body is handed on as its byte stream, unread.
            RiskReportClient mapper = new RiskReportClient(10);
            // Moving to a computation thread before doOnNext keeps the file writing off both the
            // network thread and the main thread.
            Observable mapped = wrapped.map(mapper).observeOn(Schedulers.computation());
            // The writer gets the target path and the MD5 from updateInfo.
            DownloadFileWriter fileHandler = new DownloadFileWriter(client, path, md5);
            // Switching to the main thread before subscribe means the ResultConsumer runs where
            // views may be touched.
            mapped.doOnNext(fileHandler).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(3, client));
        } else if (vId == R.id.update_cancel_tv) {
            super.dismiss();
            MainPermissionCallback activityRef = exitListener;
            if (activityRef != null) {
                // Killing its own pid ends everything in the app's process, not just this dialog.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }
}
