/*
 * Keeps track of which guest groups are checked and which guest UUIDs are selected, and copies
 * that selection onto each guest bean. The groups and states maps share keys, and setChecked
 * expects a state entry for every group. selectAndFormat is the main entry: it filters the guests
 * to add, lets the formatter veto them, checks the group, updates selectedIds, and then
 * syncBeanStates writes the result onto the beans. Insertion-ordered collections keep the group
 * order and the order in which UUIDs were selected.
 */
package app.fenradex;

import com.zalverio.telribex.bean.GuestListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Tracks the check state of guest groups and the selected guest UUIDs.
 */
public final class GuestSelector {
    /**
     * Insertion order sets the order in which groups are visited when other groups are unchecked
     * and when beans are synced.
     */
    public final LinkedHashMap<String, GuestGroup> groups = new LinkedHashMap<>();
    /**
     * Needs an entry for each key in groups, because setChecked calls
     * states.get(other.key).checked without a null check.
     */
    public final LinkedHashMap<String, GuestCheckState> states = new LinkedHashMap<>();
    /**
     * Insertion order matters: keepOnlyFirst keeps the earliest-added UUID.
     */
    public final LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    public final HashSet<String> uniqueIds = new HashSet<>();

    public GuestFormatter formatter;
    /**
     * Makes selectAndFormat clear all earlier UUIDs before selecting, and enables keepOnlyFirst.
     */
    public boolean singleSelect;
    /**
     * When checking a group, unchecks every other group; a non-empty primaryKey takes precedence
     * over this.
     */
    public boolean singleChoice;
    /**
     * Checking this group unchecks all others, and checking any other group unchecks this one;
     * null or empty turns the rule off.
     */
    public String primaryKey;
    /**
     * Read only on the singleChoice path; it also drops the selected UUIDs of the groups being
     * unchecked.
     */
    public boolean clearOthers;
    public boolean clearOnUncheck;
    public boolean active = true;

    /**
     * Unknown keys read as unchecked.
     */
    public boolean isChecked(String key) {
        final GuestCheckState st = states.get(key);
        return st != null && st.checked;
    }

    /**
     * Returns whether every guest in the group has a selected UUID. Empty and
     * unknown groups are never in a checked-all state.
     */
    public boolean isGroupSelected(String key) {
        final GuestGroup group = groups.get(key);
        if (group == null || group.guests.isEmpty()) {
            return false;
        }
        for (GuestListBean b : group.guests) {
            // A guest without a UUID can never be selected, so it keeps its group from reading as
            // fully selected.
            if (hasUuid(b) && selectedIds.contains(b.getGuestuuid())) {
                continue;
            }
            return false;
        }
        return true;
    }

    public void setChecked(String key, boolean checked) {
        final GuestGroup g = groups.get(key);
        final GuestCheckState st = states.get(key);
        // An unknown key or a missing state is ignored; a non-selectable group can be checked but
        // never unchecked here.
        if (g == null || st == null || (!checked && !g.selectable)) {
            return;
        }
        // Neither exclusion rule runs on uncheck. Example: with primaryKey "all", checking "vip"
        // unchecks "all" and leaves other groups checked, and it removes no selections.
        if (checked && primaryKey != null && !primaryKey.isEmpty()) {
            if (key.equals(primaryKey)) {
                for (GuestGroup other : groups.values()) {
                    if (!other.key.equals(primaryKey)) {
                        states.get(other.key).checked = false;
                    }
                }
            } else {
                GuestCheckState primary = states.get(primaryKey);
                if (primary != null) {
                    primary.checked = false;
                }
            }
        } else if (checked && singleChoice) {
            for (GuestGroup other : groups.values()) {
                if (!other.key.equals(key)) {
                    states.get(other.key).checked = false;
                    if (clearOthers) {
                        removeGroupSelection(other);
                    }
                }
            }
        }
        // Assigned after the exclusion loops, which skip the target key, so the group ends in the
        // requested state.
        st.checked = checked;
        if (!checked && clearOnUncheck) {
            removeGroupSelection(g);
        }
        syncBeanStates();
    }

    /**
     * Selects or deselects the given guests. When selecting, a non-null text
     * from the formatter restores the previous selection and is returned.
     *
     * @return formatted text, or {@code null}
     */
    public String selectAndFormat(GuestGroup g, List<GuestListBean> guests, boolean select) {
        // Refreshes the beans first so they match selectedIds before anything changes.
        syncBeanStates();
        // Snapshot used to undo the singleSelect clear if the formatter vetoes.
        final LinkedHashSet<String> previousIds = new LinkedHashSet<>(selectedIds);
        if (singleSelect && select) {
            selectedIds.clear();
            syncBeanStates();
        }

        final ArrayList<GuestListBean> selectedGroup = new ArrayList<>();
        final HashSet<String> uniqueGroupIds = new HashSet<>();
        if (select) {
            for (GuestListBean b : guests) {
                // Collects only guests not already selected, each UUID once. Example: UUIDs a, a,
                // b with a already selected gives [b].
                if (hasUuid(b) && !selectedIds.contains(b.getGuestuuid())
                        && uniqueGroupIds.add(b.getGuestuuid())) {
                    selectedGroup.add(b);
                }
            }
            // The formatter is skipped when nothing new would be selected, so the call goes
            // straight on to checking the group.
            String formatted = formatter == null || selectedGroup.isEmpty()
                    ? null : formatter.format(Collections.unmodifiableList(selectedGroup));
            // On a veto the snapshot is restored, which also undoes any singleSelect clear, and
            // the group's check state is left as it was.
            if (formatted != null) {
                selectedIds.clear();
                selectedIds.addAll(previousIds);
                syncBeanStates();
                return formatted;
            }
            // Runs before UUIDs are added, so a clearOthers removal in setChecked cannot drop the
            // guests being selected now.
            setChecked(g.key, true);
        }
        // Adds or removes every guest that has a UUID, including ones already selected;
        // deselecting never calls the formatter or changes check state.
        for (GuestListBean b : guests) {
            if (!hasUuid(b)) {
                continue;
            }
            if (select) {
                selectedIds.add(b.getGuestuuid());
            } else {
                selectedIds.remove(b.getGuestuuid());
            }
        }
        syncBeanStates();
        return null;
    }

    /**
     * Does not resync the beans; setChecked calls syncBeanStates afterwards.
     */
    public void removeGroupSelection(GuestGroup group) {
        for (GuestListBean bean : group.guests) {
            if (hasUuid(bean)) {
                selectedIds.remove(bean.getGuestuuid());
            }
        }
    }

    /**
     * Trims the selection to the earliest-inserted UUID only in single-select mode, without
     * resyncing the beans.
     */
    public void keepOnlyFirst() {
        if (!singleSelect || selectedIds.size() <= 1) {
            return;
        }
        String first = selectedIds.iterator().next();
        selectedIds.clear();
        selectedIds.add(first);
    }

    /**
     * Recomputes every bean's selected flag from selectedIds, so a UUID shared across groups marks
     * all of its beans.
     */
    public void syncBeanStates() {
        for (GuestGroup group : groups.values()) {
            for (GuestListBean guest : group.guests) {
                if (guest != null) {
                    guest.setSelected(hasUuid(guest) && selectedIds.contains(guest.getGuestuuid()));
                }
            }
        }
    }

    /**
     * A null bean, a null UUID and an empty UUID all count as having no UUID.
     */
    public static boolean hasUuid(GuestListBean bean) {
        return bean != null && bean.getGuestuuid() != null && !bean.getGuestuuid().isEmpty();
    }
}
