/*
 * Collects DataTree entries that share a tab and takes its module, package type and tag from the
 * first entry added. addDevice is the only path that copies these from the trees, so a tab filled
 * without it keeps them null.
 */
package com.zalverio.telribex.bean;

import java.util.ArrayList;
import java.util.List;

public class MallTabBean extends BaseBean {
    public MallTabBean() {
        deviceList = new ArrayList<>();
    }

    String module;
    String package_type;
    String tag;
    boolean enable;
    boolean isCustom = false;

    /**
     * module, package_type and tag are copied only while still null, so the first tree wins, but
     * isCustom is overwritten on every call, so the last tree decides. Example: adding a tree with
     * module m1, not custom, then one with m2, custom, leaves module m1 and isCustom true. Reading
     * the tag needs at least one sub item.
     */
    public void addDevice(DataTree<ListKeyBean, GuestListBean> bean) {
        deviceList.add(bean);
        if (module == null) {
            setModule(bean.getGroup().getModule());
        }

        if (package_type == null) {
            setPackage_type(bean.getGroup().getPackage_type());
        }

        if (tag == null) {
            setTag(bean.getSubItems().get(0).getModule_tag());
        }

        setCustom(bean.getGroup().isCustom());
    }

    /**
     * Public, created empty in the constructor, and appended to by addDevice.
     */
    public List<DataTree<ListKeyBean, GuestListBean>> deviceList;


    public void setModule(String module) {
        this.module = module;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getModule() {
        return module;
    }

    public String getPackage_type() {
        return package_type;
    }

    public String getTag() {
        return tag;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    @Override
    public String toString() {
        return "MallTabBean{" +
                "module='" + module + '\'' +
                ", tag='" + tag + '\'' +
                ", enable=" + enable +
                ", deviceList=" + deviceList +
                '}';
    }
}
