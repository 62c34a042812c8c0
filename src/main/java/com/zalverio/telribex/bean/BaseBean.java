/*
 * Root of every bean shown here, supplying two flags, owned and isSelected, that start false and
 * that subclasses read and write directly.
 */
package com.zalverio.telribex.bean;

public class BaseBean {
    /* 是否已购买了此功能 */
    protected boolean owned = false;

    /** 是否被选中 */
    protected boolean isSelected = false;

    public boolean isOwned() {
        return owned;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
