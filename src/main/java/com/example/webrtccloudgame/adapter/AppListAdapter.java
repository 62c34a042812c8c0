/*
 * Binds installed-app entries to rows showing a name, an icon and a selection state, and loads
 * icons off the main thread. Icons go through one cache shared by all instances, keyed by package
 * name with the install path as fallback. On a miss, the row's icon is cleared and a
 * PackageManager lookup is queued on a shared single background thread. The result is cached, then
 * posted back to the view only if the view still carries the same key in its tag. Row clicks go to
 * an ItemClickListener2 in mode 11.
 */
package com.example.webrtccloudgame.adapter;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.support.ViewHelper;
import com.example.webrtccloudgame.NamedThreadFactory;
import com.example.webrtccloudgame.ui.UploadInstalledAppActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.AppInfo;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppListAdapter extends RecyclerView.Adapter<ConstraintItemViewHolder> {
    /**
     * A single thread shared by all instances, so icon lookups run one at a time in the order they
     * were queued.
     */
    public static final ExecutorService iconExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    /**
     * DrawableLruCache counts every entry as 1, so this number caps how many icons are kept, not
     * bytes. For example, a 256 MB heap gives 268435456 / 1024 / 8 = 32768 entries.
     */
    public static final DrawableLruCache iconCache = new DrawableLruCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    public final ArrayList apps;
    public final UploadInstalledAppActivity activity;
    public int selectedPosition;

    public AppListAdapter(ArrayList list, UploadInstalledAppActivity activity) {
        this.apps = list;
        this.activity = activity;
        selectedPosition = -1;
    }




    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(ConstraintItemViewHolder holder, int position) {
        AppInfo info = (AppInfo) apps.get(position);
        holder.titleView.setText(info.getName());
        // String.valueOf never returns null, so the key is always usable: LruCache rejects null
        // keys and the tag check below calls equals on it.
        String key = info.getPackageName() != null ? info.getPackageName() : String.valueOf(info.getInstallPath());

        // The tag is set before any load starts, so the background result can later tell whether
        // this view was rebound to another app.
        holder.iconView.setTag(key);
        Drawable drawable = iconCache.get(key);
        if (drawable != null) {
            holder.iconView.setImageDrawable(drawable);
        } else {
            // Clearing the image stops a recycled row from showing the previous app's icon while
            // the lookup runs.
            holder.iconView.setImageDrawable(null);
            PackageManager pm = holder.iconView.getContext().getPackageManager();
            iconExecutor.execute(() -> {
                Drawable icon;
                try {
                    icon = pm.getApplicationIcon(key);
                } catch (PackageManager.NameNotFoundException e) {
                    // An app removed since the list was read keeps the empty icon.
                    return;
                }
                // The icon is cached before the view check, so a later bind of the same app hits
                // the cache even if this view has moved on.
                iconCache.put(key, icon);
                // The view may have been recycled for another app meanwhile; the tag tells.
                holder.iconView.post(() -> {
                    if (key.equals(holder.iconView.getTag())) {
                        holder.iconView.setImageDrawable(icon);
                    }
                });
            });
        }

        holder.selectView.setEnabled(info.isSelect());
        // The position is captured at bind time and passed with the item to ItemClickListener2.
        ItemClickListener2 clickListener2 = new ItemClickListener2(this, info, position, 11);
        holder.container.setOnClickListener(clickListener2);
    }


    @Override
    public ConstraintItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelper.inflateView(parent, R.layout.upload_apk_item, parent, false);
        ConstraintItemViewHolder holder = new ConstraintItemViewHolder(view);
        holder.titleView = view.findViewById(R.id.apk_name_tv);
        holder.container = view.findViewById(R.id.parent);
        holder.iconView = view.findViewById(R.id.apk_icon_iv);
        holder.selectView = view.findViewById(R.id.apk_select_rb);
        return holder;
    }
}
