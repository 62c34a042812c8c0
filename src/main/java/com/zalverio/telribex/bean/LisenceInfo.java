/*
 * Carries the details of one licence: its code, module, cluster, matched number, duration,
 * activation and invalid values, and the create, activation and expiry times, all kept as strings.
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LisenceInfo implements Serializable {
    String activated;
    /**
     * Each SerializedName here repeats the field name, so it only fixes the JSON key used for that
     * field.
     */
    @SerializedName("activated_time")
    String activated_time;
    String cluster;
    @SerializedName("create_time")
    String create_time;
    String duration;
    String matchNumber;
    @SerializedName("expire_time")
    String expire_time;
    /**
     * invalid is a String rather than a boolean; nothing here parses it.
     */
    String invalid;
    String lisence;
    public String getModule() {
        return module;
    }

    String module;
    public String getActivated_time() {
        return activated_time;
    }

    public void setActivated_time(String activated_time) {
        this.activated_time = activated_time;
    }

    public String getCluster() {
        return cluster;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getMatchNumber() {
        return matchNumber;
    }

    public void setMatchNumber(String matchNumber) {
        this.matchNumber = matchNumber;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    String uuid;

    /**
     * Returns the activated field, although the getter name differs from the field name.
     */
    public String getActiwated() {
        return activated;
    }

    public String getDuration() {
        return duration;
    }

    public String getInvalid() {
        return invalid;
    }

    /**
     * Returns the licence code. Like activated, duration, invalid, module and module_name, it has
     * no setter.
     */
    public String getLisence() {
        return lisence;
    }

    public String getModule_name() {
        return module_name;
    }

    String module_name;
}
