/*
 * Base for fragments. onCreateView inflates the layout, binds views, creates the loading dialog,
 * joins Session.listeners, then calls initViews and loadData. onDestroyView reverses each step and
 * resets the flags, so a later onCreateView starts fresh. setUserVisibleHint reruns loadData each
 * time the page becomes visible once its view exists, so loadData may run more than once per view.
 * The class also provides shared helpers for the loading and tips dialogs, keyboard hiding and
 * permission result forwarding.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.webrtccloudgame.dialog.TipsDialog;

import java.util.ArrayList;

import app.callback.LoadingDialog;
import app.telribex.PermissionCallback;
import app.telribex.PermissionHelper;
import app.telribex.Session;
import app.telribex.SessionListener;

/**
 * Base fragment whose view is inflated and bound in onCreateView and torn down in onDestroyView.
 */
public abstract class BaseFragment extends Fragment
        implements SessionListener, PermissionCallback {
    public View rootView;

    public LoadingDialog loadingDialog;
    public AppCompatActivity parentActivity;
    public AppCompatActivity hostActivity;
    public Unbinder unbinder;
    public boolean isViewPrepared = false;
    public boolean hasFetchedData = false;
    public boolean isShow = true;
    public final PermissionHelper permissionHelper = new PermissionHelper();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void loadData();

    public void onFirstVisible() {
    }

    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an AppCompatActivity; any other context makes this cast throw.
        this.parentActivity = (AppCompatActivity) context;
        this.hostActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Built once per view and cleared in onDestroyView, which is why the dialog helpers below
        // check it for null.
        loadingDialog = new LoadingDialog((AppCompatActivity) getActivity());
        Session.listeners.add(this);
        initViews();
        // Set before loadData, so loadData sees the view as ready. loadData can also run again
        // from setUserVisibleHint.
        isViewPrepared = true;
        loadData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before the reference is dropped, so it does not stay on screen
        // after the view is gone.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }

        if(unbinder!=null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
        isViewPrepared = false;
        // isShow goes back to its initial true for the next view.
        isShow = true;
        ArrayList listeners = Session.listeners;
        if (listeners.size() <= 0) {
            return;
        }
        listeners.remove(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The framework can call this before the view exists, while rootView is null and
        // isViewPrepared is false.
        super.setUserVisibleHint(isVisibleToUser);
        // hasFetchedData records whether this page is the one shown. loadData runs here only once
        // the view exists; before that, onCreateView runs it.
        if (getUserVisibleHint()) {
            hasFetchedData = true;
            if (isViewPrepared) {
                loadData();
            }
        } else {
            hasFetchedData = false;
        }
    }

    public final void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 requests an ordinary hide. v must be attached, since its window token identifies
        // the window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
    }

    public final void showLoading(String msg) {
        Dialog dialog = this.loadingDialog;
        // Does nothing once onDestroyView has cleared the dialog, or while it is already showing.
        if (dialog != null && !dialog.isShowing()) {
            loadingDialog.showMessage(msg);
        }
    }

    public final void showTips(String msg) {
        final TipsDialog tipsDialog = new TipsDialog(getActivity());
        tipsDialog.setTitle(getString(com.zalverio.telribex.R.string.common_tips));
        // Works only from a BasePresenterFragment subclass, since this cast throws otherwise.
        // Confirming (kind 1) dismisses the loading dialog and kills the app's process.
        tipsDialog.callback = new DispatchListener(1, (BasePresenterFragment) this);
        tipsDialog.setMessage(msg);
        tipsDialog.show();
    }

    public final void dismissLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Final: results always go to permissionHelper, and subclasses cannot intercept them here.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLogout(int remaining) {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * onGranted and onDenied are final and empty, so no subclass can react through them.
     */
    @Override
    public final void onGranted(int requestCode) {
    }

    @Override
    public final void onDenied(int requestCode) {
    }
}
