/*
 * Describes one client button by label, resource id, operation type, optional feature index and
 * enabled state. Builder-style setters let it be configured in one chained expression.
 */
package com.zalverio.telribex.bean;

public class ClientBtnBean extends BaseBean {
    int featureIndex;
    String name;
    int resId;
    int opType;
    boolean enabled;

    public ClientBtnBean() {
        // -1 stays as the feature index when none is assigned; every button starts enabled.
        featureIndex = -1;
        enabled = true;
    }

    public int getFeatureIndex() {
        return featureIndex;
    }

    public String getName() {
        return name;
    }

    public int getOpType() {
        return opType;
    }

    public int getResId() {
        return resId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be part of a chain such as new
     * ClientBtnBean().setName(n).setResId(r) and needs a separate call.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ClientBtnBean setFeatureIndex(int featureIndex) {
        this.featureIndex = featureIndex;
        return this;
    }

    public ClientBtnBean setName(String name) {
        this.name = name;
        return this;
    }

    public ClientBtnBean setOpType(int opType) {
        this.opType = opType;
        return this;
    }

    public ClientBtnBean setResId(int resId) {
        this.resId = resId;
        return this;
    }

    @Override
    public String toString() {
        return "ClientBtnBean{" +
               "name='" + name + '\'' +
               ", resId=" + resId +
               ", opType=" + opType +
               '}';
    }
}
