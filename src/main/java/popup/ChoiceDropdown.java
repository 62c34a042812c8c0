package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalverio.telribex.R;

import app.dispatch.ActionDispatcher;

/**
 * A two-row choice that drops down below a label. Mode 0 is the stream mode of the phone
 * settings: the default mode or the professional mode; checked marks the professional row, and
 * the pick goes to the ActionDispatcher in callback.
 */
public final class ChoiceDropdown extends PopupWindow {
    public final Activity activity;
    public final int mode;
    public boolean checked;
    public Object callback;

    public ChoiceDropdown(Activity activity, int mode) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(TextView anchor) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.drawable.common_bg_shape_white);
        list.addView(row(R.string.default_mode, !checked, false));
        list.addView(row(R.string.pro_mode, checked, true));
        setContentView(list);
        showAsDropDown(anchor);
    }

    private View row(int textId, boolean selected, final boolean professional) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padH = Math.round(16 * density);
        int padV = Math.round(10 * density);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padH, padV, padH, padV);
        TextView text = new TextView(activity);
        text.setText(textId);
        text.setTextSize(15);
        text.setTextColor(activity.getResources().getColor(R.color.common_black_txt_color));
        row.addView(text);
        ImageView mark = new ImageView(activity);
        mark.setImageResource(R.drawable.ic_selected);
        mark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = padH;
        row.addView(mark, params);
        if (callback != null) {
            row.setOnClickListener(v -> ((ActionDispatcher) callback).onProModeChanged(professional));
        }
        return row;
    }
}
