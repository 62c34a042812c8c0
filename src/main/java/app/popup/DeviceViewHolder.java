/*
 * Holds the views of one device row in either of two layouts, chosen by the patch flag. With patch
 * set it binds the renew name, time and checkbox. Otherwise it binds the select icon, id text, tag
 * icon and separator, and the fields that belong to the other layout stay null.
 */
package app.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.R;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Check this before using cb or the four non-patch view fields, because the fields of the
     * layout not in use are null.
     */
    public final boolean patch;
    public final TextView name;
    public final TextView time;
    public final CheckBox cb;
    public final SVGImageView device_select_cb;
    public final TextView tv_device_id;
    public final ImageView iv_device_tag;
    public final View sp_view;

    public DeviceViewHolder(View view, boolean patch) {
        super(view);
        this.patch = patch;
        // Name and time exist in both layouts under different ids, so these two fields are set in
        // either case.
        this.name = view.findViewById(patch ? R.id.patch_renew_name_tv : R.id.device_name_tv);
        TextView textView = view.findViewById(patch ? R.id.patch_renew_time_tv : R.id.device_time_tv);
        this.time = textView;
        this.cb = patch ? (CheckBox) view.findViewById(R.id.patch_renew_cb) : null;
        this.device_select_cb = patch ? null : (SVGImageView) view.findViewById(R.id.device_select_cb);
        this.tv_device_id = patch ? null : (TextView) view.findViewById(R.id.tv_device_id);
        this.iv_device_tag = patch ? null : (ImageView) view.findViewById(R.id.iv_icon);
        if(patch)
            this.sp_view = null;
        else{
            this.sp_view = view.findViewById(R.id.sp_view);
        }
    }
}
