package com.example.webrtccloudgame.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import java.util.LinkedList;

import app.callback.ClientActivityCallbacks;

/**
 * The devices of the current group on the client page, one radio row each; the shown device is
 * checked. A tap switches the page to that device (GuestItemClickListener type 1), which is only
 * allowed while showRunning is set, i.e. not during a device switch.
 */
public final class DeviceChoiceAdapter extends RecyclerView.Adapter<DeviceChoiceAdapter.ChoiceHolder> {
    public LinkedList items = new LinkedList<>();
    public GuestListBean selectedGuest;
    public boolean showRunning;
    public DisplayMetrics displayMetrics;
    public ClientActivityCallbacks listener;

    public static final class ChoiceHolder extends RecyclerView.ViewHolder {
        public final RadioButton radio;
        public final TextView name;

        public ChoiceHolder(View view) {
            super(view);
            radio = view.findViewById(R.id.rb);
            name = view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ChoiceHolder holder, int position) {
        GuestListBean guest = (GuestListBean) items.get(position);
        boolean selected = selectedGuest != null && guest.getGuestuuid() != null
                && guest.getGuestuuid().equals(selectedGuest.getGuestuuid());
        holder.name.setText(guest.getNametag());
        holder.radio.setChecked(selected);
        holder.radio.setClickable(false);
        holder.itemView.setEnabled(showRunning);
        holder.itemView.setOnClickListener(new GuestItemClickListener(this, guest, 1));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
