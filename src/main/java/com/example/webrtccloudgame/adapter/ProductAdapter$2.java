package com.example.webrtccloudgame.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Captures Map<String, String> at runtime for Gson, despite erasure.
 */
class ProductAdapter$2 extends TypeToken<Map<String, String>> {
    public ProductAdapter$2() {}
}
