/*
 * Orders lists for several screens, picking the rule by mode. Modes 0 to 3 compare a name taken
 * from each item: the group name of a NewguestListBean in modes 0, 1 and 3, and getRamname of a
 * SubAccount in mode 2. These modes differ only in which isAlphanumeric helper classifies the
 * first character. Any other mode orders MaterialButtons by checked state, then pressed state,
 * then child index in the toggle group held in target.
 */
package app.callback;

import app.popup.GroupState;

import com.example.webrtccloudgame.ui.DeviceGroupManagerActivity;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.SubAccountActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.SubAccount;

import java.text.Collator;
import java.util.Comparator;

/**
 * 按 mode 选择比较方式：0-3 按名称排序（target 是 Collator），其余比较 MaterialButton（target 是 MaterialButtonToggleGroup）
 */
public final class SortComparator implements Comparator {
    public final int mode;
    /**
     * Cast only on the branch that needs it, so a Collator is read only when both names fall in
     * the non-alphanumeric class.
     */
    public final Object target;

    public SortComparator(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Returns a negative, zero or positive int, as Comparator requires.
     */
    @Override
    public final int compare(Object obj1, Object obj2) {
        // Items are cast to the type the mode expects. A null item is allowed and treated as a
        // null name, but an item of another type throws ClassCastException.
        switch (this.mode) {
            case 0:
                // 按组名排序：空名排在后面，英文/数字在前，同类别内分别比较
                String name1 = ((NewguestListBean)obj1) != null ? ((NewguestListBean)obj1).getGroupname() : null;
                String name2 = ((NewguestListBean)obj2) != null ? ((NewguestListBean)obj2).getGroupname() : null;
                // Null names become empty strings, which sort after every non-empty name, and two
                // empty names compare equal. Example: "" against "a" returns 1, so the empty one
                // goes last.
                String groupName1 = name1 == null ? "" : name1;
                String groupName2 = name2 == null ? "" : name2;
                
                if (groupName1.isEmpty() && groupName2.isEmpty()) {
                    return 0;
                } else if (groupName1.isEmpty()) {
                    return 1;
                } else if (groupName2.isEmpty()) {
                    return -1;
                }
                
                // Only the first character decides the class; later characters count only within a
                // class, through the string comparison below.
                char c1 = groupName1.charAt(0);
                char c2 = groupName2.charAt(0);
                
                // 计算两者是否为数字或字母
                boolean isAlphaNum1 = DeviceGroupManagerActivity.isAlphanumeric(c1);
                boolean isAlphaNum2 = DeviceGroupManagerActivity.isAlphanumeric(c2);
                
                // Alphanumeric maps to 0 and anything else to 1, so the difference is -1, 0 or 1.
                // Example: first name alphanumeric and second not gives 0 - 1 = -1, so the first
                // sorts ahead.
                int boolDiff = (isAlphaNum1 ? 0 : 1) - (isAlphaNum2 ? 0 : 1);
                
                if (boolDiff == 0) {
                    // 同类别
                    if (isAlphaNum1) {
                        // 都是英文或数字：忽略大小写比较
                        return groupName1.compareToIgnoreCase(groupName2);
                    } else {
                        // 都不是英文或数字：使用 Collator 比较
                        return ((Collator) this.target).compare(groupName1, groupName2);
                    }
                } else {
                    // 类别不同：英文/数字排在前面
                    return boolDiff;
                }

            case 1:
                // 逻辑同上，只是使用 HomeFragment.isAlphanumeric
                String s1 = ((NewguestListBean)obj1) != null ? ((NewguestListBean)obj1).getGroupname() : null;
                String s2 = ((NewguestListBean)obj2) != null ? ((NewguestListBean)obj2).getGroupname() : null;
                String gn1 = s1 == null ? "" : s1;
                String gn2 = s2 == null ? "" : s2;
                
                if (gn1.isEmpty() && gn2.isEmpty()) {
                    return 0;
                } else if (gn1.isEmpty()) {
                    return 1;
                } else if (gn2.isEmpty()) {
                    return -1;
                }
                
                char ch1 = gn1.charAt(0);
                char ch2 = gn2.charAt(0);
                
                boolean isAN1 = HomeFragment.isAlphanumeric(ch1);
                boolean isAN2 = HomeFragment.isAlphanumeric(ch2);
                
                int diff = (isAN1 ? 0 : 1) - (isAN2 ? 0 : 1);
                
                if (diff == 0) {
                    if (isAN1) {
                        // compareToIgnoreCase compares character by character ignoring case, so
                        // "apple" comes before "Banana" (a before b) and "ab" before "abc".
                        return gn1.compareToIgnoreCase(gn2);
                    } else {
                        // Non-alphanumeric names go to the Collator, whose order depends on the
                        // locale and strength it was built with.
                        return ((Collator) this.target).compare(gn1, gn2);
                    }
                } else {
                    return diff;
                }

            case 2:
                // 逻辑相同，但比较的是 SubAccount 的 getRamname()
                String ra1 = ((SubAccount)obj1) != null ? ((SubAccount)obj1).getRamname() : null;
                String ra2 = ((SubAccount)obj2) != null ? ((SubAccount)obj2).getRamname() : null;
                // Null entries and sub-accounts with no ram name end up after all named ones.
                String ram1 = ra1 == null ? "" : ra1;
                String ram2 = ra2 == null ? "" : ra2;
                
                if (ram1.isEmpty() && ram2.isEmpty()) {
                    return 0;
                } else if (ram1.isEmpty()) {
                    return 1;
                } else if (ram2.isEmpty()) {
                    return -1;
                }
                
                char zc1 = ram1.charAt(0);
                char zc2 = ram2.charAt(0);
                
                // This mode and mode 3 share GroupState's classifier.
                boolean zan1 = GroupState.isAlphanumeric(zc1);
                boolean zan2 = GroupState.isAlphanumeric(zc2);
                
                int zDiff = (zan1 ? 0 : 1) - (zan2 ? 0 : 1);
                
                if (zDiff == 0) {
                    if (zan1) {
                        return ram1.compareToIgnoreCase(ram2);
                    } else {
                        return ((Collator) this.target).compare(ram1, ram2);
                    }
                } else {
                    return zDiff;
                }

            case 3:
                // 逻辑同 case 0，只是使用 GroupState.isAlphanumeric
                String zhm1 = ((NewguestListBean)obj1) != null ? ((NewguestListBean)obj1).getGroupname() : null;
                String zhm2 = ((NewguestListBean)obj2) != null ? ((NewguestListBean)obj2).getGroupname() : null;
                String jianpin1 = zhm1 == null ? "" : zhm1;
                String jianpin2 = zhm2 == null ? "" : zhm2;
                
                if (jianpin1.isEmpty() && jianpin2.isEmpty()) {
                    return 0;
                } else if (jianpin1.isEmpty()) {
                    return 1;
                } else if (jianpin2.isEmpty()) {
                    return -1;
                }
                
                char jp1 = jianpin1.charAt(0);
                char jp2 = jianpin2.charAt(0);
                
                boolean jian1 = GroupState.isAlphanumeric(jp1);
                boolean jian2 = GroupState.isAlphanumeric(jp2);
                
                // Example: two non-alphanumeric first characters give 1 - 1 = 0, so the pair goes
                // on to the Collator.
                int jDiff = (jian1 ? 0 : 1) - (jian2 ? 0 : 1);
                
                if (jDiff == 0) {
                    // 两者同类型
                    if (jian1) {
                        // 都是英文/数字：忽略大小写比较
                        return jianpin1.compareToIgnoreCase(jianpin2);
                    } else {
                        // 都不是英文/数字：使用 Collator 比较
                        return ((Collator) this.target).compare(jianpin1, jianpin2);
                    }
                } else {
                    // 类型不同：英文/数字排在前面
                    return jDiff;
                }

            default:
                // 依次比较 checked 标志、按下状态、在组内的位置
                MaterialButton b1 = (MaterialButton) obj1;
                MaterialButton b2 = (MaterialButton) obj2;
                
                // 第一级：比较 checked 标志
                int checkedCompare = Boolean.valueOf(b1.isChecked()).compareTo(Boolean.valueOf(b2.isChecked()));
                if (checkedCompare == 0) {
                    // 第二级：比较 isPressed 状态
                    int pressedCompare = Boolean.valueOf(b1.isPressed()).compareTo(Boolean.valueOf(b2.isPressed()));
                    if (pressedCompare == 0) {
                        // 第三级：按在组内的位置比较（使用 indexOfChild）
                        MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) this.target;
                        // indexOfChild returns -1 for a button outside the group, which sorts it
                        // ahead of every member.
                        return Integer.valueOf(toggleGroup.indexOfChild(b1)).compareTo(Integer.valueOf(toggleGroup.indexOfChild(b2)));
                    } else {
                        return pressedCompare;
                    }
                } else {
                    return checkedCompare;
                }
        }
    }
}
