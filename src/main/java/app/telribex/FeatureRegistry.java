/*
 * Keeps a fixed table of device features and a zoom ladder, and decides whether an installed
 * module may be upgraded to another. The feature list is built once when the class loads, and it
 * reads CApplication.appContext to resolve the labels. canUpgrade and findPackageType read
 * GuestManager.modules, so their answers reflect the module_list that GuestManager.parseGuestList
 * last parsed. Before any parse they find no module.
 */
package app.telribex;

import android.text.TextUtils;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.FeatureInfo;
import com.zalverio.telribex.bean.ModuleBean;

import java.util.ArrayList;
import java.util.List;

import app.codec.PacketCodec;

public abstract class FeatureRegistry {
    public static final FeatureInfoList features;
    /**
     * Ascending ladder of 29 values: tenths from 0.1 to 1.0, then whole numbers from 2 to 20.
     */
    public static final float[] zoomLevels = {0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 2.0f, 3.0f, 4.0f, 5.0f, 6.0f, 7.0f, 8.0f, 9.0f, 10.0f, 11.0f, 12.0f, 13.0f, 14.0f, 15.0f, 16.0f, 17.0f, 18.0f, 19.0f, 20.0f};

    static {
        FeatureInfoList featureInfoList = new FeatureInfoList();
        // The last argument uses the same numbers as the feature indexes that
        // GuestManager.buildFeatureButtons tests as bits: scan 5, location 3, script 7.
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_root, R.string.root, false, PacketCodec.getString(CApplication.appContext, R.string.root), "FEATURE_SET_SU", 4));
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_google, R.string.google, false, PacketCodec.getString(CApplication.appContext, R.string.google), "FEATURE_GMS", 0));
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_new_phone, R.string.newphone_feature, false, PacketCodec.getString(CApplication.appContext, R.string.newphone_feature), "FEATURE_CHANGE_PROFILE", 2));
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_location, R.string.location, false, PacketCodec.getString(CApplication.appContext, R.string.location), "FEATURE_SET_MUT", 3));
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_camera, R.string.qrcode_scan, false, PacketCodec.getString(CApplication.appContext, R.string.qrcode_scan), "FEATURE_CAMERA", 5));
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_adb, R.string.adb, false, PacketCodec.getString(CApplication.appContext, R.string.adb), "FEATURE_CAMERA", -1));
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_script, R.string.script, false, PacketCodec.getString(CApplication.appContext, R.string.script), "FEATURE_SCRIPT", 7));
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_audio, R.string.audio_record, false, PacketCodec.getString(CApplication.appContext, R.string.audio_record), "FEATURE_AUDIO", 8));
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_xposed, R.string.xposed, false, PacketCodec.getString(CApplication.appContext, R.string.xposed), "FEATURE_XPOSED", 1));
        featureInfoList.add(new FeatureInfo(R.drawable.ic_feature_resolution, R.string.resolution, false, PacketCodec.getString(CApplication.appContext, R.string.resolution), "SET_RESOLUTION", 9));
        features = featureInfoList;
    }

    /**
     * Returns true when str and target are equal, when they share a non-null package type, or when
     * str's module entry lists target in allow_upgrade with a flag other than "0". Empty or null
     * input gives false.
     */
    public static boolean canUpgrade(String str, String target) {
        ModuleBean moduleBean;
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(target)) {
            return false;
        }
        if (target.equals(str)) {
            return true;
        }
        String findPackageType = findPackageType(str);
        String targetPackageType = findPackageType(target);
        // If str has no module entry, its type is null and this test fails even when target also
        // has none.
        if (findPackageType != null && findPackageType.equals(targetPackageType)) {
            return true;
        }
        List<String> list = null;
        int i = 0;
        // Finds the first module whose name equals str. Later duplicates are ignored, and a
        // missing module leaves list null.
        while (true) {
            ArrayList<ModuleBean> arrayList = GuestManager.modules;
            if (i >= arrayList.size()) {
                break;
            }
            moduleBean = arrayList.get(i);
            if (moduleBean == null || !str.equals(moduleBean.getModule())) {
                i = i + 1;
            } else {
                list = moduleBean.getAllow_upgrade();
                break;
            }
        }
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int j = 0; j < list.size(); j++) {
            // Entries are read as "name-flag": "B-1" lets target "B" pass, while "B-0" or a bare
            // "B" does not. Extra parts, as in "B-1-x", are ignored.
            String[] split = list.get(j).split("-");
            if (split != null && split.length >= 2 && !"0".equals(split[1]) && target.equals(split[0])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the package type of the first module named str, or null when none matches. str must
     * be non-null because equals is called on it.
     */
    public static String findPackageType(String str) {
        for (int i = 0; i < GuestManager.modules.size(); i++) {
            ModuleBean moduleBean = GuestManager.modules.get(i);
            if (moduleBean != null && str.equals(moduleBean.getModule())) {
                return moduleBean.getPackage_type();
            }
        }
        return null;
    }
}
