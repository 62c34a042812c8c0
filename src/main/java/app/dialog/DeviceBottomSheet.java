package app.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

/**
 * The sheet of one phone on the home page: its icon, name, ID (tap to copy) and remaining time,
 * and the phone's actions. llTop and llBottom hold the actions of a running phone; llOver
 * replaces both for an expired phone (renew or delete). Each action view carries the id the
 * home page's onClick switches on, and every click goes to the listener given at construction.
 * The views are built in code; the home page fills them in after show().
 */
public final class DeviceBottomSheet extends BaseBottomSheetDialog {
    public final View.OnClickListener listener;
    public GuestListBean guest;
    public ImageView ivIcon;
    public TextView deviceInfo;
    public TextView deviceName;
    public TextView deviceTime;
    public LinearLayout llTop;
    public LinearLayout llBottom;
    public LinearLayout llOver;
    public View btnRestart;
    public View btnRename;
    public View llNewPhone;
    public View deviceUpgrade;
    public View btnRenew;
    public View btnMigration;
    public View btnRestore;
    public View btnClone;
    public View deviceCopy;
    public ImageView ivRestart;
    public ImageView ivNewPhone;
    public ImageView ivUpgrade;
    public ImageView ivMigration;
    public ImageView ivRestore;
    public ImageView ivClone;
    public TextView tvRestart;
    public TextView tvNewPhone;
    public TextView tvUpgrade;
    public TextView tvMigration;
    public TextView tvRestore;
    public TextView tvClone;

    public DeviceBottomSheet(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics()));
    }

    @Override
    public void initViews() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.common_bg_shape_white);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ivIcon = new ImageView(context);
        header.addView(ivIcon, new LinearLayout.LayoutParams(dp(40), dp(40)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(12), 0, 0, 0);
        deviceInfo = new TextView(context);
        deviceInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        deviceInfo.setTextColor(context.getResources().getColor(R.color.common_black_txt_color));
        texts.addView(deviceInfo);
        deviceName = new TextView(context);
        deviceName.setId(R.id.device_name);
        deviceName.setOnClickListener(listener);
        texts.addView(deviceName);
        deviceTime = new TextView(context);
        texts.addView(deviceTime);
        header.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(header);

        llTop = row(context);
        llBottom = row(context);
        llOver = row(context);
        root.addView(llTop);
        root.addView(llBottom);
        root.addView(llOver);

        btnRestart = action(llTop, R.id.btn_bottom_restart, R.drawable.ic_client_feature_reboot, R.string.reboot);
        ivRestart = icon(btnRestart);
        tvRestart = label(btnRestart);
        btnRename = action(llTop, R.id.btn_bottom_rename, R.drawable.ic_edit, R.string.device_sheet_rename);
        llNewPhone = action(llTop, R.id.ll_new_phone, R.drawable.ic_feature_new_phone, R.string.newphone_feature);
        ivNewPhone = icon(llNewPhone);
        tvNewPhone = label(llNewPhone);
        deviceUpgrade = action(llTop, R.id.device_upgrade, R.drawable.ic_feature_cpu, R.string.upgrade_phone);
        ivUpgrade = icon(deviceUpgrade);
        tvUpgrade = label(deviceUpgrade);
        // The upgrade action stays hidden until the home page finds the phone's module may be
        // upgraded.
        deviceUpgrade.setVisibility(View.INVISIBLE);

        btnRenew = action(llBottom, R.id.btn_bottom_renew, R.drawable.ic_feature_cloud, R.string.recharge);
        btnMigration = action(llBottom, R.id.btn_bottom_migration, R.drawable.ic_feature_storage, R.string.device_sheet_migrate);
        ivMigration = icon(btnMigration);
        tvMigration = label(btnMigration);
        btnRestore = action(llBottom, R.id.btn_bottom_restore, R.drawable.ic_feature_android, R.string.device_sheet_restore);
        ivRestore = icon(btnRestore);
        tvRestore = label(btnRestore);
        btnClone = action(llBottom, R.id.btn_bottom_clone, R.drawable.ic_feature_script, R.string.device_sheet_clone);
        ivClone = icon(btnClone);
        tvClone = label(btnClone);
        deviceCopy = action(llBottom, R.id.device_copy, R.drawable.ic_more, R.string.device_sheet_copy);

        action(llOver, R.id.btn_over_renew, R.drawable.ic_feature_cloud, R.string.recharge);
        action(llOver, R.id.ll_destroy, R.drawable.ic_remove, R.string.device_sheet_destroy);
        llOver.setVisibility(View.GONE);

        setContentView(root);
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, dp(16), 0, 0);
        return row;
    }

    /** One action: an icon over a label, in an equal share of the row. */
    private View action(LinearLayout row, int id, int iconRes, int labelRes) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setId(id);
        ImageView image = new ImageView(getContext());
        image.setImageResource(iconRes);
        item.addView(image, new LinearLayout.LayoutParams(dp(32), dp(32)));
        TextView text = new TextView(getContext());
        text.setText(labelRes);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setGravity(Gravity.CENTER);
        item.addView(text);
        item.setOnClickListener(listener);
        row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return item;
    }

    private static ImageView icon(View action) {
        return (ImageView) ((LinearLayout) action).getChildAt(0);
    }

    private static TextView label(View action) {
        return (TextView) ((LinearLayout) action).getChildAt(1);
    }

    /** Greys an action's icon, for actions a busy phone cannot take. */
    public final void tintIcon(ImageView imageView) {
        imageView.setColorFilter(getContext().getResources().getColor(R.color.common_feature_unsupport), PorterDuff.Mode.SRC_IN);
    }
}
