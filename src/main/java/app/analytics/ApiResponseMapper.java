/*
 * Maps API calls and responses for one kind chosen at construction. apply either sends a request
 * through ApiClient's API with the given TreeMap or string, walks a response's records to pass
 * their time fields back through their setters, or normalises a two-letter string. call prunes a
 * message list in place, and handle only casts its argument by kind. Each cast assumes the caller
 * passes the type its kind expects; otherwise a ClassCastException is thrown.
 */
package app.analytics;

import app.callback.ResultCallback;
import app.files.FileHandler;
import app.func.Function2;
import app.network.ApiClient;
import app.network.RequestFactory;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;
import com.zalverio.telribex.bean.MessageBean;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PaymentListBean;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/* Shared implementation of several callbacks; {@link #kind} selects which one runs. */
public final class ApiResponseMapper implements ResultCallback, Function2, FileHandler {
    /**
     * Fixed at construction; kinds not named in a switch fall to its default branch, e.g. kinds 0
     * to 3 in apply take the two-letter branch, and any kind but 2 in handle takes the
     * InstalledFileBean branch.
     */
    public final int kind;

    public ApiResponseMapper(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 4:
                // Kinds 4 and 10 both request getProducts with the same parameter map.
                return ApiClient.getInstance().getApi().getProducts((TreeMap) obj);
            case 5:
                NetResponse netResponse = (NetResponse) obj;
                // The response is returned untouched when it, its data or the payment list is
                // null, so the loop never dereferences null.
                if (netResponse == null || netResponse.getData() == null || ((PaymentListBean) netResponse.getData()).getList() == null) {
                    return netResponse;
                }
                Iterator<PaymentListBean.PaymentBean> it = ((PaymentListBean) netResponse.getData()).getList().iterator();
                while (it.hasNext()) {
                    PaymentListBean.PaymentBean next = it.next();
                    // Null entries in the list are skipped.
                    if (next != null) {
                        String paidtime = next.getPaidtime();
                        next.setPaidtime(paidtime);
                    }
                }
                return netResponse;
            case 6:
                NetResponse netResponse2 = (NetResponse) obj;
                if (netResponse2 == null || netResponse2.getData() == null) {
                    return netResponse2;
                }
                // Data is treated as a raw List, so an element that is not a LisenceRecordBean
                // throws ClassCastException when the loop reads it.
                Iterator<LisenceRecordBean> it2 = ((List) netResponse2.getData()).iterator();
                while (it2.hasNext()) {
                    LisenceRecordBean next2 = it2.next();
                    if (next2 != null) {
                        String paid_time = next2.getPaid_time();
                        next2.setPaid_time(paid_time);
                    }
                }
                return netResponse2;
            case 7:
                NetResponse netResponse3 = (NetResponse) obj;
                if (netResponse3 == null || netResponse3.getData() == null) {
                    return netResponse3;
                }
                Iterator<LisenceInfo> it3 = ((List) netResponse3.getData()).iterator();
                while (it3.hasNext()) {
                    LisenceInfo next3 = it3.next();
                    if (next3 != null) {
                        String create_time = next3.getCreate_time();
                        next3.setCreate_time(create_time);
                        // Expire and activation times get the same get-and-set pass as the
                        // creation time.
                        next3.setExpire_time(next3.getExpire_time());
                        next3.setActivated_time(next3.getActivated_time());
                    }
                }
                return netResponse3;
            case 8:
                String str2 = (String) obj;
                // An empty string is sent as null, so "" becomes null while "abc" is passed as is;
                // a null string throws NullPointerException at isEmpty.
                return ApiClient.getInstance().getApi().getProductList(RequestFactory.channel, null, str2.isEmpty() ? null : str2);
            case 9:
                return ApiClient.getInstance().getApi().calcPrice((TreeMap) obj);
            case 10:
                return ApiClient.getInstance().getApi().getProducts((TreeMap) obj);
            case 11:
                MessageBean messageBean = (MessageBean) obj;
                // A null bean or null data list returns the input unchanged.
                if (messageBean == null || messageBean.getData() == null) {
                    return messageBean;
                }
                Iterator<MessageBoxInfo> it4 = messageBean.getData().iterator();
                while (it4.hasNext()) {
                    MessageBoxInfo next4 = it4.next();
                    if (next4 != null) {
                        String date = next4.getDate();
                        next4.setDate(date);
                        next4.setEndDate(next4.getEndDate());
                    }
                }
                return messageBean;
            case 12:
                return ApiClient.getInstance().getApi().getUpgrade((TreeMap) obj);
            case 13:
                return ApiClient.getInstance().getApi().getProductInfo((TreeMap) obj);
            default:
                String str = (String) obj;
                // matches tests the whole string, so only exactly two ASCII letters pass: "de"
                // gives "DE", while "deu" or "d1" give an empty string; Locale.ROOT keeps the
                // upper-casing the same whatever the device locale.
                return str.matches("[a-zA-Z]{2}") ? str.toUpperCase(Locale.ROOT) : "";
        }
    }

    /* Drops the messages that are marked as deleted. */
    @Override
    public Object call(Object obj) {
        // Removing through the iterator avoids a ConcurrentModificationException, and the caller's
        // list itself becomes shorter.
        Iterator iterator = ((List) obj).iterator();
        while (iterator.hasNext()) {
            // Only a delete value of exactly 1 removes an entry, so 0 or 2 keep it; a null entry
            // throws NullPointerException.
            if (((MessageBoxInfo) iterator.next()).getDelete() == 1) {
                iterator.remove();
            }
        }
        // TRUE is returned even when nothing was removed.
        return Boolean.TRUE;
    }

    @Override
    public void handle(int i, Object obj) {
        // Both branches only cast the object to the bean type for the kind and return, so a
        // mismatched type throws ClassCastException, and the index i is not used.
        switch (this.kind) {
            case 2:
                RegularFileBean regularFileBean = (RegularFileBean) obj;
                return;
            default:
                InstalledFileBean installedFileBean = (InstalledFileBean) obj;
                return;
        }
    }
}
