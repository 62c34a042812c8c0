/*
 * Key describing a list group by module, package_type and tag, plus enable and custom flags.
 * MallTabBean reads it as the group of each added DataTree.
 */
package com.zalverio.telribex.bean;

public class ListKeyBean extends BaseBean{
    String module;
    String package_type;
    String tag;
    boolean enable;
    boolean isCustom = false;
    /**
     * The three-argument form leaves isCustom false; both constructors start enable as true.
     */
    public ListKeyBean(String module, String package_type,String tag){
        this.module  = module;
        this.package_type = package_type;
        this.tag = tag;
        this.enable = true;
    }

    public ListKeyBean(String module, String package_type,String tag,boolean isCustom) {
        this.module = module;
        this.package_type = package_type;
        this.tag = tag;
        this.enable = true;
        this.isCustom = isCustom;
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

    /**
     * enable is the only field that can change after construction.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isCustom() {
        return isCustom;
    }

    /**
     * Leaves module and isCustom out of the text.
     */
    @Override
    public String toString() {
        return "ListKeyBean{" +
                "package_type='" + package_type + '\'' +
                ", tag='" + tag + '\'' +
                ", enable=" + enable +
                '}';
    }
}
