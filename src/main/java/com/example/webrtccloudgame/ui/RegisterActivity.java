/*
 * Registration screen built on a presenter. The next button validates account and password, stores
 * them in fields and subscribes RegisterObserver to presenter.model.register. On success it
 * returns result 4096 with the account in arg1 and the password in arg2, which LoginActivity reads
 * for request 4097. A VerifyFragment is added to a container that stays hidden; nothing shown here
 * makes it visible.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;

import androidx.fragment.app.FragmentTransaction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.cloud.client.base.BasePresenterActivity;
import app.cloud.client.contract.RegisterView;
import app.cloud.client.presenter.RegisterObserver;
import app.cloud.client.presenter.RegisterPresenter;
import app.cloud.client.util.StringUtil;

public class RegisterActivity extends BasePresenterActivity<RegisterPresenter> implements RegisterView {

    @BindView(R.id.input_text1)
    public TextInputLayout inputText1;
    @BindView(R.id.input_text2)
    public TextInputLayout inputText2;
    @BindView(R.id.btn_next)
    public LinearLayout btnNext;
    @BindView(R.id.container)
    public FrameLayout container;

    public FragmentTransaction fragmentTransaction;
    public VerifyFragment verifyFragment;
    /**
     * Set only after both inputs pass validation, just before the request, so onRegisterSuccess
     * returns the values of the last submitted attempt.
     */
    public String account;
    public String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.status_bar_color);
        presenter = new RegisterPresenter();
        presenter.view = this;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        verifyFragment = new VerifyFragment();
        fragmentTransaction.add(R.id.container, verifyFragment);
        fragmentTransaction.commit();
        // The fragment is attached but hidden along with its container.
        container.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // This local shadows the field, which is why the assignment below uses this.account.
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
        this.account=account;
        this.password=pwd;
        // With no attached view, the click sends nothing and gives no feedback.
        if(presenter.isViewAttached()){
            // io scheduler for the request, main thread for the result, bound to the view's lifecycle
            presenter.model.register(account,pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(presenter.view.bindLifecycle()).subscribe(new RegisterObserver(presenter));
        }
    }

    @Override
    public void showLoading() {
        // The loading dialog is shown with empty text.
        loadingDialog.show("");
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onRegisterSuccess(BaseResponse result) {
        Toast.makeText(activity,"注册成功",Toast.LENGTH_SHORT).show();
        Intent intent=new Intent();
        intent.putExtra("arg1",account);
        intent.putExtra("arg2",password);
        // Together with request code 4097, result 4096 makes LoginActivity copy arg1 and arg2 into
        // its inputs.
        setResult(4096,intent);
        finish();
    }

    @Override
    public void onFailure(int code, String message) {
        // Unlike login, this shows the message passed in instead of a fixed text.
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }
}
