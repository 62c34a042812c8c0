/*
 * Routes asynchronous results and UI events to the objects that requested them. One class plays
 * many roles, and the final `type` field selects the role. The two untyped slots, `value` and
 * `owner`, hold that role's payload and its receiver, and every method casts them to what its role
 * expects. The `Observer` methods (`onSubscribe`, `onNext`, `onError`, `onComplete`) branch on
 * `type` for upload, guest-list, login, password-reset and account-binding requests, while the
 * popup, rename and aspect-ratio callbacks assume one fixed pair of slot types. A dispatcher must
 * therefore be built with the constructor and `type` that match the calls it will receive, or a
 * cast throws `ClassCastException`.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import app.base.CallbackHolder;
import app.base.BasePresenterFragment;

import app.listener.ConnectionStateListener;
import app.net.RequestCallback;
import app.listener.RenameCallback;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.dravefen.customview.popup.CustomPopupWindow;
import com.example.webrtccloudgame.adapter.CloudDeviceAdapter;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.Login2Activity;
import com.example.webrtccloudgame.ui.RenameDialog;
import com.example.webrtccloudgame.ui.SettingActivity;
import com.example.webrtccloudgame.ui.UiActionCallback;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LayoutBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.OrderTypeBean;
import com.zalverio.telribex.bean.ScriptBean;

import app.contract.FileView;
import app.contract.DeviceListView;
import app.contract.LoginView;
import app.contract.SettingView;

import app.popup.ResetPwdTextWatcher;

import app.dispatch.ActionDispatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.callback.HomeEventHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ApiClient;

import app.popup.MenuActionCallback;
import app.account.GroupManager;
import app.network.ActionCallback;
import app.popup.PopupDialog;
import app.popup.ResizeModeDropdown;

import app.account.CommandSender;
import app.account.GuestPresenter;
import app.account.LoginController;
import app.account.SettingPresenter;

import app.render.overlay.CallbackHub;

import app.ui.support.ViewHelper;
import app.network.RequestFactory;

import app.codec.PacketCodec;

import app.ui.ListenerAdapter;

import app.tasks2.GuestEntry;

import app.telribex.TelriBexUtils;
import app.telribex.Session;

/**
 * Each interface method trusts that `value` and `owner` were filled by the constructor matching
 * its role; nothing checks the types before casting.
 */
public final class CallbackDispatcher implements RequestCallback, RenameCallback, Observer, ResetPwdTextWatcher, MenuActionCallback {

    public static CallbackDispatcher instance;

    public static DataReportResult lastReportResult;

    // Selects which of the bundled callback roles this instance plays.
    public final int type;

    /**
     * Per-role payload, for example the `GuestEntry` being uploaded, the `GuestListBean` being
     * acted on, the verified code string for type 20, or the `LinkedList` that type 18 fills
     * across `onNext` calls.
     */
    public Object value;

    /**
     * Per-role receiver of the result, such as the `FileUploadService`, `GuestPresenter`,
     * `LoginController`, `ClientActivity` or `DeviceGroupModifyActivity` whose state or view is
     * updated.
     */
    public Object owner;

    /**
     * Type 0 role: instead of a payload and receiver, the slots hold two service proxies built for
     * the given URL, `BugTrackMessageService` in `value` and `DataReportService` in `owner`.
     */
    public CallbackDispatcher(Context context, String serviceUrl) {
        this.type = 0;
        this.value = null;
        this.owner = null;
        // The same configured object is passed to both proxy requests, so both services are
        // created from the one URL.
        aa rpcConfig = new aa();
        rpcConfig.a(serviceUrl);
        h_2 proxyFactory = new h_2(context);
        this.value = (BugTrackMessageService) proxyFactory.a(BugTrackMessageService.class, rpcConfig);
        this.owner = (DataReportService) proxyFactory.a(DataReportService.class, rpcConfig);
    }

    private void skipComplete() {
    }

    private void skipStart() {
    }

    private void skipError(Throwable th) {
    }

    private void skipFailure(Throwable th) {
    }

    private void skipWarning(Throwable th) {
    }

    private void skipStatus(int code, String message) {
    }

    private void skipMessage(int code, String message) {
    }

