/*
 * Groups licence strings by activation outcome into five lists: success, activated, fail, invalid
 * and nostock. Only getters exist, and any list never filled stays null.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;
import java.util.List;

//分为已经激活失败，库存不足，无效，成功
public class LisenceActivateInfo implements Serializable {
    public List<String> getSuccess() {
        return success;
    }

    List<String> success;
    public  List<String> getInvalid() {
        return invalid;
    }


    public  List<String> getNostock() {
        return nostock;
    }
    public List<String> getFail() {
        return fail;
    }

    public List<String> getActivated() {
        return activated;
    }


    List<String> activated;
    List<String> fail;
    List<String> invalid;
    List<String> nostock;
}
