// Stand-in for a log helper of the Umeng SDK (com.umeng.commonsdk.debug), which no registry
// serves. It would turn a topic into a link to Umeng's help pages; without them the topic text
// is returned as it is.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    public static String makeUrl(String topic) {
        return topic;
    }
}
