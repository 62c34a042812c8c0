package app.dispatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.popup.CustomPopupWindow;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.example.webrtccloudgame.ui.FileActivity;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.PhoneSettingActivity;
import com.example.webrtccloudgame.ui.PhoneSettingClickListener2;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.OrderTypeBean;
import com.zalverio.telribex.bean.RegularFileBean;
import com.zalverio.telribex.db.DaoSession;

import org.greenrobot.greendao.database.Database;

import app.account.CommandSender;
import app.account.GuestPresenter;
import app.base.CallbackHolder;
import app.contract.CloudPhoneView;
import app.callback.HomeEventHandler;
import app.dialog.DialogCallback;
import app.dialog.Refreshable;
import app.dispatch2.CallbackDispatcher;
import app.popup.OptionDropdown;
import app.popup.ResetPwdTextWatcher;
import app.popup.ResizeModeDropdown;
import popup.ChoiceDropdown;
import app.net.RequestCallback;
import app.telribex.Session;
import app.telribex.TelriBexUtils;
import app.ui.ListenerAdapter;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.ScriptBean;
import database.MessageBoxDbHelper;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Two roles share this class. The instance from getInstance() holds the application context and
 * the database session. The instances made with (owner, kind, data) are callbacks: kind picks the
 * branch, and owner and data are cast to the types that branch expects, so a mismatched kind
 * fails with ClassCastException.
 */
public final class ActionDispatcher implements Refreshable, DialogCallback, Action, ResetPwdTextWatcher, RequestCallback, Observer<BaseResponse> {

    /**
     * The database file; its one table is created by MessageBoxDbHelper.
     */
    public static final String DB_NAME = "telribex.db";
    public static final int DB_VERSION = 1;

    private static volatile ActionDispatcher instance;

    /**
     * Set by CApplication at start, before the first getDaoSession().
     */
    public Context context;
    private DaoSession daoSession;

    public final Object owner;
    public final int kind;
    public final Object data;

    /**
     * Set only by the sort-menu constructor: the orders offered, and the popup that shows them.
     */
    public Object primary;
    public Object secondary;

    private ActionDispatcher() {
        this(null, -1, null);
    }

