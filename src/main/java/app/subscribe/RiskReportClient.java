/*
 * Implements many callback and adapter interfaces, such as loader, Rx observer and function, Glide
 * encoder and pool factory, event-bus logger and cleanup hook, and most of those methods do
 * nothing. The main working path is requestDeviceReport. It builds a DataReportRequest, hands it
 * to the shared CallbackDispatcher on a new thread, polls the static
 * CallbackDispatcher.lastReportResult until it is set, then maps that result into a
 * ReportResponse. Other methods write GIF data to a file, set a MediaMetadataRetriever source,
 * open response-body streams and print log lines. The static fields are shared by all instances.
 */
package app.subscribe;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.telribex.GuestManager;
import app.telribex.Session;
import app.files.FileHandler;
import app.guest.GuestClickListener;
import app.loader.LoadListener;
import app.net.RequestCallback;
import app.tasks.DispatchRunnable;
import app.dispatch2.CallbackDispatcher;
import app.web.WebUrlHelper;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.pool.FactoryPools;
import com.example.webrtccloudgame.AppCleanup;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.ContactInfo;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.bean.NetResponse;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Logger;

import rx.functions.Func1;
import rx.plugins.RxJavaPlugins;

/**
 * One instance serves many callback roles; kind picks the branch in onSuccess, onNext and
 * initializeRetriever, and each branch
 * casts its argument to the type that kind expects.
 */
public class RiskReportClient implements LoadListener, FactoryPools.Factory, RequestCallback, Function, GuestClickListener, Consumer, rx.Observer, io.reactivex.rxjava3.core.Observer, FileHandler, Action, AppCleanup, ResourceEncoder, Logger, Func1 {

   public static RiskReportClient instance;
   /**
    * Must be set before requestDeviceReport runs, because that method reads reporter.owner without
    * checking reporter for null.
    */
   public static CallbackDispatcher reporter;
   public final int kind;

   public RiskReportClient(int kind) {

      this.kind = kind;
   }

   private void dispatchEvent(int requestCode, String result) {
   }

   private void dispatchNotice(int requestCode, String result) {
   }

   private void dispatchStatus(int requestCode, String result) {
   }

   private void handleSubscribed(Disposable disposable) {
   }

   private void handleCancelled(Disposable disposable) {
   }

   private void onStart() {
   }

   private void onStop() {
   }

   private void onFailure(Throwable error) {
   }

   private void onWarning(Throwable error) {
   }

   private void onErrorIgnored(Throwable error) {
   }

   @Override
   public void onError(Throwable error) {
   }

   @Override
   public Object apply(Object o) {
      // Exposes the body as an InputStream; the body stays open, so whoever reads the stream must
      // close it.
      return ((ResponseBody) o).byteStream();
   }

   @Override
   public void log(Level level, String s) {
      // Prints the level in brackets before the text, so level INFO with text "ready" prints
      // "[INFO] ready".
      System.out.println("[" + level + "] " + s);
   }


   @Override
   public void log(Level level, String s, Throwable throwable) {
      // Same format, followed by the stack trace on standard output.
      System.out.println("[" + level + "] " + s);
      throwable.printStackTrace(System.out);
   }

   @Override
   public void onSuccess(Object value) {
      // Each branch casts value to the type its kind expects and keeps nothing: String for 9,
      // Integer for 16, String otherwise; a mismatched value throws ClassCastException.
      switch (this.kind) {
         case 9:
            String text = (String) value;
            break;
         case 16:
            Integer number = (Integer) value;
            break;
         default:
            String message = (String) value;
      }
   }

   @Override
   public void onSubscribe(Disposable disposable) {
   }

