/*
 * Shows the activity_profile layout and nothing else, since initViews is empty.
 */
package com.example.webrtccloudgame.ui;

import com.zalverio.telribex.R;

import app.base.BaseActivity;

public class ProfileActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initViews() {

    }
}
