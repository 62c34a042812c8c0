/*
 * Shows one of three option dropdowns, for quality, sync mode or UI mode, chosen by the mode given
 * at construction. getLayoutId picks the layout for that mode. bindContent then works on
 * contentView: it attaches a click listener to each row and shows the mark of the row at
 * selectedIndex. The untyped callback must be a GenericCallback for modes 0 and 1 and an
 * ActionDispatcher for any other mode, since each branch casts it. The row listeners read callback
 * back from this dropdown when clicked, so the dropdown is the state they share.
 */
package app.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.zalverio.telribex.R;

import app.callback.GenericCallback;
import app.dispatch.ActionDispatcher;

public final class OptionDropdown extends DropdownBase {
    /**
     * Index of the row whose mark is shown; -1 shows none. It is read only in bindContent, so set
     * it before the content is bound.
     */
    public int selectedIndex;
    /**
     * Its type depends on mode, and it is cast both here and in the row listeners; null leaves the
     * rows without click handlers.
     */
    public Object callback;
    /**
     * 0 for quality, 1 for sync mode, anything else for UI mode; being final keeps the layout and
     * the binding matched.
     */
    public final int mode;

    public OptionDropdown(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public final int getLayoutId() {
        // Any mode other than 0 or 1 gets the UI mode layout, matching the default branch of
        // bindContent.
        switch (mode) {
            case 0:
                return R.layout.drop_resolution_layout;
            case 1:
                return R.layout.drop_sync_mode_layout;
            default:
                return R.layout.drop_ui_mode_layout;
        }
    }

    @Override
    public final void bindContent() {
        switch (mode) {
            case 0:
                // Null is allowed here and only skips the handlers, but a non-null value of
                // another type fails this cast.
                GenericCallback callback = (GenericCallback) this.callback;
                View view = contentView;
                if (callback != null) {
                    // Row order gives the quality index: auto 0, max height 1, height 2, normal 3,
                    // low 4. QualityModeClickListener stores that index as the new mode.
                    view.findViewById(R.id.ll_auto).setOnClickListener(new QualityModeClickListener(this, 0));
                    view.findViewById(R.id.ll_max_height).setOnClickListener(new QualityModeClickListener(this, 1));
                    view.findViewById(R.id.ll_height).setOnClickListener(new QualityModeClickListener(this, 2));
                    view.findViewById(R.id.ll_normal).setOnClickListener(new QualityModeClickListener(this, 3));
                    view.findViewById(R.id.ll_low).setOnClickListener(new QualityModeClickListener(this, 4));
                }
                // Only the matching mark is made visible; -1 and values outside 0..4 change none
                // of the five. Example: selectedIndex 3 shows iv_selected_4.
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
                    case 3:
                        view.findViewById(R.id.iv_selected_4).setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        view.findViewById(R.id.iv_selected_5).setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 1:
                GenericCallback callback1 = (GenericCallback) this.callback;
                View view1 = contentView;
                if (callback1 != null) {
                    // The ltr, rtl and hide rows pass 0, 1 and 2 to setSyncMode through
                    // SyncModeClickListener.
                    view1.findViewById(R.id.ll_ltr).setOnClickListener(new SyncModeClickListener(this, 0));
                    view1.findViewById(R.id.ll_rtl).setOnClickListener(new SyncModeClickListener(this, 1));
                    view1.findViewById(R.id.ll_hide).setOnClickListener(new SyncModeClickListener(this, 2));
                }
                ((ImageView) view1.findViewById(R.id.iv_selected_1))
                        .setImageDrawable(getContentView().getContext().getResources()
                                .getDrawable(R.drawable.ic_selected));
                ((ImageView) view1.findViewById(R.id.iv_selected_2))
                        .setImageDrawable(getContentView().getContext().getResources()
                                .getDrawable(R.drawable.ic_selected));
                ((ImageView) view1.findViewById(R.id.iv_selected_3))
                        .setImageDrawable(getContentView().getContext().getResources()
                                .getDrawable(R.drawable.ic_selected));
                // Unlike quality mode, all three marks first get the ic_selected drawable. Then
                // only the mark at selectedIndex 0..2 is shown, so selectedIndex 1 shows
                // iv_selected_2.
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
            default:
                ActionDispatcher callback2 = (ActionDispatcher) this.callback;
                View view2 = contentView;
                if (callback2 != null) {
                    // Same three rows as sync mode, but the indexes reach
                    // ActionDispatcher.onShowModeChanged through UiModeClickListener.
                    view2.findViewById(R.id.ll_ltr).setOnClickListener(new UiModeClickListener(this, 0));
                    view2.findViewById(R.id.ll_rtl).setOnClickListener(new UiModeClickListener(this, 1));
                    view2.findViewById(R.id.ll_hide).setOnClickListener(new UiModeClickListener(this, 2));
                }
                ((ImageView) view2.findViewById(R.id.iv_selected_1))
                        .setImageDrawable(getContentView().getContext().getResources()
                                .getDrawable(R.drawable.ic_selected));
                ((ImageView) view2.findViewById(R.id.iv_selected_2))
                        .setImageDrawable(getContentView().getContext().getResources()
                                .getDrawable(R.drawable.ic_selected));
                ((ImageView) view2.findViewById(R.id.iv_selected_3))
                        .setImageDrawable(getContentView().getContext().getResources()
                                .getDrawable(R.drawable.ic_selected));
                // Same mark rule as sync mode: only an index from 0 to 2 shows a mark.
                switch (selectedIndex) {
                    case -1:
                        break;
                    case 0:
                        view2.findViewById(R.id.iv_selected_1).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        view2.findViewById(R.id.iv_selected_2).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        view2.findViewById(R.id.iv_selected_3).setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }
}
