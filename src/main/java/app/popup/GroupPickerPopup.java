package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.popup.CustomPopupWindow;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.NewguestListBean;

import java.util.ArrayList;

import app.listener.ItemActionListener;

/**
 * The list of groups that selected phones can be moved to. The owner fills items and calls
 * adapter.notifyDataSetChanged() before showing popup; a tap closes the popup and hands the
 * group to the listener as onActionResult(position, group).
 */
public final class GroupPickerPopup {
    public final CustomPopupWindow popup;
    public final ArrayList<NewguestListBean> items = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final ItemActionListener listener;

    public GroupPickerPopup(Activity activity, ItemActionListener listener) {
        this.listener = listener;
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_order_view, null);
        content.setBackgroundResource(R.drawable.common_bg_shape_white);
        RecyclerView list = content.findViewById(R.id.order_list_rv);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics()));
                row.setPadding(pad + pad / 3, pad, pad + pad / 3, pad);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setTextColor(parent.getResources().getColor(R.color.common_black_txt_color));
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                NewguestListBean group = items.get(position);
                TextView row = (TextView) holder.itemView;
                row.setText("1".equals(group.getIsdefault()) ? row.getContext().getString(R.string.default_group) : group.getGroupname());
                row.setOnClickListener(v -> {
                    int at = holder.getBindingAdapterPosition();
                    if (at == RecyclerView.NO_POSITION) {
                        return;
                    }
                    GroupPickerPopup.this.popup.dismiss();
                    if (GroupPickerPopup.this.listener != null) {
                        GroupPickerPopup.this.listener.onActionResult(at, items.get(at));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        popup = new CustomPopupWindow(activity, null);
        popup.activity = activity;
        popup.layoutView = content;
        popup.setContentView(content);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
