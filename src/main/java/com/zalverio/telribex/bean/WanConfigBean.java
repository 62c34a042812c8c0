/*
 * Holds the public IP lines and a port, filled through the setters or by reflection-based JSON
 * binding into wan_list and wan_port. It offers two views of the list: every non-empty IP in list
 * order, or the first entry's IP.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取公网IP所有配置
 */
public class WanConfigBean implements Serializable {

    private List<WanLineBean> wan_list;
    private String wan_port;


    /**
     * Skips null entries and null or empty IPs, so entries with IPs "a", "" and null give just
     * ["a"]. A null list gives an empty list, never null.
     */
    public List<String> getAllWanIps() {
        List<String> wanIps = new ArrayList<>();
        if (wan_list != null) {
            for (WanLineBean bean : wan_list) {
                if (null == bean || bean.getWanIP() == null || bean.getWanIP().isEmpty()) {
                    continue;
                }
                wanIps.add(bean.getWanIP());
            }
        }
        return wanIps;
    }

    /**
     * Looks only at index 0, so a later valid entry is never used. An empty IP there is returned
     * as is, and a null list, empty list, null entry or null IP each give "".
     */
    public String getDefaultWanIp() {
        if (wan_list == null || wan_list.isEmpty()) {
            return "";
        }
        WanLineBean bean = wan_list.get(0);
        if (bean == null) {
            return "";
        }
        String wanIp = bean.getWanIP();
        return wanIp != null ? wanIp : "";
    }


    public List<WanLineBean> getWan_list() {
        return wan_list;
    }

    public String getWan_port() {
        return wan_port;
    }

    public void setWan_list(List<WanLineBean> wan_list) {
        this.wan_list = wan_list;
    }

    public void setWan_port(String wan_port) {
        this.wan_port = wan_port;
    }
}
