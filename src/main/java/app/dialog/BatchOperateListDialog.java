/*
 * Shows a list of items in a dialog fragment with cancel and confirm buttons, using a
 * ListItemAdapter built with code 1. A caller must set items and listener before the content view
 * is built, because createContentView hands items to the adapter, and hasSelectedDevice is true
 * only when both are set. When it is true, onStart clears the window background. The buttons get
 * BatchOperateListDialogClickListener with modes 0 and 1, and confirm reaches
 * listener.requireDeviceSelected with an empty string.
 */
package app.dialog;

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

public class BatchOperateListDialog extends BaseDeviceFragment {

    //列表
    public RecyclerView recyclerView;
    /**
     * Raw list handed to the adapter when the content view is built; while it is null,
     * hasSelectedDevice is false.
     */
    public ArrayList items;
    public ListItemAdapter adapter;

    //标题
    public TextView titleView;
    public TaskHub listener;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // With listener cleared, a confirm click that arrives later only dismisses. The view
        // fields are dropped because they point into the view being destroyed.
        listener = null;
        adapter = null;
        titleView = null;
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public final boolean hasSelectedDevice() {
        return items != null && listener != null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The window background is cleared only when the dialog is configured and has its Dialog.
        if (!hasSelectedDevice() || getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        //布局
        View view = inflater.inflate(R.layout.dialog_fragment_batch_operate, null);
        //列表
        recyclerView = view.findViewById(R.id.batch_app_list_rv);
        titleView = view.findViewById(R.id.batch_dialog_title_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListItemAdapter(items, 1);
        recyclerView.setAdapter(adapter);
        //取消
        view.findViewById(R.id.batch_cancel_mb).setOnClickListener(new BatchOperateListDialogClickListener(this, 0));
        //确认
        view.findViewById(R.id.batch_sure_mb).setOnClickListener(new BatchOperateListDialogClickListener(this, 1));
        return view;
    }
}
