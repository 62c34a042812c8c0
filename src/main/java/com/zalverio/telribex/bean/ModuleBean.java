/*
 * Describes one purchasable module or package as delivered in JSON: its names, labels, colours,
 * icons, type, feature status and the list of what it can be upgraded to. Most codes are kept as
 * Strings, for example package_type "1" to "4" for free, trial, discount and standard per the
 * field notes, so callers compare text rather than numbers. Fields bind by their own names, except
 * packageX, which @SerializedName binds to the key "package".
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleBean extends BaseBean {
    /**
     * allow_upgrade:是否可升级
     未购买时的默认值
     ""：为不能升级
     ["-1","-2","-3","id1","id1"...]：可升级的产品id列表
     已购买时的默认值
     ["-1"]：不能升级
     ["-2"]：不能升级，显示“去开启”，升级为开启新功能
     ["-3"]：不能升级，显示“去续费”，升级为续费同档位套餐（尊敬的用户，您可享有当前等级及以下等级所提供的所有功能，期待您的体验与关注。新功能升级敬请期待！）
     ["id1","id1"...]：可升级套餐
     2. description：功能描述
     3. feature：功能状态，已开通与已支付为充值成功，未开通与未支付均为未开通，
     4. mark_bg_color：标签背景颜色
     5. mark_text：标签文本
     6. module：套餐id
     7. module_name：套餐名字
     8. module_tag：套餐标签文本
     9. package：同module_tag
     10. package_id：套餐id
     11. package_name：同module_name
     12. package_type：1：免费，2体验，3特惠，4标准，
     13. productid：功能id*/

    private List<String> allow_upgrade;
    /**
     * iconurl and customized_icon have getters but no setters, so only deserialization or
     * reflection can fill them.
     */
    private String iconurl;
    private String description;
    private String feature;
    /**
     * An int, while feature is a String status. Per the notes, feature treats both "opened" and
     * "paid" as success.
     */
    private int feature_support;
    private String mark_bg_color;
    private String mark_text;
    private String module;
    private String module_name;
    private String module_tag;
    /**
     * package is a reserved word in Java, so the field is named packageX and bound to the JSON key
     * "package". Per the notes it carries the same text as module_tag.
     */
    @SerializedName("package")
    private String packageX;
    /**
     * Has a getter but no setter, like iconurl.
     */
    private String package_id;
    private String package_name;
    private String package_type;
    private String productid;
    private String customized_icon;
    private String module_type;

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean; it is null if
     * the list was never set. Per the notes, a bought item holds a single sentinel: "-1" for no
     * upgrade, "-2" to show "go enable" or "-3" to show "go renew". Otherwise the list holds
     * upgradable product ids.
     */
    public List<String> getAllow_upgrade() {
        return allow_upgrade;
    }

    public String getCustomized_icon() {return customized_icon;}
    public String getDescription() {
        return description;
    }

    public String getFeature() {
        return feature;
    }

    public int getFeature_support() {
        return feature_support;
    }

    public String getIconurl() {return iconurl;}

    public String getMark_bg_color() {
        return mark_bg_color;
    }

    public String getMark_text() {
        return mark_text;
    }

    public String getModule() {
        return module;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_tag() {
        return module_tag;
    }

    public String getModule_type() {return module_type;}

    public String getPackageX() {
        return packageX;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_type() {
        return package_type;
    }

    public String getProductid() {
        return productid;
    }

    public void setAllow_upgrade(List<String> allow_upgrade) {
        this.allow_upgrade = allow_upgrade;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setFeature_support(int feature_support) {
        this.feature_support = feature_support;
    }

    public void setMark_bg_color(String mark_bg_color) {
        this.mark_bg_color = mark_bg_color;
    }

    public void setMark_text(String mark_text) {
        this.mark_text = mark_text;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_tag(String module_tag) {
        this.module_tag = module_tag;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
