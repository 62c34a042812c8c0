/*
 * Describes one hardware product package as read by Gson. SerializedName maps the JSON keys
 * description, support_app, ui_color and module_list onto fields with other names. The ui_color
 * value arrives as a JSON string, which getUiColor parses into a UiColor on first use and caches
 * in uiColorObj. Equality and hashing both use module_name, module_type, package_name and
 * package_type, so instances can serve as set members or map keys.
 */
package com.zalverio.telribex.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class HardwareDeviceProduct {

    private String module_name;
    private String module_type;
    private String image_url;
    @SerializedName("description")
    private String package_desc;
    private String specification;
    private String mark_text;
    private String customized_icon;

    @SerializedName("support_app")
    private List<SupportApp> supportApps;

    public List<SupportApp> getSupportApps() {
        return supportApps;
    }

    /**
     * Returns the cached object when present. Otherwise a null or empty uiColor gives null, and a
     * non-empty one is parsed with a new Gson instance and cached, so later calls skip parsing. If
     * Gson cannot parse the string, fromJson throws and nothing is cached.
     */
    public UiColor getUiColor() {
        if(uiColorObj!=null){
            return uiColorObj;
        }
        if(uiColor==null||TextUtils.isEmpty(uiColor)){
            return null;
        }
        uiColorObj = new Gson().fromJson(uiColor,UiColor.class);
        return uiColorObj;
    }

    /**
     * Holds the raw ui_color JSON text; getUiColor turns it into an object.
     */
    @SerializedName("ui_color")
    //json
    private String uiColor;
    private String package_name;
    private String package_type;
    /**
     * These flags all default to false and change only through their setters.
     */
    private boolean isShowSupportMode = false;

    public boolean isShowSupportMode() {
        return isShowSupportMode;
    }

    public void setShowSupportMode(boolean showSupportMode) {
        isShowSupportMode = showSupportMode;
    }

    private boolean expand = false;
    private boolean gameExpand = false;
    /**
     * Cache filled by getUiColor; it stays null until the first successful parse.
     */
    private UiColor uiColorObj;

    public boolean isGameExpand() {
        return gameExpand;
    }

    public void setGameExpand(boolean gameExpand) {
        this.gameExpand = gameExpand;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    @SerializedName("module_list")
    private List<RechargeList> list;

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getModuleName() {
        return module_name;
    }

    public void setModuleName(String module_name) {
        this.module_name = module_name;
    }

    public String getModuleType() {
        return module_type;
    }

    public void setModuleType(String module_type) {
        this.module_type = module_type;
    }

    public String getPackageDesc() {
        return package_desc;
    }

    public void setPackageDesc(String package_desc) {
        this.package_desc = package_desc;
    }

    public String getSpecification() {
        return specification;
    }

    public List<RechargeList> getList() {
        return list;
    }

    public void setList(List<RechargeList> list) {
        this.list = list;
    }

    public String getMark_text() {
        return mark_text;
    }

    public void setMark_text(String mark_text) {
        this.mark_text = mark_text;
    }

    public String getCustomized_icon() {
        return customized_icon;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setCustomized_icon(String customized_icon) {
        this.customized_icon = customized_icon;
    }

    /**
     * Lists the module and description fields and the module_list entries, but not package_name,
     * package_type or ui_color.
     */
    @Override
    public String toString() {
        return "HardwareDeviceProduct{" +
                "module_name='" + module_name + '\'' +
                ", module_type='" + module_type + '\'' +
                ", image_url='" + image_url + '\'' +
                ", package_desc='" + package_desc + '\'' +
                ", specification='" + specification + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Two products are equal when they name the same module and package.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof accepts subclasses and rejects null. Objects.equals treats two null fields as
        // equal, so two products whose four fields are all null are equal.
        if(!(o instanceof HardwareDeviceProduct))
            return false;
        HardwareDeviceProduct other = (HardwareDeviceProduct) o;
        return Objects.equals(module_name, other.module_name)
                && Objects.equals(module_type, other.module_type)
                && Objects.equals(package_name, other.package_name)
                && Objects.equals(package_type, other.package_type);
    }

    /**
     * Hashes the same four fields that equals compares, so equal products always get the same
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(module_name, module_type, package_name, package_type);
    }
}
