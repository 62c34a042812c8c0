package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.NewguestListBean;

import java.util.List;

import app.dialog.ClickDispatcher;
import listener.AuthView;

/**
 * The group picker that drops down from a group label: one row per group (name and phone
 * count), the row at selectedIndex marked when multiSelect is set, and an "Edit group" row at the
 * bottom that asks the main screen (event 19) to open the group manager. A picked row goes to
 * listener.onGroupSelected(index, group); the listener closes the popup.
 */
public final class GroupState extends PopupWindow {
    public final Activity activity;
    /** A touch outside the popup closes it. */
    public boolean cancelable;
    /** Index in groups of the row to mark, or -1. */
    public int selectedIndex = -1;
    /** Whether the row at selectedIndex is marked. */
    public boolean multiSelect;
    public List groups;
    public AuthView listener;
    public int style;

    public GroupState(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * True only for ASCII digits and letters; any other char, including CJK characters, returns
     * false.
     */
    public static boolean isAlphanumeric(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setContentView(buildContent());
        setOutsideTouchable(cancelable);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics()));
    }

    private View buildContent() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                NewguestListBean group = (NewguestListBean) groups.get(i);
                list.addView(row(i, group));
            }
        }
        TextView manage = new TextView(activity);
        manage.setText(R.string.modify_group);
        manage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        manage.setTextColor(activity.getResources().getColor(R.color.common_text_gray));
        manage.setGravity(Gravity.CENTER);
        manage.setPadding(dp(16), dp(12), dp(16), dp(12));
        manage.setOnClickListener(new ClickDispatcher(18, this));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.common_bg_shape_white);
        root.setMinimumWidth(dp(180));
        // At most about eight rows are shown at once; the rest scroll.
        int rows = groups == null ? 0 : groups.size();
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rows > 8 ? dp(8 * 44) : ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(manage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private View row(final int index, final NewguestListBean group) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        TextView name = new TextView(activity);
        String groupName = "1".equals(group.getIsdefault()) ? activity.getString(R.string.default_group) : group.getGroupname();
        int count = group.getList() == null ? 0 : group.getList().size();
        name.setText(groupName + " (" + count + ")");
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        name.setTextColor(activity.getResources().getColor(R.color.common_black_txt_color));
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView mark = new ImageView(activity);
        mark.setImageResource(R.drawable.ic_selected);
        mark.setVisibility(multiSelect && index == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        markParams.leftMargin = dp(12);
        row.addView(mark, markParams);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupSelected(index, group);
            } else {
                dismiss();
            }
        });
        return row;
    }
}
