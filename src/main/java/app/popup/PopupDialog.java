package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalverio.telribex.R;

/**
 * The action menu that drops down from a screen's title icon. Without checked it is the group
 * menu (rename, remove group); with checked it is the sub-account menu (group permission, change
 * password, remove sub-account). Row n calls the MenuActionCallback in callback through
 * MenuActionClickListener: first, second, third action.
 */
public final class PopupDialog extends PopupWindow {
    public final Activity activity;
    public MenuActionCallback callback;
    /** Shows the three sub-account rows instead of the two group rows. */
    public boolean checked;

    public PopupDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.drawable.common_bg_shape_white);
        if (checked) {
            list.addView(row(R.string.sub_account_permission, 0));
            list.addView(row(R.string.change_pwd, 1));
            list.addView(row(R.string.remove_sub_account, 2));
        } else {
            list.addView(row(R.string.rename_by_group, 0));
            list.addView(row(R.string.remove_group, 1));
        }
        setContentView(list);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private View row(int textId, int action) {
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics()));
        TextView row = new TextView(activity);
        row.setText(textId);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(activity.getResources().getColor(R.color.common_black_txt_color));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad + pad / 3, pad, pad + pad / 3, pad);
        if (callback != null) {
            row.setOnClickListener(new MenuActionClickListener(this, action));
        }
        return row;
    }
}
