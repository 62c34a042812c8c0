package com.example.webrtccloudgame.util;

import module.MappedFiles;

/**
 * Adds nothing of its own; all behaviour comes from MappedFiles.
 */
public class CustomGlideModule extends MappedFiles {
}
