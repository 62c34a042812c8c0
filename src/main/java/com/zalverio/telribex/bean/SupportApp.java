/*
 * Holds an icon string and a name, and offers no setters.
 */
package com.zalverio.telribex.bean;

public class SupportApp {
    String icon,name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
