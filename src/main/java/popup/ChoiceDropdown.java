package popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverio.telribex.R;

import app.dispatch.ActionDispatcher;
import app.network.ActionCallback;
import app.popup.DropdownBase;

/**
 * A two-row choice that drops down below a label: the default mode or the professional mode;
 * checked marks the professional row. Mode 0 is the stream mode of the phone settings, and the
 * pick goes to the ActionDispatcher in callback; mode 2 is the stream page's own mode label, and
 * the pick goes to the ActionCallback in callback.
 */
public final class ChoiceDropdown extends DropdownBase {
    public final int mode;
    public boolean checked;

    public ChoiceDropdown(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        this.autoDismiss = true;
    }

    @Override
    public View createContentView() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.drawable.common_bg_shape_white);
        list.addView(row(R.string.default_mode, !checked, false));
        list.addView(row(R.string.pro_mode, checked, true));
        return list;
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
            if (mode == 0) {
                row.setOnClickListener(v -> ((ActionDispatcher) callback).onProModeChanged(professional));
            } else {
                row.setOnClickListener(v -> ((ActionCallback) callback).onProModeChanged(professional));
            }
        }
        return row;
    }
}
