/*
 * Applies a choice from a frame-option message box to ClientActivity: ordinal 0 sets the stream
 * quality, and any other ordinal sets the virtual key layout. extra is always cast to
 * FrameOptionBean, so callers must pass one; both branches end by calling refreshFloatVisibility.
 */
package com.example.webrtccloudgame.ui;

import com.zalverio.telribex.bean.FrameOptionBean;

import listener.MessageBoxCallback;

public final class FrameOptionSelectListener implements MessageBoxCallback {
    public final int ordinal;
    public final ClientActivity activity;

    public FrameOptionSelectListener(ClientActivity clientActivity, int i) {
        this.ordinal = i;
        this.activity = clientActivity;
    }

    @Override
    public void onMessageBoxAction(int index, int position, Object extra) {
        String text;
        FrameOptionBean bean = (FrameOptionBean) extra;
        switch (ordinal) {
            case 0:
                text = bean.getText();
                // Falls back to the first quality when the text is not listed
                int qualityMode = 0;
                // Linear search on the option text; equals is called on the array entry, so a null
                // text never matches and falls back to 0.
                while (qualityMode < this.activity.qualityStrings.length && !this.activity.qualityStrings[qualityMode].equals(text)) {
                    qualityMode++;
                }
                if (qualityMode >= this.activity.qualityStrings.length) {
                    qualityMode = 0;
                }
                this.activity.qualityMode = qualityMode;
                this.activity.applyQualityMode();
                this.activity.tvQuality.setText(this.activity.qualityStrings[this.activity.qualityMode]);
                this.activity.refreshFloatVisibility();
                int qualityItemPosition = 0;
                while (qualityItemPosition < this.activity.qualityItems.size()) {
                    // Selection marks follow the clicked position, not the matched qualityMode; if
                    // position is outside the list, no item stays selected.
                    if (qualityItemPosition == position) {
                        ((FrameOptionBean) this.activity.qualityItems.get(qualityItemPosition)).setSelect(true);
                    } else {
                        ((FrameOptionBean) this.activity.qualityItems.get(qualityItemPosition)).setSelect(false);
                    }
                    qualityItemPosition++;
                }
                this.activity.qualityAdapter.notifyDataSetChanged();
                return;
            default:
                // Type 2 only sets virtualKeyVisible to 1 and keeps the stored direction; any
                // other type becomes the new direction and sets virtualKeyVisible to 0.
                if (bean.getType() == 2) {
                    this.activity.virtualKeyVisible = 1;
                } else {
                    // The previous direction is saved as the panel's tag before it is overwritten.
                    this.activity.operateLandRightRl.setTag(Integer.valueOf(this.activity.virtualKeyDirection));
                    this.activity.virtualKeyDirection = bean.getType();
                    this.activity.virtualKeyVisible = 0;
                }
                this.activity.updateVirtualKeyLayout();
                this.activity.refreshFloatVisibility();
                return;
        }
    }
}
