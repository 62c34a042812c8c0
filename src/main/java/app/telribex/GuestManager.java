/*
 * Holds the signed-in account's shared guest state and keeps per-guest status tasks in step with
 * it. syncGuests hands a server map to parseGuestList, which refills modules and groups and
 * collects the grouped guests. syncGuests then swaps that collection into guests and reconciles
 * trackedTasks, starting one GuestStatusTask on the TaskHub executor for each guest in status 2 or
 * 4. applyLogin copies login data into Session and empties the lists until the next sync.
 * buildFeatureButtons turns feature bit masks into the client button list.
 */
package app.telribex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.render.overlay.CallbackHub;
import app.transfer.TaskHub;

import com.example.webrtccloudgame.CApplication;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.ClientBtnBean;
import com.zalverio.telribex.bean.ContactInfo;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LoginInfo2;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NewguestListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;

import webtrc.ss.CryptFactory;

public abstract class GuestManager {
    public static String lastAccount;
    /**
     * Module entries from the last module_list; FeatureRegistry reads them for upgrade and
     * package-type lookups.
     */
    public static final ArrayList<ModuleBean> modules = new ArrayList<>();
    /**
     * Replaced as a whole on each syncGuests call; it holds only guests whose groupid is not "-1".
     */
    public static volatile CopyOnWriteArrayList<GuestListBean> guests = new CopyOnWriteArrayList<>();
    public static int pendingCount;
    public static ContactInfo contact;
    /**
     * Groups from the last group_list; each group's own list receives its matching guests during
     * parsing.
     */
    public static volatile ArrayList<NewguestListBean> groups = new ArrayList<>();
    public static final ArrayList pendingTasks = new ArrayList();
    public static final ArrayList finishedTasks = new ArrayList();
    public static boolean syncing = false;
    public static int retryLimit = 3;
    public static ADInfo adInfo = null;
    /**
     * Last guest parsed with groupid "-1". parseGuestList only ever sets it, and Session.clear
     * resets it.
     */
    public static GuestListBean ungroupedGuest = null;
    /**
     * Maps each guest uuid to the GuestStatusTask started for it; entries for uuids missing from a
     * sync are kept.
     */
    public static final HashMap trackedTasks = new HashMap();
    /** Set when the shop's product list is replaced, cleared once NewBuyFragment rebuilds from it. */
    public static boolean productsChanged = false;

    /**
     * Builds client buttons in a fixed order. Bit n of i enables the button with feature index n,
     * and a clear bit n in i2 removes it; buttons with index -1 ignore both masks. With i=0b1000
     * and i2=0b10101000, location is enabled, while scan and script stay but are disabled.
     */
    public static LinkedList buildFeatureButtons(Context context, int i, int i2, int i3, int i4) {
        LinkedList linkedList = new LinkedList();
        linkedList.add(new ClientBtnBean().setName(context.getString(R.string.reboot)).setResId(R.drawable.ic_client_feature_reboot).setOpType(3024));
        linkedList.add(new ClientBtnBean().setName(context.getString(R.string.file)).setResId(R.drawable.ic_client_feature_file).setOpType(3007));
        linkedList.add(new ClientBtnBean().setName(context.getString(R.string.screen_shot)).setResId(R.drawable.ic_client_feature_cut).setOpType(3006));
        linkedList.add(new ClientBtnBean().setName(context.getString(R.string.qrcode_scan)).setResId(R.drawable.ic_client_feature_scan).setFeatureIndex(5).setOpType(3016));
        // Exit goes fifth when i3 is 0 or i4 is non-zero, and last when i3 is 1 and i4 is 0. Any
        // other i3 with i4 at 0 adds no exit button.
        if (i3 == 0 || i4 != 0) {
            linkedList.add(new ClientBtnBean().setName(context.getString(R.string.common_exit)).setResId(R.drawable.ic_client_feature_exit).setOpType(3009));
        }
        linkedList.add(new ClientBtnBean().setName(context.getString(R.string.client_op_shake)).setResId(R.drawable.ic_client_feature_shake).setOpType(3008));
        linkedList.add(new ClientBtnBean().setName(context.getString(R.string.location)).setResId(R.drawable.ic_client_feature_location).setFeatureIndex(3).setOpType(3014));
        linkedList.add(new ClientBtnBean().setName(context.getString(R.string.script)).setResId(R.drawable.ic_client_feature_script).setFeatureIndex(7).setOpType(3018));
        if (i3 == 1 && i4 == 0) {
            linkedList.add(new ClientBtnBean().setName(context.getString(R.string.common_exit)).setResId(R.drawable.ic_client_feature_exit).setOpType(3009));
        }
        for (int index = 0; index < linkedList.size(); index++) {
            if (((ClientBtnBean) linkedList.get(index)).getFeatureIndex() != -1) {
                ((ClientBtnBean) linkedList.get(index)).setEnabled(((1 << ((ClientBtnBean) linkedList.get(index)).getFeatureIndex()) & i) != 0);
            }
        }
        // Removal goes through the iterator, so the list can shrink while it is walked without a
        // ConcurrentModificationException.
        Iterator it = linkedList.iterator();
        while (it.hasNext()) {
            ClientBtnBean clientBtnBean = (ClientBtnBean) it.next();
            if (clientBtnBean.getFeatureIndex() != -1 && ((1 << clientBtnBean.getFeatureIndex()) & i2) == 0) {
                it.remove();
            }
        }
        return linkedList;
    }

