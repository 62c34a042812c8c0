/*
 * Holds a group's key, title and selection flags, plus a read-only copy of its guests with null
 * entries dropped; GuestSelector looks groups up by key.
 */
package app.fenradex;

import com.zalverio.telribex.bean.GuestListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable group definition for a kind of selectable guests.
 */
public final class GuestGroup {
    public final String key;
    public final String title;
    public final List<GuestListBean> guests;
    public final boolean multiSelect;
    public final boolean selectable;

    public GuestGroup(String key, String title, List<GuestListBean> guests,
                      boolean multiSelect, boolean selectable) {
        this.key = key;
        this.title = title;
        // Copying into a new list means later changes to the caller's list do not reach the group;
        // a null guests argument throws NullPointerException in the loop.
        final ArrayList<GuestListBean> copied = new ArrayList<>();
        for (GuestListBean guest : guests) {
            if (guest != null) {
                copied.add(guest);
            }
        }
        this.guests = Collections.unmodifiableList(copied);
        this.multiSelect = multiSelect;
        this.selectable = selectable;
    }
}
