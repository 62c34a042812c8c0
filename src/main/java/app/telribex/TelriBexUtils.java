/*
 * Static helpers that the app's screens and payment flow call directly, with no instance ever
 * created. The payment helpers read the shared `wxPayConfig` and `aliPayConfig` fields to choose a
 * flow, build WeChat or Alipay requests, or route a pre-pay result to a presenter or a web
 * checkout page. The device helpers read guest beans and their WAN line lists to build selection
 * JSON, quality labels and grouped lists for display. Settings go through the private `cp_config`
 * SharedPreferences file, where some values are stored encrypted and read back with DES. The rest
 * covers content Uri path lookup, toasts, fragment transactions, colors, locale tags and
 * remaining-time text.
 */
package app.telribex;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.PaymentPresenter;
import app.account.SyncManager;
import app.base.BaseActivity;
import app.base.BaseActivity2;
import app.base.BaseFragment;
import app.fenradex.GuestGroup;
import app.payment.AlipayTask;
import app.tasks2.ResultRunnable;
import app.text.StringUtils;
import app.ui.ListenerAdapter;
import app.web.WebUrlHelper;

import com.bumptech.glide.Glide;
import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.ui.NewBuyFragment;
import com.example.webrtccloudgame.ui.RechargeActivity;
import com.example.webrtccloudgame.ui.RenewLogoutFragment;
import com.example.webrtccloudgame.ui.WebPayayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.AppAuth;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HistoryBean;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.PayConfig;
import com.zalverio.telribex.bean.PrePayInfo;
import com.zalverio.telribex.bean.WanLineBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;

import pay.AppServices;

public abstract class TelriBexUtils {
    /**
     * Filled on the first `getDeviceId` call and reused for the rest of the process.
     */
    public static String deviceId;
    public static AppAuth appAuth;
    /**
     * Index 0 in `isPayChecked`/`isPayDisabled` and the "wx_pay" name in `getTradeType` refer to
     * this config. `getTradeType` dereferences it without a null check, so it must be set before
     * that call.
     */
    public static PayConfig wxPayConfig;
    /**
     * Any index other than 0 in `isPayChecked`/`isPayDisabled`, and any name other than "wx_pay"
     * in `getTradeType`, refers to this config.
     */
    public static PayConfig aliPayConfig;
    public static int qualityIndex = -1;
    /**
     * A single `TypedValue` that `getThemeColorPrimary` creates lazily and reuses on every call.
     */
    public static TypedValue themeValue;
    /**
     * The download provider bases that `getPathFromUri` tries in this order, appending a numeric
     * document id to each, until one query yields a path.
     */
    public static final String[] sDownloadUris = {"content://downloads/public_downloads", "content://downloads/all_downloads", "content://downloads/my_downloads"};

    /**
     * Interpolates each ARGB channel linearly from `i` toward `i2` by fraction `f`. Equal colors
     * or f == 1 give `i2`, and f == 0 gives `i`. For example, black 0xFF000000 to white with f =
     * 0.5 gives round(127.5) = 128 per color channel, which is 0xFF808080. `f` is not clamped.
     */
    public static int blendColor(int i, float f, int i2) {
        if (i != i2) {
            if (f == 0.0f) {
                return i;
            }
            if (f != 1.0f) {
                int alpha = Color.alpha(i);
                int iRound = Math.round((Color.alpha(i2) - alpha) * f + alpha);
                int red = Color.red(i);
                int iRound2 = Math.round((Color.red(i2) - red) * f + red);
                int green = Color.green(i);
                int iRound3 = Math.round((Color.green(i2) - green) * f + green);
                int blue = Color.blue(i);
                return Color.argb(iRound, iRound2, iRound3, Math.round((Color.blue(i2) - blue) * f + blue));
            }
        }
        return i2;
    }

