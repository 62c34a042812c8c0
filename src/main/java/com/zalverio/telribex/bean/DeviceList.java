/*
 * Wraps a DeviceHistory under the name result, adding one level of nesting around the six device
 * slots.
 */
package com.zalverio.telribex.bean;

public class DeviceList extends BaseBean {
    private DeviceHistory result;

    public DeviceHistory getResult() {
        return result;
    }

    public void setResult(DeviceHistory result) {
        this.result = result;
    }
}
