/*
 * Holds one model entry within a base package: product id, model, features, specification, average
 * price, notes and price, each kept as a String.
 */
package com.zalverio.telribex.bean;

import com.zalverio.telribex.bean.BaseBean;

//型号底包信息 DeviceModuleSubBean
public class DeviceModuleSubBean extends BaseBean {
    private String productid;
    private String module;  //型号
    private String feature; //可用特性
    private String specification; //规格
    private String avg_price;
    private String notice; //注意事项
    private String price; //价格

    /**
     * Sets six of the seven fields; price is not a parameter and stays null until setPrice is
     * called. Every parameter is a String, so passing them in the wrong order still compiles.
     */
    public DeviceModuleSubBean(String productid, String module, String feature, String specification, String avg_price,String notice) {
        this.productid = productid;
        this.module = module;
        this.feature = feature;
        this.specification = specification;
        this.avg_price = avg_price;
        this.notice=notice;
    }

    /**
     * avg_price, specification and notice have no setters, so the constructor is the only place
     * here that sets them.
     */
    public String getAvg_price() {
        return avg_price;
    }

    public String getFeature() {
        return feature;
    }

    public String getModule() {
        return module;
    }

    public String getNotice() {
        return notice;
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

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
