package app.fenradex;

import com.zalverio.telribex.bean.GuestListBean;

import java.util.List;

/**
 * Returns a text for the guests about to be selected; a non-null result
 * cancels their selection.
 */
public interface GuestFormatter {
    /**
     * GuestSelector calls this only with a non-empty, unmodifiable list of newly selected guests.
     */
    String format(List<GuestListBean> selectedGuests);
}