    public ActionDispatcher(Object owner, int kind, Object data) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
    }

    /**
     * The sort menu of FileFragment's file list: by name, newest first, largest first, or the
     * listed order (types 0 to 3). A picked row goes through CallbackDispatcher.onItemSelected,
     * which has the listener sort and closes the popup.
     */
    public ActionDispatcher(FragmentActivity activity, ListenerAdapter listener) {
        this(activity, -1, listener);
        ArrayList orders = new ArrayList();
        orders.add(new OrderTypeBean(activity.getString(R.string.sort_name), 0));
        orders.add(new OrderTypeBean(activity.getString(R.string.sort_time), 1));
        orders.add(new OrderTypeBean(activity.getString(R.string.sort_size), 2));
        orders.add(new OrderTypeBean(activity.getString(R.string.sort_default), 3));
        this.primary = orders;
        View orderView = LayoutInflater.from(activity).inflate(R.layout.popup_order_view, null);
        ListenerAdapter popupBuilder = new ListenerAdapter(26);
        CustomPopupWindow popupWindow = new CustomPopupWindow(activity, null);
        popupBuilder.payload = popupWindow;
        popupWindow.activity = activity;
        popupWindow.layoutView = orderView;
        popupWindow.outsideDismiss = true;
        this.secondary = popupBuilder.buildPopup();
        RecyclerView orderList = (RecyclerView) orderView.findViewById(R.id.order_list_rv);
        orderList.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter2 orderAdapter = new MultiTypeAdapter2(3, orders);
        orderAdapter.host = new CallbackDispatcher(this, listener, 8, false);
        orderList.setAdapter(orderAdapter);
    }

    public static ActionDispatcher getInstance() {
        if (instance == null) {
            synchronized (ActionDispatcher.class) {
                if (instance == null) {
                    instance = new ActionDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the database on first use and keeps one session for the process.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Database db = new MessageBoxDbHelper(context, DB_NAME, null, DB_VERSION).getWritableDb();
            daoSession = new DaoSession(db);
        }
        return daoSession;
    }

    /**
     * Kind 7: a row of the home layout popup was picked. The popup closes and the home screen
     * applies the choice.
     */
    public final void onItemSelected(int position, Object item) {
        CallbackDispatcher popupHolder = (CallbackDispatcher) this.owner;
        ((CustomPopupWindow) popupHolder.owner).dismiss();
        ((HomeEventHandler) this.data).onGroupSelected(position, item);
    }

    /**
     * Kind 28: the UI show mode picked in the settings popup. 0 follows the system, 1 is light
     * and 2 is dark, as CApplication applies it at start. Picking the current mode changes
     * nothing.
     */
    public final void onShowModeChanged(int mode) {
        ((OptionDropdown) this.data).dismiss();
        PhoneSettingActivity activity = ((PhoneSettingClickListener2) this.owner).activity;
        if (mode == activity.uiShowMode) {
            return;
        }
        activity.uiShowMode = mode;
        TelriBexUtils.saveInt(activity.activity, mode, "ui_show_mode");
        activity.refreshUiModeText();
        switch (mode) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * Kind 27: the stream mode picked in the settings popup, professional or default. It is saved
     * under "mode_professional", which the stream screen reads at start.
     */
    public final void onProModeChanged(boolean professional) {
        ((ChoiceDropdown) this.data).dismiss();
        PhoneSettingActivity activity = ((PhoneSettingClickListener2) this.owner).activity;
        if (professional == activity.proMode) {
            return;
        }
        activity.proMode = professional;
        TelriBexUtils.saveBoolean(activity.activity, "mode_professional", professional);
        activity.refreshModeText();
    }

    /**
     * Kind 29: the aspect mode picked in the settings popup, saved under "client_aspect_mode":
     * 0 original, 1 stretched, 2 filling the screen.
     */
    private void saveAspectMode(int mode) {
        ((ResizeModeDropdown) this.data).dismiss();
        PhoneSettingActivity activity = (PhoneSettingActivity) this.owner;
        activity.aspectMode = mode;
        TelriBexUtils.saveInt(activity.activity, mode, "client_aspect_mode");
        activity.refreshResizeText();
    }

    @Override
    public void onAspectOriginal() {
        saveAspectMode(0);
    }

    @Override
    public void onAspectStretch() {
        saveAspectMode(1);
    }

    @Override
    public void onAspectFill() {
        saveAspectMode(2);
    }

    /**
     * Kind 25: the user confirmed destroying the expired phone held in data.
     */
    @Override
    public void cleanup() {
        HomeFragment fragment = (HomeFragment) this.owner;
        GuestListBean guest = (GuestListBean) this.data;
        ((GuestPresenter) fragment.presenter).deleteExpiredGuest(Session.username, Session.userToken, guest.getGuestuuid());
    }

    /**
     * Kind 24: the user confirmed removing the one file held in data from the phone.
     */
    @Override
    public void confirm() {
        FileActivity activity = (FileActivity) this.owner;
        RegularFileBean file = (RegularFileBean) this.data;
        ((CommandSender) activity.presenter).sendCommand(file.getFileName());
    }

    @Override
    public void cancel() {
    }

    /**
     * Kind 26: the resend countdown of the verification page ended, so the resend text (data)
     * can be tapped again.
     */
    @Override
    public void run() {
        TextView resendView = (TextView) this.data;
        resendView.setClickable(true);
        resendView.setText(R.string.login_ems_resend);
    }

    /**
     * Kind 15: the device named the script that runs. The matching entry of the parsed list
     * (data) is marked running, and the list goes to the page of the presenter that owns the
     * CallbackDispatcher (owner), while that page is attached.
     */
    @Override
    public void onSuccess(Object result) {
        ArrayList scripts = (ArrayList) this.data;
        String name = result == null ? "" : result.toString().trim();
        for (Object item : scripts) {
            ScriptBean script = (ScriptBean) item;
            if (!name.isEmpty() && name.equals(script.getFileName())) {
                script.setRunning(true);
            }
        }
        deliverScripts(scripts);
    }

    /**
     * Kind 15: without an answer the list goes to the page with nothing marked.
     */
    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        deliverScripts((ArrayList) this.data);
    }

    private void deliverScripts(ArrayList scripts) {
        CallbackHolder presenter = (CallbackHolder) ((CallbackDispatcher) this.owner).owner;
        if (presenter.hasCallback()) {
            ((CloudPhoneView) presenter.callback).onScriptsLoaded(scripts);
        }
    }

    @Override
    public void onSubscribe(Disposable handle) {
    }

    /**
     * Kind 18: the answer to accepting a manager's assistance. On rc 0 the home screen marks the
     * phone (data holds its {cluster: guestuuid} id) as under assistance.
     */
    @Override
    public void onNext(BaseResponse response) {
        CallbackHolder presenter = (CallbackHolder) this.owner;
        if (response.getRc() != 0 || !presenter.hasCallback()) {
            return;
        }
        try {
            JSONObject guestId = new JSONObject((String) this.data);
            String guestuuid = guestId.getString(guestId.keys().next());
            ((HomeFragment) presenter.callback).setAssistanceByUuid(0, guestuuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
    }
}
