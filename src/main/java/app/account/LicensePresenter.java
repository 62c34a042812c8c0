/*
 * Sends two license queries for the signed-in user, taking the username and token from Session's
 * static fields. Each response passes through an ApiResponseMapper before LicenseCallback sees it.
 * queryLicensesInfo joins its license lines into one dash-separated value and builds the request
 * through buildSignedRequest with the app id. queryActivatedRecords signs its own map with
 * signParams and calls the API client directly. Neither method checks for an attached callback
 * before sending.
 */
package app.account;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.ui.support.ViewHelper;
import app.base.CallbackHolder;
import app.analytics.ApiResponseMapper;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.network.ApiClient;
import app.network.RequestFactory;

import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;
import com.zalverio.telribex.bean.NetResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class LicensePresenter extends CallbackHolder {

    /**
     * 查询 licenses 信息
     */
    public final void queryLicensesInfo(String appId, String lisences) {
        List<String> lisenceList = new ArrayList<>();
        // readLine splits on \n, \r or \r\n and drops the terminators. For example, "A\nB\n"
        // yields the two lines A and B, with no empty third line.
        try (BufferedReader reader = new BufferedReader(new StringReader(lisences))) {
            String readerLine;
            while ((readerLine = reader.readLine()) != null) {
                lisenceList.add(readerLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        RequestFactory.getInstance();
        final String mUserName = Session.username;
        final String mToken = Session.userToken;

        StringBuilder stringBuilder = new StringBuilder();//使用可变类，避免创建多个String对象
        // For the lines A and B the builder first holds "A-B-". The trailing dash is then removed,
        // giving "A-B". The input must hold at least one line, because deleteCharAt(-1) on an
        // empty builder throws StringIndexOutOfBoundsException.
        for (String str : lisenceList) {
            stringBuilder
                    .append(str)
                    .append('-');
        }
        //删除最后一个'-'
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", RequestFactory.channel);
        params.put("action", "query_lisences_info");
        params.put("username", mUserName);
        params.put("accesstoken", mToken);
        params.put("system", "android");
        params.put("lisence", stringBuilder.toString());
        Observable<NetResponse<List<LisenceInfo>>> observable =
                ViewHelper.buildSignedRequest(params, "subject", appId, params, "sign").getLicenses(params);
        // The mapper is built with 7 here and with 6 in queryActivatedRecords. Its apply runs on
        // every response before delivery.
        ApiResponseMapper mapper = new ApiResponseMapper(7);
        observable.map(mapper::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LicenseCallback(this, 2));
    }

    /**
     * 获取 license 激活记录
     */
    public final void queryActivatedRecords(int position) {
        RequestFactory.getInstance();
        final String mUserName = Session.username;
        final String mToken = Session.userToken;

        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", RequestFactory.channel);
        params.put("action", "activated_record");
        params.put("username", mUserName);
        params.put("accesstoken", mToken);
        params.put("system", "android");
        // The position is sent as a decimal string, so 3 becomes "3".
        params.put("position", String.valueOf(position));
        // The signature is computed before "sign" is inserted, so it covers exactly the six other
        // entries.
        params.put("sign", TelriBexUtils.signParams(params));

        Observable<NetResponse<List<LisenceRecordBean>>> observable =
                ApiClient.getInstance().getApi().getLicenseRecords(params);
        ApiResponseMapper mapper = new ApiResponseMapper(6);
        observable.map(mapper::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LicenseCallback(this, 0));
    }
}
