/*
 * Microphone state callback whose two handlers have empty bodies, so notifications change nothing.
 */
package com.example.webrtccloudgame.ui;

import util.MicController;

public final class SilentMicListener implements MicController.MicStateCallback {

    @Override public void onMicDisabled(int negotiationId) { }

    @Override public void onMicEnabled(int negotiationId){ }
}
