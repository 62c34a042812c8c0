/*
 * Bottom sheet for device management. initViews looks up the action rows in the device manager
 * layout, copies countText into the count label and gives each of ten rows its own
 * AppActionClickListener with a distinct action code from 8 to 17. The row fields stay null until
 * initViews has run.
 */
package app.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverio.telribex.R;

public final class DeviceManagerSheet extends BaseBottomSheetDialog {

    /**
     * The caller must assign this before initViews, which copies it into tv_count once; later
     * assignments are not shown.
     */
    public String countText;
    public LinearLayout copyItem;
    public LinearLayout childAccountItem;
    public LinearLayout renameItem;
    public LinearLayout rebootItem;
    public LinearLayout destroyItem;
    public LinearLayout resetItem;
    public LinearLayout renewItem;
    public LinearLayout rechargeItem;
    public LinearLayout switchItem;
    public LinearLayout upgradeItem;

    public DeviceManagerSheet(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_device_manager_bottom_sheet;
    }

    @Override
    public final void initViews() {

        TextView idText = findViewById(R.id.tv_number);
        renameItem = findViewById(R.id.ll_rename);
        childAccountItem = findViewById(R.id.ll_child_account);
        LinearLayout cloneItem = findViewById(R.id.ll_clone);
        copyItem = findViewById(R.id.ll_copy);
        rebootItem = findViewById(R.id.ll_reboot);
        this.destroyItem = findViewById(R.id.ll_destroy);
        resetItem = findViewById(R.id.ll_reset);
        renewItem = findViewById(R.id.ll_renew);
        rechargeItem = findViewById(R.id.ll_recharge);
        upgradeItem = findViewById(R.id.ll_upgrade);
        switchItem = findViewById(R.id.ll_switch);

        ((TextView) findViewById(R.id.tv_count)).setText(countText);

        // The codes run from 8 to 17, one per row, and none repeats the 6 and 7 used by the
        // control sheet, so a listener's code alone identifies the tapped row.
        copyItem.setOnClickListener(new AppActionClickListener(8));

        childAccountItem.setOnClickListener(new AppActionClickListener(9));

        // Each row gets its own listener instance because the action code is fixed in the
        // constructor.
        AppActionClickListener appActionClickListener = new AppActionClickListener(10);
        renameItem.setOnClickListener(appActionClickListener);

        AppActionClickListener rebootListener = new AppActionClickListener(11);
        rebootItem.setOnClickListener(rebootListener);

        AppActionClickListener resetListener = new AppActionClickListener(12);
        resetItem.setOnClickListener(resetListener);

        AppActionClickListener renewListener = new AppActionClickListener(13);
        renewItem.setOnClickListener(renewListener);

        AppActionClickListener destroyListener = new AppActionClickListener(14);
        destroyItem.setOnClickListener(destroyListener);

        AppActionClickListener rechargeListener = new AppActionClickListener(15);
        rechargeItem.setOnClickListener(rechargeListener);

        AppActionClickListener upgradeListener = new AppActionClickListener(16);
        upgradeItem.setOnClickListener(upgradeListener);

        AppActionClickListener listener = new AppActionClickListener(17);
        switchItem.setOnClickListener(listener);
    }
}
