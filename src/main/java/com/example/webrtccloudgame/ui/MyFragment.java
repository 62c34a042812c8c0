/*
 * Runs the profile tab: a header with the logged-in user's alias and masked phone number, and rows
 * that open account, help, contact, licence and payment screens. When a user is logged in,
 * loadData and onHiddenChanged ask RebindPresenter to rebind the device with the session's
 * username and token. When no one is logged in, they call updateLoginState directly. onRebind
 * sends a phone rebind request through RequestFactory, tied to the fragment lifecycle, and a
 * RebindCallback receives the result. Login state is read from Session.
 */
package com.example.webrtccloudgame.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.view.CornerImageView;
import com.zalverio.telribex.R;

import app.base.BasePresenterFragment;
import app.base.ServiceCallbacks;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import listener.RebindListener;
import app.network.RequestFactory;
import app.account.RebindCallback;
import app.account.RebindPresenter;
import app.web.WebUrlHelper;

public class MyFragment extends BasePresenterFragment<RebindPresenter>
        implements RebindListener, ServiceCallbacks {
    @BindView(R.id.nav_head_icon)
    CornerImageView navHeadIcon;
    @BindView(R.id.nav_head_name)
    TextView navHeadName;
    @BindView(R.id.nav_head_id)
    TextView navHeadId;
    @BindView(R.id.my_sub_account_dtv)
    View accounts;
    @BindView(R.id.my_about_dtv)
    View about;
    @BindView(R.id.nav_head_account_settings_iv)
    ImageView myAccountSettings;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews() {
        // loadData, onHiddenChanged and onRebind all use this presenter, so it has to exist before
        // they run.
        presenter = new RebindPresenter();
        presenter.attachView(this);
        TelriBexUtils.getAppVersionName(hostActivity, hostActivity.getPackageName());
    }

    @Override
    public void loadData() {
        if (Session.isLoggedIn()) {
            presenter.rebindDevice(Session.username, Session.userToken);
        } else {
            updateLoginState();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shown again, the tab repeats the loadData path. Being hidden does nothing.
        if (!hidden) {
            if (Session.isLoggedIn()) {
                presenter.rebindDevice(Session.username, Session.userToken);
            } else {
                updateLoginState();
            }
        }
    }

    @Override
    public void onRebind(String phone, String code, String newPassword, String repeatPwd) {
        RebindPresenter presenter = this.presenter;
        String username = Session.username;
        String token = Session.userToken;
        // Returns without sending a request when the presenter has no view attached.
        if (!presenter.isViewAttached()) {
            return;
        }
        // The request runs on the IO scheduler and is observed on the main thread. The cast
        // requires presenter.callback to be a MyFragment, whose lifecycle then bounds the
        // subscription. RebindCallback receives the outcome with index 1.
        RequestFactory.getInstance().rebindPhone(username, token, phone, code, newPassword, repeatPwd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((MyFragment) presenter.callback).bindToLifecycle())
                .subscribe(new RebindCallback(presenter, 1));
    }

    @Override
    public void onRefresh() {
        updateLoginState();
    }

    /**
     * A load failure only redraws the header from the current session.
     */
    public void onLoadFailed(int result) {
        updateLoginState();
    }

    @Override
    public void onError(int result, String message) {
        TelriBexUtils.makeToast(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.nav_head_icon, R.id.nav_head_name, R.id.nav_head_id, R.id.my_sub_account_dtv, R.id.my_about_dtv,
            R.id.nav_head_account_settings_iv, R.id.my_helper_center_dtv, R.id.my_contact_dtv, R.id.my_code_use,
            R.id.ll_pay_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Header taps open the login screen only when logged out; when logged in they do
            // nothing.
            case R.id.nav_head_icon:
            case R.id.nav_head_name:
            case R.id.nav_head_id:
                if (!Session.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), Login2Activity.class).putExtra("analytics_login_source", "profile"));
                }
                break;
            case R.id.my_sub_account_dtv://子账号、我的账号
                if (Session.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), SubAccountActivity.class));
                } else {
                    // Tags the login screen with the source "profile", the same as the header
                    // taps.
                    startActivity(new Intent(getActivity(), Login2Activity.class).putExtra("analytics_login_source", "profile"));
                }
                break;
            case R.id.my_about_dtv://关于我们
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // WebUrlHelper builds the full page address from a relative help path and the
                // current context.
                intent.putExtra("url", WebUrlHelper.buildUrl(getContext(), "/help/about.html"));
                intent.putExtra("title", getString(R.string.about_us));
                startActivity(intent);
                break;
            case R.id.nav_head_account_settings_iv:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_helper_center_dtv:
                Intent frontHelpIntent = new Intent(getActivity(), WebViewActivity.class);
                frontHelpIntent.putExtra("url", WebUrlHelper.buildUrl(getContext(), "/help/faq2.html"));
                frontHelpIntent.putExtra("title", getString(R.string.normal_question));
                startActivity(frontHelpIntent);
                break;
            case R.id.my_contact_dtv:
                Intent contactIntent = new Intent(getActivity(), WebViewActivity.class);
                contactIntent.putExtra("url", WebUrlHelper.buildUrl(getContext(), "/help/kf.php"));
                contactIntent.putExtra("title", getString(R.string.title_cloud_service));
                // Only the customer-service page is opened with direct set to 1; the other web
                // pages omit it.
                contactIntent.putExtra("direct", 1);
                startActivity(contactIntent);
                break;
            case R.id.my_code_use:
                startActivity(new Intent(getActivity(), LisenceActivationActivity.class));
                break;
            case R.id.ll_pay_record:
                startActivity(new Intent(getActivity(), PayRecordActivity.class));
                break;
        }
    }

    /**
     * Rewrites the header and the account row from Session for either login state.
     */
    public void updateLoginState() {
        if (Session.isLoggedIn()) {
            // When logged in, the account row is hidden in RAM mode and shown otherwise; when
            // logged out, it is always shown.
            accounts.setVisibility(Session.isRamMode() ? View.GONE : View.VISIBLE);
            navHeadName.setText(Session.alias);
            TextView navHeadId = this.navHeadId;
            // requireContext throws IllegalStateException when the fragment is not attached, which
            // stops this method before the id row is touched.
            requireContext();
            // Shows the masked phone number, and the id row is made non-clickable.
            navHeadId.setText(TelriBexUtils.maskPhone(Session.phoneNumber));
            this.navHeadId.setClickable(false);
            myAccountSettings.setVisibility(View.VISIBLE);
        } else {
            accounts.setVisibility(View.VISIBLE);
            // When logged out, the header prompts the user to log in and the id row becomes
            // clickable.
            navHeadName.setText(R.string.no_login);
            navHeadId.setText(R.string.click_to_login);
            navHeadId.setClickable(true);
            myAccountSettings.setVisibility(View.GONE);
        }
    }

    public void onServiceConnected() {
        throw null;
    }

    public void onServiceDisconnected() {
        throw null;
    }
}