   /**
    * Fills the request from input: a gives os, g gives rpcVersion, b through e give the bizData
    * entries, and f gives deviceData. Sends the request through reporter and maps the reply.
    * Throws InterruptedException if interrupted while polling.
    */
   public ReportResponse requestDeviceReport(ReportInput input) throws InterruptedException {
      DataReportRequest request = new DataReportRequest();
      request.os = (String) input.a;
      request.rpcVersion = (String) input.g;
      request.bizType = "1";
      Map bizData = new HashMap();
      // The map is attached before it is filled, so the puts made through request.bizData below
      // land in the same map.
      request.bizData = (Map) bizData;
      ((Map) bizData).put("apdid", (String) input.b);
      request.bizData.put("apdidToken", (String) input.c);
      request.bizData.put("umidToken", (String) input.d);
      request.bizData.put("dynamicKey", (String) input.e);
      // Assigned as given, so the request refers to the caller's own device-data map.
      request.deviceData = (Map) input.f;
      CallbackDispatcher reporter = RiskReportClient.reporter;
      // Without a DataReportService nothing is sent, and the result below is whatever
      // lastReportResult already holds.
      if ((DataReportService) reporter.owner != null) {
         // lastReportResult is cleared first so only a result set after this start ends the wait; polling every
         // 50 ms from 300000 gives about 6000 checks, blocking the caller up to five minutes.
         CallbackDispatcher.lastReportResult = null;
         (new Thread(new DispatchRunnable(reporter, 10, request))).start();

         // wait for the background report to deliver its result
         for (int remainingMs = 300000; CallbackDispatcher.lastReportResult == null && remainingMs >= 0; remainingMs -= 50) {
            Thread.sleep(50L);
         }
      }

      // After a time-out this is still null, and the method returns null rather than a failed
      // response.
      DataReportResult result = CallbackDispatcher.lastReportResult;
      ReportResponse response = new ReportResponse();
      // k stays empty unless resultData has apse_degrade, and c through j stay unset when
      // resultData is null.
      response.a = false;
      response.b = "";
      response.k = "";
      if (result == null) {
         return null;
      } else {
         response.a = result.success;
         response.b = result.resultCode;
         Map resultData = result.resultData;
         if (resultData != null) {
            response.c = (String) resultData.get("apdid");
            response.d = (String) resultData.get("apdidToken");
            response.g = (String) resultData.get("dynamicKey");
            response.h = (String) resultData.get("timeInterval");
            response.i = (String) resultData.get("webrtcUrl");
            response.j = "";
            String drmSwitch = (String) resultData.get("drmSwitch");
            // For the value "xyz", e becomes "x" and f becomes "z"; a value of length 2 sets only
            // e.
            if (!WebUrlHelper.isBlankText(drmSwitch)) {
               if (drmSwitch.length() > 0) {
                  response.e = "" + drmSwitch.charAt(0);
               }

               if (drmSwitch.length() >= 3) {
                  response.f = "" + drmSwitch.charAt(2);
               }
            }

            // Uses containsKey, so a key mapped to null sets k to null instead of keeping the
            // empty default.
            if (resultData.containsKey("apse_degrade")) {
               response.k = (String) resultData.get("apse_degrade");
            }
         }

         return response;
      }
   }

   @Override
   public Object call(Object o) {
      Throwable throwable = (Throwable) o;
      // Only fetches the RxJava 1 observable execution hook and discards it; the throwable is
      // returned unchanged.
      RxJavaPlugins.getInstance().getObservableExecutionHook();
      return throwable;
   }

   @Override
   public void onNext(Object o) {
      switch (this.kind) {
         case 19:
            MessageBoxInfo info = (MessageBoxInfo) o;
            return;
         case 20:
            NetResponse data = (NetResponse) o;
            // Only rc 0 with non-null data replaces the shared GuestManager.contact; any other
            // response leaves it as it was.
            if (data.getRc() == 0 && data.getData() != null) {
               GuestManager.contact = (ContactInfo) data.getData();
            }

            return;
         default:
            BaseResponse response = (BaseResponse) o;
      }
   }


   @Override
   public void cleanup() {
      Session.logout(0);
   }


   @Override
   public void onComplete() {
   }

   @Override
   public boolean encode(Object resource, File file, Options options) {
      // Unwraps the Glide resource to its GifDrawable and writes the drawable's buffer straight to
      // file, matching the SOURCE strategy returned by getEncodeStrategy.
      GifDrawable drawable = (GifDrawable) ((Resource) resource).get();

      try {
         ByteBufferUtil.toFile(drawable.getBuffer(), file);
         return true;
      } catch (IOException e) {
         // 5 is Log.WARN, so the warning is logged only when the GifEncoder tag allows that level;
         // either way, false reports the failed write.
         if (Log.isLoggable("GifEncoder", 5)) {
            Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
         }

         return false;
      }
   }

   @Override
   public void onResult(int requestCode, Serializable result) {
   }

   /**
    * Kind 21 expects an AssetFileDescriptor and reads only its offset and length window; any other
    * kind expects a ParcelFileDescriptor and uses the whole descriptor.
    */
   public void initializeRetriever(MediaMetadataRetriever retriever, Object data) {
      switch (this.kind) {
         case 21:
            AssetFileDescriptor afd = (AssetFileDescriptor) data;
            retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            break;
         default:
            retriever.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
      }

   }

   @Override
   public Object create() {
      // A fresh Glide LockedResource for its pool; the class is package-private in Glide, so its
      // no-argument constructor is reached by reflection.
      try {
         java.lang.reflect.Constructor<?> ctor = Class.forName("com.bumptech.glide.load.engine.LockedResource").getDeclaredConstructor();
         ctor.setAccessible(true);
         return ctor.newInstance();
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   public Signature[] getSignatures(PackageManager packageManager,
         String packageName) throws PackageManager.NameNotFoundException {
      // GET_SIGNATURES returns the package's signing certificates; an unknown packageName throws
      // NameNotFoundException.
      return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
   }

   @Override
   public void accept(Object o) {
      Throwable throwable = (Throwable) o;
   }

   @Override
   public void onCompleted() {
   }

   public boolean isBlankText(CharSequence text) {

		return false;
	}

   @Override
   public void run() {
   }

   @Override
   public EncodeStrategy getEncodeStrategy(Options options) {
      return EncodeStrategy.SOURCE;
   }

   @Override
   public void onCompressedAsset() {
   }

   @Override
   public void onFailure3(int code, String message) {
   }
}
