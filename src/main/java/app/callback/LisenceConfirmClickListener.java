package app.callback;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.view.View;

import com.example.webrtccloudgame.ui.LisenceConfirmActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.account.GuestListMapper;
import app.account.LicenseCallback;
import app.account.LicenseFilter;
import app.account.LicensePresenter;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.network.ApiClient;
import app.network.RequestFactory;
import app.telribex.CryptoHelper;

public final class LisenceConfirmClickListener implements View.OnClickListener {
    public final int action;
    /** 所属 Activity */
    public final LisenceConfirmActivity activity;

    public LisenceConfirmClickListener(LisenceConfirmActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        LisenceConfirmActivity activity = this.activity;
        switch(this.action) {
            case 0: {
                int flag = LisenceConfirmActivity.INITIAL_FLAG;
                activity.onBackPressed();
                return;
            }
            case 1: {
                if(activity.matchCount == 0) {
                    TelriBexUtils.makeToast(activity, activity.getString(R.string.no_avalible_code), 1).show();
                }
                else {
                    LicensePresenter presenter = (LicensePresenter) activity.presenter;
                    List list = activity.activationData;
                    boolean empty = activity.guestList.isEmpty();
                    LisenceParam param;
                    if(!empty) {
                        // renewal: "lisence-uuid" entries grouped by cluster
                        list.removeIf(new LicenseFilter(1));
                        HashMap map = new HashMap();
                        for(LisenceInfo info : (List<LisenceInfo>) list) {
                            info.getInvalid();
                            String cluster = info.getCluster();
                            String entryValue = info.getLisence() + "-" + info.getUuid();
                            ((List) map.computeIfAbsent(cluster, new GuestListMapper(0))).add(entryValue);
                        }
                        StringBuilder builder = new StringBuilder();
                        StringBuilder escapedBuilder = new StringBuilder();
                        builder.append('{');
                        escapedBuilder.append('{');
                        for(Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            builder.append('"');
                            builder.append((String) entry.getKey());
                            builder.append('"');
                            builder.append(':');
                            builder.append('[');
                            escapedBuilder.append("\\\"");
                            escapedBuilder.append((String) entry.getKey());
                            escapedBuilder.append("\\\"");
                            escapedBuilder.append(':');
                            escapedBuilder.append('[');
                            for(String entryValue : (List<String>) entry.getValue()) {
                                builder.append('"');
                                builder.append(entryValue);
                                builder.append('"');
                                builder.append(',');
                                escapedBuilder.append("\\\"");
                                escapedBuilder.append(entryValue);
                                escapedBuilder.append("\\\"");
                                escapedBuilder.append(',');
                            }
                            builder.deleteCharAt(builder.length() - 1).append(']').append(',');
                            escapedBuilder.deleteCharAt(escapedBuilder.length() - 1).append(']').append(',');
                        }
                        builder.deleteCharAt(builder.length() - 1).append('}');
                        escapedBuilder.deleteCharAt(escapedBuilder.length() - 1).append('}');
                        param = new LisenceParam(builder.toString(), escapedBuilder.toString());
                    }
                    else {
                        // new purchase: plain list of licence codes
                        list.removeIf(new LicenseFilter(0));
                        StringBuilder builder = new StringBuilder();
                        StringBuilder escapedBuilder = new StringBuilder();
                        builder.append('[');
                        escapedBuilder.append('[');
                        for(LisenceInfo info : (List<LisenceInfo>) list) {
                            String code = info.getLisence();
                            builder.append('"');
                            builder.append(code);
                            builder.append("\",");
                            escapedBuilder.append("\\\"");
                            escapedBuilder.append(code);
                            escapedBuilder.append("\\\",");
                        }
                        builder.deleteCharAt(builder.length() - 1).append(']');
                        escapedBuilder.deleteCharAt(escapedBuilder.length() - 1).append(']');
                        param = new LisenceParam(builder.toString(), escapedBuilder.toString());
                    }
                    String lisence = param.getLisence();
                    String sign = param.getSign();
                    RequestFactory.getInstance();
                    String username = Session.username;
                    String accessToken = Session.userToken;
                    String subject = !empty ? "renew" : "buynew";
                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("channel", RequestFactory.channel);
                    params.put("action", "activate_guest");
                    params.put("username", username);
                    params.put("accesstoken", accessToken);
                    params.put("system", "android");
                    params.put("subject", subject);
                    params.put("lisence", sign);
                    params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
                    params.put("locale", TelriBexUtils.getLocaleTag());
                    // sign = md5 of the sorted "key=value" pairs joined by '&', followed by the secret
                    StringBuffer buffer = new StringBuffer();
                    for(String key : params.keySet()) {
                        buffer.append(key);
                        buffer.append("=");
                        buffer.append(params.get(key));
                        buffer.append("&");
                    }

                    buffer.deleteCharAt(buffer.lastIndexOf("&"));
                    buffer.append("SIGN_SECRET_PLACEHOLDER");
                    params.put("sign", new CryptoHelper("md5").encrypt(buffer.toString()));
                    params.put("lisence", lisence);
                    ApiClient.getInstance().getApi().activateLicense(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LicenseCallback(presenter, 1));
                }

                return;
            }
            case 2: {
                int flag = LisenceConfirmActivity.INITIAL_FLAG;
                activity.showInvalidCodeTips();
                return;
            }
            default: {
                int flag = LisenceConfirmActivity.INITIAL_FLAG;
                activity.showInvalidCodeTips();
            }
        }
    }
}
