package com.example.webrtccloudgame.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Captures Map<String, String> at runtime for Gson, despite erasure.
 */
class UpgradeItemProductAdapter$1 extends TypeToken<Map<String, String>> {
    public UpgradeItemProductAdapter$1() {}
}
