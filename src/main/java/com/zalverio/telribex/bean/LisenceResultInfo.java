/*
 * Holds the outcome of one licence activation: the licence, its duration, module name, name tag,
 * uuid and a type string.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;

public class LisenceResultInfo implements Serializable {
    /**
     * The five type values match the five outcome lists of LisenceActivateInfo. type is a free
     * string, so nothing here stops it holding another value, and it should be compared with
     * equals against these constants.
     */
    public final static String TYPE_SUCCESS = "success";
    public final static String TYPE_FAIL = "fail";
    public final static String TYPE_INVALID = "invalid";
    public final static String TYPE_NOSTOCK = "nostock";
    public final static String TYPE_ACTIVATED = "activated";
    String duration;
    String lisence;
    String module_name;
    String name_tag;
    String type;
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLisence() {
        return lisence;
    }

    public void setLisence(String lisence) {
        this.lisence = lisence;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getName_tag() {
        return name_tag;
    }

    public void setName_tag(String name_tag) {
        this.name_tag = name_tag;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the value as given, without checking it against the TYPE_ constants.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    String uuid;

}
