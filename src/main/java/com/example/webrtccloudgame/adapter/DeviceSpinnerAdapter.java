/*
 * Lists DeviceInfo display names in a spinner, inflating a new itemLayoutId view per item for both
 * the closed spinner and its drop-down. Count, item and views all read the public devices field,
 * not the list passed to the ArrayAdapter constructor, and that constructor assigns neither
 * devices nor itemLayoutId, so a caller must set both before the spinner asks for data, as
 * DeviceListAdapter does.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;

import java.util.LinkedList;
import java.util.List;

public final class DeviceSpinnerAdapter extends ArrayAdapter {
    public LinkedList devices;
    public int itemLayoutId;

    public DeviceSpinnerAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if devices was never assigned after construction.
        return this.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return (DeviceInfo) this.devices.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DeviceInfo device = (DeviceInfo) this.devices.get(position);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View rootView = inflater.inflate(this.itemLayoutId, parent, false);
        ((TextView) rootView.findViewById(R.id.name)).setText(device.getDisplayName());
        return rootView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceInfo device = (DeviceInfo) this.devices.get(position);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View rootView = inflater.inflate(this.itemLayoutId, parent, false);
        ((TextView) rootView.findViewById(R.id.name)).setText(device.getDisplayName());
        return rootView;
    }
}