    // Resolves a document, content or file Uri to a file system path.
    public static String getPathFromUri(BaseActivity2 baseActivity2, Uri uri) {
        // Only three document authorities are handled. Any other authority, and any content Uri
        // with no `_data` row, ends in null.
        if (DocumentsContract.isDocumentUri(baseActivity2, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // A document id such as "primary:DCIM/a.jpg" becomes the external storage root
                // plus "/DCIM/a.jpg". Ids on other volumes fall through to null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // A "raw:" id already carries the absolute path after its four-character prefix.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                // An "msf:" id has its prefix stripped. On API levels above 25 it is looked up by
                // `_id` in MediaStore Downloads. Otherwise the bare number goes on to the provider
                // loop below.
                if (documentId.startsWith("msf:")) {
                    documentId = documentId.substring(4);
                    if (Build.VERSION.SDK_INT > 25) {
                        return queryDataColumn(baseActivity2, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "_id=?", new String[]{documentId});
                    }
                }
                // The parse is repeated inside the loop, so a non-numeric id skips every base and
                // the method returns null.
                for (String downloadUri : sDownloadUris) {
                    long id;
                    try {
                        id = Long.parseLong(documentId);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    String path = queryDataColumn(baseActivity2, ContentUris.withAppendedId(Uri.parse(downloadUri), id), null, null);
                    if (path != null) {
                        return path;
                    }
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // An id such as "image:42" selects the Images table and queries `_id` = 42. Types
                // other than image, video and audio use the generic external Files table.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                if (contentUri != null) {
                    return queryDataColumn(baseActivity2, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                // For this authority the last path segment is returned as the path, without a
                // query.
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    return uri.getLastPathSegment();
                }
                return queryDataColumn(baseActivity2, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * The path joins the app's internal files directory with the preview file name from
     * `screenshotPath`, for example `<filesDir>/preview_abc.jpg` for "abc".
     */
    public static String getCachedFilePath(String str) {
        return CApplication.appContext.getFilesDir().getAbsolutePath() + "/" + screenshotPath(str);
    }

    // Groups the selected guests by cluster as {cluster: "uuid1-uuid2-..."}.
    public static String groupGuestUuidsByCluster(List list) {
        // Guests that are not selected, or that lack a cluster or uuid, are skipped. Selected
        // guests A(c1,u1), B(c1,u2) and C(c2,u3) give {"c1":"u1-u2","c2":"u3"}. The HashMap leaves
        // key order unspecified, and no selection gives "{}".
        HashMap map = new HashMap<>();
        for (GuestListBean guestListBean : (List<GuestListBean>) list) {
            if (guestListBean.getCluster() != null && guestListBean.getGuestuuid() != null && guestListBean.isSelected()) {
                List uuids = (List) map.get(guestListBean.getCluster());
                if (uuids == null) {
                    uuids = new ArrayList<>();
                    map.put(guestListBean.getCluster(), uuids);
                }
                uuids.add(guestListBean.getGuestuuid());
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String cluster = (String) entry.getKey();
                List uuids = (List) entry.getValue();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < uuids.size(); i++) {
                    sb.append((String) uuids.get(i));
                    if (i != uuids.size() - 1) {
                        sb.append("-");
                    }
                }
                jsonObject.put(cluster, sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    // The selected guests' uuids grouped by cluster, as groupGuestUuidsByCluster gives them. Gives
    // "" when no guest is selected and "error" when the selection mixes phone types (modules).
    public static String selectedUuids(List list) {
        // Modules are compared with `TextUtils.equals`, so two guests with null modules count as
        // the same type. The first selected guest fixes the module that all later selected guests
        // must match.
        String module = null;
        boolean found = false;
        for (GuestListBean guestListBean : (List<GuestListBean>) list) {
            if (guestListBean == null || !guestListBean.isSelected()) {
                continue;
            }
            if (!found) {
                module = guestListBean.getModule();
                found = true;
            } else if (!TextUtils.equals(module, guestListBean.getModule())) {
                return "error";
            }
        }
        return found ? groupGuestUuidsByCluster(list) : "";
    }

    // Forgets the property queries known for one device (which orientation and show-input
    // properties answer, and whether a query chain runs), so the next query for it starts over.
    public static void clearDeviceCache(String str) {
        // A null or empty device id is ignored.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        SyncManager.orientationQueryInFlight.remove(str);
        SyncManager.orientationProps.remove(str);
        SyncManager.showInputProps.remove(str);
    }

    // Adds timestamp and locale to the sorted params and returns the MD5 signature of them.
    public static String signParams(TreeMap map) {
        // The caller's map is changed in place, so after the call it also holds the `timestamp`
        // key (epoch seconds) and the `locale` key.
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        map.put("locale", getLocaleTag());
        // The TreeMap gives sorted keys, so {a=1, b=2} becomes
        // "a=1&b=2&locale=en-US&timestamp=...". Every value must be a String or the cast fails.
        StringBuffer buffer = new StringBuffer();
        for (String key : (Set<String>) map.keySet()) {
            buffer.append(key);
            buffer.append("=");
            buffer.append((String) map.get(key));
            buffer.append("&");
        }
        // The map always holds at least the two keys added above, so a trailing "&" always exists
        // to remove.
        buffer.deleteCharAt(buffer.lastIndexOf("&"));
        // A fixed suffix is appended and every double quote is turned into backslash-quote before
        // the result is hashed.
        String signSource = buffer.append("SIGN_SECRET_PLACEHOLDER").toString().replaceAll("\"", "\\\\\"");
        return new CryptoHelper("md5").encrypt(signSource);
    }

    /**
     * Only Chinese with country TW or CN gets its own tag. Every other locale, including zh-HK and
     * zh with no country, yields "en-US".
     */
    public static String getLocaleTag() {
        Context appContext = CApplication.appContext;
        Locale locale;
        if (appContext == null) {
            locale = Locale.getDefault();
        } else {
            // With an application context present, the first locale of the app configuration is
            // used rather than the JVM default.
            locale = appContext.getResources().getConfiguration().getLocales().get(0);
        }
        if (locale != null) {
            String lowerCase = locale.getLanguage().toLowerCase(Locale.ROOT);
            String country = locale.getCountry();
            if ("zh".equals(lowerCase)) {
                if ("TW".equalsIgnoreCase(country)) {
                    return "zh-TW";
                }
                if ("CN".equalsIgnoreCase(country)) {
                    return "zh-CN";
                }
            }
        }
        return "en-US";
    }

    /**
     * Any payment name other than "wx_pay", including null, reads the Alipay config.
     */
    public static String getTradeType(String str) {
        if ("wx_pay".equals(str)) {
            return wxPayConfig.getTrade_type();
        }
        return aliPayConfig.getTrade_type();
    }

    /**
     * Reads from the private (mode 0) `cp_config` file that the other save/get helpers here also
     * use.
     */
    public static String getConfigString(Context context, String str, String str2) {
        return context.getSharedPreferences("cp_config", 0).getString(str, str2);
    }

    /**
     * Counts every list entry, including null entries and entries that `getWanLineTypes` skips. A
     * null guest, config or list gives 0.
     */
    public static int getWanLineCount(GuestListBean guestListBean) {
        if (guestListBean == null || guestListBean.getWan_config() == null) {
            return 0;
        }
        List<WanLineBean> wan_list = guestListBean.getWan_config().getWan_list();
        if (wan_list == null) {
            return 0;
        }
        return wan_list.size();
    }

    /**
     * Each line is labelled by its trimmed type, or by its trimmed WAN IP when the type is empty.
     * Lines with neither are left out, so this list can be shorter than `getWanLineCount`.
     */
    public static ArrayList getWanLineTypes(GuestListBean guestListBean) {
        ArrayList arrayList = new ArrayList();
        if (guestListBean != null && guestListBean.getWan_config() != null) {
            List<WanLineBean> wan_list = guestListBean.getWan_config().getWan_list();
            if (wan_list != null) {
                for (WanLineBean wanLineBean : wan_list) {
                    if (wanLineBean != null) {
                        String type = wanLineBean.getType();
                        if (!TextUtils.isEmpty(type)) {
                            arrayList.add(type.trim());
                        } else if (!TextUtils.isEmpty(wanLineBean.getWanIP())) {
                            arrayList.add(wanLineBean.getWanIP().trim());
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    public static String getQualityName(BaseActivity2 baseActivity2, int i, GuestListBean guestListBean) {
        if (i == -1024) {
            return baseActivity2.getString(R.string.quality_auto);
        }
        ArrayList wanLineTypes = getWanLineTypes(guestListBean);
        // -1024 and any index outside the label list both show the "auto" string. Otherwise the
        // label at that position is shown.
        return (i < 0 || i >= wanLineTypes.size()) ? baseActivity2.getString(R.string.quality_auto) : (String) wanLineTypes.get(i);
    }

    /**
     * Index 0 is WeChat and any other index is Alipay. Alipay reports checked only while WeChat
     * does not, so at most one of them reads as checked. A disabled or null config reads as
     * unchecked.
     */
    public static boolean isPayChecked(int i) {
        if (i == 0) {
            if (!isPayDisabled(i)) {
                PayConfig payConfig = wxPayConfig;
                return payConfig != null && payConfig.isChecked();
            }
        } else if (!isPayChecked(0) && !isPayDisabled(i)) {
            PayConfig payConfig2 = aliPayConfig;
            return payConfig2 != null && payConfig2.isChecked();
        }
        return false;
    }

    /**
     * A missing config counts as enabled.
     */
    public static boolean isPayDisabled(int i) {
        if (i == 0) {
            PayConfig payConfig = wxPayConfig;
            return payConfig != null && payConfig.isDisabled();
        }
        PayConfig payConfig2 = aliPayConfig;
        return payConfig2 != null && payConfig2.isDisabled();
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlankText(String str) {
        if (str == null) {
            return true;
        }
        return str.length() <= 0 || str.trim().length() <= 0;
    }

    /**
     * Null and "{}" count as empty. Text that fails to parse as a JSON object, such as "[]", gives
     * false.
     */
    public static boolean isEmptyJson(String str) {
        if (str == null) {
            return true;
        }
        try {
            return new JSONObject(str).length() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Web checkout applies when Alipay's trade type is QUICK_WAP_WAY or WeChat's is MWEB. Alipay
     * is checked first.
     */
    public static boolean isWapPayMode() {
        PayConfig payConfig = aliPayConfig;
        if (payConfig != null && "QUICK_WAP_WAY".equals(payConfig.getTrade_type())) {
            return true;
        }
        PayConfig payConfig2 = wxPayConfig;
        return payConfig2 != null && "MWEB".equals(payConfig2.getTrade_type());
    }

    /**
     * Accepts only "#RRGGBB" in either letter case. "#FFF" and the eight-digit "#FF000000" both
     * fail. A null argument throws.
     */
    public static boolean isHexColor(String str) {
        if (str.length() != 7 || str.charAt(0) != '#') {
            return false;
        }
        for (int i = 1; i < 7; i++) {
            char c = str.charAt(i);
            if ((c < '0' || c > '9') && ((c < 'A' || c > 'F') && (c < 'a' || c > 'f'))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks only the leading "1" and a length of 11. The characters themselves are not checked to
     * be digits.
     */
    public static boolean isPhoneNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.startsWith("1") && str.length() == 11;
    }

    /**
     * True only outside web-checkout mode, when there is no URL and an order number is present.
     * `handlePrePay` then queries that order instead of starting a payment.
     */
    public static boolean isOrderPendingPay(PrePayInfo prePayInfo) {
        return (prePayInfo == null || isWapPayMode() || !TextUtils.isEmpty(prePayInfo.getUrl()) || TextUtils.isEmpty(prePayInfo.getOrderno())) ? false : true;
    }

    /**
     * Returns whether a payment request was handed off. An unknown payment name, missing WeChat
     * ids, a null `wxApi` or an exception all give false.
     */
    public static boolean launchPay(String str, PrePayInfo prePayInfo, String str2) {
        if (prePayInfo != null) {
            // The order number is stored on `AppServices` before the payment type is checked, so
            // it is set even when no payment starts.
            AppServices.getInstance().orderNo = str2;
            if ("wx_pay".equals(str)) {
                if (prePayInfo.getAppid() != null && prePayInfo.getPrepayid() != null) {
                    AppServices appServices = AppServices.getInstance();
                    try {
                        if (appServices.wxApi != null) {
                            PayReq payReq = new PayReq();
                            payReq.appId = prePayInfo.getAppid();
                            payReq.partnerId = prePayInfo.getPartnerid();
                            payReq.prepayId = prePayInfo.getPrepayid();
                            payReq.nonceStr = prePayInfo.getNoncestr();
                            payReq.timeStamp = "" + prePayInfo.getTimestamp();
                            payReq.packageValue = prePayInfo.getPackageX();
                            payReq.sign = prePayInfo.getSign();
                            payReq.extData = "extern data";
                            // The result is whatever the WeChat API's `sendReq` reports for
                            // dispatching the request, not the payment outcome.
                            return appServices.wxApi.sendReq(payReq);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("ali_pay".equals(str) && !TextUtils.isEmpty(prePayInfo.getResponse())) {
                // The Alipay call runs on a new thread, and true is returned as soon as that
                // thread starts.
                new Thread(new AlipayTask(AppServices.getInstance(), prePayInfo.getResponse())).start();
                return true;
            }
        }
        return false;
    }

    /**
     * Lines are written as "[tag] message".
     */
    public static void logWithTag(String str, String str2) {
        LogFile.writeLine("[" + str + "] " + str2);
    }

    /**
     * Builds a toast with the custom layout but does not show it; the caller does. Gravity 81 is
     * bottom plus horizontal center, raised 400 pixels.
     */
    public static Toast makeToast(Context context, CharSequence charSequence, int i) {
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.toast_layout, null);
        ((TextView) view.findViewById(com.zalverio.telribex.R.id.text)).setText(charSequence);
        Toast toast = new Toast(context);
        toast.setGravity(81, 0, 400);
        toast.setDuration(i);
        toast.setView(view);
        return toast;
    }

    /**
     * Keeps the first three and the tenth and eleventh characters, so "13812345678" becomes "138
     * **** **78". Strings shorter than 11 are returned unchanged, and null or empty gives "".
     */
    public static String maskPhone(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.length() < 11) {
            return str;
        }
        return str.substring(0, 3) + " **** **" + str.substring(9, 11);
    }

    /**
     * -1024 (auto) passes through. Any other index is kept only if it falls inside the guest's WAN
     * line count; otherwise it falls back to -1024.
     */
    public static int validateQualityIndex(int i, GuestListBean guestListBean) {
        if (i == -1024) {
            return -1024;
        }
        int count = getWanLineCount(guestListBean);
        if (count > 0 && i >= 0 && i < count) {
            return i;
        }
        return -1024;
    }

    /**
     * Produces "module/package_type". `buildDeviceGroups` uses it as the prefix of every group
     * key.
     */
    public static String buildGroupKey(ListKeyBean listKeyBean) {
        return listKeyBean.getModule() + "/" + listKeyBean.getPackage_type();
    }

    /**
     * One transaction is opened lazily for all child fragments and committed only if at least one
     * exists. Removal happens asynchronously after `commit`.
     */
    public static void removeAllFragments(BaseFragment baseFragment) {
        FragmentManager childFragmentManager = baseFragment.getChildFragmentManager();
        FragmentTransaction transaction = null;
        for (Fragment fragment : childFragmentManager.getFragments()) {
            if (transaction == null) {
                transaction = childFragmentManager.beginTransaction();
            }
            transaction.remove(fragment);
        }
        if (transaction != null) {
            transaction.commit();
        }
    }

    /**
     * Nothing is added if the activity is finishing or destroyed. If `runWhenResumed` accepts a
     * `ResultRunnable` carrying these same arguments and returns true, this call also ends here.
     */
    public static void showFragment(BaseActivity2 baseActivity2, BaseFragment baseFragment, int i, String str) {
        if (baseActivity2.isFinishing() || baseActivity2.isDestroyed() || baseActivity2.runWhenResumed(new ResultRunnable(baseActivity2, baseFragment, i, str, 1), false)) {
            return;
        }
        FragmentManager supportFragmentManager = baseActivity2.getSupportFragmentManager();
        // Committing after state is saved would throw, so the request is dropped. An existing
        // fragment with the same tag also blocks a second copy.
        if (supportFragmentManager.isStateSaved() || supportFragmentManager.findFragmentByTag(str) != null) {
            return;
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(i, baseFragment, str);
        // The back stack entry shares the tag, so Back removes this fragment again.
        transaction.addToBackStack(str);
        transaction.commit();
    }

    /**
     * Returns the parsed end time minus `j`, floored at 0, in the same unit as `j`. A null guest
     * or end time gives null, and so does non-numeric text.
     */
    public static Long getRemainingMillis(GuestListBean guestListBean, long j) {
        if (guestListBean != null) {
            if (!(guestListBean.getEndtime() == null)) {
                try {
                    return Long.valueOf(Math.max(0L, Long.parseLong(guestListBean.getEndtime().trim()) - j));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The digit filter is applied before the watcher is attached. A null watcher just leaves the
     * field digit-only.
     */
    public static void bindDigitInput(EditText editText, PhoneNumberFormatter phoneTextWatcher) {
        if (editText == null) {
            return;
        }
        setPhoneInputFilter(editText);
        if (phoneTextWatcher != null) {
            editText.addTextChangedListener(phoneTextWatcher);
        }
        // Once the field is laid out, the cursor goes behind any text already in it.
        editText.post(() -> editText.setSelection(editText.length()));
    }

    /**
     * Falls back to `str` when the price or its total is missing or empty.
     */
    public static String getTotalAmount(CalPrice calPrice, String str) {
        return (calPrice == null || TextUtils.isEmpty(calPrice.getTotal_amount())) ? str : calPrice.getTotal_amount();
    }

    /**
     * Pops only when an entry exists, and the pop runs asynchronously.
     */
    public static void popBackStackIfAny(BaseActivity baseActivity) {
        FragmentManager supportFragmentManager = baseActivity.getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            supportFragmentManager.popBackStack();
        }
    }

    /**
     * `apply` writes to disk in the background. The value is readable at once through
     * `getSavedBoolean`.
     */
    public static void saveBoolean(Context context, String str, boolean z) {
        SharedPreferences.Editor editor = context.getSharedPreferences("cp_config", 0).edit();
        editor.putBoolean(str, z);
        editor.apply();
    }

    /**
     * The icon of the first module whose name equals `str` is loaded with Glide. With no match, or
     * an empty name, the view is left unchanged.
     */
    public static void loadModuleIcon(ImageView imageView, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Iterator it = GuestManager.modules.iterator();
        while (it.hasNext()) {
            ModuleBean moduleBean = (ModuleBean) it.next();
            if (moduleBean.getModule().equals(str)) {
                Glide.with(imageView.getContext()).load(moduleBean.getIconurl()).into(imageView);
                return;
            }
        }
    }

    /**
     * An empty value is stored as-is, and `getDecryptedString` reads it back as null, meaning "not
     * set". Any other value is stored as `CryptoHelper`'s "des" output.
     */
    public static void saveEncryptedString(Context context, String str, String str2) {
        String strEncrypt;
        if ("".equals(str2)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("cp_config", 0).edit();
            editor.putString(str, str2);
            editor.apply();
        } else {
            strEncrypt = new CryptoHelper("des").encrypt(str2);
            SharedPreferences.Editor editor2 = context.getSharedPreferences("cp_config", 0).edit();
            editor2.putString(str, strEncrypt);
            editor2.apply();
        }
    }

    // Blends the color 40% over opaque black.
    public static int lightenColor(int i) {
        // Each color channel is scaled to 40% and alpha is moved 60% of the way to 255, with +0.5
        // for rounding. For example, 0xFFFF0000 gives alpha 255 and red 102, which is 0xFF660000.
        float f = (i >> 24) & 0xff;
        float f2 = (i >> 16) & 0xff;
        float f3 = (i >> 8) & 0xff;
        float f4 = i & 0xff;
        float f5 = 255;
        return (((int) ((f5 * 0.6f) + (f * 0.39999998f) + 0.5f)) << 24) | (((int) ((0 * 0.6f) + (f2 * 0.39999998f) + 0.5f)) << 16) | (((int) ((0 * 0.6f) + (f3 * 0.39999998f) + 0.5f)) << 8) | ((int) ((0 * 0.6f) + (f4 * 0.39999998f) + 0.5f));
    }

    /**
     * Writes to the same `cp_config` file as the other savers; `apply` commits in the background.
     */
    public static void saveInt(Context context, int i, String str) {
        SharedPreferences.Editor editor = context.getSharedPreferences("cp_config", 0).edit();
        editor.putInt(str, i);
        editor.apply();
    }

    /**
     * For each tree, guests are matched into the server's groups by uuid, and the rest form an
     * "ungrouped" bucket titled with the app name. If any guest has a uuid, an "all devices" group
     * over every tree leads the result. For example, guests A, B and C with a group listing B
     * give: all devices [A,B,C], that group [B], ungrouped [A,C].
     */
    public static ArrayList buildDeviceGroups(AppCompatActivity activity, ArrayList trees, ArrayList guestGroups, boolean z) {
        String defaultGroupName = activity.getString(R.string.default_group);
        String ungroupedName = activity.getString(com.zalverio.telribex.R.string.app_name);
        ArrayList groups = new ArrayList();
        Iterator treeIterator = trees.iterator();
        while (treeIterator.hasNext()) {
            DataTree dataTree = (DataTree) treeIterator.next();
            // Insertion order is kept, so the ungrouped bucket lists guests in tree order. Guests
            // without a uuid are never grouped.
            LinkedHashMap ungrouped = new LinkedHashMap();
            Iterator<GuestListBean> guestIterator = dataTree.getSubItems().iterator();
            while (guestIterator.hasNext()) {
                GuestListBean guest = guestIterator.next();
                if (guest != null && guest.getGuestuuid() != null) {
                    ungrouped.put(guest.getGuestuuid(), guest);
                }
            }
            HashSet assigned = new HashSet();
            if (guestGroups != null) {
                Iterator groupIterator = guestGroups.iterator();
                while (groupIterator.hasNext()) {
                    NewguestListBean newguestListBean = (NewguestListBean) groupIterator.next();
                    if (newguestListBean.getList() != null) {
                        ArrayList members = new ArrayList();
                        Iterator<GuestListBean> subIterator = dataTree.getSubItems().iterator();
                        while (subIterator.hasNext()) {
                            GuestListBean guest = subIterator.next();
                            // A guest already placed in an earlier group is skipped, so the first
                            // group that lists a uuid claims it.
                            if (guest != null && !assigned.contains(guest.getGuestuuid())) {
                                Iterator<GuestListBean> memberIterator = newguestListBean.getList().iterator();
                                while (memberIterator.hasNext()) {
                                    GuestListBean member = memberIterator.next();
                                    if (member != null && guest.getGuestuuid() != null && guest.getGuestuuid().equals(member.getGuestuuid())) {
                                        members.add(guest);
                                        assigned.add(guest.getGuestuuid());
                                        ungrouped.remove(guest.getGuestuuid());
                                        break;
                                    }
                                }
                            }
                        }
                        if (!members.isEmpty()) {
                            // A default group (isdefault "1") uses the localized default name.
                            // Otherwise the group name is used, or the group id when the name is
                            // null or blank.
                            String groupname = "1".equals(newguestListBean.getIsdefault()) ? defaultGroupName : (newguestListBean.getGroupname() == null || newguestListBean.getGroupname().trim().isEmpty()) ? newguestListBean.getGroupid() : newguestListBean.getGroupname();
                            // The flag is true for the first group added when `z` is set.
                            // Otherwise it is true when there is a single tree or the tree is
                            // selected. The key is the tree's module/package_type + "/group/" +
                            // group id.
                            groups.add(new GuestGroup(buildGroupKey((ListKeyBean) dataTree.getGroup()) + "/group/" + newguestListBean.getGroupid(), groupname, members, z ? groups.isEmpty() : trees.size() == 1 || dataTree.isSelected(), true));
                        }
                    }
                }
            }
            if (!ungrouped.isEmpty()) {
                groups.add(new GuestGroup(buildGroupKey((ListKeyBean) dataTree.getGroup()) + "/ungrouped", ungroupedName, new ArrayList(ungrouped.values()), z ? groups.isEmpty() : trees.size() == 1 || dataTree.isSelected(), true));
            }
        }
        // When this list is non-empty, each earlier group is copied with its flag forced to true,
        // and the all-devices group gets false. The flags computed above survive only when no
        // guest has a uuid.
        if (!trees.isEmpty()) {
            ArrayList allGuests = new ArrayList();
            Iterator allTreeIterator = trees.iterator();
            while (allTreeIterator.hasNext()) {
                DataTree dataTree2 = (DataTree) allTreeIterator.next();
                if (!(dataTree2.getSubItems() == null)) {
                    Iterator<GuestListBean> allGuestIterator = dataTree2.getSubItems().iterator();
                    while (allGuestIterator.hasNext()) {
                        GuestListBean guest = allGuestIterator.next();
                        if (guest != null && guest.getGuestuuid() != null) {
                            allGuests.add(guest);
                        }
                    }
                }
            }
            if (!allGuests.isEmpty()) {
                ArrayList result = new ArrayList();
                result.add(new GuestGroup(buildGroupKey((ListKeyBean) ((DataTree) trees.get(0)).getGroup()) + "/all-devices", activity.getString(R.string.payment_all_devices_group), allGuests, false, true));
                Iterator resultIterator = groups.iterator();
                while (resultIterator.hasNext()) {
                    GuestGroup guestGroup = (GuestGroup) resultIterator.next();
                    result.add(new GuestGroup(guestGroup.key, guestGroup.title, guestGroup.guests, true, guestGroup.selectable));
                }
                return result;
            }
        }
        return groups;
    }

    /**
     * Shows an ellipsis plus at most the last six characters, so "abcdefgh" becomes "…cdefgh" and
     * "abc" becomes "…abc". Null or empty gives "unknown".
     */
    public static String abbreviateId(String str) {
        if (str == null || str.isEmpty()) {
            return "unknown";
        }
        return "…" + str.substring(str.length() - Math.min(6, str.length()));
    }

    /**
     * `str` is copied as unlabelled plain text, and `str2` is shown as a short toast.
     */
    public static void copyToClipboard(Context context, String str, String str2) {
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, str));
        makeToast(context, str2, 0).show();
    }

    /**
     * Same styled toast as `makeToast`, shown at once with the given duration.
     */
    public static void showToast(Context context, int i, String str) {
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.toast_layout, null);
        ((TextView) view.findViewById(com.zalverio.telribex.R.id.text)).setText(str);
        Toast toast = new Toast(context);
        toast.setGravity(81, 0, 400);
        toast.setDuration(i);
        toast.setView(view);
        toast.show();
    }

    public static void setPhoneInputFilter(EditText editText) {
        if (editText == null) {
            return;
        }
        // Input type 3 is the phone keypad class. Only digits are accepted, up to 13 characters.
        // `setFilters` replaces any filters the field already had.
        editText.setInputType(3);
        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
    }

    /**
     * Duration 0 is the short toast length.
     */
    public static void showShortToast(Context context, String str) {
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.toast_layout, null);
        ((TextView) view.findViewById(com.zalverio.telribex.R.id.text)).setText(str);
        Toast toast = new Toast(context);
        toast.setGravity(81, 0, 400);
        toast.setDuration(0);
        toast.setView(view);
        toast.show();
    }

    /**
     * A null pre-pay result is an error. A pending order (see `isOrderPendingPay`) is queried
     * rather than paid. After that the flow splits on web-checkout mode.
     */
    public static void handlePrePay(Activity activity, PrePayInfo prePayInfo, ListenerAdapter listenerAdapter) {
        if (prePayInfo == null) {
            listenerAdapter.showError();
            return;
        }
        if (isOrderPendingPay(prePayInfo)) {
            AppServices.getInstance().queryOrder(prePayInfo.getOrderno());
            return;
        }
        if (!isWapPayMode()) {
            // In app mode an order number and a nonce are both required before the presenter
            // fetches the payment with the session user and token. Without them an error is shown.
            if (!TextUtils.isEmpty(prePayInfo.getOrderno()) && !TextUtils.isEmpty(prePayInfo.getNonce())) {
                String orderno = prePayInfo.getOrderno();
                String nonce = prePayInfo.getNonce();
                // `kind` picks the screen type held in `payload`: 10 is the new-purchase fragment,
                // 12 the recharge activity, and any other value the renew fragment. Each cast must
                // match what the adapter actually holds.
                switch (listenerAdapter.kind) {
                    case 10:
                        ((PaymentPresenter) ((NewBuyFragment) listenerAdapter.payload).presenter).fetchPayment(Session.username, Session.userToken, orderno, nonce, 0);
                        break;
                    case 12: {
                        ((PaymentPresenter) ((RechargeActivity) listenerAdapter.payload).presenter).fetchPayment(Session.username, Session.userToken, orderno, nonce, 0);
                        break;
                    }
                    default:
                        ((PaymentPresenter) ((RenewLogoutFragment) listenerAdapter.payload).presenter).fetchPayment(Session.username, Session.userToken, orderno, nonce, 0);
                        break;
                }
            } else {
                listenerAdapter.showError();
            }
        } else {
            // In web mode a URL opens the web pay activity with the order and trade type. Without
            // a URL but with an order number, the order is queried instead.
            if (!TextUtils.isEmpty(prePayInfo.getUrl())) {
                AppServices.getInstance();
                Intent intent = new Intent(activity, WebPayayActivity.class);
                intent.putExtra("url", prePayInfo.getUrl());
                intent.putExtra("orderno", prePayInfo.getOrderno());
                intent.putExtra("payType", prePayInfo.getTrade_type());
                intent.putExtra("h5Charge", true);
                activity.startActivity(intent);
            } else if (!TextUtils.isEmpty(prePayInfo.getOrderno())) {
                AppServices.getInstance().queryOrder(prePayInfo.getOrderno());
            }
            // Web mode with neither a URL nor an order number is the only error case on this
            // branch.
            if (isWapPayMode() && TextUtils.isEmpty(prePayInfo.getUrl()) && TextUtils.isEmpty(prePayInfo.getOrderno())) {
                listenerAdapter.showError();
            }
        }
    }

    // True when the end time (in seconds) lies within the next seven days.
    public static boolean isExpiringSoon(String str) {
        // Zero or negative remaining time, meaning already expired, gives false, and so does
        // non-numeric text.
        try {
            long remaining = Long.parseLong(str) - (System.currentTimeMillis() / 1000);
            return remaining <= 604800 && remaining > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String formatRemainingTime(Context context, String str) {
        try {
            // The end time is in epoch seconds, and the difference is taken in milliseconds. Past
            // or current end times give "".
            long remaining = (Long.parseLong(str) * 1000) - System.currentTimeMillis();
            if (remaining <= 0) {
                return "";
            }
            // For example, 90,061 seconds left gives 1 day, 1 hour and 1 minute. Only days and
            // hours are shown then, because minutes appear only when both days and hours are zero.
            long days = remaining / 86400000;
            long dayRest = remaining % 86400000;
            long hours = dayRest / 3600000;
            long minutes = (dayRest % 3600000) / 60000;
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.remaing));
            if (days != 0) {
                sb.append(days).append(context.getString(R.string.day));
            }
            if (hours != 0) {
                sb.append(hours).append(context.getString(R.string.hour));
            }
            if (days == 0 && hours == 0 && minutes != 0) {
                sb.append(minutes).append(context.getString(R.string.min));
            }
            // A bare " " + suffix is returned when less than a minute remains, because no unit is
            // appended in that case.
            return sb.append(" " + context.getString(R.string.remaing2)).toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return context.getString(R.string.time_error);
        }
    }

    public static String statusName(Context context, int i) {
        // Maps status codes 1, 2, 4, 100 and 200 to their short notices. Every other code gives
        // "".
        return i == 1 ? context.getString(R.string.tips_system_maintenance) : i == 2 ? context.getString(R.string.tips_system_optimization) : i == 4 ? context.getString(R.string.tips_system_clone) : i == 100 ? context.getString(R.string.tips_system_reboot) : i == 200 ? context.getString(R.string.tips_system_reset) : "";
    }

    public static int dpToPx(Context context, float f) {
        // Density scaling with +0.5 rounding. For example, 10 at density 2.75 gives 27.5 + 0.5,
        // which is 28.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static String getTipMessage(Context context, int i) {
        // Like `statusName`, but with the longer tip texts and an extra code 3 for an expired
        // device. Codes 100 and 200 share the same strings as `statusName`.
        return i == 1 ? context.getString(R.string.tips_system_maintenance2) : i == 2 ? context.getString(R.string.tips_system_optimization2) : i == 3 ? context.getString(R.string.tips_device_expired) : i == 4 ? context.getString(R.string.tips_system_clone2) : i == 100 ? context.getString(R.string.tips_system_reboot) : i == 200 ? context.getString(R.string.tips_system_reset) : "";
    }

    public static <T> T findFragment(RechargeActivity rechargeActivity, Class<T> cls) {
        // Returns the fragment in the container only if it is of the requested type. Otherwise,
        // including when the container is empty, it returns null.
        Fragment fragment = rechargeActivity.getSupportFragmentManager().findFragmentById(R.id.container);
        if (cls.isInstance(fragment)) {
            return cls.cast(fragment);
        }
        return null;
    }

    public static String formatTwoDigits(int i) {
        // Values from 0 to 9 are passed to `StringUtils.concat` with "0" and all others with "",
        // so that only single digits receive the zero.
        return (i < 0 || i >= 10) ? StringUtils.concat(i, "") : StringUtils.concat(i, "0");
    }

    public static int dipToPixels(Context context, int i) {
        // Unit 1 of `applyDimension` is dip, rounded by adding 0.5 before truncation.
        return (int) (TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static GuestListBean getFirstAvailableGuest() {
        if (GuestManager.guests != null && !GuestManager.guests.isEmpty()) {
            // Returns the first non-null guest with at least one WAN line entry. Iteration works
            // on the list's copy-on-write snapshot.
            for (GuestListBean guestListBean : (CopyOnWriteArrayList<GuestListBean>) GuestManager.guests) {
                if (guestListBean != null && getWanLineCount(guestListBean) > 0) {
                    return guestListBean;
                }
            }
        }
        return null;
    }

    public static String displayName(String str) {
        // Text longer than 12 characters is cut to 12 and passed with "..." to
        // `StringUtils.concat`. Null passes through.
        return (str == null || str.length() <= 12) ? str : StringUtils.concat(str.substring(0, 12), "...");
    }

    public static String getAppVersionName(AppCompatActivity activity, String str) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            // An unknown package, or a null `PackageInfo`, yields "".
            PackageInfo packageInfo = packageManager.getPackageInfo(str, 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    public static boolean getSavedBoolean(Context context, String str, boolean z) {
        return context.getSharedPreferences("cp_config", 0).getBoolean(str, z);
    }

    /**
     * Synchronized, so concurrent first calls share one lookup. Once set, the value is never
     * looked up again.
     */
    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            try {
                deviceId = WebUrlHelper.getDeviceUuid(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(deviceId)) {
                // Falls back to a fixed literal when the lookup throws or returns empty.
                deviceId = "7c8a454b";
            }
        }
        return deviceId;
    }

    public static int getThemeColorPrimary(Context context) {
        if (themeValue == null) {
            themeValue = new TypedValue();
        }
        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null) {
                if (theme.resolveAttribute(android.R.attr.colorPrimary, themeValue, true)) {
                    TypedValue typedValue = themeValue;
                    int i = typedValue.type;
                    // Types 16 to 31 are the integer and color types, whose `data` is the color
                    // itself. Type 3 is the string type, resolved through its resource id.
                    // Anything else, or any exception, gives opaque black 0xFF000000.
                    if (i < 16 || i > 31) {
                        return typedValue.type == 3 ? context.getResources().getColor(themeValue.resourceId) : -16777216;
                    }
                    return typedValue.data;
                }
            }
            return -16777216;
        } catch (Exception e) {
            return -16777216;
        }
    }

    public static String getRechargeTypeName(int i) {
        // 0 maps to buynew, 1 to renew, 2 to upgrade, 3 to storage, 4 to feature, and 5 and 6 to
        // renew. Every other value maps to buynew.
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? "buynew" : "renew" : "renew" : "feature" : "storage" : "upgrade" : "renew" : "buynew";
    }

    // Reads the "_data" column of the first row the query returns.
    public static String queryDataColumn(BaseActivity2 baseActivity2, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = baseActivity2.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read. A missing `_data` column throws inside the try and ends
            // as null, like any other query failure.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getDecryptedString(Context context, String str) {
        // A missing or empty stored value gives null before any decryption is attempted.
        String saved = getConfigString(context, str, "");
        if ("".equals(saved)) {
            return null;
        }
        if ("des".equals("des")) {
            try {
                // The key comes from this literal's UTF-8 bytes. The stored text is expected to be
                // Base64 (default flags) of DES ciphertext under that key. Any failure, such as a
                // bad key, bad Base64 or bad padding, gives null.
                DESKeySpec spec = new DESKeySpec("BuildConfig.DES_KEY".getBytes(StandardCharsets.UTF_8));
                SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                byte[] encrypted = Base64.decode(saved, 0);
                Cipher cipher = Cipher.getInstance("DES");
                // Mode 2 is `Cipher.DECRYPT_MODE`.
                cipher.init(2, key);
                byte[] decrypted = cipher.doFinal(encrypted);
                return new String(decrypted);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static String getHttpErrorMessage(int i) {
        // Requires the application context to be set. Codes -14, -13 and -12 share the generic
        // system error, and every unlisted code, including 0, falls back to the unknown-error
        // string.
        Context appContext = CApplication.appContext;
        int resId;
        switch (i) {
            case -9900:
                resId = R.string.http_error_order_create_failed;
                break;
            case -6002:
                resId = R.string.http_error_alipay_not_installed;
                break;
            case -6001:
                resId = R.string.http_error_wechat_not_installed;
                break;
            case -38:
                resId = R.string.http_error_region_blocked;
                break;
            case -34:
                resId = R.string.http_error_phone_not_registered;
                break;
            case -32:
                resId = R.string.http_error_no_idle_device;
                break;
            case -30:
                resId = R.string.http_error_too_frequent;
                break;
            case -29:
                resId = R.string.http_error_free_trial_claimed;
                break;
            case -28:
                resId = R.string.http_error_bind_failed;
                break;
            case -27:
                resId = R.string.http_error_cannot_deregister_with_devices;
                break;
            case -26:
                resId = R.string.http_error_cloning;
                break;
            case -25:
                resId = R.string.http_error_time_less_than_3h;
                break;
            case -24:
                resId = R.string.http_error_sold_out;
                break;
            case -23:
                resId = R.string.http_error_daily_limit;
                break;
            case -22:
                resId = R.string.http_error_status_abnormal;
                break;
            case -21:
                resId = R.string.http_error_maintenance;
                break;
            case -20:
                resId = R.string.http_error_too_many_unpaid_orders;
                break;
            case -19:
                resId = R.string.http_error_user_info_changed;
                break;
            case -18:
                resId = R.string.http_error_price_changed;
                break;
            case -17:
                resId = R.string.http_error_verify_code_too_frequent;
                break;
            case -16:
                resId = R.string.http_error_order_not_received;
                break;
            case -15:
                resId = R.string.http_error_order_unpaid;
                break;
            case -14:
            case -13:
            case -12:
                resId = R.string.http_error_system;
                break;
            case -11:
                resId = R.string.http_error_phone_already_bound;
                break;
            case -10:
                resId = R.string.http_error_account_not_exist;
                break;
            case -9:
                resId = R.string.http_error_bind_phone_failed;
                break;
            case -8:
                resId = R.string.http_error_verify_code_wrong;
                break;
            case -7:
                resId = R.string.http_error_change_pwd_failed;
                break;
            case -6:
                resId = R.string.http_error_sign_invalid;
                break;
            case -5:
                resId = R.string.http_error_login_attempts_exceeded;
                break;
            case -4:
                resId = R.string.http_error_login_failed;
                break;
            case -3:
                resId = R.string.http_error_register_failed;
                break;
            case -2:
                resId = R.string.http_error_account_exists;
                break;
            case -1:
                resId = R.string.http_error_invalid_param;
                break;
            default:
                resId = 0;
                break;
        }
        if (resId != 0) {
            return appContext.getString(resId);
        }
        return appContext.getString(R.string.unknown_error);
    }

    public static ArrayList loadHistoryAccounts(Context context) {
        ArrayList list = new ArrayList<>();
        // Reads up to five slots, "hisusername0"/"hisusersec0" through index 4. It stops at the
        // first slot where either value is missing or fails to decrypt, so later slots are not
        // read.
        for (int i = 0; i < 5; i++) {
            String userName = getDecryptedString(context, "hisusername" + i);
            String secret = getDecryptedString(context, "hisusersec" + i);
            if (secret == null || userName == null) {
                break;
            }
            list.add(new HistoryBean(userName, secret));
        }
        return list;
    }

    public static int getSavedInt(Context context, int i, String str) {
        // Note the argument order: the default comes first and the key second, the reverse of
        // `getSavedBoolean`.
        return context.getSharedPreferences("cp_config", 0).getInt(str, i);
    }

    public static String screenshotPath(String str) {
        // Builds the preview file name from "preview_", the id and ".jpg". `getCachedFilePath`
        // places it under the files directory.
        return StringUtils.concat("preview_", str, ".jpg");
    }
}
