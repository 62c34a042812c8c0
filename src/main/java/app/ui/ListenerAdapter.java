/*
 * One class fills many callback roles. The kind value set by each constructor selects the role and
 * how payload must be cast. Some methods switch on kind, while others ignore it and cast payload
 * directly, so each method suits only instances built for its role. Roles include request and
 * token callbacks, a file upload source (kind 25), and a string map serialized as JSON pairs
 * (toJsonString and the String constructor). Others are popup setup, list selection and sorting
 * handlers, and an accessibility node provider whose three callbacks return null or false.
 */
package app.ui;

import android.app.Dialog;
import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.andview.refreshview.XRefreshView;
import com.dravefen.customview.popup.CustomPopupWindow;
import com.example.webrtccloudgame.adapter.GuestListCallback;
import com.example.webrtccloudgame.ui.ActivityUiTask;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.example.webrtccloudgame.ui.FileFragment;
import com.example.webrtccloudgame.ui.NewBuyFragment;
import com.example.webrtccloudgame.ui.PayRecordActivity;
import com.example.webrtccloudgame.ui.RechargeActivity;
import com.example.webrtccloudgame.ui.RenewLogoutFragment;
import com.google.android.material.navigation.NavigationView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.OrderTypeBean;
import com.zalverio.telribex.bean.RegularFileBean;

import kotlin.ResultKt;

import listener.AuthView;


import app.web.WebUrlHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import app.account.PaymentListPresenter;

import com.andview.refreshview.XScrollView;
import com.andview.refreshview.XRefreshContentView;

import ime.ContentInfo;
import ime.ContentInfoHolder;

import app.callback.ClientActionHandler;
import app.callback.GenericCallback;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import org.json.JSONArray;

import app.telribex.TelriBexUtils;

import app.pipe.UdpSession;

import app.popup.LoadMoreListener;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import app.upload.UploadSource;

import app.net.RequestCallback;

import app.device.OaidException;

import app.device.OaidRemoteCaller;
import app.device.BinderTokenReader;
import app.device.ServiceTokenReader;

import app.contract.ActionCallback;

// Shared callback implementation; kind selects the role of each instance.
public class ListenerAdapter implements MenuBuilder.Callback, XScrollView.OnXScrollListener, ActionCallback, GuestListCallback, AuthView, LoadMoreListener, RequestCallback, UploadSource, OaidRemoteCaller, Converter {
    /**
     * Fixed at construction; onEnabled, onDisabled, getServiceToken, onSuccess, onFailure3,
     * showError and toString switch on it.
     */
    public final int kind;
    /**
     * Not final, and the int constructor leaves it null for kind 26.
     */
    public Object payload;

