/*
 * Groups the recharge options of one module: identifiers and names, a feature-support flag, a
 * description, a pricing product id, a purchase notice, label text and the option list. Unlike
 * most beans here, it does not extend BaseBean. The option list has two pairs of accessors,
 * getList/setList and getOption/setOption, and all four read or write the same field.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class RechargeList {
    private String module;
    private String module_tag;
    private String module_name;
    /**
     * An int flag, unlike the String feature in ModuleBean.
     */
    private int feature;//功能是否已支持
    private String description;//功能描述
    private String productid;//定价产品ID
    private String notice;//购买须知
    private List<RechargeInfo> option;//可选择充值列表

    public String getDescription() {return description;}

    public int getFeature() {return feature;}

    /**
     * Reads the same field as getOption, so a list set with setOption is returned here and the
     * reverse. The caller gets the stored list, not a copy.
     */
    public List<RechargeInfo> getList() {return option;}

    public String getMark_text() {return mark_text;}

    public String getModule() {return module;}

    public String getModule_name() {return module_name;}

    public String getModule_tag() {return module_tag;}

    /**
     * notice has no setter, so only deserialization or reflection fills it.
     */
    public String getNotice() {return notice;}

    public List<RechargeInfo> getOption() {return option;}

    public String getProductid() {return productid;}

    /**
     * Declared after the getters. It has a getter and a setter, but toString leaves it out.
     */
    private String mark_text;//标签文本

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public void setList(List<RechargeInfo> option) {
        this.option = option;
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

    public void setOption(List<RechargeInfo> option) {
        this.option = option;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * Prints every field except mark_text. The option list prints each element through
     * RechargeInfo.toString, as List.toString does.
     */
    @Override
    public String toString() {
        return "RechargeList{" +

                "module='" + module + '\'' +
                ", module_tag='" + module_tag + '\'' +
                ", module_name='" + module_name + '\'' +
                ", feature=" + feature +
                ", description='" + description + '\'' +
                ", productid='" + productid + '\'' +
                ", notice='" + notice + '\'' +
                ", option=" + option +
                '}';
    }
}
