package app.account;

import android.text.TextUtils;

import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.PositionInfo;
import com.zalverio.telribex.bean.ScriptBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.RequestCallback;
import app.render.overlay.CallbackHub;
import app.transfer.TaskHub;
import app.contract.CloudPhoneView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 按 type 分派的请求回调：解析返回结果并交给 CloudPhoneView。
 */
public final class ResponseHandler implements RequestCallback, Consumer<Object> {
    /**
     * Fixed at construction; selects which branch of onSuccess and onFailure handles the reply.
     */
    public final int type;
    public final SyncManager presenter;

    public ResponseHandler(SyncManager syncManager, int i) {
        this.type = i;
        this.presenter = syncManager;
    }

    /**
     * The argument must be a Long or the cast throws. The tick fires on counts 1, 6, 11 and so on,
     * where the count leaves remainder 1 modulo 5.
     */
    @Override
    public void accept(Object obj) {
        // 计数每 5 次触发一次
        if (((Long) obj).longValue() % 5L == 1L && this.presenter.hasCallback()) {
            ((CloudPhoneView) this.presenter.callback).onPollTick();
        }
    }

    @Override
    public void onFailure3(int i, String str) {
        // Only types outside 0–6, 8 and 9, such as 7, report a failure, and they report it as a
        // count of 0. The other types drop failures without telling the view.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                return;
            default:
                ((CloudPhoneView) this.presenter.callback).onCountLoaded(0);
                return;
        }
    }

    private void onSuccess(int i, String str) {
    }


    /**
     * The result type depends on the handler type: a List for 0 and 6, a String for all others. A
     * mismatch throws ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                List list = (List) result;
                // Index 0 holds latitude and index 1 holds longitude, so at least two entries are
                // needed. A missing "result" key falls back to the fixed defaults. A non-JSON
                // entry throws, and no position is delivered.
                if (this.presenter.hasCallback() && list.size() >= 2) {
                    PositionInfo data = new PositionInfo();
                    try {
                        data.setLatitude(new JSONObject((String) list.get(0)).optString("result", "31.224348"));
                        data.setLongitude(new JSONObject((String) list.get(1)).optString("result", "121.476753"));
                        ((CloudPhoneView) this.presenter.callback).onPositionLoaded(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                String str = (String) result;
                if (this.presenter.hasCallback()) {
                    ArrayList arrayList = new ArrayList();
                    // Lines that do not match name###digits###digits are skipped, so an empty
                    // reply gives an empty list. For example, "a.js###12###1700" yields name
                    // "a.js" and create time "1700". The first group is greedy, so it takes
                    // everything up to the last two number fields.
                    String[] split = str.split("\n");
                    Pattern compile = Pattern.compile("(.+)###(\\d+)###(\\d+)");
                    for (String line : split) {
                        Matcher matcher = compile.matcher(line);
                        if (matcher.matches()) {
                            ScriptBean scriptBean = new ScriptBean();
                            scriptBean.setFileName(matcher.group(1));
                            scriptBean.setCreateTime(matcher.group(3));
                            arrayList.add(scriptBean);
                        }
                    }
                    ((CloudPhoneView) this.presenter.callback).onScriptsLoaded(arrayList);
                }
                return;
            case 2: {
                // 重新拉取脚本列表，结果交给 type 1 处理
                SyncManager syncManager = this.presenter;
                CallbackHub.getInstance();
                TaskHub.getInstance().sendRequest(1, 0, "", new ResponseHandler(syncManager, 1));
                return;
            }
            // Same as type 2: refreshes the script list through a new type 1 handler.
            case 3: {
                SyncManager syncManager = this.presenter;
                CallbackHub.getInstance();
                TaskHub.getInstance().sendRequest(1, 0, "", new ResponseHandler(syncManager, 1));
                return;
            }
            case 4:
                String str2 = (String) result;
                CloudPhoneView telriBexView = (CloudPhoneView) this.presenter.callback;
                if (telriBexView != null) {
                    telriBexView.onTextLoaded(str2);
                }
                return;
            case 5:
                if (this.presenter.callback != null) {
                    ((CloudPhoneView) this.presenter.callback).onLoadFinished();
                }
                return;
            case 6:
                List list2 = (List) result;
                if (this.presenter.hasCallback()) {
                    ((CloudPhoneView) this.presenter.callback).onListLoaded(list2);
                    return;
                }
                return;
            // Default sits above cases 8 and 9 in the source, but Java still sends 8 and 9 to
            // their own cases. Every other type lands here.
            default:
                String str3 = (String) result;
                if (this.presenter.hasCallback()) {
                    try {
                        // A missing "result" reads as "0", and "failure" maps to -1. Any other
                        // non-numeric text makes parseInt throw NumberFormatException, which the
                        // JSONException catch does not cover.
                        String optString = new JSONObject(str3).optString("result", "0");
                        if ("failure".equals(optString)) {
                            ((CloudPhoneView) this.presenter.callback).onCountLoaded(-1);
                        } else {
                            ((CloudPhoneView) this.presenter.callback).onCountLoaded(Integer.parseInt(optString));
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        ((CloudPhoneView) this.presenter.callback).onCountLoaded(-1);
                    }
                }
                return;
            case 8:
                String str4 = (String) result;
                if (this.presenter.callback != null) {
                    ((CloudPhoneView) this.presenter.callback).onNumberLoaded(str4 == null ? "0" : str4);
                    return;
                }
                return;
            case 9:
                String str5 = (String) result;
                if (this.presenter.hasCallback()) {
                    ArrayList arrayList2 = new ArrayList();
                    try {
                        JSONObject optJSONObject = new JSONObject(str5).optJSONObject("result");
                        // With no "result" object, the view gets an empty list and no current
                        // device.
                        if (optJSONObject == null) {
                            ((CloudPhoneView) this.presenter.callback).onDeviceListLoaded(arrayList2);
                            return;
                        }
                        // config_0 为当前设备，其余进入列表
                        for (int i = 0; i < 20; i++) {
                            String optString2 = optJSONObject.optString("config_" + i, "");
                            if (TextUtils.isEmpty(optString2)) {
                                break;
                            }
                            JSONObject jSONObject = new JSONObject(optString2);
                            DeviceInfo deviceInfo = new DeviceInfo();
                            deviceInfo.setAndroid_id(jSONObject.optString("android_id", ""));
                            deviceInfo.setBoard(jSONObject.optString("board", ""));
                            deviceInfo.setBoard(jSONObject.optString("brand", ""));
                            deviceInfo.setDisplay_name(jSONObject.optString("display_name", ""));
                            deviceInfo.setGuest_uuid(jSONObject.optString("guest_uuid", ""));
                            deviceInfo.setHardware(jSONObject.optString("hardware", ""));
                            deviceInfo.setImei(jSONObject.optString("imei", ""));
                            deviceInfo.setImsi(jSONObject.optString("imsi", ""));
                            deviceInfo.setLinenum(jSONObject.optString("linenum", ""));
                            deviceInfo.setMac(jSONObject.optString("mac", ""));
                            deviceInfo.setManufacturer(jSONObject.optString("manufacturer", ""));
                            deviceInfo.setModel(jSONObject.optString("model", ""));
                            deviceInfo.setOperator_countrycode(jSONObject.optString("operator_countrycode", ""));
                            deviceInfo.setOperator_iso(jSONObject.optString("operator_iso", ""));
                            deviceInfo.setOperator_mcc(jSONObject.optString("operator_mcc", ""));
                            deviceInfo.setOperator_mnc(jSONObject.optString("operator_mnc", ""));
                            deviceInfo.setOperator_network(jSONObject.optString("operator_network", ""));
                            deviceInfo.setSimserial(jSONObject.optString("simserial", ""));
                            deviceInfo.setSupport_gms(jSONObject.optString("support_gms", ""));
                            if (i == 0) {
                                ((CloudPhoneView) this.presenter.callback).onDeviceLoaded(deviceInfo);
                            } else {
                                arrayList2.add(deviceInfo);
                            }
                        }
                    } catch (JSONException | IllegalArgumentException e3) {
                        // A malformed entry ends the loop, but devices parsed before it are still
                        // delivered below.
                        e3.printStackTrace();
                    }
                    ((CloudPhoneView) this.presenter.callback).onDeviceListLoaded(arrayList2);
                    return;
                }
                return;
        }
    }

    /**
     * The string argument is ignored; this constructor always creates a type 2 handler.
     */
    public ResponseHandler(SyncManager syncManager, String str) {
        this.type = 2;
        this.presenter = syncManager;
    }

    private void onFailure2(int code, String msg) {
    }

    private void onRetry(int code, String msg) {
    }

    private void onProgress(int code, String msg) {
    }

    private void onCancel(int code, String msg) {
    }

    private void onTimeout(int code, String msg) {
    }

    private void onLoginResult(int code, String msg) {
    }

    private void onError(int code, String msg) {
    }

    private void onLogoutResult(int code, String msg) {
    }
}