    public ListenerAdapter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 1 wraps a platform CollectionInfo, with hierarchical always passed as false.
     */
    public static ListenerAdapter obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new ListenerAdapter(1, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    /**
     * Kind 2 wraps a platform CollectionItemInfo, with heading always passed as false.
     */
    public static ListenerAdapter obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        return new ListenerAdapter(2, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override
    public void onEnabled() {
        switch (this.kind) {
            case 6:
                // Both branches behave the same: kind 6 and every other kind call showInputField
                // on the handler's activity.
                ClientActivity clientActivity = ((ClientActionHandler) this.payload).activity;
                Bitmap bitmap = ClientActivity.pickedBitmap;
                clientActivity.showInputField();
                return;
            default:
                ClientActivity clientActivity2 = ((ClientActionHandler) this.payload).activity;
                Bitmap bitmap2 = ClientActivity.pickedBitmap;
                clientActivity2.showInputField();
                return;
        }
    }

    @Override
    public void onDisabled() {
        switch (this.kind) {
            case 6:
                ClientActionHandler handler = (ClientActionHandler) this.payload;
                Bitmap bitmap = ClientActivity.pickedBitmap;
                ClientActivity clientActivity = handler.activity;
                // Posts ActivityUiTask with mode 1 to the UI thread; the two branches are
                // identical.
                clientActivity.runOnUiThread(new ActivityUiTask(clientActivity, 1));
                return;
            default:
                ClientActionHandler handler2 = (ClientActionHandler) this.payload;
                Bitmap bitmap2 = ClientActivity.pickedBitmap;
                ClientActivity clientActivity2 = handler2.activity;
                clientActivity2.runOnUiThread(new ActivityUiTask(clientActivity2, 1));
                return;
        }
    }

    @Override
    public String getServiceToken(IBinder iBinder) throws RemoteException {
        String token;
        switch (this.kind) {
            case 27:
                try {
                    // Kind 27 reads through ServiceTokenReader and other kinds through
                    // BinderTokenReader. OaidException and RemoteException pass through unchanged,
                    // and any other Exception is wrapped in an OaidException.
                    token = ((ServiceTokenReader) this.payload).readToken(iBinder);
                } catch (OaidException | RemoteException e) {
                    throw e;
                } catch (Exception e) {
                    throw new OaidException(e);
                }
                return token;
            default:
                try {
                    token = ((BinderTokenReader) this.payload).readToken(iBinder);
                } catch (OaidException | RemoteException e) {
                    throw e;
                } catch (Exception e) {
                    throw new OaidException(e);
                }
                return token;
        }
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 16:
                // Kind 16: payload is a GenericCallback whose second is the UdpSession and whose
                // first is the RequestCallback. The input method query runs before the callback
                // receives an empty string.
                UdpSession.queryDefaultInputMethod((UdpSession) ((GenericCallback) this.payload).second);
                ((RequestCallback) ((GenericCallback) this.payload).first).onSuccess("");
                return;
            default:
                RequestCallback requestCallback = (RequestCallback) this.payload;
                if (requestCallback != null) {
                    // Other kinds forward success as 0 and skip a null callback.
                    requestCallback.onSuccess(0);
                    return;
                }
                return;
        }
    }

    @Override // MenuBuilder.Callback
    public boolean onMenuItemSelected(MenuBuilder menuKey, MenuItem menuItem) {
        ((NavigationView) this.payload).getClass();
        // Returning false reports the item as not handled.
        return false;
    }

    @Override
    public String getFileName() throws IOException {
        File file = (File) this.payload;
        // A null payload, or a path that is not a regular file, yields an IOException.
        if (file != null && file.isFile()) {
            return file.getName();
        }
        throw new IOException("Upload file is unavailable");
    }

    @Override
    public InputStream openStream() throws IOException {
        // Called only for its check, so a missing file fails with the same IOException before any
        // stream opens.
        getFileName();
        return new FileInputStream((File) this.payload);
    }

    @Override
    public void onGuestSelected(GuestListBean guestListBean) {
        boolean isSelected = guestListBean.isSelected();
        DeviceGroupModifyActivity deviceGroupModifyActivity = (DeviceGroupModifyActivity) this.payload;
        // The select-all icon turns on only when this guest became selected and every item is
        // selected; in any other case an active icon is cleared.
        if (isSelected && WebUrlHelper.isAllSelected(deviceGroupModifyActivity.adapter.items)) {
            deviceGroupModifyActivity.checkIcon.setActivated(true);
        } else if (deviceGroupModifyActivity.checkIcon.isActivated()) {
            deviceGroupModifyActivity.checkIcon.setActivated(false);
        }
        // selectCb mirrors the state just set on checkIcon.
        deviceGroupModifyActivity.selectCb.setActivated(deviceGroupModifyActivity.checkIcon.isActivated());
        // The move action uses black text and icon tint while WebUrlHelper.hasSelected reports a
        // selection, and gray otherwise.
        if (WebUrlHelper.hasSelected(deviceGroupModifyActivity.adapter.items)) {
            deviceGroupModifyActivity.moveText.setTextColor(deviceGroupModifyActivity.moveText.getResources().getColor(R.color.common_black_txt_color));
            deviceGroupModifyActivity.moveIcon.getDrawable().setColorFilter(deviceGroupModifyActivity.moveText.getResources().getColor(R.color.common_black_txt_color), PorterDuff.Mode.SRC_IN);
        } else {
            deviceGroupModifyActivity.moveText.setTextColor(deviceGroupModifyActivity.moveText.getResources().getColor(R.color.common_text_gray));
            deviceGroupModifyActivity.moveIcon.getDrawable().setColorFilter(deviceGroupModifyActivity.moveText.getResources().getColor(R.color.common_text_gray), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onGroupSelected(int position, Object obj) {
        OrderTypeBean orderTypeBean = (OrderTypeBean) obj;
        FileFragment fileFragment = (FileFragment) this.payload;
        if (fileFragment.selectedCount == 1) {
            return;
        }
        // String.valueOf turns a null name into "null", so such files sort among names starting
        // with n.
        if (orderTypeBean.getType() == 0) {
            // Type 0: by file name.
            Collections.sort(fileFragment.displayedFiles, (a, b) -> String.valueOf(((RegularFileBean) a).getFileName()).compareToIgnoreCase(String.valueOf(((RegularFileBean) b).getFileName())));
        } else if (orderTypeBean.getType() == 1) {
            // Type 1: newest first.
            Collections.sort(fileFragment.displayedFiles, (a, b) -> Long.compare(((RegularFileBean) b).getCreateTimeLong(), ((RegularFileBean) a).getCreateTimeLong()));
        } else if (orderTypeBean.getType() == 2) {
            // Type 2: largest first.
            Collections.sort(fileFragment.displayedFiles, (a, b) -> Long.compare(((RegularFileBean) b).getFileSize(), ((RegularFileBean) a).getFileSize()));
        } else {
            // Default order: the order each file was listed in.
            Collections.sort(fileFragment.displayedFiles, (a, b) -> Integer.compare(((RegularFileBean) a).getOrder(), ((RegularFileBean) b).getOrder()));
        }
        // The sorts reorder displayedFiles in place, and the adapter must be told to redraw.
        fileFragment.fileAdapter.notifyDataSetChanged();
    }

    @Override // retrofit2.Converter
    public Object convert(Object obj) throws IOException {
        // Wraps the delegate converter's result in Optional, so a null result becomes
        // Optional.empty().
        return Optional.ofNullable(((Converter) this.payload).convert((ResponseBody) obj));
    }

    @Override // MenuBuilder.Callback
    public void onMenuModeChange(MenuBuilder menuKey) {
    }

    // Serializes the map as an array of [key, value] pairs.
    public String toJsonString() {
        try {
            JSONArray jsonArray = new JSONArray();
            // LinkedHashMap iterates in insertion order, so pairs keep the order they were added;
            // e.g. {a=x, b=y} becomes [["a","x"],["b","y"]].
            for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.payload).entrySet()) {
                jsonArray.put(new JSONArray().put(entry.getKey()).put(entry.getValue()));
            }
            return jsonArray.toString();
        } catch (Throwable th) {
            // On any failure the partial array is discarded and an empty array string is returned.
            ResultKt.createFailure(th);
            return new JSONArray().toString();
        }
    }

    /**
     * Serves findFocus of the node provider; null reports no focused virtual view.
     */
    public AccessibilityNodeInfoCompat createPlaceholder(int virtualViewId) {
        return null;
    }

    /**
     * Applies the stored layout, size, dismissal mode and optional animation to the popup and
     * returns the same instance.
     */
    public CustomPopupWindow buildPopup() {
        CustomPopupWindow customPopupWindow = (CustomPopupWindow) this.payload;
        customPopupWindow.setContentView(customPopupWindow.layoutView);
        customPopupWindow.setHeight(customPopupWindow.popupHeight);
        customPopupWindow.setWidth(customPopupWindow.popupWidth);
        // When outsideDismiss is false, outside touches do not dismiss the popup, and the content
        // view takes focus with its own key and touch handlers. Otherwise the transparent
        // background lets outside touches dismiss it.
        if (!customPopupWindow.outsideDismiss) {
            customPopupWindow.setFocusable(true);
            customPopupWindow.setOutsideTouchable(false);
            customPopupWindow.setBackgroundDrawable(null);
            customPopupWindow.getContentView().setFocusable(true);
            customPopupWindow.getContentView().setFocusableInTouchMode(true);
            customPopupWindow.getContentView().setOnKeyListener((v, keyCode, event) -> {
                // Back closes the popup.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    customPopupWindow.dismiss();
                    return true;
                }
                return false;
            });
            customPopupWindow.setTouchInterceptor((v, event) -> {
                // Touches outside the content are swallowed, so they neither dismiss the popup
                // nor reach the views behind it.
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= customPopupWindow.getWidth() || y < 0 || y >= customPopupWindow.getHeight())) {
                    return true;
                }
                // ACTION_OUTSIDE is consumed as well; other events inside the bounds return false
                // and reach the content.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            });
        } else {
            customPopupWindow.setFocusable(true);
            customPopupWindow.setOutsideTouchable(true);
            customPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        int animationStyle = customPopupWindow.animationStyle;
        // -1 keeps the window's default animation.
        if (animationStyle != -1) {
            customPopupWindow.setAnimationStyle(animationStyle);
        }
        return customPopupWindow;
    }

    /**
     * Every kind reports code -9900 with its message from TelriBexUtils; only kind 10 first
     * dismisses its loading dialog when one exists.
     */
    public void showError() {
        switch (this.kind) {
            case 10:
                NewBuyFragment newBuyFragment = (NewBuyFragment) this.payload;
                Dialog dialog = newBuyFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                newBuyFragment.onError(-9900, TelriBexUtils.getHttpErrorMessage(-9900));
                return;
            case 12:
                String httpErrorMessage = TelriBexUtils.getHttpErrorMessage(-9900);
                ((RechargeActivity) this.payload).onError(-9900, httpErrorMessage);
                return;
            default:
                String httpErrorMessage2 = TelriBexUtils.getHttpErrorMessage(-9900);
                ((RenewLogoutFragment) this.payload).onError(-9900, httpErrorMessage2);
                return;
        }
    }

    /**
     * Serves createAccessibilityNodeInfo of the node provider; null means no node for that id.
     */
    public AccessibilityNodeInfoCompat createHolder(int virtualViewId) {
        return null;
    }

    @Override
    public void onLoadMore() {
        PayRecordActivity payRecordActivity = (PayRecordActivity) this.payload;
        // No request is made while loading is true or pageIndex is -1, and loading is set before
        // the request starts.
        if (!payRecordActivity.loading && payRecordActivity.pageIndex != -1) {
            payRecordActivity.loading = true;
            ((PaymentListPresenter) payRecordActivity.presenter).loadPaymentList(payRecordActivity.pageIndex);
        }
    }

    public void onScrollStateChanged(int state, boolean flag) {
        XRefreshView xRefreshView;
        // Acts only for state 0 with flag set, and only if the holder is neither paused nor busy
        // and has a refresh view.
        if (state == 0 && flag) {
            XRefreshContentView holder = (XRefreshContentView) this.payload;
            if (!holder.paused && (xRefreshView = holder.refreshView) != null && !holder.busy) {
                xRefreshView.e();
            }
        }
    }

    /**
     * Serves performAction of the node provider; false reports every action as not handled.
     */
    public boolean onCommand(int virtualViewId, int action, Bundle bundle) {
        return false;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 17:
                // Kinds 17 and 18 append the payload as the fragment.
                return super.toString() + "{fragment=" + this.payload + "}";
            case 18:
                return super.toString() + "{fragment=" + this.payload + "}";
            default:
                return super.toString();
        }
    }

    @Override // app.net.RequestCallback
    public void onFailure3(int code, String str) {
        switch (this.kind) {
            // Kind 16 treats failure like success but calls the callback before the input method
            // query, the reverse of onSuccess.
            case 16:
                ((RequestCallback) ((GenericCallback) this.payload).first).onSuccess("");
                UdpSession.queryDefaultInputMethod((UdpSession) ((GenericCallback) this.payload).second);
                return;
            default:
                RequestCallback requestCallback = (RequestCallback) this.payload;
                if (requestCallback != null) {
                    // Other kinds report the fixed pair -1 and "failure" in place of the incoming
                    // code and message.
                    requestCallback.onFailure3(-1, "failure");
                    return;
                }
                return;
        }
    }

    /**
     * Kind 23 wraps the TextView in an EmojiTextViewHelper.
     */
    public ListenerAdapter(TextView textView) {
        this.kind = 23;
        this.payload = new EmojiTextViewHelper(textView);
    }

    /**
     * Kind 22 uses a GenericCallback built from the EditText as payload.
     */
    public ListenerAdapter(EditText editText) {
        this.kind = 22;
        this.payload = new GenericCallback(editText);
    }

    public ListenerAdapter(int kind) {
        this.kind = kind;
        // Kind 24 starts an empty map for toJsonString, kind 26 leaves payload null, and every
        // other kind gets a node provider; both SDK branches build the same provider.
        switch (kind) {
            case 24:
                this.payload = new LinkedHashMap();
                return;
            case 26:
                return;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.payload = newNodeProvider();
                    return;
                } else {
                    this.payload = newNodeProvider();
                    return;
                }
        }
    }

