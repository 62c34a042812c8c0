package com.example.webrtccloudgame.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing of its own; all behaviour comes from AppGlideModule.
 */
@GlideModule
public class CustomGlideModule extends AppGlideModule {
}
