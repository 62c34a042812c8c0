/*
 * Represents one purchasable feature with an icon, description, label, base-package id and feature
 * code. getFeatureIcon and getFeatureId match the feature code against powers of two from 1 to 256
 * to pick image and selector resources. getUrl builds a help link from the lowercased label.
 * Constructors chain from the two-argument form, each adding fields, and owned and isSelected come
 * from BaseBean.
 */
package com.zalverio.telribex.bean;

import com.zalverio.telribex.bean.BaseBean;
import com.zalverio.telribex.R;

/**
 *  功能特性对象
 */
public class FeatureInfo extends BaseBean {

    private      int    iconId;  //图标

    /**
     * featureId is only stored by setFeatureId and printed by toString; getFeatureId does not read
     * it and derives its result from feature.
     */
    private int featureId;

    private int featureIcon;

    /**
     * disabled is an int with no meaning assigned in this class; it is only stored, returned and
     * printed.
     */
    private int disabled;

    private String description;   //描述

    private String label;


    private int module_name;//底包名称 int类型

    /**
     * Compared with == in both lookup methods, so a value with more than one bit set, such as 3
     * (1|2), matches no branch and gets the fallback resource.
     */
    private int feature;//

    private String module_name_str;//底包Str类型

    private String productid;   //型号id

    @Override
    public String toString() {
        return "FeatureInfo{" +
               "iconId=" + iconId +
               ", owned=" + owned +
               ", isSelected=" + isSelected +
               ", productid='" + productid + '\'' +
               ", description='" + description + '\'' +
               ", module_name='" + module_name + '\'' +
               ", feature=" + feature +
               ", disabled='" + disabled + '\'' +
               ", featureId=" + featureId +
               '}';
    }

    /**
     * Base constructor that the others reach through this(...). label stays null here, so call
     * setLabel before getLabel or getUrl, because toLowerCase on a null label throws
     * NullPointerException.
     */
    public FeatureInfo(int iconId, boolean owned) {
        this.iconId = iconId;
        this.owned = owned;
        this.isSelected = false;
    }

    /**
     * Does not chain to the base constructor, so module_name and feature stay 0.
     */
    public FeatureInfo(int iconId, boolean owned, boolean isSelected) {
        this.iconId = iconId;
        this.owned = owned;
        this.isSelected = isSelected;
    }

    public FeatureInfo(int iconId, int module_name, boolean owned) {
        this(iconId, owned);
        this.module_name = module_name;
    }

    public FeatureInfo(int iconId, int module_name, boolean owned, String description, String label) {
        this(iconId, module_name, owned);
        this.description = description;
        this.label = label;
    }

    /**
     * Sets feature last through setFeature, after description and label; for example, feature 8
     * makes getFeatureIcon return feature_position_enable.
     */
    public FeatureInfo(int iconId, int module_name, boolean owned, String description, String label, int feature) {
        this(iconId, module_name, owned, description, label);
        setFeature(feature);
    }

    public String getDescription() {
        return description;
    }

    public int getDisabled() {
        return disabled;
    }

    public int getFeature() {
        return feature;
    }

    /**
     * Maps feature to an enabled-state icon. For 0 or any unlisted value, such as 512, it returns
     * upgrade_gms_selector, which is a drawable rather than a mipmap.
     */
    public int getFeatureIcon() {
        if (feature == 1) {
            return R.mipmap.feature_gms_enable;
        } else if (feature == 2) {
            return R.mipmap.feature_plugin_enable;

        } else if (feature == 4) {
            return R.mipmap.feature_random_enable;

        } else if (feature == 8) {
            return R.mipmap.feature_position_enable;

        } else if (feature == 16) {
            return R.mipmap.feature_root_enable; //root

        } else if (feature == 32) {
            return R.mipmap.feature_camera_enable; //摄像头

        } else if (feature == 64) {
            return R.mipmap.feature_adb_enable; //ADB

        } else if (feature == 128) {
            return R.mipmap.feature_script_enable; //script

        } else if (feature == 256) {
            return R.mipmap.feature_audio_enable; //音效
        }

        return R.drawable.upgrade_gms_selector;
    }

    /**
     * Same branches as getFeatureIcon but returning selector drawables; feature 1 and the fallback
     * both give upgrade_gms_selector.
     */
    public int getFeatureId() {

        if (feature == 1) {
            return R.drawable.upgrade_gms_selector;
        } else if (feature == 2) {
            return R.drawable.upgrade_xposed_selector;

        } else if (feature == 4) {
            return R.drawable.upgrade_random_selector;

        } else if (feature == 8) {
            return R.drawable.upgrade_gps_selector;

        } else if (feature == 16) {
            return R.drawable.upgrade_root_selector; //root

        } else if (feature == 32) {
            return R.drawable.upgrade_camera_selector; //摄像头

        } else if (feature == 64) {
            return R.drawable.upgrade_adb_selector; //ADB

        } else if (feature == 128) {
            return R.drawable.upgrade_script_selector; //script

        } else if (feature == 256) {
            return R.drawable.upgrade_audio_selector; //音效
        }

        return R.drawable.upgrade_gms_selector;

    }

    public int getIconId() {
        return iconId;
    }

    /**
     * Lowercases using the default locale; for example, GMS becomes gms.
     */
    public String getLabel() {
        return label.toLowerCase();
    }

    public int getModule_name() {
        return module_name;
    }

    public String getModule_name_str() {
        return module_name_str;
    }

    public String getProductid() {
        return productid;
    }

    /**
     * Appends the lowercased label as the page fragment, so it also needs a non-null label.
     */
    public String getUrl() {
        return "https://www.vendor.example/help/faq-detail.html#" + getLabel();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public void setFeatureId(int featureId) {
        this.featureId = featureId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setModule_name(int module_name) {
        this.module_name = module_name;
    }

    public void setModule_name_str(String module_name_str) {
        this.module_name_str = module_name_str;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
