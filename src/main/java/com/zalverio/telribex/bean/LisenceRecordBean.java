/*
 * Read-only record of one licence purchase: duration, guest uuid, licence, paid time and subject.
 * Only paid_time can change after creation, through its setter.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;

public class LisenceRecordBean implements Serializable {
    String duration;
    String guestuuid;
    String lisence;
    String paid_time;
    String subject;

    public String getDuration() {
        return duration;
    }

    public String getGuestuuid() {
        return guestuuid;
    }

    public String getLisence() {
        return lisence;
    }

    public String getPaid_time() {
        return paid_time;
    }

    public String getSubject() {
        return subject;
    }

    public void setPaid_time(String paid_time) {
        this.paid_time = paid_time;
    }
}
