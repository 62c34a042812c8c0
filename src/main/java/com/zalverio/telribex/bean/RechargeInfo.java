/*
 * Represents one option in a recharge list: name, list price, real price, description, label text
 * and colours, duration, a spec string, a mark id, and two flags. The checked and enable flags are
 * Strings, not booleans, and default to "0" and "1", so a new or partly filled option starts
 * unchecked and selectable. Every field has a getter and a setter, and toString prints all of
 * them.
 */
package com.zalverio.telribex.bean;

import com.zalverio.telribex.bean.BaseBean;

import java.io.Serializable;

public class RechargeInfo extends BaseBean implements Serializable {
    String name;
    String price;
    String description;
    String mark_text;
    String mark_text_color;
    String mark_bg_color;
    String duration;
    /**
     * Field initializers run on construction, so these defaults hold until a setter or the
     * deserializer replaces them. The flags are text, so a value such as "true" is not the same as
     * "1". setChecked and setEnable accept any combination; nothing here enforces the rule in the
     * comment below that an enabled option is never checked.
     */
    String checked = "0";
    String enable = "1";
    String calc;
    private String markid;

    /**
     * option 列表中
     * 通过enable字段判断功能是否可以选择
     * 启用时必不选中，禁用情况可能会选中
     * checked 是否选中
     * calc 规格，多规格时有效,用于生成payurl
     * realPrice 实际价格
     */
    String realPrice;

    /**
     * realPrice and price are independent strings: setting one leaves the other unchanged, and
     * neither is parsed or checked here.
     */
    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getCalc() {
        return calc;
    }

    public String getChecked() {return checked;}

    public String getDescription() {return description;}

    public String getDuration() {return duration;}

    public String getEnable() {return enable;}

    public String getMark_bg_color() {return mark_bg_color;}

    public String getMark_text() {return mark_text;}

    public String getMark_text_color() {return mark_text_color;}

    public String getMarkid() {return markid;}

    public String getName() {return name;}

    public String getPrice() {return price;}

    public void setCalc(String calc) {
        this.calc = calc;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setMark_bg_color(String mark_bg_color) {
        this.mark_bg_color = mark_bg_color;
    }

    public void setMark_text(String mark_text) {
        this.mark_text = mark_text;
    }

    public void setMark_text_color(String mark_text_color) {
        this.mark_text_color = mark_text_color;
    }

    public void setMarkid(String markid) {
        this.markid = markid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Prints realPrice and markid as well, so the output covers every field.
     */
    @Override
    public String toString() {
        return "RechargeInfo{" +
                "name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", description='" + description + '\'' +
                ", mark_text='" + mark_text + '\'' +
                ", mark_text_color='" + mark_text_color + '\'' +
                ", mark_bg_color='" + mark_bg_color + '\'' +
                ", duration='" + duration + '\'' +
                ", checked='" + checked + '\'' +
                ", enable='" + enable + '\'' +
                ", calc='" + calc + '\'' +
                ", realPrice='" + realPrice + '\'' +
                ", markid='" + markid + '\'' +
                '}';
    }
}