    private void skipSubscribe(Disposable handle) {
    }

    private void skipAttach(Disposable handle) {
    }

    private void skipDispose(Disposable handle) {
    }

    /**
     * Code `i` selects the report. For 0, the second argument is a progress value, and status 1 is
     * emitted only when it differs from the entry's stored `position`, which is then updated.
     * Stored 40 followed by reports 40, 40, 41 emits once, for 41. For 1, status 5 is emitted with
     * the file-check text. For 2, status 4 is emitted with the size-check text. Any other code, or
     * a repeated progress value, emits nothing.
     */
    public void onUploadStatus(int i, int i2) {
        Object obj = this.value;
        FileUploadService fileUploadService = (FileUploadService) this.owner;
        if (i == 0 && i2 != ((GuestEntry) obj).position) {
            FileUploadService.emitUploadResult(fileUploadService, (GuestEntry) obj, 1, i2);
            ((GuestEntry) obj).position = i2;
        } else if (i != 1) {
            if (i == 2) {
                FileUploadService.emitUploadResult(fileUploadService, (GuestEntry) obj, 4, fileUploadService.getString(R.string.during_check_file_size));
            }
        } else {
            FileUploadService.emitUploadResult(fileUploadService, (GuestEntry) obj, 5, fileUploadService.getString(R.string.during_check_file));
        }
    }

    /**
     * Success is logged with the task id and emitted as status 2 with no message.
     */
    public void onSuccess() {
        GuestEntry obj = (GuestEntry) this.value;
        Log.i("UploadTrace", "task_success task=" + obj.id);
        FileUploadService.emitUploadResult((FileUploadService) this.owner, obj, 2, null);
    }

    @Override
    public void onError(Throwable th) {
        // Types 17 and 18 ignore errors. Type 19 reports the failure and switches the API host
        // for the next try. Type 20 only switches the host.
        switch (this.type) {
            case 17:
            case 18:
                break;
            case 19:
                ((AnalyticsTracker) this.value).onBackendError(th);
                // The host is reset after the tracker has recorded the error, so the next request
                // goes to the reset base URL.
                ApiClient.getInstance().resetBaseUrl();
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                break;
            case 20:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                ApiClient.getInstance().resetBaseUrl();
                return;
            default:
                return;
        }
    }

    public void onClose() {
    }

