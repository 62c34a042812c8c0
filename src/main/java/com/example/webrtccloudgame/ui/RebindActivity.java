package com.example.webrtccloudgame.ui;

import app.base.BaseActivity2;

import com.zalverio.telribex.view.UsernameEdiText;

/**
 * Holds only the old-phone field that RebindActivity_ViewBinding fills; all behaviour comes from
 * BaseActivity2.
 */
public abstract class RebindActivity extends BaseActivity2 {
    UsernameEdiText rebindOldPhoneEt;
}
