// Stand-in for a helper of the QQ open SDK (com.tencent.open.utils), which no registry serves.
// The name is the vendor's obfuscated one, as the app's code imports it.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public final class m_2 {
    private m_2() {
    }

    /** The UTF-8 bytes of s (null stays null). */
    public static byte[] j(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }
}
