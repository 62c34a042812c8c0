package com.example.webrtccloudgame.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.telribex.TelriBexUtils;

/**
 * The home page's phone cards (item_home_device_card), used by both the carousel (mode 0) and
 * the grid (mode 1). An entry without a uuid (the list ends with one) is the "buy a cloud phone"
 * card. selectMode 0 is normal use; any other value shows the selection check boxes, and taps
 * toggle the selection instead of opening the phone.
 * Payload "refresh_screen" only reloads the screenshot, "refresh_name" only the name.
 */
public final class CloudDeviceAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
    public final int mode;
    public List<GuestListBean> guests;
    public HomeFragment fragment;
    public int selectMode = 0;

    public CloudDeviceAdapter(int mode, ArrayList<GuestListBean> guests) {
        this.mode = mode;
        this.guests = guests;
    }

    /** Shows the given list. */
    public final void setGuests(ArrayList<GuestListBean> list) {
        this.guests = list;
        notifyDataSetChanged();
    }

    /** Takes the list without redrawing; the caller redraws the adapters afterwards. */
    public final void setData(ArrayList<GuestListBean> list) {
        this.guests = list;
    }

    /** Shows a search result, a list of its own beside the page's device list. */
    public final void setItems(List list) {
        this.guests = list;
        notifyDataSetChanged();
    }

    public final void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Selects or clears every phone. Only idle phones (status 0) can be selected; the trailing
     * blank entry is left alone.
     */
    public final void selectAll(boolean selected) {
        for (GuestListBean guest : guests) {
            if (TextUtils.isEmpty(guest.getGuestuuid())) {
                continue;
            }
            guest.setSelected(selected && guest.getStatus() == 0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return guests == null ? 0 : guests.size();
    }

    @Override
    public long getItemId(int position) {
        String uuid = guests.get(position).getGuestuuid();
        // Blank entries have no uuid; their position keeps their ids apart.
        return TextUtils.isEmpty(uuid) ? -1L - position : uuid.hashCode() & 0xffffffffL;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_device_card, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            GuestListBean guest = guests.get(position);
            Object payload = payloads.get(payloads.size() - 1);
            if ("refresh_screen".equals(payload)) {
                bindScreenshot(holder, guest);
                return;
            }
            if ("refresh_name".equals(payload)) {
                bindName(holder, guest);
                return;
            }
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        GuestListBean guest = guests.get(position);
        if (TextUtils.isEmpty(guest.getGuestuuid())) {
            bindBuyCard(holder, position);
            return;
        }
        holder.buyTelriBexLayout.setVisibility(View.GONE);
        holder.screenshot.setVisibility(View.VISIBLE);
        holder.enterTelriBexLayout.setVisibility(View.VISIBLE);
        holder.moreInfoButton.setVisibility(View.VISIBLE);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.phoneName.setVisibility(View.VISIBLE);
        holder.destroyTimeText.setVisibility(View.VISIBLE);
        bindName(holder, guest);
        TelriBexUtils.loadModuleIcon(holder.iconView, guest.getModule());
        bindScreenshot(holder, guest);

        int status = guest.getStatus();
        // Expired phones (status 3) show the renew row instead of the remaining time.
        if (status == 3) {
            holder.destroyTimeText.setText(R.string.expired);
            holder.overdueLayout.setVisibility(View.VISIBLE);
            holder.rechargeText.setOnClickListener(new AdapterItemListener(this, position, 2));
        } else {
            holder.destroyTimeText.setText(TelriBexUtils.formatRemainingTime(holder.itemView.getContext(), guest.getEndtime()));
            holder.overdueLayout.setVisibility(View.GONE);
        }
        // Phones that expire within seven days offer renewing.
        if (status != 3 && TelriBexUtils.isExpiringSoon(guest.getEndtime())) {
            holder.renewTipsText.setVisibility(View.VISIBLE);
            holder.renewTipsText.setOnClickListener(new AdapterItemListener(this, position, 0));
        } else {
            holder.renewTipsText.setVisibility(View.GONE);
        }
        // Maintenance, optimizing, cloning, restarting and resetting cover the screen with their
        // state; a tap explains it.
        if (status != 0 && status != 3) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText(TelriBexUtils.statusName(holder.itemView.getContext(), status));
            holder.progressView.setVisibility(View.VISIBLE);
            holder.statusLayout.setOnClickListener(new GuestItemClickListener(this, guest, 0));
        } else {
            holder.statusLayout.setVisibility(View.GONE);
            holder.statusLayout.setOnClickListener(null);
        }
        // Assistance 2: the account's manager controls the phone; the user can end it here.
        if (guest.getAssistance() == 2) {
            holder.cancelAssistanceText.setVisibility(View.VISIBLE);
            holder.cancelAssistanceText.setOnClickListener(new AdapterItemListener(this, position, 1));
        } else {
            holder.cancelAssistanceText.setVisibility(View.GONE);
        }

        holder.moreInfoButton.setOnClickListener(new GuestActionClickListener(this, guest, position, 0));
        if (selectMode != 0) {
            holder.selectLayout.setVisibility(View.VISIBLE);
            holder.selectCheckBox.setChecked(guest.isSelected());
            holder.selectCheckBox.setClickable(false);
            ItemActionListener toggle = new ItemActionListener(this, guest, holder, position, 1);
            holder.parentView.setOnClickListener(toggle);
            holder.enterTelriBexLayout.setOnClickListener(toggle);
            holder.screenshot.setOnClickListener(toggle);
            holder.selectLayout.setOnClickListener(toggle);
            holder.parentView.setOnLongClickListener(new ItemLongClickListener(this, guest, position, 0));
        } else {
            holder.selectLayout.setVisibility(View.GONE);
            GuestActionClickListener enter = new GuestActionClickListener(this, guest, position, 1);
            holder.parentView.setOnClickListener(enter);
            holder.enterTelriBexLayout.setOnClickListener(enter);
            holder.screenshot.setOnClickListener(enter);
            holder.parentView.setOnLongClickListener(new GuestLongClickListener(this, guest, position));
        }
    }

    private void bindBuyCard(DeviceViewHolder holder, int position) {
        holder.buyTelriBexLayout.setVisibility(View.VISIBLE);
        holder.buyCloudText.setText(R.string.buy_cloud_phone);
        holder.screenshot.setVisibility(View.GONE);
        holder.statusLayout.setVisibility(View.GONE);
        holder.enterTelriBexLayout.setVisibility(View.GONE);
        holder.overdueLayout.setVisibility(View.GONE);
        holder.selectLayout.setVisibility(View.GONE);
        holder.moreInfoButton.setVisibility(View.GONE);
        holder.iconView.setVisibility(View.GONE);
        holder.phoneName.setVisibility(View.GONE);
        holder.destroyTimeText.setVisibility(View.GONE);
        holder.renewTipsText.setVisibility(View.GONE);
        holder.cancelAssistanceText.setVisibility(View.GONE);
        ItemClickListener3 buy = new ItemClickListener3(this, position, 0);
        holder.buyTelriBexLayout.setOnClickListener(buy);
        holder.parentView.setOnClickListener(buy);
        holder.parentView.setOnLongClickListener(null);
    }

    private void bindName(DeviceViewHolder holder, GuestListBean guest) {
        String name = guest.getNametag();
        holder.phoneName.setText(TextUtils.isEmpty(name) ? guest.getGuestuuid() : name);
    }

    /** The last screenshot saved for the phone; a newer file replaces the cached image. */
    private void bindScreenshot(DeviceViewHolder holder, GuestListBean guest) {
        File file = new File(TelriBexUtils.getCachedFilePath(guest.getGuestuuid()));
        if (file.exists()) {
            Glide.with(holder.screenshot)
                    .load(file)
                    .signature(new ObjectKey(file.lastModified()))
                    .into(holder.screenshot);
        } else {
            Glide.with(holder.screenshot).clear(holder.screenshot);
            holder.screenshot.setImageResource(R.mipmap.ic_launcher);
        }
    }
}
