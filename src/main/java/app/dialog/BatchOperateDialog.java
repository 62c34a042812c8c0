/*
 * Dialog fragment listing items in a RecyclerView with cancel and confirm buttons.
 * createContentView builds the list from items and wires both buttons to
 * BatchOperateClickListener, type 0 for cancel and type 1 for confirm. items and resultCallback
 * must be set before the view is built; hasSelectedDevice reports whether both are, and
 * onDestroyView drops the callback and view references.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.TaskHub;

import com.example.webrtccloudgame.adapter.ListItemAdapter;
import com.zalverio.telribex.R;

import java.util.ArrayList;

public class BatchOperateDialog extends BaseDeviceFragment {

    public TaskHub resultCallback;
    public RecyclerView recyclerView;
    public TextView titleText;
    public ListItemAdapter adapter;
    public ArrayList items;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // Once the callback is cleared, a later confirm tap notifies nobody, since the listener
        // checks for null.
        resultCallback = null;
        adapter = null;
        titleText = null;
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only when both items and a callback are present is the dialog window's background
        // drawable removed.
        if (hasSelectedDevice()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                }
            }
        }
    }

    @Override
    public final boolean hasSelectedDevice() {
        return items != null && resultCallback != null;
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater) {
        // Inflated without a parent, so no container's layout params are applied to the root.
        View dialogView = layoutInflater.inflate(R.layout.dialog_fragment_batch_operate, null);
        recyclerView = dialogView.findViewById(R.id.batch_app_list_rv);
        titleText = dialogView.findViewById(R.id.batch_dialog_title_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built from items as they stand when the view is created, so items must be
        // assigned before that.
        adapter = new ListItemAdapter(items, 0);
        recyclerView.setAdapter(adapter);
        dialogView.findViewById(R.id.batch_cancel_mb).setOnClickListener(new BatchOperateClickListener(this, 0));
        // Type 1 marks the confirm button; the cancel button above uses type 0.
        dialogView.findViewById(R.id.batch_sure_mb).setOnClickListener(new BatchOperateClickListener(this, 1));
        return dialogView;
    }
}