    @Override
    public void onSuccess(Object value2) {
        switch (this.type) {
            case 15: {
                String result = (String) value2;
                ArrayList arrayList = new ArrayList();
                // Each line is parsed on its own. A line that does not match the whole pattern is
                // dropped silently, so an empty or malformed reply gives an empty list.
                String[] split = result.split("\n");
                // Greedy first group: `a###b###5###300` yields file name `a###b` and create time
                // `300`. The middle number, `5` here, is matched but never stored.
                Pattern compile = Pattern.compile("(.+)###(\\d+)###(\\d+)");
                for (String str : split) {
                    Matcher matcher = compile.matcher(str);
                    if (matcher.matches()) {
                        ScriptBean scriptBean = new ScriptBean();
                        scriptBean.setFileName(matcher.group(1));
                        scriptBean.setCreateTime(matcher.group(3));
                        arrayList.add(scriptBean);
                    }
                }
                CallbackHub hub = CallbackHub.getInstance();
                GuestListBean guestListBean = (GuestListBean) this.value;
                String ip = guestListBean.getIp();
                // The guest's port string must parse as an integer; otherwise
                // `NumberFormatException` stops the query before any command is sent.
                int port = Integer.parseInt(guestListBean.getPort());
                String guestuuid = guestListBean.getGuestuuid();
                // The parsed script list rides along in the type 15 `ActionDispatcher`, so the
                // reply to the running-script query is handled together with the files found here.
                ActionDispatcher callback = new ActionDispatcher(this, 15, arrayList);
                hub.getClass();
                CallbackHub.sendCommand(ip, port, guestuuid, "query_running_script\n", callback);
                return;
            }
            // The receiving `FileView` is given the string kept in `value`, which was fixed when
            // this dispatcher was created.
            default: {
                String result = (String) value2;
                ((FileView) ((CommandSender) this.owner).callback).onFileLoaded((String) this.value);
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable handle) {
        // No branch keeps the `Disposable`, so these roles never cancel their subscription
        // themselves.
        switch (this.type) {
            case 17:
            case 18:
                break;
            case 19:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                break;
            case 20:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public void onFirstAction() {
        ((PopupDialog) this.value).dismiss();
        // First row of the group menu: the popup is dismissed, then a rename dialog for the
        // current group opens.
        DeviceGroupModifyActivity deviceGroupModifyActivity = (DeviceGroupModifyActivity) this.owner;
        NewguestListBean group = deviceGroupModifyActivity.groupInfo;
        // Dialogs need the activity's window, not the application context.
        RenameDialog customDialog = new RenameDialog(deviceGroupModifyActivity, false);
        // A blank or unchanged name sends nothing; the group list reloads after a rename.
        customDialog.callback = name -> {
            String newName = name.trim();
            // The trimmed name is what gets compared and sent, so `" Home "` for a group named
            // `Home` sends nothing.
            if (newName.isEmpty() || newName.equals(group.getGroupname())) {
                return;
            }
            ((GroupManager) deviceGroupModifyActivity.presenter).renameGroup(Session.username, Session.userToken, group.getGroupid(), newName);
        };
        customDialog.show();
        String groupname = group.getGroupname();
        // The field is prefilled with the current group name after `show()`.
        customDialog.textInputLayout.setText(groupname);
    }

    /**
     * Aspect mode 2. The three aspect handlers share one sequence: set `aspectMode`, persist it
     * under `client_aspect_mode`, refresh the label, re-lay out the video and dismiss the
     * dropdown. The mode numbers are 0 original, 1 stretch and 2 fill.
     */
    @Override
    public void onAspectFill() {
        ClientActivity activity = (ClientActivity) this.owner;
        activity.aspectMode = 2;
        TelriBexUtils.saveInt(activity.context, 2, "client_aspect_mode");
        activity.updateResizeLabel();
        activity.applyVideoLayout();
        ((ResizeModeDropdown) this.value).dismiss();
    }

    @Override
    public void onNext(Object item) {
        switch (this.type) {
            case 17:
                // Type 17: an rc of 0 resets assistance for the guest with status 0, and any other
                // rc with -1.
                if (((BaseResponse) item).getRc() == 0) {
                    DeviceListView view = (DeviceListView) ((GuestPresenter) this.owner).callback;
                    GuestListBean guest = (GuestListBean) this.value;
                    ((HomeFragment) view).resetAssistance(0, guest);
                } else {
                    DeviceListView view = (DeviceListView) ((GuestPresenter) this.owner).callback;
                    GuestListBean guest = (GuestListBean) this.value;
                    ((HomeFragment) view).resetAssistance(-1, guest);
                }
                return;
            // Type 18 only gathers guests here; the adapters get the full list in `onComplete`.
            case 18: {
                GuestListBean bean = (GuestListBean) item;
                ((LinkedList) this.value).add(bean);
                return;
            }
            // Type 19 handles a login reply. The tracker sees every rc; 0 goes on to full login
            // handling, and anything else is recorded as rejected and shown with the message
            // mapped from the rc.
            case 19: {
                NetResponse response = (NetResponse) item;
                int rc = response.getRc();
                ((AnalyticsTracker) this.value).onBackendResult(rc);
                if (rc == 0) {
                    LoginController.handleLoginResponse((LoginController) this.owner, response, (AnalyticsTracker) this.value);
                } else {
                    ((AnalyticsTracker) this.value).onBackendRejected(rc);
                    LoginView view = (LoginView) ((LoginController) this.owner).callback;
                    String message = TelriBexUtils.getHttpErrorMessage(rc);
                    ((Login2Activity) view).onError(rc, message);
                }
                return;
            }
            // Type 20 handles the verification reply. On success the reset page opens; otherwise
            // the server's own message is shown, not a mapped one.
            case 20: {
                BaseResponse response = (BaseResponse) item;
                if (response.getRc() == 0) {
                    LoginView view = (LoginView) ((LoginController) this.owner).callback;
                    // value is the verified code; the reset page sends it with the new password.
                    String code = (String) this.value;
                    ((Login2Activity) view).showResetPage(code);
                } else {
                    LoginView view = (LoginView) ((LoginController) this.owner).callback;
                    int rc = response.getRc();
                    String msg = response.getMsg();
                    ((Login2Activity) view).onError(rc, msg);
                }
                return;
            }
            // Default role handles account binding. The `value` slot names the platform; `"wx"`
            // picks the WeChat success text, and any other value, null included, picks the QQ
            // text.
            default: {
                int rc = ((BaseResponse) item).getRc();
                if (rc == 0) {
                    SettingView view = (SettingView) ((SettingPresenter) this.owner).callback;
                    String platform = (String) this.value;
                    SettingActivity activity = (SettingActivity) view;
                    activity.getClass();
                    int textId = "wx".equals(platform) ? R.string.info_bind_wx_str : R.string.info_bind_qq_str;
                    String text = PacketCodec.getString(activity.context, textId);
                    ((SettingPresenter) activity.presenter).fetchUserInfo(Session.username, Session.userToken);
                    TelriBexUtils.makeToast(activity.context, text, 0).show();
                } else {
                    SettingView view = (SettingView) ((SettingPresenter) this.owner).callback;
                    String message = TelriBexUtils.getHttpErrorMessage(rc);
                    ((SettingActivity) view).onError(rc, message);
                }
                return;
            }
        }
    }

    /**
     * The bean is looked up by `position` in the dispatcher's `primary` list rather than taken
     * from `data`. The position must lie inside that list, or `get` throws, and then the popup
     * closes.
     */
    public void onItemSelected(int position, Object data) {
        OrderTypeBean orderTypeBean = (OrderTypeBean) data;
        ListenerAdapter adapter = (ListenerAdapter) this.value;
        ActionDispatcher dispatcher = (ActionDispatcher) this.owner;
        adapter.onGroupSelected(position, (OrderTypeBean) ((ArrayList) dispatcher.primary).get(position));
        ((CustomPopupWindow) dispatcher.secondary).dismiss();
    }

    @Override
    public void onComplete() {
        switch (this.type) {
            case 17:
                break;
            // Type 18, end of the guest stream. The list adapter, if present, gets the collected
            // guests first.
            case 18: {
                DeviceListView view = (DeviceListView) ((GuestPresenter) this.owner).callback;
                LinkedList guests = (LinkedList) this.value;
                HomeFragment fragment = (HomeFragment) view;
                CloudDeviceAdapter listAdapter = fragment.deviceAdapter;
                if (listAdapter != null) {
                    listAdapter.setItems(guests);
                }
                if (fragment.gridAdapter != null) {
                    // An empty `GuestListBean` is appended after the list adapter has been set and
                    // before the grid adapter gets the same list.
                    guests.add(new GuestListBean());
                    fragment.gridAdapter.setItems(guests);
                }
                break;
            }
            case 19:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                return;
            case 20:
                ((LoginView) ((LoginController) this.owner).callback).getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public void onAspectStretch() {
        ClientActivity activity = (ClientActivity) this.owner;
        // Aspect mode 1, persisted and applied in the same order as fill.
        activity.aspectMode = 1;
        TelriBexUtils.saveInt(activity.context, 1, "client_aspect_mode");
        activity.updateResizeLabel();
        activity.applyVideoLayout();
        ((ResizeModeDropdown) this.value).dismiss();
    }

    /**
     * The group menu has two rows (rename, remove), so there is no third action.
     */
    @Override
    public void onThirdAction() {
    }

    @Override
    public void onSecondAction() {
        ((PopupDialog) this.value).dismiss();
        DeviceGroupModifyActivity deviceGroupModifyActivity = (DeviceGroupModifyActivity) this.owner;
        // A group whose `isdefault` is `"1"` cannot be removed; a toast explains this, and no
        // dialog opens, though the menu has already closed.
        if ("1".equals(deviceGroupModifyActivity.groupInfo.getIsdefault())) {
            TelriBexUtils.showShortToast(deviceGroupModifyActivity, deviceGroupModifyActivity.getString(R.string.cant_remove_default_group));
            return;
        }
        NewguestListBean group = deviceGroupModifyActivity.groupInfo;
        String title = deviceGroupModifyActivity.getString(R.string.remove_group);
        StringBuilder msg = new StringBuilder();
        String string = deviceGroupModifyActivity.getString(R.string.remove_group_description_1);
        msg.append(string);
        String groupname = group.getGroupname();
        msg.append(groupname);
        String string2 = deviceGroupModifyActivity.getString(R.string.remove_group_description_2);
        msg.append(string2);
        // The message is description 1, then the group name, then description 2. Confirmation goes
        // to ActionCallback with the activity and the group, whose cleanup sends deletegroupname.
        String content = msg.toString();
        ActionCallback listener = new ActionCallback(deviceGroupModifyActivity, group);
        WarnDialog customDialog = new WarnDialog(deviceGroupModifyActivity);
        customDialog.listener = listener;
        customDialog.message = content;
        customDialog.title = title;
        customDialog.show();
    }

    @Override
    public void onRename(String text) {
        switch (this.type) {
            case 9:
                // Type 9: blank input is ignored. The comparison and the forwarded name use the
                // untrimmed text, so `"a "` for a script named `"a"` is forwarded as `"a "`.
                if (text.trim().length() > 0) {
                    ScriptBean script = (ScriptBean) this.value;
                    if (!text.equals(script.getFileName())) {
                        ConnectionStateListener listener = ((ScriptExecDialog) this.owner).dialogCallback;
                        // Without a dialog callback the rename is dropped.
                        if (listener != null) {
                            listener.onRename(script.getFileName(), text);
                        }
                    }
                }
                return;
            // Default role sends an accept-assistance request for the guest held in `value`,
            // identified by its uuid-and-cluster string.
            default: {
                BasePresenterFragment fragment = (HomeFragment) this.owner;
                boolean syncMode = HomeFragment.isSyncMode;
                CallbackHolder presenter = (GuestPresenter) fragment.presenter;
                String name = Session.username;
                String token = Session.userToken;
                String guestID = ((GuestListBean) this.value).getGuestUuidAndCluster();
                // The request is sent only while the presenter still has a callback attached.
                if (presenter.hasCallback()) {
                    ApiClient.getInstance().getClass();
                    // A `TreeMap` keeps the parameters in key order for the signing helper, which
                    // also receives the username and the `sign` key name.
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("accesstoken", token);
                    map.put("system", "android");
                    map.put("action", "acceptassistance");
                    map.put("guestuuid", guestID);
                    map.put("channel", RequestFactory.channel);
                    map.put("client_version", RequestFactory.clientVersion);
                    // Work runs on the IO scheduler, results arrive on the main thread, and the
                    // stream is bound to the fragment's lifecycle. Type 18 `ActionDispatcher`
                    // handles the reply with the guest id.
                    ViewHelper.buildSignedRequest(map, "username", name, map, "sign").editGuest(map).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(((BasePresenterFragment) (DeviceListView) presenter.callback).bindToLifecycle())
                            .subscribe(new ActionDispatcher(presenter, 18, guestID));
                }
                return;
            }
        }
    }

    @Override
    public void onAspectOriginal() {
        ClientActivity activity = (ClientActivity) this.owner;
        // Aspect mode 0. Unlike the other two handlers, this one dismisses the dropdown before
        // re-laying out the video.
        activity.aspectMode = 0;
        TelriBexUtils.saveInt(activity.context, 0, "client_aspect_mode");
        activity.updateResizeLabel();
        ((ResizeModeDropdown) this.value).dismiss();
        activity.applyVideoLayout();
    }

    public void onIndexChanged(int index) {
    }

    @Override
    public String toString() {
        switch (this.type) {
            default:
                return super.toString();
        }
    }

    /**
     * Types 15 and 16 ignore failures. The default role maps the upload error code to text and
     * emits status 3.
     */
    @Override
    public void onFailure3(int code, String reason) {
        switch (this.type) {
            case 15:
            case 16:
                break;
            default: {
                GuestEntry task = (GuestEntry) this.value;
                Log.w("UploadTrace", "task_failure task=" + task.id + " code=" + code + " reason=" + reason);
                // Codes -1 to -7 map in turn to file details, file size, connection,
                // compatibility, storage, device disconnected and read source. Any other code gets
                // the generic upload-failure text, so -6 shows the disconnect text and -9 the
                // generic one.
                String string = code == -7 ? ((FileUploadService) this.owner).getString(R.string.upload_error_read_source) : code == -6 ? ((FileUploadService) this.owner).getString(R.string.upload_error_device_disconnected) : code == -5 ? ((FileUploadService) this.owner).getString(R.string.upload_error_storage) : code == -4 ? ((FileUploadService) this.owner).getString(R.string.upload_error_compatibility) : code == -2 ? ((FileUploadService) this.owner).getString(R.string.upload_error_file_size) : code == -3 ? ((FileUploadService) this.owner).getString(R.string.upload_error_connection) : code == -1 ? ((FileUploadService) this.owner).getString(R.string.upload_error_file_details) : ((FileUploadService) this.owner).getString(R.string.file_upload_fail);
                FileUploadService.emitUploadResult((FileUploadService) this.owner, task, 3, string);
                break;
            }
        }
    }

    /**
     * General constructor: the first argument becomes `value`, the receiver becomes `owner`.
     */
    public CallbackDispatcher(Object instance, int type2, Object owner) {
        this.type = type2;
        this.value = instance;
        this.owner = owner;
    }

    /**
     * Argument order is the reverse of the three-argument constructor: the first object becomes
     * `owner` and the second becomes `value`.
     */
    public CallbackDispatcher(Object instance, Object instance2, int type2, boolean flipPressed) {
        this.type = type2;
        this.owner = instance;
        this.value = instance2;
    }

    /**
     * Type 12 role: a touch listener is attached to `textView` so a tap on its clear icon empties
     * the phone field through the callback in `value`.
     */
    public CallbackDispatcher(TextView textView, UiActionCallback actionCallback) {
        this.type = 12;
        View.OnTouchListener touchListener = (v, event) -> {
            // Lifting the finger on the right-hand drawable (the clear icon) clears the text.
            Drawable clearIcon = textView.getCompoundDrawables()[2];
            // Hit area begins at width minus right padding minus icon width. With width 600,
            // padding 20 and icon 48, lifting at x of 532 or more clears the text.
            if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() >= textView.getWidth() - textView.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                ((UiActionCallback) this.value).clearPhoneText();
                return true;
            }
            // Returning false lets the text view handle all other touches normally.
            return false;
        };
        this.owner = textView;
        textView.setOnTouchListener(touchListener);
        this.value = actionCallback;
    }

    /**
     * Type 7 role: builds the layout-choice popup. `value` holds the three options, thumbnail,
     * grid 9 and grid 16, with codes 0, 1 and 2, and `owner` holds the built popup window.
     */
    public CallbackDispatcher(FragmentActivity activity, HomeEventHandler onListenerSelected) {
        this.type = 7;
        this.value = new ArrayList();
        ((ArrayList) this.value).add(new LayoutBean(activity.getString(R.string.layout_thumbnail), 0));
        ((ArrayList) this.value).add(new LayoutBean(activity.getString(R.string.layout_grid_9), 1));
        ((ArrayList) this.value).add(new LayoutBean(activity.getString(R.string.layout_grid_16), 2));
        View orderView = LayoutInflater.from(activity).inflate(R.layout.popup_order_view, null);
        ListenerAdapter popupBuilder = new ListenerAdapter(26);
        CustomPopupWindow myPopupWindow = new CustomPopupWindow(activity, null);
        popupBuilder.payload = myPopupWindow;
        myPopupWindow.activity = activity;
        myPopupWindow.layoutView = orderView;
        // Touching outside the popup closes it.
        myPopupWindow.outsideDismiss = true;
        this.owner = popupBuilder.buildPopup();
        RecyclerView orderListRecyclerView = (RecyclerView) orderView.findViewById(R.id.order_list_rv);
        // Vertical, non-reversed list of the layout options.
        orderListRecyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        MultiTypeAdapter2 sortOrderAdapter = new MultiTypeAdapter2(1, (ArrayList) this.value);
        // Choices are passed to a type 7 `ActionDispatcher` that holds this dispatcher and the
        // home event handler.
        sortOrderAdapter.host = new ActionDispatcher(this, 7, onListenerSelected);
        orderListRecyclerView.setAdapter(sortOrderAdapter);
    }
}
