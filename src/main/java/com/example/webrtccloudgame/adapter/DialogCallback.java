package com.example.webrtccloudgame.adapter;

/**
 * Told when an expanded part of a product card closes, and when the card's content is confirmed
 * so the list can take its new height.
 */
public interface DialogCallback {
    void close();

    void onConfirm();
}
