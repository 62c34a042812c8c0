/*
 * Shows a form with one text input and a send button. A VerifyFragment is added to the container
 * at start, but the container stays hidden until send is pressed. ForgetActivity_ViewBinding fills
 * the fields and routes the send click here.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.zalverio.telribex.R;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.input_text2)
    public TextInputLayout inputText2;
    @BindView(R.id.btn_send)
    public LinearLayout btnSend;
    @BindView(R.id.container)
    public FrameLayout container;

    public FragmentTransaction fragmentTransaction;
    public VerifyFragment verifyFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initViews() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        verifyFragment = new VerifyFragment();
        // The fragment is added once and the container is then hidden. Pressing send only makes
        // the container visible: it adds no second fragment and does not read inputText2.
        fragmentTransaction.add(R.id.container, verifyFragment);
        fragmentTransaction.commit();
        container.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        container.setVisibility(View.VISIBLE);
    }
}
