package app.popup;

import android.app.Activity;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalverio.telribex.R;

import app.network.ActionCallback;

/**
 * The stream page's professional-function list: the five functions its two function keys can
 * hold (0 volume down, 1 volume up, 2 switch, 3 previous, 4 next), each shown by the key's icon,
 * with the two functions in selection (first key, second key) marked. A tap reports the function
 * to the ActionCallback in callback.
 */
public final class ModeDropdown extends DropdownBase {
    private static final int[] ICONS = {R.drawable.ic_client_voice_minus, R.drawable.ic_client_voice_plus,
            R.drawable.ic_client_switch, R.drawable.ic_client_previous, R.drawable.ic_client_next};

    /** The functions of the first and the second key, as Integers. */
    public Pair selection;

    public ModeDropdown(Activity activity) {
        super(activity);
        this.autoDismiss = true;
    }

    @Override
    public View createContentView() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.drawable.common_bg_shape_white);
        for (int function = 0; function < ICONS.length; function++) {
            list.addView(row(function));
        }
        return list;
    }

    private View row(final int function) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padH = Math.round(16 * density);
        int padV = Math.round(10 * density);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padH, padV, padH, padV);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(ICONS[function]);
        row.addView(icon);
        boolean selected = selection != null
                && (Integer.valueOf(function).equals(selection.first) || Integer.valueOf(function).equals(selection.second));
        ImageView mark = new ImageView(activity);
        mark.setImageResource(R.drawable.ic_selected);
        mark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = padH;
        row.addView(mark, params);
        if (callback != null) {
            row.setOnClickListener(v -> ((ActionCallback) callback).onModeChanged(function));
        }
        return row;
    }
}
