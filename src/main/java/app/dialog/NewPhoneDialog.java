package app.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.GuestListBean;

import java.util.LinkedList;

/**
 * "New phone" for one cloud phone: the phone takes a new device model. tabMode picks how the
 * model is chosen: 1991 a random model, 1992 a model from choiceList (choiceSelected is its
 * index, choiceAdapter.selectedItem the model), 1993 one of the phone's earlier models from
 * historyList (historySelected). The lists come from the caller; a tab whose list is empty is
 * not offered. Confirming asks once more (BackOrTipsClickListener) and ConfirmDialog then sends
 * the profile command to guest.
 */
public final class NewPhoneDialog extends BaseDialog {
    public GuestListBean guest;
    public int tabMode = 1991;
    public int choiceSelected = -1;
    public int historySelected = -1;
    public LinkedList choiceList = new LinkedList<>();
    public LinkedList historyList = new LinkedList<>();
    public final ChoiceAdapter choiceAdapter = new ChoiceAdapter();
    public LinearLayout listView;

    /** The model picked on the 1992 tab. */
    public static final class ChoiceAdapter {
        public DeviceInfo selectedItem;
    }

    public NewPhoneDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content is built in code by initViews; there is no layout to set.
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
        }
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
        root.setPadding(dp(20), dp(20), dp(20), dp(16));

        TextView title = new TextView(context);
        title.setText(R.string.newphone_feature);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        RadioGroup tabs = new RadioGroup(context);
        tabs.setOrientation(RadioGroup.VERTICAL);
        tabs.addView(tab(context, 1991, R.string.device_sheet_random_model));
        if (!choiceList.isEmpty()) {
            tabs.addView(tab(context, 1992, R.string.tips_select_module));
        }
        if (!historyList.isEmpty()) {
            tabs.addView(tab(context, 1993, R.string.device_sheet_history_model));
        }
        tabs.check(tabMode);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            tabMode = checkedId;
            showList();
        });
        root.addView(tabs);

        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(listView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(16), 0, 0);
        TextView back = button(context, android.R.string.cancel);
        back.setOnClickListener(new BackOrTipsClickListener(this, 0));
        TextView sure = button(context, R.string.common_ensure);
        sure.setOnClickListener(new BackOrTipsClickListener(this, 1));
        buttons.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        setContentView(root);
        showList();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    private RadioButton tab(Context context, int id, int textRes) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setText(textRes);
        return button;
    }

    private TextView button(Context context, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(10), 0, dp(10));
        return button;
    }

    /** Lists the models of the current tab; the random tab lists nothing. */
    private void showList() {
        listView.removeAllViews();
        LinkedList items = tabMode == 1992 ? choiceList : tabMode == 1993 ? historyList : null;
        if (items == null) {
            return;
        }
        RadioGroup group = new RadioGroup(getContext());
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            RadioButton row = new RadioButton(getContext());
            row.setId(View.generateViewId());
            row.setText(item instanceof DeviceInfo ? ((DeviceInfo) item).getDisplayName() : String.valueOf(item));
            final int index = i;
            row.setChecked(tabMode == 1992 ? index == choiceSelected : index == historySelected);
            row.setOnClickListener(v -> {
                if (tabMode == 1992) {
                    choiceSelected = index;
                    choiceAdapter.selectedItem = (DeviceInfo) items.get(index);
                } else {
                    historySelected = index;
                }
            });
            group.addView(row);
        }
        listView.addView(group);
    }
}
