/*
 * Login screen built on a presenter. initView creates LoginPresenter and points its view back at
 * this activity. The login button validates both inputs, then subscribes a LoginObserver, built
 * from the presenter, to presenter.model.login. The results come back through the LoginView
 * methods implemented here. Register is started for a result, and its returned credentials are
 * written into the inputs. Forget opens ForgetActivity with no result.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.LoginInfo2;
import com.zalverio.telribex.bean.NetResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.cloud.client.base.BasePresenterActivity;
import app.cloud.client.contract.LoginView;
import app.cloud.client.presenter.LoginObserver;
import app.cloud.client.presenter.LoginPresenter;
import app.cloud.client.util.StringUtil;

public class LoginActivity extends BasePresenterActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.input_text1)
    public TextInputLayout inputText1;
    @BindView(R.id.input_text2)
    public TextInputLayout inputText2;
    @BindView(R.id.btn_login)
    public LinearLayout btnLogin;
    @BindView(R.id.btn_register)
    public TextView btnRegister;
    @BindView(R.id.btn_forget)
    public TextView btnForget;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.status_bar_color);
        // The presenter must exist before any click, because onViewClicked dereferences
        // presenter.model and presenter.view.
        presenter = new LoginPresenter();
        presenter.view = this;

    }


    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Trimming means an input of only spaces counts as empty and shows a toast. The
                // password is trimmed too, so " abc " is sent as "abc".
                String account = inputText1.getEditText().getText().toString().trim();
                if (StringUtil.isEmpty(account)) {
                    Toast.makeText(activity, "账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pwd = inputText2.getEditText().getText().toString().trim();
                if (StringUtil.isEmpty(pwd)) {
                    Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the presenter reports no attached view, the click does nothing: no request
                // and no toast.
                if(presenter.isViewAttached()) {
                    // io scheduler for the request, main thread for the result, bound to the view's lifecycle
                    presenter.model.login(account, pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(presenter.view.bindLifecycle()).subscribe(new LoginObserver(presenter));
                }
                break;
            case R.id.btn_forget:
                Intent intent = new Intent(activity, ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_register:
                Intent intent1 = new Intent(activity, RegisterActivity.class);
                startActivityForResult(intent1,4097);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show("登录中...");
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Returns result code 36864 with extra arg1 = 1 to whichever activity started this one, then
     * closes. The response body is not read.
     */
    @Override
    public void onLoginSuccess(NetResponse<LoginInfo2> result) {
        Intent intent = new Intent();
        intent.putExtra("arg1", 1);
        setResult(36864, intent);
        finish();
    }

    /**
     * code and message are ignored, so every failure shows the same toast.
     */
    @Override
    public void onFailure(int code, String message) {
        Toast.makeText(activity,"登录失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 4097 (the register launch above) together with result 4096 (set by
        // RegisterActivity.onRegisterSuccess) fills the inputs. arg1 holds the account and arg2
        // the password.
        if(requestCode==4097&&resultCode==4096){
            String name=data.getStringExtra("arg1");
            String pwd=data.getStringExtra("arg2");
            inputText1.getEditText().setText(name);
            inputText2.getEditText().setText(pwd);
        }
    }
}
