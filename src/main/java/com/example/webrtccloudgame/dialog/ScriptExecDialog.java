/*
 * Shows a bottom sheet that lists scripts, flags which one is running or set to start up, and lets
 * the user pick, rename, delete, start or configure a script. One layout holds a list panel and a
 * settings panel, and the dialog shows one or the other. Item actions arrive through onItemAction,
 * which sets selectedScript before the settings panel or the remove warning uses it. Each script's
 * play settings form a semicolon-separated string keyed by file name; bindScriptSettings reads it
 * through TelriBexUtils and saving writes it to the cp_config preferences. Choices leave the
 * dialog as numeric codes, with a script, sent to the DeviceStateListener.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.dialog.BaseBottomSheetDialog;
import app.dialog.ClickDispatcher;
import app.dialog.ScriptExecCallback;
import app.dialog.ScriptMenuCallback;
import app.dialog.ScriptSwitchListener;
import app.dispatch2.CallbackDispatcher;
import app.listener.ConnectionStateListener;
import app.device.DeviceStateListener;
import app.telribex.TelriBexUtils;
import app.telribex.FeatureRegistry;

import com.dravefen.customview.view.DrawableTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.example.webrtccloudgame.adapter.ScriptAdapter;
import com.example.webrtccloudgame.ui.RenameDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ScriptBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScriptExecDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.play_loop_dtv)
    DrawableTextView playLoopDtv;
    @BindView(R.id.play_time_dtv)
    DrawableTextView playTimeDtv;

    public ImageView btnIconView;
    public TextView btnTextView;
    public View listLayout;
    public View settingLayout;
    public View modifyButton;
    public TextView modifyTextView;
    public ImageView modifyIconView;
    public SwipeRecyclerView scriptListView;

    @BindView(R.id.play_time_rl)
    View playTimeRl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_time)
    View ivTime;
    @BindView(R.id.iv_infinite)
    View ivInfinite;
    @BindView(R.id.iv_loop)
    View ivLoop;
    @BindView(R.id.hour_et)
    EditText hourEt;
    @BindView(R.id.minute_et)
    EditText minuteEt;
    @BindView(R.id.second_et)
    EditText secondEt;
    @BindView(R.id.tv_title_list)
    TextView tvTitleList;

    /**
     * Set only by the Context constructor; when true, the record button shows the stop-all label
     * and sends code 6 with no script instead of code 5.
     */
    public boolean allRunning = false;
    /**
     * Created in initViews and handed to the adapter, so it is changed in place and never
     * replaced; setScripts and updateRunningState need initViews to have run first.
     */
    public ArrayList<ScriptBean> scripts;
    public ScriptAdapter scriptAdapter;
    /**
     * Cleared on every show(); the settings panel and save both read it, so it must be set by
     * onItemAction before them.
     */
    public ScriptBean selectedScript = null;
    public GuestListBean guestList;
    public ConnectionStateListener dialogCallback;
    public DeviceStateListener listener;
    /**
     * Index into FeatureRegistry.zoomLevels, 9 by default; it is written into the saved settings
     * string as the third field.
     */
    public int speedIndex = 9;
    @BindView(R.id.play_internal_rl)
    View playInternalRl;
    @BindView(R.id.play_loop_rl)
    View playLoopRl;
    @BindView(R.id.counter_et)
    EditText loopCounterEt;
    @BindView(R.id.interval_et)
    EditText intervalEt;
    @BindView(R.id.tv_speed)
    TextView speedTv;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * File name of the startup script; empty means no bean is flagged and the switch stays off.
     */
    public String startupFileName = "";
    public SwitchCompat startupSwitch;
    /**
     * Cleared while this class sets the startup switch itself and set again right after;
     * refreshStartupState leaves it false when the switch does not exist yet.
     */
    public boolean suppressSwitchListener = false;

    public ScriptExecDialog(BaseActivity activity) {
        super(activity);
    }

    /**
     * A dialog built from a plain Context works in stop-all mode.
     */
    public ScriptExecDialog(Context context) {
        super(context);
        this.allRunning = true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_script_list;
    }

    /**
     * Replaces the shared list contents, sorts by the string form of the creation time in reverse,
     * refreshes the adapter and returns to the list panel.
     */
    public final void setScripts(List<ScriptBean> data) {
        scripts.clear();
        scripts.addAll(data);
        // Newest script first, by its creation time.
        Collections.sort(scripts, (x, y) -> String.valueOf(y.getCreateTime()).compareTo(String.valueOf(x.getCreateTime())));
        scriptAdapter.notifyDataSetChanged();
        showScriptList();
    }

    /**
     * A null or empty name clears every running flag; otherwise the bean whose trimmed file name
     * matches is flagged and all others are cleared. Example: beans a and b with b running and
     * name " a " set a, clear b and refresh once. The adapter is refreshed only if a flag changed.
     */
    public final void updateRunningState(String name) {
        if (TextUtils.isEmpty(name)) {
            boolean isResetFlag = false;
            for (int x = 0; x < scripts.size(); x++) {
                if (scripts.get(x).isRunning()) {
                    scripts.get(x).setRunning(false);
                    isResetFlag = true;
                }
            }
            if (isResetFlag) {
                scriptAdapter.notifyDataSetChanged();
            }
        } else {
            boolean isResetFlag = false;
            for (int x = 0; x < scripts.size(); x++) {
                if (name.trim().equals(scripts.get(x).getFileName().trim())) {
                    if (!scripts.get(x).isRunning()) {
                        scripts.get(x).setRunning(true);
                        isResetFlag = true;
                    }
                } else if (scripts.get(x).isRunning()) {
                    scripts.get(x).setRunning(false);
                    isResetFlag = true;
                }
            }
            if (isResetFlag) {
                scriptAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void setListTitle(String text) {
        if (tvTitleList != null) {
            tvTitleList.setText(text);
        }
    }

    /**
     * Brings the startup switch in line with selectedScript and each bean's startup flag in line
     * with startupFileName. The switch is touched only after bindScriptSettings has created it.
     */
    public final void refreshStartupState() {
        suppressSwitchListener = false;
        if (startupSwitch != null) {
            boolean isStartup = selectedScript != null && !TextUtils.isEmpty(startupFileName)
                    && startupFileName.equals(selectedScript.getFileName());
            startupSwitch.setChecked(isStartup);
            suppressSwitchListener = true;
        }
        if (scripts != null) {
            for (int i = 0; i < scripts.size(); i++) {
                boolean isStartup = !TextUtils.isEmpty(startupFileName)
                        && startupFileName.equals(scripts.get(i).getFileName());
                scripts.get(i).setStartup(isStartup);
            }
            if (scriptAdapter != null) {
                scriptAdapter.notifyDataSetChanged();
            }
        }
    }

    public final ScriptMenuCallback itemMenuListener = new ScriptMenuCallback(this);

    /**
     * Hides all three mode ticks so the caller can show exactly one; save picks the mode from
     * whichever tick is visible.
     */
    public final void hidePlayModeIcons() {
        ivLoop.setVisibility(View.GONE);
        ivTime.setVisibility(View.GONE);
        ivInfinite.setVisibility(View.GONE);
    }

    /**
     * Speeds of 1 or more are cast to int, so 3.0 shows as "x 3"; smaller values keep their float
     * form, such as "x 0.5".
     */
    public final void showSpeed(float speed) {
        if (speed >= 1) {
            speedTv.setText("x " + (int) speed);
        } else {
            speedTv.setText("x " + speed);
        }
    }

    /**
     * Called from initViews while no script is selected, when only the back button gets wired, and
     * again from the settings action. The switch is looked up and given its listener once and then
     * reused.
     */
    public final void bindScriptSettings() {
        ivBack.setOnClickListener(new ClickDispatcher(0, this));
        if (selectedScript != null) {
            if (startupSwitch == null) {
                startupSwitch = findViewById(R.id.switch_startup);
                startupSwitch.setOnCheckedChangeListener(new ScriptSwitchListener(1, this));
            }
            suppressSwitchListener = false;
            boolean isStartup = !TextUtils.isEmpty(startupFileName) && startupFileName.equals(selectedScript.getFileName());
            startupSwitch.setChecked(isStartup);
            suppressSwitchListener = true;

            // Saved format: mode;interval;speedIndex[;extra values of the mode]
            String config = TelriBexUtils.getConfigString(getContext(), selectedScript.getFileName(), "");
            // A script with no saved settings gets loop mode, interval 0, speed index 9 and a loop
            // count of 1.
            if (TextUtils.isEmpty(config)) {
                config = "0;0;9;1";
            }
            // Reset first so that a string with fewer than three fields leaves the default speed.
            speedIndex = 9;
            String[] strings = config.split(";");
            if (strings.length >= 3) {
                hidePlayModeIcons();
                // Time mode reads hours, minutes and seconds from fields 3 to 5.
                if ("1".equals(strings[0])) {
                    playInternalRl.setVisibility(View.GONE);
                    playLoopRl.setVisibility(View.GONE);
                    playTimeRl.setVisibility(View.VISIBLE);
                    ivTime.setVisibility(View.VISIBLE);
                    hourEt.setText(strings[3]);
                    minuteEt.setText(strings[4]);
                    secondEt.setText(strings[5]);
                } else if ("2".equals(strings[0])) {
                    playInternalRl.setVisibility(View.VISIBLE);
                    playLoopRl.setVisibility(View.GONE);
                    playTimeRl.setVisibility(View.GONE);
                    ivInfinite.setVisibility(View.VISIBLE);
                    playTimeRl.setVisibility(View.GONE);
                    loopCounterEt.setText("0");
                } else {
                    showLoopMode();
                    ivLoop.setVisibility(View.VISIBLE);
                    loopCounterEt.setText(strings[3]);
                }
                tvTitle.setText(selectedScript.getFileName());
                intervalEt.setText(strings[1]);

                // Index into FeatureRegistry.zoomLevels. The speed buttons keep it within 0..28.
                speedIndex = Integer.parseInt(strings[2]);
                showSpeed(FeatureRegistry.zoomLevels[speedIndex]);
            }
        }
    }

    /**
     * The callback receives this dialog, and selectedScript must already hold the script to
     * remove.
     */
    public final void showRemoveWarning() {
        WarnDialog warnDialog = new WarnDialog(getContext());
        warnDialog.listener = new ScriptExecCallback(this);
        warnDialog.message = getContext().getString(R.string.confirm_remove_script);
        warnDialog.title = getContext().getString(R.string.warning);
        warnDialog.confirmText = getContext().getString(R.string.common_ensure);
        warnDialog.show();
    }

    @Override
    public final void setContentView(int layoutResId) {
        setContentFromLayout(layoutResId);
    }

    /**
     * The edit button flips the adapter's edit mode and swaps its icon and label to match. The
     * record button sends code 6 with no script in stop-all mode, otherwise code 5 with
     * selectedScript, then closes the sheet.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_modify) {
            scriptAdapter.editMode = !scriptAdapter.editMode;
            scriptAdapter.notifyDataSetChanged();
            if (scriptAdapter.editMode) {
                modifyIconView.setImageResource(R.drawable.ic_exit);
                modifyTextView.setText(R.string.exit_edit_mode);
            } else {
                modifyIconView.setImageResource(R.drawable.ic_edit);
                modifyTextView.setText(R.string.edit_mode);
            }
        } else if (id == R.id.script_record) {
            if (allRunning) {
                listener.onSelected(6, null);
            } else {
                listener.onSelected(5, selectedScript);
            }
            super.dismiss();
        }
    }

    /**
     * Each opening starts with no selection and on the list panel, whichever panel was last shown.
     */
    @Override
    public final void show() {
        super.show();
        this.selectedScript = null;
        showScriptList();
    }

    @Override
    public final void onStart() {
        collapseOnStart();
    }

    /**
     * The script list is created before the adapter wraps it. The item menu listener and adapter
     * callback both receive this dialog, so item events reach onItemAction.
     */
    @Override
    public final void initViews() {
        btnIconView = findViewById(R.id.iv_btn);
        btnTextView = findViewById(R.id.tv_btn);
        listLayout = findViewById(R.id.ll_list);
        settingLayout = findViewById(R.id.rl_setting);

        modifyButton = findViewById(R.id.ll_modify);
        modifyTextView = findViewById(R.id.tv_modify);
        modifyIconView = findViewById(R.id.iv_modify);

        modifyButton.setOnClickListener(this);

        scripts = new ArrayList<>();
        scriptListView = findViewById(R.id.script_list);
        scriptListView.setOnItemMenuClickListener(itemMenuListener);
        scriptAdapter = new ScriptAdapter(scripts);
        if (allRunning) {
            btnTextView.setText(R.string.stop_all_script);
            btnIconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_script_all_stop));
        }
        scriptAdapter.listener = new ScriptExecCallback(this);
        scriptListView.setLayoutManager(new LinearLayoutManager(getContext()));
        scriptListView.setAdapter(scriptAdapter);

        findViewById(R.id.script_record).setOnClickListener(this);
        bindScriptSettings();
    }

    /**
     * Handles the settings panel's buttons; mode, default and speed buttons only change the fields
     * on screen, and nothing is stored until save.
     */
    @OnClick({R.id.speed_plus, R.id.speed_minus, R.id.btn_save, R.id.rl_time, R.id.rl_infinite, R.id.rl_loop, R.id.sub_cancel, R.id.ll_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Builds mode;interval;speedIndex plus the mode's own fields, with empty inputs
                // written as 0. Example: loop mode, empty interval, index 9 and count 3 give
                // "0;0;9;3"; time mode with interval 2, index 12 and 0h 5m 30s gives
                // "1;2;12;0;5;30".
                StringBuffer buffer = new StringBuffer();
                String userInterval = intervalEt.getText().toString();
                if (TextUtils.isEmpty(userInterval)) {
                    userInterval = "0";
                }
                if (ivTime.getVisibility() == View.VISIBLE) {
                    buffer.append("1");
                    buffer.append(";");
                    buffer.append(userInterval);
                    buffer.append(";");
                    buffer.append(speedIndex);
                    buffer.append(";");
                    String hour = hourEt.getText().toString();
                    buffer.append(TextUtils.isEmpty(hour) ? "0" : hour);
                    buffer.append(";");
                    String minute = minuteEt.getText().toString();
                    buffer.append(TextUtils.isEmpty(minute) ? "0" : minute);
                    buffer.append(";");
                    String second = secondEt.getText().toString();
                    buffer.append(TextUtils.isEmpty(second) ? "0" : second);
                } else if (ivInfinite.getVisibility() == View.VISIBLE) {
                    buffer.append("2");
                    buffer.append(";");
                    buffer.append(userInterval);
                    buffer.append(";");
                    buffer.append(speedIndex);
                } else {
                    buffer.append("0");
                    buffer.append(";");
                    buffer.append(userInterval);
                    buffer.append(";");
                    buffer.append(speedIndex);
                    buffer.append(";");
                    String counter = loopCounterEt.getText().toString();
                    buffer.append(TextUtils.isEmpty(counter) ? "0" : counter);
                }
                SharedPreferences.Editor editor = getContext()
                        .getSharedPreferences("cp_config", Context.MODE_PRIVATE).edit();
                // Keyed by the selected script's file name, so selectedScript must not be null
                // here; apply() writes asynchronously.
                editor.putString(selectedScript.getFileName(), buffer.toString());
                editor.apply();
                refreshStartupState();
                showScriptList();
                break;
            // Leaves without saving; the edited fields are overwritten the next time
            // bindScriptSettings runs.
            case R.id.sub_cancel:
                showScriptList();
                break;
            // Fills the default loop settings: interval 1, count 1, speed index 9.
            case R.id.ll_default:
                hidePlayModeIcons();
                ivLoop.setVisibility(View.VISIBLE);
                showLoopMode();
                intervalEt.setText("1");
                loopCounterEt.setText("1");
                speedIndex = 9;
                showSpeed(FeatureRegistry.zoomLevels[9]);
                break;
            case R.id.rl_infinite:
                hidePlayModeIcons();
                ivInfinite.setVisibility(View.VISIBLE);
                playInternalRl.setVisibility(View.VISIBLE);
                playLoopRl.setVisibility(View.GONE);
                playTimeRl.setVisibility(View.GONE);
                break;
            case R.id.rl_loop:
                hidePlayModeIcons();
                ivLoop.setVisibility(View.VISIBLE);
                showLoopMode();
                break;
            case R.id.rl_time:
                hidePlayModeIcons();
                ivTime.setVisibility(View.VISIBLE);
                playInternalRl.setVisibility(View.GONE);
                playLoopRl.setVisibility(View.GONE);
                playTimeRl.setVisibility(View.VISIBLE);
                break;

            // Clamped to 28, so FeatureRegistry.zoomLevels must hold at least 29 entries.
            case R.id.speed_plus:
                if (++speedIndex >= 29) {
                    speedIndex = 28;
                }
                showSpeed(FeatureRegistry.zoomLevels[speedIndex]);
                break;
            // Floored at 0, the first entry of zoomLevels.
            case R.id.speed_minus:
                if ((--speedIndex) < 0) {
                    speedIndex = 0;
                }
                showSpeed(FeatureRegistry.zoomLevels[speedIndex]);
                break;
            default:
                break;
        }
    }

    public final void showScriptList() {
        this.listLayout.setVisibility(View.VISIBLE);
        this.settingLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loop count row and hides the interval and time rows; callers show the loop tick
     * themselves.
     */
    public final void showLoopMode() {
        playLoopRl.setVisibility(View.VISIBLE);
        playInternalRl.setVisibility(View.GONE);
        playTimeRl.setVisibility(View.GONE);
    }

    // Actions: 4 select, 1 rename, 2 delete, 6 start, 3 open settings
    public static void onItemAction(ScriptExecDialog dialog, int action, ScriptBean scriptBean, int position) {
        // Select uses the passed bean, notifies the listener if present and closes. Delete, start
        // and settings fetch the bean by position from scripts.
        if (action == 4) {
            dialog.selectedScript = scriptBean;
            if (dialog.listener != null) {
                dialog.listener.onSelected(4, scriptBean);
            }
            dialog.dismiss();
        } else if (action == 1) {
            // The rename result goes to a CallbackDispatcher with this dialog, the bean and code
            // 9; the old name is filled in after show().
            RenameDialog renameDialog = new RenameDialog(dialog.getContext(), false);
            renameDialog.callback = new CallbackDispatcher(dialog, scriptBean, 9, false);
            renameDialog.show();
            String oldFileName = scriptBean.getFileName();
            renameDialog.textInputLayout.setText(oldFileName);
        } else if (action == 2) {
            dialog.selectedScript = dialog.scripts.get(position);
            dialog.showRemoveWarning();
        } else if (action == 6) {
            dialog.selectedScript = dialog.scripts.get(position);
            dialog.listener.onSelected(6, dialog.selectedScript);
            dialog.dismiss();
        } else if (action == 3) {
            dialog.selectedScript = dialog.scripts.get(position);
            dialog.listLayout.setVisibility(View.GONE);
            dialog.settingLayout.setVisibility(View.VISIBLE);
            dialog.bindScriptSettings();
        }
    }
}
