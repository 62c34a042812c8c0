package com.zalverio.telribex.bean;

/**
 * A sort order of the file list: its label and the comparator it selects.
 */
public class OrderTypeBean extends BaseBean {
    private String typeName;
    private int type;

    public OrderTypeBean(String typeName, int type) {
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
