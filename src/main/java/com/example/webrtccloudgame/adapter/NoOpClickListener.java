/*
 * Click handler with an empty body; a click on its view does nothing.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
