/*
 * Creates daemon threads whose name depends on the kind given at construction.
 */
package com.example.webrtccloudgame;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind; // 0=deferred-init, other=upload-icon
    public NamedThreadFactory(int kind) { this.kind = kind; }
    @Override
    public Thread newThread(Runnable r) {
        // Kind 0 gives deferred-startup-init, and any other value, such as 1 or -1, gives
        // upload-app-icon.
        Thread t = new Thread(r, kind == 0 ? "deferred-startup-init" : "upload-app-icon");
        // As daemon threads, they do not keep the JVM running once all other threads have ended.
        t.setDaemon(true);
        return t;
    }
}
