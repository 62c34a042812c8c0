/*
 * Fragment showing fragment_verify with one bound button. initViews and loadData are empty, so
 * what a tap does is set entirely by the listener in VerifyFragment_ViewBinding.
 */
package com.example.webrtccloudgame.ui;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalverio.telribex.R;

import app.base.BaseFragment;

public class VerifyFragment extends BaseFragment {

    @BindView(R.id.btn_login)
    public LinearLayout btnLogin;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

}
