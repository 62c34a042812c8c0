package com.zalverio.telribex.bean;

/**
 * One row of the stream settings lists (quality, frame rate): its label, the value it stands for
 * and whether it is the current choice.
 */
public class FrameOptionBean extends BaseBean {
    private String text;
    private int type;
    private boolean select;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
