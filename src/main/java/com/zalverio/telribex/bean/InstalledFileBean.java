package com.zalverio.telribex.bean;

/**
 * An app installed on a cloud phone, as listed in the batch uninstall and start/stop dialogs.
 * Two beans are equal when they name the same package, so merged lists hold each package once.
 */
public class InstalledFileBean extends BaseBean {
    private String appName;
    private String packageName;
    private boolean select;

    public InstalledFileBean() {
    }

    /**
     * An app known only by its package name, as "pm list packages" reports it; the package name
     * is also shown as its name.
     */
    public InstalledFileBean(String packageName) {
        this.appName = packageName;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InstalledFileBean)) {
            return false;
        }
        String other = ((InstalledFileBean) o).packageName;
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
