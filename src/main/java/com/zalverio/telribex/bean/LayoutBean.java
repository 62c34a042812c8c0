package com.zalverio.telribex.bean;

/**
 * A device list layout choice: its label and the list mode it selects (0 thumbnails, 1 grid of 9,
 * 2 grid of 16).
 */
public class LayoutBean extends BaseBean {
    private final String typeName;
    private final int type;

    public LayoutBean(String typeName, int type) {
        this.typeName = typeName;
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }
}
