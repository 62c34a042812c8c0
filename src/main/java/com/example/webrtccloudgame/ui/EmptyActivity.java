/*
 * Shows the activity_empty layout and nothing else; onCreate only calls the superclass and sets
 * that content view.
 */
package com.example.webrtccloudgame.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalverio.telribex.R;

public class EmptyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
    }

}
