/*
 * Generic pair of a group value and its list of sub-items. Both references are final, and the list
 * is stored as passed without copying, so later changes by the caller show through.
 */
package com.zalverio.telribex.bean;

import com.zalverio.telribex.bean.BaseBean;

import java.util.List;

public class DataTree<K, V> extends BaseBean {
    private final K group;
    private final List<V> subItems;

    public DataTree(K group, List<V> subItems) {
        this.group = group;
        this.subItems = subItems;
    }

    public K getGroup() {
        return group;
    }

    public List<V> getSubItems() {
        return subItems;
    }
}
