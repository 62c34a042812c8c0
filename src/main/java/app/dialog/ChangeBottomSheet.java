/*
 * Bottom sheet that lists devices in a RecyclerView and reports a chosen index. initViews binds
 * the three text views and builds a DeviceListAdapter over the devices list, passing a
 * MultiCallback that is built with code 24 and points back at this sheet. It also wires both
 * buttons to onClick. Cancel only dismisses. OK passes selected to dialogListener.onSelected with
 * code 0 when a listener is set, and dismisses either way.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity2;
import app.percent.MultiCallback;

import com.example.webrtccloudgame.adapter.DeviceListAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.zalverio.telribex.R;

import java.util.ArrayList;

public final class ChangeBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * Device list the adapter is built over; callers fill it.
     */
    public final ArrayList devices = new ArrayList<>();

    /**
     * Index sent on OK. It starts at 0 and nothing in this class changes it, so it has to be set
     * from outside.
     */
    public int selected;

    public MaterialTextView content1;
    public MaterialTextView content2;
    public MaterialTextView content3;
    public RecyclerView deviceList;
    public DeviceListAdapter adapter;

    public ChangeBottomSheet(BaseActivity2 activity) {
        super(activity);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_change;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_cancel:
                dismiss();
                break;
            case R.id.btn_change_ok:
                if (dialogListener != null)
                    dialogListener.onSelected(0, selected);
                dismiss();
                break;
        }
    }

    @Override
    public final void initViews() {
        content1 = findViewById(R.id.change_content1);
        content2 = findViewById(R.id.change_content2);
        content3 = findViewById(R.id.change_content3);
        deviceList = findViewById(R.id.device_list_rv);
        deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeviceListAdapter(devices, getContext(), new MultiCallback(24, this));
        deviceList.setAdapter(adapter);
        findViewById(R.id.btn_change_cancel).setOnClickListener(this);
        findViewById(R.id.btn_change_ok).setOnClickListener(this);
    }
}
