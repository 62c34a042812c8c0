/*
 * Sends payment and pricing requests for a screen: creating an order, reading an order's payment,
 * paying, pricing a product and checking payment. Each request runs on the io scheduler, answers
 * on the Android main thread, is bound to the view's lifecycle and ends in a callback object; the
 * callback must be a DeviceView or the cast throws. requestId is state shared between reportUsage
 * and PriceObserver so that only the newest price answer reaches the screen. Requests are skipped
 * while no callback is attached.
 */
package app.account;

import app.analytics.ApiResponseMapper;
import app.analytics.LifecycleGuard;
import app.base.CallbackHolder;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import contract.DeviceView;
import app.network.RequestFactory;
import app.ui.support.ViewHelper;
import app.render.overlay.CallbackHub;
import app.network.CountryCodeSource;
import com.example.webrtccloudgame.adapter.TreeGuestCallback;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PrePayInfo;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

public final class PaymentPresenter extends CallbackHolder {
   public final FragmentActivity host;
   public final CallbackHub apiClient = new CallbackHub(14);
   /**
    * Counts reportUsage calls that actually send; it is never reset.
    */
   public long requestId;

   public PaymentPresenter(FragmentActivity host) {
      this.host = host;
   }

   /**
    * True for null or "", false for any other string, including " ".
    */
   public static boolean isNullOrEmpty(String s) {
      return s == null || s.length() == 0;
   }

