/*
 * Shows one of two three-row dropdowns chosen by mode. Mode 0 uses the resize layout with full,
 * zoom and no-resize rows; any other value uses the virtual layout with ltr, rtl and hide rows.
 * bindContent wires each row to a listener that carries the row's index and this dropdown, styles
 * the content in one of two themes, and shows the mark of the row at selectedIndex. The callback
 * field is cast to ResetPwdTextWatcher in mode 0 and to ResizeModeListener otherwise, so its type
 * must match the mode.
 */
package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalverio.telribex.R;

public final class ResizeModeDropdown extends DropdownBase {
    /**
     * Read only in bindContent, so set it before the content is bound. When true, the gray
     * background, deep split lines and white 13sp labels are applied, and the marks keep the
     * drawables the layout gives them.
     */
    public boolean lightTheme = false;
    /**
     * Fixed at construction; -1 or any value outside 0..2 shows no mark.
     */
    public final int selectedIndex;
    /**
     * Null leaves the rows without click handlers, but the theme and the mark are still applied.
     */
    public Object callback;
    public final int mode;

    public ResizeModeDropdown(Activity activity, int selectedIndex, int mode) {
        super(activity);
        this.mode = mode;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getLayoutId() {
        // Only 0 selects the resize layout, matching the mode 0 branch of bindContent.
        switch (mode) {
            case 0:
                return R.layout.drop_resize_layout;
            default:
                return R.layout.drop_virtual_layout;
        }
    }

    @Override
    public final void bindContent() {
        switch (mode) {
            case 0:
                ResetPwdTextWatcher callback = (ResetPwdTextWatcher) this.callback;
                View view = contentView;
                if (callback != null) {
                    // The full, zoom and no-resize rows pass 0, 1 and 2, together with this
                    // dropdown, to LoginPwdTextWatcher.
                    view.findViewById(R.id.ll_full).setOnClickListener(new LoginPwdTextWatcher(this, 0));
                    view.findViewById(R.id.ll_zoom).setOnClickListener(new LoginPwdTextWatcher(this, 1));
                    view.findViewById(R.id.ll_no_resize).setOnClickListener(new LoginPwdTextWatcher(this, 2));
                }
                // The light theme recolors the background, both split lines and the three aspect
                // labels; the other path only sets ic_selected on the three marks.
                if (lightTheme) {
                    view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.common_bg_shape_gray);
                    view.findViewById(R.id.sp_line_1).setBackgroundResource(R.color.common_split_line_color_deep);
                    view.findViewById(R.id.sp_line_2).setBackgroundResource(R.color.common_split_line_color_deep);
                    ((TextView) view.findViewById(R.id.tv_aspect1)).setTextColor(Color.WHITE);
                    ((TextView) view.findViewById(R.id.tv_aspect2)).setTextColor(Color.WHITE);
                    ((TextView) view.findViewById(R.id.tv_aspect3)).setTextColor(Color.WHITE);
                    ((TextView) view.findViewById(R.id.tv_aspect1)).setTextSize(13f);
                    ((TextView) view.findViewById(R.id.tv_aspect2)).setTextSize(13f);
                    ((TextView) view.findViewById(R.id.tv_aspect3)).setTextSize(13f);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_selected_1))
                            .setImageDrawable(getContentView().getContext().getResources()
                                    .getDrawable(R.drawable.ic_selected));
                    ((ImageView) view.findViewById(R.id.iv_selected_2))
                            .setImageDrawable(getContentView().getContext().getResources()
                                    .getDrawable(R.drawable.ic_selected));
                    ((ImageView) view.findViewById(R.id.iv_selected_3))
                            .setImageDrawable(getContentView().getContext().getResources()
                                    .getDrawable(R.drawable.ic_selected));
                }
                // Example: selectedIndex 2 makes iv_selected_3 visible and leaves the other marks
                // untouched.
                switch (selectedIndex) {
                    case -1:
                        break;
                    case 0:
                        view.findViewById(R.id.iv_selected_1).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        view.findViewById(R.id.iv_selected_2).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        view.findViewById(R.id.iv_selected_3).setVisibility(View.VISIBLE);
                        break;
                }
                break;
            default:
                ResizeModeListener callback1 = (ResizeModeListener) this.callback;
                View view1 = contentView;
                if (callback1 != null) {
                    // The ltr, rtl and hide rows map to onLeftToRight, onRightToLeft and onHide
                    // through ResizeModeClickListener.
                    view1.findViewById(R.id.ll_ltr).setOnClickListener(new ResizeModeClickListener(this, 0));
                    view1.findViewById(R.id.ll_rtl).setOnClickListener(new ResizeModeClickListener(this, 1));
                    view1.findViewById(R.id.ll_hide).setOnClickListener(new ResizeModeClickListener(this, 2));
                }
                // Same theme split as mode 0, but the labels here are tv_1 to tv_3.
                if (lightTheme) {
                    view1.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.common_bg_shape_gray);
                    view1.findViewById(R.id.sp_line_1).setBackgroundResource(R.color.common_split_line_color_deep);
                    view1.findViewById(R.id.sp_line_2).setBackgroundResource(R.color.common_split_line_color_deep);
                    ((TextView) view1.findViewById(R.id.tv_1)).setTextColor(Color.WHITE);
                    ((TextView) view1.findViewById(R.id.tv_2)).setTextColor(Color.WHITE);
                    ((TextView) view1.findViewById(R.id.tv_3)).setTextColor(Color.WHITE);
                    ((TextView) view1.findViewById(R.id.tv_1)).setTextSize(13f);
                    ((TextView) view1.findViewById(R.id.tv_2)).setTextSize(13f);
                    ((TextView) view1.findViewById(R.id.tv_3)).setTextSize(13f);
                } else {
                    ((ImageView) view1.findViewById(R.id.iv_selected_1))
                            .setImageDrawable(getContentView().getContext().getResources()
                                    .getDrawable(R.drawable.ic_selected));
                    ((ImageView) view1.findViewById(R.id.iv_selected_2))
                            .setImageDrawable(getContentView().getContext().getResources()
                                    .getDrawable(R.drawable.ic_selected));
                    ((ImageView) view1.findViewById(R.id.iv_selected_3))
                            .setImageDrawable(getContentView().getContext().getResources()
                                    .getDrawable(R.drawable.ic_selected));
                }
                // Same mark rule as mode 0: only an index from 0 to 2 shows a mark.
                switch (selectedIndex) {
                    case -1:
                        break;
                    case 0:
                        view1.findViewById(R.id.iv_selected_1).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        view1.findViewById(R.id.iv_selected_2).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        view1.findViewById(R.id.iv_selected_3).setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

}
