/*
 * On a successful string response, reloads the owner's current guest through its guest manager and
 * hands the result to a ResultHandler wrapping this callback; errors trigger nothing.
 */
package com.example.webrtccloudgame.ui;

import callback.ResultCallback;

public final class ResultCallbackImpl implements ResultCallback<String> {

    public final ClientActivity2 owner;

    public ResultCallbackImpl(ClientActivity2 owner) { this.owner = owner; }

    @Override
    public void onResponse(String response) {
        owner.guestManager.load(owner.currentGuest, new ResultHandler(this));
    }

    @Override
    public void onError(int code, String message) { }
}
