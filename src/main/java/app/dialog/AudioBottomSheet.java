package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.base.DispatchListener;

import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.zalverio.telribex.R;

/**
 * A switch for one phone setting with OK and cancel: mode 0 sends the phone's audio to its
 * microphone (audio_s2m), mode 1 turns root (enable_su) on or off. switchState is the phone's
 * current value (1 on, 0 off), -1 until the phone has answered; OK is enabled only while the
 * switch differs from it, and reports the switch to dialogListener as onSelected(mode, 1 or 0).
 */
public final class AudioBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {
    public final int mode;
    public int switchState = -1;
    public TextView tvSwitch;
    public View switchLayout;
    public IosLikeToggleButton toggleSwitch;
    public TextView btnOk;
    public TextView btnCancel;

    public AudioBottomSheet(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_xpose;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_plugin_ok && dialogListener != null) {
            dialogListener.onSelected(mode, Integer.valueOf(toggleSwitch.checked ? 1 : 0));
        }
        dismiss();
    }

    @Override
    public final void initViews() {
        tvSwitch = findViewById(R.id.tv_switch);
        switchLayout = findViewById(R.id.ll_swich);
        toggleSwitch = findViewById(R.id.toggle_switch);
        btnOk = findViewById(R.id.btn_plugin_ok);
        btnCancel = findViewById(R.id.btn_plugin_cancel);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setEnabled(false);
        toggleSwitch.setOnCheckedChangeListener(new DispatchListener(3, this));
        switchLayout.setOnClickListener(v -> toggleSwitch.toggle());
    }
}