   public final void createOrder(int orderType, String username, String token, String productId, String amount, String payMethod, String deviceId, String templateId, String couponCode) {
      if (this.hasCallback()) {
         // A null coupon is sent as "".
         String safeCoupon = (couponCode == null) ? "" : couponCode;
         LifecycleGuard guard = LifecycleGuard.INSTANCE;
         Observable<Object> request;
         try {
            request = CallbackHub.createOrderObservable(TelriBexUtils.getRechargeTypeName(orderType), username, token, productId, amount, payMethod, deviceId, templateId, safeCoupon);
         } catch (RuntimeException e) {
            // If building the request throws, the guard is released here before the exception
            // propagates. On success it is handed to app.platform.compat.PrePayCallback, a
            // different class from the PrePayCallback that payNow uses.
            guard.release();
            throw e;
         }

         request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((DeviceView) this.callback).bindToLifecycle()).subscribe(new app.platform.compat.PrePayCallback(this, guard));
      }
   }

   /**
    * orderType and the order's identifiers are carried into PaymentOrderCallback, which receives
    * the getpayment answer.
    */
   public final void fetchPayment(String username, String token, String orderId, String nonce, int orderType) {
      if (this.hasCallback()) {
         RequestFactory.getInstance();
         TreeMap<String, String> map = new TreeMap<>();
         map.put("action", "getpayment");
         map.put("channel", RequestFactory.channel);
         map.put("client_version", RequestFactory.clientVersion);
         map.put("system", "android");
         map.put("username", username);
         map.put("accesstoken", token);
         map.put("orderid", orderId);
         map.put("nonce", nonce);
         // The currency CNY is supplied through buildSignedRequest rather than the map.
         ViewHelper.buildSignedRequest(map, "currency", "CNY", map, "sign").getChargePrice(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((DeviceView) this.callback).bindToLifecycle()).subscribe(new PaymentOrderCallback(this, orderType, username, token, orderId, nonce));
      }
   }

   public final void payNow(String username, String token, String orderId, String nonce, String payType, String tradeType, int orderType) {
      if (this.hasCallback()) {
         RequestFactory.getInstance();
         TreeMap<String, String> map = new TreeMap<>();
         map.put("action", "paynow");
         map.put("channel", RequestFactory.channel);
         map.put("client_version", RequestFactory.clientVersion);
         map.put("system", "android");
         map.put("username", username);
         map.put("accesstoken", token);
         map.put("orderid", orderId);
         map.put("nonce", nonce);
         map.put("paytype", payType);
         map.put("trade_type", tradeType);
         map.put("currency", "CNY");
         // wxaccesscode is sent as the literal string undefined. All inputs, including payType and
         // tradeType, are handed to PrePayCallback for the next step.
         ViewHelper.buildSignedRequest(map, "wxaccesscode", "undefined", map, "sign").pay(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((DeviceView) this.callback).bindToLifecycle()).subscribe(new PrePayCallback(this, payType, orderType, username, token, orderId, nonce, tradeType));
      }
   }

   /**
    * The pay type the pay dialog offers at index payTypeIndex: 0 is WeChat Pay, 1 Alipay.
    */
   public static String payTypeName(int payTypeIndex) {
      return payTypeIndex == 0 ? "wx_pay" : "ali_pay";
   }

   /**
    * Pays an order that createOrder made with the pay type the user chose in the pay dialog
    * (paynow), with that type's trade type.
    */
   public final void payOrder(PrePayInfo order, String payType, int orderType) {
      // Uses the session's stored username and token, not values from the order.
      this.payNow(Session.username, Session.userToken, order.getOrderno(), order.getNonce(), payType, TelriBexUtils.getTradeType(payType), orderType);
   }

   public final void reportUsage(int rechargeType, String username, String token, String productId, String duration, int count, String guestUuid) {
      // In RAM mode nothing is sent and requestId does not change.
      if (this.hasCallback() && !Session.isRamMode()) {
         // Incremented before sending. For example, two quick calls get ids 1 and 2; when the
         // first answer arrives requestId is already 2, so PriceObserver drops it.
         long reqId = ++this.requestId;
         String label = TelriBexUtils.getRechargeTypeName(rechargeType);
         Observable<Object> request;
         // A logged-in session with both username and token asks under the recharge type's own
         // action with the account parameters; otherwise the anonymous path is taken.
         if (Session.isLoggedIn() && username != null && token != null) {
            RequestFactory.getInstance();
            TreeMap<String, String> map = new TreeMap<>();
            map.put("action", label);
            map.put("system", "android");
            map.put("channel", RequestFactory.channel);
            map.put("client_version", RequestFactory.clientVersion);
            map.put("accesstoken", token);
            map.put("username", username);
            map.put("productid", productId);
            // count becomes a decimal string; for example, 3 gives "3".
            map.put("count", "" + count);
            map.put("duration", duration);
            map.put("guestuuid", guestUuid);
            request = RequestFactory.createRequest(map, new ApiResponseMapper(9));
         } else {
            RequestFactory.getInstance();
            TreeMap<String, String> map = new TreeMap<>();
            map.put("action", "calc_product_package");
            map.put("channel", RequestFactory.channel);
            map.put("client_version", RequestFactory.clientVersion);
            map.put("system", "android");
            map.put("productid", productId);
            map.put("count", "" + count);
            map.put("duration", duration);
            map.put("sign", TelriBexUtils.signParams(map));
            // Anonymous path: the country code is fetched first, then TreeGuestCallback turns it,
            // together with productId, count and duration, into the request.
            Single<String> source = CountryCodeSource.get();
            TreeGuestCallback mapper = new TreeGuestCallback(productId, count, duration);
            request = source.flatMapObservable(code -> (Observable<Object>) mapper.apply(code));
         }

         request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((DeviceView) this.callback).bindToLifecycle()).subscribe(new PriceObserver(reqId, rechargeType, productId));
      }
   }

   public final void checkPayment(int rechargeType, String username, String token, String guestUuid) {
      if (this.hasCallback()) {
         String label = TelriBexUtils.getRechargeTypeName(rechargeType);
         Observable<Object> request;
         // Outside RAM mode, the recharge type's action runs for guestUuid on the account. In RAM
         // mode only the country code is fetched, and ApiResponseMapper kind 8 maps it into the
         // request. Both paths end in PaymentCheckCallback kind 2.
         if (!Session.isRamMode()) {
            RequestFactory.getInstance();
            request = RequestFactory.guestAction(label, username, token, guestUuid);
         } else {
            RequestFactory.getInstance();
            Single<String> source = CountryCodeSource.get();
            ApiResponseMapper mapper = new ApiResponseMapper(8);
            request = source.flatMapObservable(code -> (Observable<Object>) mapper.apply(code));
         }

         request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((DeviceView) this.callback).bindToLifecycle()).subscribe(new PaymentCheckCallback(this, 2));
      }
   }

   /**
    * Hands the price of one reportUsage call to the screen: the upgrade screen (recharge type 2)
    * gets it with the product it was asked for. The answer of a call that a later one has
    * overtaken is dropped.
    */
   final class PriceObserver implements Observer<Object> {
      final long reqId;
      final int rechargeType;
      final String productId;

      PriceObserver(long reqId, int rechargeType, String productId) {
         this.reqId = reqId;
         this.rechargeType = rechargeType;
         this.productId = productId;
      }

      @Override public void onSubscribe(Disposable d) {
      }

      @Override public void onNext(Object value) {
         // Answers are dropped when no callback is attached or when a newer reportUsage call has
         // started since this one.
         if (!hasCallback() || reqId != requestId) return;
         NetResponse response = (NetResponse) value;
         int rc = response.getRc();
         if (rc == 0) {
            CalPrice calPrice = (CalPrice) response.getData();
            if (rechargeType == 2) {
               ((DeviceView) callback).onPriceDetail(calPrice, productId);
            } else {
               ((DeviceView) callback).onPriceCalculated(calPrice);
            }
         } else {
            // Codes -37 and -36 log the user out with reasons 2 and 1, and the rc is still
            // reported to the screen.
            if (rc == -37) {
               Session.logout(2);
            } else if (rc == -36) {
               Session.logout(1);
            }
            callback.onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
         }
      }

      @Override public void onError(Throwable e) {
         // Transport failures reach the screen as rc -1 with the exception message, under the same
         // stale-answer check.
         if (hasCallback() && reqId == requestId) callback.onError(-1, e.getMessage());
      }

      @Override public void onComplete() {
      }
   }
}
