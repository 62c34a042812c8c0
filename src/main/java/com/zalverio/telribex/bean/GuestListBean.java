/*
 * Holds one guest entry's connection and display data, and works out which address to connect to.
 * getIp, getPort and getWanIpAt look at the optional WanConfigBean first. They then fall back to
 * the plain ip, wan_port and port fields, so callers get an empty string instead of null when
 * nothing is set. getNameLetter builds an uppercase initials string from nametag, using pinyin4j
 * for Chinese characters. getClusterJson and getGuestUuidAndCluster put guestuuid under the
 * cluster key, and equality rests on guestuuid.
 */
package com.zalverio.telribex.bean;

import android.text.TextUtils;

import com.dravefen.utils.PayConstants;
import com.zalverio.telribex.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestListBean extends BaseBean implements Serializable {

    private String endtime;
    private String currenttime;
    private int feature;
    private String guest_storage_destroy_time;
    //编号
    private String guestuuid;
    private String ip;
    private String port;
    private String host_index;
    private String guest_index;
    private String module;
    private String module_tag;
    private String module_name;
    private String nametag;
    private String signal_ip;
    private String signal_ip_backup;
    private String signal_port;
    private String signal_port_backup;
    private String stun;
    private String groupid;

    private String cluster;
    private int assistance;
    private WanConfigBean wan_config;

    public WanConfigBean getWan_config() {
        return wan_config;
    }

    public void setWan_config(WanConfigBean wan_config) {
        this.wan_config = wan_config;
    }

    private String wan_ip;
    private String wan_port;

    public String getAic_version() {
        return aic_version;
    }

    public void setAic_version(String aic_version) {
        this.aic_version = aic_version;
    }

    private String aic_version;
    /**
     * Marked transient, so Java serialization skips it and a deserialized copy has number null;
     * toString still prints it.
     */
    private transient String number;

    public String getGroupid() {
        return groupid;
    }

    /**
     * Volatile, so a status written by one thread is seen by the next read on another thread
     * without extra locking.
     */
    private volatile int status;

    public int getAssistance() {
        return assistance;
    }

    public void setAssistance(int assistance) {
        this.assistance = assistance;
    }

    public int getNoclick() {
        return noclick;
    }

    public void setNoclick(int noclick) {
        this.noclick = noclick;
    }

    private int noclick;

    /**
     * Both flags start false, change only through their setters, and are reported by toString.
     */
    private boolean belonged = false;
    private boolean selected = false;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public int getFeature() {
        return feature;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public String getGuest_storage_destroy_time() {
        return guest_storage_destroy_time;
    }

    public void setGuest_storage_destroy_time(String guest_storage_destroy_time) {
        this.guest_storage_destroy_time = guest_storage_destroy_time;
    }

    public String getGuestuuid() {
        return guestuuid;
    }

    public void setGuestuuid(String guestuuid) {
        this.guestuuid = guestuuid;
    }

    /**
     * Resolves the address in three steps: a non-empty default WAN IP from wan_config wins, then
     * the raw ip field, then an empty string, so the result is never null. For example, with
     * wan_config null and ip null the call returns "".
     */
    public String getIp() {
        WanConfigBean config = getWan_config();
        if (config != null) {
            String defaultIp = config.getDefaultWanIp();
            if (!TextUtils.isEmpty(defaultIp)) {
                return defaultIp;
            }
        }
        if (ip != null) {
            return ip;
        }
        return "";
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getHost_index() {
        return host_index;
    }

    public String getGuest_index() {
        return guest_index;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModule_tag() {
        return module_tag;
    }

    public void setModule_tag(String module_tag) {
        this.module_tag = module_tag;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getNametag() {
        return nametag;
    }

    public void setNametag(String nametag) {
        this.nametag = nametag;
    }

    /**
     * Works like getIp: getWanPort is tried first, and the port field is used only when that gives
     * an empty string. Example: with wan_config null, wan_port "" and port "5000", getWanPort
     * returns "", which is empty, so "5000" is returned.
     */
    public String getPort() {
        String port = getWanPort();
        if (!TextUtils.isEmpty(port)) {
            return port;
        }
        if (this.port != null) {
            return this.port;
        }
        return "";
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getSignal_ip() {
        return signal_ip;
    }

    public void setSignal_ip(String signal_ip) {
        this.signal_ip = signal_ip;
    }

    public String getSignal_ip_backup() {
        return signal_ip_backup;
    }

    public void setSignal_ip_backup(String signal_ip_backup) {
        this.signal_ip_backup = signal_ip_backup;
    }

    public String getSignal_port() {
        return signal_port;
    }

    public void setSignal_port(String signal_port) {
        this.signal_port = signal_port;
    }

    public String getSignal_port_backup() {
        return signal_port_backup;
    }

    public void setSignal_port_backup(String signal_port_backup) {
        this.signal_port_backup = signal_port_backup;
    }

    public String getStun() {
        return stun;
    }

    public void setStun(String stun) {
        this.stun = stun;
    }

    public String getCluster() {
        return cluster;
    }

    public boolean isBelonged() {
        return belonged;
    }

    public void setBelonged(boolean belonged) {
        this.belonged = belonged;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds a one-entry JSON object mapping cluster to guestuuid; if put throws, the trace is
     * printed and the still-empty object is returned.
     */
    public JSONObject getClusterJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(cluster, guestuuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the config's WAN IP list, or a new empty list when wan_config is null.
     */
    public List<String> getWanIps(){
        WanConfigBean it = getWan_config();
        if(it!=null){
            return it.getAllWanIps();
        }
        return new ArrayList<>();
    }

    /**
     * Picks the WAN IP at the given index and falls back to getIp when the index is negative, past
     * the end, or points at an empty entry. Example: with a two-entry list whose second entry is
     * empty, position 1 and position 5 both return getIp().
     */
    public String getWanIpAt(int position){
        List<String> wanIps = getWanIps();
        if(position>=0&&position<wanIps.size()){
            String temp = wanIps.get(position);
            if(!TextUtils.isEmpty(temp)){
                return temp;
            }
        }
        return getIp();
    }
    /**
     * Prefers a non-empty wan_port from wan_config, then this bean's own wan_port even when it is
     * empty, then "". getPort relies on the empty-string result to reach the port field.
     */
    public String getWanPort(){
        WanConfigBean it = getWan_config();
        if(it!=null&&!TextUtils.isEmpty(it.getWan_port())){
            return it.getWan_port();
        }

        if(wan_port!=null){
            return wan_port;
        }
        return "";
    }

    /**
     * Builds the same single-entry cluster-to-guestuuid object as getClusterJson and returns its
     * JSON text, e.g. {"c1":"u1"} for cluster c1 and guestuuid u1.
     */
    public String getGuestUuidAndCluster() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(cluster, guestuuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Overrides the base type's selection accessors, backing them with this bean's own selected
     * field.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * Builds initials from nametag: each Chinese character adds the first letter of its pinyin,
     * every other character adds itself, and the whole string is uppercased. nametag must be
     * non-null, since its length is read directly. Example: for "王a1", with a format that yields
     * "wang" for 王, the letters w, a and 1 give "WA1".
     */
    public String getNameLetter(){
        String data = nametag;
        HanyuPinyinOutputFormat format = PayConstants.pinyinFormat;
        StringBuilder pinyinName = new StringBuilder(data.length());
        final int nameLen = data.length();
        for (int i = 0; i < nameLen; i++) {
            char c = data.charAt(i);
            StringBuilder tempDst = new StringBuilder();
            // This range is the CJK Unified Ideographs block; characters outside it, such as Latin
            // letters, digits and spaces, are copied unchanged.
            if (c >= 0x4e00 && c <= 0x9fa5) {
                // 1.中文
                try {
                    // pinyin4j returns every reading of a character that has several, and only the
                    // first is used. A format error is printed and leaves tempDst empty.
                    String[] res = PinyinHelper.toHanyuPinyinStringArray(c, PayConstants.pinyinFormat);
                    if (res != null && res.length > 0) {
                        tempDst.append(res[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                // 2.非中文
                tempDst.append(c);
            }
            String tempStr = tempDst.toString();
            // A character with no pinyin result leaves tempStr empty and adds nothing, so the
            // output can be shorter than nametag.
            if (tempStr.length() > 0) {
                pinyinName.append(tempStr.charAt(0));
            }
        }

        return pinyinName.toString().toUpperCase();
    }
    /**
     * Requires the exact same class, so a subclass instance never equals a GuestListBean. It then
     * needs a non-null guestuuid equal to the other bean's; address values are checked only for
     * null and are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GuestListBean second = (GuestListBean) o;
        String ipe = getIp();
        if (ipe == null || second.getIp() == null || getPort() == null || second.getPort() == null)
            return false;
        return getGuestuuid() != null && getGuestuuid().equals(second.getGuestuuid());
    }

    /**
     * Prints the raw ip and port fields rather than the WAN-resolved values from getIp and
     * getPort, and leaves out wan_config, cluster and aic_version.
     */
    @Override
    public String toString() {
        return "GuestListBean{" +
                "endtime='" + endtime + '\'' +
                ", currenttime='" + currenttime + '\'' +
                ", feature=" + feature +
                ", guest_storage_destroy_time='" + guest_storage_destroy_time + '\'' +
                ", guestuuid='" + guestuuid + '\'' +
                ", ip='" + ip + '\'' +
                ", module='" + module + '\'' +
                ", module_tag='" + module_tag + '\'' +
                ", module_name='" + module_name + '\'' +
                ", nametag='" + nametag + '\'' +
                ", port='" + port + '\'' +
                ", signal_ip='" + signal_ip + '\'' +
                ", signal_ip_backup='" + signal_ip_backup + '\'' +
                ", signal_port='" + signal_port + '\'' +
                ", signal_port_backup='" + signal_port_backup + '\'' +
                ", stun='" + stun + '\'' +
                ", number='" + number + '\'' +
                ", status=" + status +
                ", assistance=" + assistance +
                ", noclick=" + noclick +
                ", belonged=" + belonged +
                ", selected=" + selected +
                '}';
    }
}
