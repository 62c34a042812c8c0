package com.example.webrtccloudgame.ui;

import app.base.BaseActivity2;

/**
 * Abstract with no members, so all behaviour comes from BaseActivity2.
 */
public abstract class RebindActivity extends BaseActivity2 {}
