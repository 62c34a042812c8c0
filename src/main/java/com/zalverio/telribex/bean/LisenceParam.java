/*
 * Immutable pair of a licence string and its sign, both fixed by the constructor and exposed only
 * through getters.
 */
package com.zalverio.telribex.bean;

public class LisenceParam {
    public String getLisence() {
        return lisence;
    }

    public String getSign() {
        return sign;
    }

    private final String lisence;
    private final String sign;

    public LisenceParam(String lisence, String sign) {
        this.lisence = lisence;
        this.sign = sign;
    }
}
