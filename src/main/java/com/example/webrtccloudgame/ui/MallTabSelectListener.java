package com.example.webrtccloudgame.ui;

/**
 * Told which mall tab became the selected one.
 */
public interface MallTabSelectListener {
    void onMallTabSelected(int position);
}
