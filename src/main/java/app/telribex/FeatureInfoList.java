/*
 * LinkedList of FeatureInfo entries, giving the feature table its own type.
 */
package app.telribex;

import com.zalverio.telribex.bean.FeatureInfo;

import java.util.LinkedList;

public final class FeatureInfoList extends LinkedList<FeatureInfo> {
}