    /**
     * Fills modules, groups and out from the module_list, group_list and guest_list values, which
     * must be ArrayLists or a ClassCastException escapes. Modules and groups are parsed before
     * guests so that each guest can be attached to its group.
     */
    public static void parseGuestList(LinkedTreeMap linkedTreeMap, ArrayList arrayList) {
        // Both lists are cleared first, so a missing key leaves them empty rather than holding the
        // previous sync's data.
        groups.clear();
        modules.clear();
        Object guestList = linkedTreeMap.get("guest_list");
        Object moduleList = linkedTreeMap.get("module_list");
        Object groupList = linkedTreeMap.get("group_list");
        if (moduleList != null) {
            try {
                // Each element is written back as JSON text and read into a bean by Gson. A
                // JSONException stops this list but keeps the entries already added, and the other
                // lists are still parsed.
                JSONArray jSONArray = new JSONArray((ArrayList) moduleList);
                for (int i = 0; i < jSONArray.length(); i++) {
                    String json = jSONArray.get(i).toString();
                    ModuleBean moduleBean = (ModuleBean) new Gson().fromJson(json, ModuleBean.class);
                    if (moduleBean != null) {
                        modules.add(moduleBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (groupList != null) {
            try {
                JSONArray jSONArray = new JSONArray((ArrayList) groupList);
                for (int i = 0; i < jSONArray.length(); i++) {
                    String json = jSONArray.get(i).toString();
                    NewguestListBean newguestListBean = (NewguestListBean) new Gson().fromJson(json, NewguestListBean.class);
                    if (newguestListBean != null) {
                        groups.add(newguestListBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (guestList != null) {
            try {
                JSONArray jSONArray = new JSONArray((ArrayList) guestList);
                for (int i = 0; i < jSONArray.length(); i++) {
                    String json = jSONArray.get(i).toString();
                    GuestListBean guestListBean = (GuestListBean) new Gson().fromJson(json, GuestListBean.class);
                    if (guestListBean != null) {
                        // A guest with groupid "-1" goes only to ungroupedGuest, with later ones
                        // overwriting earlier ones. Any other guest is added to every group with
                        // the same groupid and to out, even when no group matches.
                        if ("-1".equals(guestListBean.getGroupid())) {
                            ungroupedGuest = guestListBean;
                        } else {
                            Iterator<NewguestListBean> it = groups.iterator();
                            while (it.hasNext()) {
                                NewguestListBean next = it.next();
                                if (next.getGroupid() != null && next.getGroupid().equals(guestListBean.getGroupid())) {
                                    next.getList().add(guestListBean);
                                }
                            }
                            arrayList.add(guestListBean);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores anything but a LinkedTreeMap, leaving guests and tasks unchanged.
     */
    public static void syncGuests(Object obj) {
        if (obj instanceof LinkedTreeMap) {
            ArrayList arrayList = new ArrayList();
            try {
                parseGuestList((LinkedTreeMap) obj, arrayList);
            } finally {
                guests.clear();
                guests.addAll(arrayList);
            }
        } else {
            return;
        }
        int size = guests.size();
        HashMap hashMap = trackedTasks;
        Log.i("PipeStatus14", "sync begin guestListSize=" + size + " trackedTaskSize=" + hashMap.size());
        // The first pass drops tasks whose guest is present but no longer in status 2 or 4. A uuid
        // absent from the new list keeps its entry.
        Iterator it = hashMap.keySet().iterator();
        while (it.hasNext()) {
            String uuid = (String) it.next();
            GuestListBean guestListBean = null;
            int j = 0;
            while (true) {
                if (j >= guests.size()) {
                    break;
                }
                if (uuid.equals(guests.get(j).getGuestuuid())) {
                    guestListBean = guests.get(j);
                    break;
                }
                j++;
            }
            if (guestListBean != null && guestListBean.getStatus() != 2 && guestListBean.getStatus() != 4) {
                Log.i("PipeStatus14", "remove uuid=" + uuid + " reason=status_changed status=" + guestListBean.getStatus());
                it.remove();
            }
        }
        // The second pass restarts a task for every guest in status 2 or 4. Example: with tracked
        // A, B and C, and guests A (status 2, port "7000") and B (status 1), B is dropped, C is
        // kept and A gets a new task, leaving A and C.
        int k = 0;
        while (k < guests.size()) {
            GuestListBean guest = guests.get(k);
            if (guest.getStatus() == 2 || guest.getStatus() == 4) {
                HashMap taskMap = trackedTasks;
                if (taskMap.containsKey(guest.getGuestuuid())) {
                    Log.i("PipeStatus14", "replace uuid=" + guest.getGuestuuid() + " reason=sync_refresh status=" + guest.getStatus());
                    // The old task is removed from the map here; it ends at its next check.
                    taskMap.remove(guest.getGuestuuid());
                }
                try {
                    // An unparsable port skips the new task, and because any old entry was already
                    // removed, that guest is left untracked.
                    int parseInt = Integer.parseInt(guest.getPort());
                    String ip = guest.getIp();
                    String guestuuid = guest.getGuestuuid();
                    GuestStatusTask task = new GuestStatusTask();
                    task.ip = ip;
                    task.port = parseInt;
                    task.uuid = guestuuid;
                    taskMap.put(guest.getGuestuuid(), task);
                    Log.i("PipeStatus14", "add uuid=" + guest.getGuestuuid() + " status=" + guest.getStatus() + " target=" + guest.getIp() + ":" + parseInt + " taskCount=" + taskMap.size());
                    CallbackHub.getInstance();
                    ((ExecutorService) TaskHub.getInstance().executor).execute(task);
                } catch (NumberFormatException e) {
                    Log.w("PipeStatus14", "skip uuid=" + guest.getGuestuuid() + " status=" + guest.getStatus() + " reason=invalid_port port=" + guest.getPort());
                }
            }
            k++;
        }
        Log.i("PipeStatus14", "sync end trackedTaskSize=" + hashMap.size());
    }

    /**
     * Copies login data into Session, using the email as phoneNumber when the phone number is
     * empty. It sets CryptFactory.AES_PWD to the access token and stores the username and both
     * tokens encrypted. Unlike Session.applyUserInfo, it leaves ramControl, signalUrl and userInfo
     * as they were.
     */
    public static void applyLogin(LoginInfo2 loginInfo) {
        String previousUsername = Session.username;
        Session.username = loginInfo.getUsername();
        Session.alias = loginInfo.getAlias();
        loginInfo.getIconurl();
        Session.isRam = loginInfo.getIsram();
        String phonenumber = loginInfo.getPhonenumber();
        Session.phoneNumber = phonenumber;
        if (TextUtils.isEmpty(phonenumber) && !TextUtils.isEmpty(loginInfo.getEmail())) {
            Session.phoneNumber = loginInfo.getEmail();
        }
        loginInfo.getDebug();
        Session.boundQq = loginInfo.getBoundqq();
        Session.boundWx = loginInfo.getBoundwx();
        String accesstoken = loginInfo.getAccesstoken();
        Session.accessToken = accesstoken;
        Session.userToken = loginInfo.getUsertoken();
        CryptFactory.AES_PWD = accesstoken;
        Session.maxPayNew = loginInfo.getMaxPayNew();
        TelriBexUtils.saveEncryptedString(CApplication.appContext, "username", Session.username);
        TelriBexUtils.saveEncryptedString(CApplication.appContext, "token", Session.userToken);
        TelriBexUtils.saveEncryptedString(CApplication.appContext, "accesstoken", Session.accessToken);
        // The lists are emptied before listeners get onRefresh, so listeners see no guests or
        // groups until the next syncGuests.
        guests.clear();
        groups.clear();
        Session.notifyRefresh();
    }
}
