package com.example.webrtccloudgame.ui;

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
import presenter.RebindObserver;
import app.account.RebindPresenter;
import app.web.WebUrlHelper;

/**
 * Profile tab. It shows the login state, links to account, help and payment screens, and rebinds
 * the device on load when logged in.
 */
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
    public void initView() {
        presenter = new RebindPresenter();
        presenter.attachView(this);
        TelriBexUtils.getVersionCode(activity, activity.getPackageName());
    }

    @Override
    public void initData() {
        // When logged in, it rebinds with the stored username and token. Otherwise the header
        // shows the logged-out state.
        if (Session.isLoggedIn()) {
            presenter.rebindDevice(Session.username, Session.userToken);
        } else {
            updateLoginState();
        }
    }

    @Override
    public void L0(boolean success) {
        // A false flag repeats the initData path. A true flag does nothing.
        if (!success) {
            if (Session.isLoggedIn()) {
                presenter.rebindDevice(Session.username, Session.userToken);
            } else {
                updateLoginState();
            }
        }
    }

    @Override
    public void onRebindPhone(String phone, String code, String newPassword, String repeatPwd) {
        RebindPresenter presenter = this.presenter;
        String username = Session.username;
        String token = Session.userToken;
        // The request is skipped once the view has detached.
        if (!presenter.isViewAttached()) {
            return;
        }
        RequestFactory.getInstance().rebindPhone(username, token, phone, code, newPassword, repeatPwd)
                .k(e7.e_2.b).d(l6.b_2.a()).l(((MyFragment) presenter.callback).U())
                .J(new RebindObserver(presenter, 1));
    }

    @Override
    public void onRefresh() {
        updateLoginState();
    }

    @Override
    public void onLoadFailed(int result) {
        updateLoginState();
    }

    /**
     * The request's failure message is shown as a short toast.
     */
    @Override
    public void onRequestFailed(int result, String message) {
        TelriBexUtils.makeToast(J(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * When logged out, the header taps and the account entry open login instead of their own
     * screens.
     */
    @OnClick({R.id.nav_head_icon, R.id.nav_head_name, R.id.nav_head_id, R.id.my_sub_account_dtv, R.id.my_about_dtv,
            R.id.nav_head_account_settings_iv, R.id.my_helper_center_dtv, R.id.my_contact_dtv, R.id.my_code_use,
            R.id.ll_pay_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_head_icon:
            case R.id.nav_head_name:
            case R.id.nav_head_id:
                // When logged in, header taps do nothing.
                if (!Session.isLoggedIn()) {
                    // The "profile" extra records where the login was started.
                    b1(new Intent(J(), Login2Activity.class).putExtra("analytics_login_source", "profile"));
                }
                break;
            case R.id.my_sub_account_dtv://子账号、我的账号
                if (Session.isLoggedIn()) {
                    b1(new Intent(J(), SubAccountActivity.class));
                } else {
                    b1(new Intent(J(), Login2Activity.class).putExtra("analytics_login_source", "profile"));
                }
                break;
            case R.id.my_about_dtv://关于我们
                Intent intent = new Intent(J(), WebViewActivity.class);
                intent.putExtra("url", WebUrlHelper.buildUrl(v0(), "/help/about.html"));
                intent.putExtra("title", z0(R.string.about_us));
                b1(intent);
                break;
            case R.id.nav_head_account_settings_iv:
                b1(new Intent(J(), SettingActivity.class));
                break;
            case R.id.my_helper_center_dtv:
                Intent frontHelpIntent = new Intent(J(), WebViewActivity.class);
                frontHelpIntent.putExtra("url", WebUrlHelper.buildUrl(v0(), "/help/faq2.html"));
                frontHelpIntent.putExtra("title", z0(R.string.normal_question));
                b1(frontHelpIntent);
                break;
            case R.id.my_contact_dtv:
                Intent contactIntent = new Intent(J(), WebViewActivity.class);
                contactIntent.putExtra("url", WebUrlHelper.buildUrl(v0(), "/help/kf.php"));
                contactIntent.putExtra("title", z0(R.string.title_cloud_service));
                // Only the contact page sets "direct" to 1.
                contactIntent.putExtra("direct", 1);
                b1(contactIntent);
                break;
            case R.id.my_code_use:
                b1(new Intent(J(), LisenceActivationActivity.class));
                break;
            case R.id.ll_pay_record:
                b1(new Intent(J(), PayRecordActivity.class));
                break;
        }
    }

    /**
     * Refreshes the header and entries from Session. The account entry is hidden when
     * Session.isRamMode() is true.
     */
    public void updateLoginState() {
        if (Session.isLoggedIn()) {
            accounts.setVisibility(Session.isRamMode() ? View.GONE : View.VISIBLE);
            navHeadName.setText(Session.alias);
            TextView navHeadId = this.navHeadId;
            V0();
            // The phone number is shown through maskPhone rather than in full.
            navHeadId.setText(TelriBexUtils.maskPhone(Session.phone));
            // When logged in, the id line is not clickable. The logged-out branch makes it
            // clickable again.
            this.navHeadId.setClickable(false);
            myAccountSettings.setVisibility(View.VISIBLE);
        } else {
            // When logged out, the account entry is always visible so it can lead to login.
            accounts.setVisibility(View.VISIBLE);
            navHeadName.setText(R.string.no_login);
            navHeadId.setText(R.string.click_to_login);
            navHeadId.setClickable(true);
            myAccountSettings.setVisibility(View.GONE);
        }
    }

    @Override
    public void onServiceConnected() {
        throw null;
    }

    @Override
    public void onServiceDisconnected() {
        throw null;
    }
}
