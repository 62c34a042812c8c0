/*
 * Keeps a recharge selection to one module name. format compares each given guest with every other
 * selected guest in the page's device tree. onSelectionChanged makes the page refresh its confirm
 * button after each change.
 */
package app.callback;

import app.fenradex.GuestFormatter;
import app.popup.SelectionListener;
import com.example.webrtccloudgame.ui.LisenceRechargeChoiceActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;

import java.util.ArrayList;
import java.util.List;

public final class GuestModuleValidator implements GuestFormatter, SelectionListener {
    public final LisenceRechargeChoiceActivity activity;
    public GuestModuleValidator(LisenceRechargeChoiceActivity activity) {
        this.activity = activity;
    }

    // Returns an error text when another selected guest has a different module than one of the given guests, else null.
    @Override
    public String format(List guests) {
        LisenceRechargeChoiceActivity activity = this.activity;
        for (GuestListBean guest : (List<GuestListBean>) guests) {
            String moduleName = guest.getModule_name();
            for (DataTree tree : (ArrayList<DataTree>) (ArrayList) activity.deviceList) {
                // Groups without sub items are skipped.
                if (tree.getSubItems() == null) {
                    continue;
                }
                for (GuestListBean other : (List<GuestListBean>) tree.getSubItems()) {
                    // A guest is not compared with itself when its uuid matches. With a null uuid
                    // it meets its own entry too, which passes because a module name equals
                    // itself.
                    if (!other.isSelected()
                            || guest.getGuestuuid() != null && guest.getGuestuuid().equals(other.getGuestuuid())) {
                        continue;
                    }
                    String otherModuleName = other.getModule_name();
                    // Null names match only null. Example: a guest of module A and another
                    // selected guest of module B give the error text at once; an empty list
                    // returns null.
                    if (moduleName == null ? otherModuleName != null : !moduleName.equals(otherModuleName)) {
                        return activity.getString(R.string.tips_select_same_cloud_phone);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onSelectionChanged() {
        activity.updateSureButton();
    }
}