    public ListenerAdapter(String str, int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                // Kind 25 holds the file used by getFileName and openStream; a null path leaves
                // payload null, which both methods reject with an IOException.
                this.payload = str == null ? null : new File(str);
                return;
            default:
                // Malformed input keeps the pairs read before the failure, and stops silently
                // after passing the error to ResultKt.createFailure.
                this.payload = new LinkedHashMap();
                try {
                    // Restores pairs written by toJsonString().
                    JSONArray jsonArray = new JSONArray(str);
                    for (int index = 0; index < jsonArray.length(); index++) {
                        // Each element must be a two-item array; e.g. [["a","x"]] yields {a=x}. A
                        // repeated key keeps its last value at the first key's position.
                        JSONArray pair = jsonArray.getJSONArray(index);
                        ((LinkedHashMap) this.payload).put(pair.getString(0), pair.getString(1));
                    }
                    return;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                    return;
                }
        }
    }

    public ListenerAdapter(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 5;
        // API 25 and above wrap the values in ContentInfoHolder; older levels get an inline
        // ContentInfo returning the same uris and description.
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new ContentInfoHolder(uri, clipDescription, uri2);
        } else {
            this.payload = new ContentInfo() {
                // Below API 25 there is no platform object and no permission to request.
                @Override
                public ClipDescription getDescription() {
                    return clipDescription;
                }

                @Override
                public Object getInfo() {
                    return null;
                }

                @Override
                public Uri getContentUri() {
                    return uri;
                }

                @Override
                public void requestPermission() {
                }

                @Override
                public Uri getLinkUri() {
                    return uri2;
                }
            };
        }
    }

    /**
     * A node provider that hands node creation, focus search and actions to this adapter; the
     * compat class picks the platform provider for the SDK level.
     */
    private AccessibilityNodeProviderCompat newNodeProvider() {
        // Each call builds a new provider bound to this instance, so its callbacks reach this
        // adapter's methods.
        return new AccessibilityNodeProviderCompat() {
            @Override
            public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
                return createHolder(virtualViewId);
            }

            @Override
            public AccessibilityNodeInfoCompat findFocus(int focus) {
                return createPlaceholder(focus);
            }

            @Override
            public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                return onCommand(virtualViewId, action, arguments);
            }
        };
    }

    /**
     * Kind 21 stores the RequestCallback that the default branches of onSuccess and onFailure3
     * forward to.
     */
    public ListenerAdapter(String str, RequestCallback requestCallback) {
        this.kind = 21;
        this.payload = requestCallback;
    }
}
