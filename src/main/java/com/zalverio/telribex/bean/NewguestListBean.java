/*
 * Represents a device group: its id, name and device list, plus a UI selection flag. The default
 * flag is derived from the name, and the list is created the first time it is read.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * groupid：分组ID
 * isdefault：是否默认分组（1是 0否）
 * groupname：名称
 * list：设备列表
 *
 */
public class NewguestListBean extends BaseBean implements Serializable {

    private String groupid;
    private String isdefault;
    private String groupname;
    private List<GuestListBean> list;
    boolean select = false;

    public String getGroupid() {return groupid;}

    public String getGroupname() {return groupname;}

    /**
     * Ignores the stored isdefault field and derives the flag from groupname. "default" gives "1",
     * while "Default", any other name or null gives "0", because equals is case-sensitive.
     * setIsdefault does not affect this result, although toString prints the stored field.
     */
    public String getIsdefault() {
        if (groupname != null && groupname.equals("default")){
            return "1";
        }else {
            return "0";
        }
    }

    /**
     * Creates and stores an empty LinkedList when list is null, so callers never get null and
     * items they add stay in this bean. toString called before this getter can still print
     * list=null.
     */
    public List<GuestListBean> getList() {
        if (list==null){
            list = new LinkedList<>();
        }
        return list;}

    public boolean isSelect() {
        return select;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setList(List<GuestListBean> list) {
        this.list = list;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "NewguestListBean{" +
                "groupid='" + groupid + '\'' +
                ", isdefault='" + isdefault + '\'' +
                ", groupname='" + groupname + '\'' +
                ", list=" + list +
                ", select=" + select +
                '}';
    }
}
