/*
 * Declares one no-argument cleanup operation for implementers to supply.
 */
package com.example.webrtccloudgame;

public interface AppCleanup {
    void cleanup();
}
