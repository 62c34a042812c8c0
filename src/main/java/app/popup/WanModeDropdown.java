/*
 * Builds a dropdown with a fixed automatic row plus one row per option string, and marks the
 * current choice. bindContent clears the option container and inflates one labelled row per
 * string. It then marks the option whose index equals selectedIndex, or the automatic row when
 * selectedIndex is -1024. Row clicks are wired only when listener is set: the automatic row gets a
 * ClickDispatcher with id 20, and each option row an ActionClickListener with its index and id 5.
 */
package app.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.webrtccloudgame.adapter.ActionClickListener;
import com.zalverio.telribex.R;

import app.dialog.ClickDispatcher;

import java.util.ArrayList;

public final class WanModeDropdown extends DropdownBase {

    /**
     * Option index to mark; -1024 marks the automatic row and -1 marks nothing. The constructor
     * always overwrites this initial -1.
     */
    public int selectedIndex = -1;
    /**
     * Filled by copying the constructor's list, so later changes to the caller's list do not show
     * here; the caller's list must not be null.
     */
    public final ArrayList<String> options = new ArrayList<>();
    public OnIndexSelectedListener listener;
    /**
     * Read only in bindContent. When true, it sets dark 15sp text, the ic_selected icon,
     * split_line top lines and a white background.
     */
    public boolean hasTheme = false;


    public WanModeDropdown(Activity activity, int selectedIndex, ArrayList<String> list) {
        super(activity);
        this.selectedIndex = selectedIndex;
        options.addAll(list);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.drop_wan_mode_layout;
    }

    @Override
    public final void bindContent() {
        View view = contentView;
        View autoLayout = view.findViewById(R.id.ll_mode_auto);
        ImageView autoIcon = view.findViewById(R.id.iv_selected_auto);
        TextView autoTextView = view.findViewById(R.id.tv_auto);
        LinearLayout cmin = view.findViewById(R.id.ll_wan_options);
        // Removes rows from an earlier bind, so binding twice does not duplicate them.
        cmin.removeAllViews();
        if (listener != null) {
            autoLayout.setOnClickListener(new ClickDispatcher(20, this));
        }
        LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
        for (int i = 0; i < options.size(); i++) {
            View mView = layoutInflater.inflate(R.layout.item_wan_mode_option, cmin, false);
            TextView tv = mView.findViewById(R.id.tv_label);
            ImageView selectedIcon = mView.findViewById(R.id.iv_selected);
            View topLine = mView.findViewById(R.id.sp_line_top);
            tv.setText(options.get(i));
            // Copy of the loop index, captured by the row's click listener.
            int finalI = i;
            if (listener != null) {
                mView.findViewById(R.id.ll_wan_option_row).setOnClickListener(new ActionClickListener(finalI, 5, this));
            }

            // Options are 0-based, so selectedIndex 1 marks the second row; -1024 matches no
            // option row.
            if (selectedIndex == finalI) {
                selectedIcon.setVisibility(View.VISIBLE);
            }

            if(hasTheme){
                tv.setTextColor(tv.getContext().getResources().getColor(R.color.common_black_txt_color));
                tv.setTextSize(15);
                selectedIcon.setImageDrawable(tv.getContext().getResources().getDrawable(R.drawable.ic_selected));
                topLine.setBackgroundColor(topLine.getContext().getResources().getColor(R.color.split_line));
            }
            cmin.addView(mView);
        }
        // -1024 marks the automatic mode
        if(selectedIndex == -1024){
            autoIcon.setVisibility(View.VISIBLE);
        }

        if(hasTheme){
            autoTextView.setTextColor(autoTextView.getContext().getResources().getColor(R.color.common_black_txt_color));
            autoTextView.setTextSize(15);
            autoIcon.setImageDrawable(autoTextView.getContext().getResources().getDrawable(R.drawable.ic_selected));
        }

        // Without the theme, the background stays as the layout sets it.
        if(!hasTheme){
            return;
        }
        view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.common_bg_shape_white);
    }
}
