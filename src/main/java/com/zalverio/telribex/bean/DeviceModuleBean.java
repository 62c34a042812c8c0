/*
 * Describes one base package: its name, type, supported features, description, image, notes and
 * remark text, plus model-level fields and a list of DeviceModuleSubBean entries grouped by model.
 * Several fields, such as productid, module, feature, specification, notice and avg_price, have
 * getters but no setters, so they can only be filled reflectively, for example by Gson during
 * deserialization. JSON keys match field names except with_data, which maps to cleanData.
 */
package com.zalverio.telribex.bean;

import com.zalverio.telribex.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// 底包详情 DeviceModuleBean
public class DeviceModuleBean extends BaseBean {

    private String package_name;//底包名称
    private String module_type;//底包类型
    private String feature_support;//支持的特性

    private String description;//描述
    private String image_url;  //图片地址
    private String notice;      //注意事项

    private String productid;

    private String module;     //型号
    private String feature;    //可用特性
    private String specification;//规格
    /**
     * Prices are kept as Strings just as received; nothing here parses or validates them.
     */
    private String price;       //价格

    private String avg_price;
    /**
     * The annotation makes Gson read and write the JSON key with_data for this field instead of a
     * key named cleanData.
     */
    @SerializedName("with_data")
    private int cleanData; //是否包含初始数据

    /**
     * Null until set or deserialized, so callers that iterate it should check for null first.
     */
    private List<DeviceModuleSubBean> module_list; // 以型号分组的

    private String mark_text;//底包备注

    public String getAvg_price() {
        return avg_price;
    }

    public int getCleanData() {
        // cleanData is an int flag taken from with_data; this class does not interpret its values.
        return cleanData;
    }

    public String getDescription() {
        return description;
    }

    public String getFeature() {
        return feature;
    }

    public String getFeature_support() {
        return feature_support;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getMark_text() {
        return mark_text;
    }

    public String getModule() {
        return module;
    }

    public List<DeviceModuleSubBean> getModule_list() {
        return module_list;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getNotice() {
        return notice;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductid() {
        return productid;
    }

    public String getSpecification() {
        return specification;
    }

    public void setCleanData(int cleanData) {
        this.cleanData = cleanData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeature_support(String feature_support) {
        this.feature_support = feature_support;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setMark_text(String mark_text) {
        this.mark_text = mark_text;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setModule_list(List<DeviceModuleSubBean> module_list) {

        this.module_list = module_list;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "DeviceModuleBean{" +
               "package_name='" + package_name + '\'' +
               ", module_type='" + module_type + '\'' +
               ", feature_support='" + feature_support + '\'' +
               ", description='" + description + '\'' +
               ", image_url='" + image_url + '\'' +
               ", notice='" + notice + '\'' +
               ", productid='" + productid + '\'' +
               ", module='" + module + '\'' +
               ", feature='" + feature + '\'' +
               ", specification='" + specification + '\'' +
               ", avg_price='" + avg_price + '\'' +
               ", cleanData=" + cleanData +
               ", module_list=" + module_list +
               '}';
    }
}
