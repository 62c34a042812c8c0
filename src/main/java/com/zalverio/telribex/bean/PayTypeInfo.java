/*
 * Represents one payment option in a picker: a type code, an icon ID, a display name, and selected
 * and disabled flags. The single constructor sets all five, and setters can change them.
 */
package com.zalverio.telribex.bean;

public class PayTypeInfo extends BaseBean {
    private int payType;//支付方式
    /**
     * An int ID per its comment, not a URL string like the iconurl fields elsewhere.
     */
    private int payIcon;//支付方式图标ID
    private String payName;//支付方式名称
    private boolean selected;//是否选中
    private boolean disabled;

    public PayTypeInfo(int payType, int payIcon, String payName, boolean selected, boolean disabled) {
        this.payType = payType;
        this.payIcon = payIcon;
        this.payName = payName;
        this.selected = selected;
        this.disabled = disabled;
    }

    public int getPayIcon() {
        return payIcon;
    }

    public String getPayName() {
        return payName;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setPayIcon(int payIcon) {
        this.payIcon = payIcon;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }


}
