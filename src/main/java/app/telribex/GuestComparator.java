/*
 * Orders GuestListBean items by the remaining milliseconds that TelriBexUtils.getRemainingMillis
 * computes at one fixed sortTime. The order is ascending when ascending is 1 and descending for
 * any other value. Guests with no remaining value sort after all others in either direction.
 */
package app.telribex;

import com.zalverio.telribex.bean.GuestListBean;

import java.util.Comparator;

public final class GuestComparator implements Comparator {
    public final int ascending;
    public final long sortTime;

    public GuestComparator(int ascending, long sortTime) {
        this.sortTime = sortTime;
        this.ascending = ascending;
    }

    @Override
    public final int compare(Object obj, Object other) {
        GuestListBean guestListBean = (GuestListBean) obj;
        GuestListBean otherBean = (GuestListBean) other;
        Long remainingMillis = TelriBexUtils.getRemainingMillis(guestListBean, this.sortTime);
        Long otherRemainingMillis = TelriBexUtils.getRemainingMillis(otherBean, this.sortTime);
        if (remainingMillis == null && otherRemainingMillis == null) {
            return 0;
        }
        if (remainingMillis == null) {
            return 1;
        }
        if (otherRemainingMillis == null) {
            return -1;
        }
        // With ascending 1 the comparison is (this, other); with any other value it is (other,
        // this). For values 5 and 9, ascending gives -1 and descending gives 1.
        long longValue = this.ascending == 1 ? remainingMillis.longValue() : otherRemainingMillis.longValue();
        if (this.ascending == 1) {
            remainingMillis = otherRemainingMillis;
        }
        return Long.compare(longValue, remainingMillis.longValue());
    }
}
