/*
 * Describes one installed application by name, package, install path and icon, plus a select flag
 * for choosing it in a list.
 */
package com.zalverio.telribex.bean;

import android.graphics.drawable.Drawable;

public class AppInfo extends BaseBean {
    String name;
    String packageName;
    String installPath; //安装路径
    Drawable drawable;  //图标
    /**
     * Kept apart from the isSelected flag inherited from BaseBean; isSelect and setSelect read and
     * write only this field.
     */
    boolean select;  //是否被选中

    /**
     * Sets the flag explicitly, though a boolean field already starts false.
     */
    public AppInfo() {
        select = false;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getInstallPath() {
        return installPath;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
               "name='" + name + '\'' +
               ", installPath='" + installPath + '\'' +
               ", drawable=" + drawable +
               ", select=" + select +
               '}';
    }
}
