/*
 * Reacts to microphone state changes: a disabled mic unchecks the owner's mic toggle, and an
 * enabled mic turns audio on through AudioController.
 */
package com.example.webrtccloudgame.ui;

import audio.AudioController;

import util.MicController;

public final class MicStateListener implements MicController.MicStateCallback {

    public final ClientActivity2 owner;

    public MicStateListener(ClientActivity2 owner) { this.owner = owner; }

    @Override
    public void onMicDisabled(int negotiationId) {
        owner.toggleMic.setChecked(false);
    }

    @Override
    public void onMicEnabled(int negotiationId) {
        AudioController.setEnabled(true);
    }
}
