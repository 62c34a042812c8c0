/*
 * Holds a list of DeviceModuleBean entries read from the JSON key "package", which is mapped onto
 * packageX because package is a Java keyword.
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpgradeBean {
    private String Uuid;
    @SerializedName("package")
    private List<DeviceModuleBean> packageX;

    public List<DeviceModuleBean> getPackageX() {
        return packageX;
    }

    public void setPackageX(List<DeviceModuleBean> packageX) {
        this.packageX = packageX;
    }
}
