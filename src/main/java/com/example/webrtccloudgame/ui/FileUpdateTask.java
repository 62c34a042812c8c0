/*
 * Runnable whose work depends on a type code, with the target and payload cast to match. Type 0
 * removes a file by name from the master list and from the adapter, and type 1 replaces the master
 * list and refreshes it; both then post a layout update to the all-tab view. Any other type fills
 * a login screen's banner from a network response. Each type must be paired with a target and
 * payload of the matching classes, or the casts throw.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import com.zalverio.telribex.bean.BannerAdInfo;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.ArrayList;
import java.util.List;

import app.callback.QqLoginCallback;

public final class FileUpdateTask implements Runnable {
   public final int type;
   public final Object target;
   public final Object payload;

   @Override
   public final void run() {
      switch (type) {
         case 0: {
            FileActivity host = (FileActivity) this.target;
            ArrayList list = host.allFiles;
            String name = (String) this.payload;
            // Only the first file whose name matches is removed from each list; any further files
            // with the same name stay.
            for (int i = 0; i < list.size(); i++) {
               if (((RegularFileBean) list.get(i)).getFileName().equals(name)) {
                  list.remove(i);
                  break;
               }
            }

            // The adapter's list is searched on its own, so notifyItemRemoved gets the index the
            // adapter actually used.
            int j = 0;
            while (j < ((ArrayList) host.adapter.items).size()) {
               if (((RegularFileBean) ((ArrayList) host.adapter.items).get(j)).getFileName().equals(name)) {
                  ((ArrayList) host.adapter.items).remove(j);
                  host.adapter.notifyItemRemoved(j);
                  break;
               }

               j++;
            }

            // The update runs only when the view exists, and is queued after the current work on
            // that view's thread.
            if (host.tvTypeAll != null) {
               host.tvTypeAll.post(new LayoutUpdateTask(1, host));
            }
            break;
         }
         case 1: {
            FileActivity host = (FileActivity) this.target;
            host.allFiles.clear();
            host.allFiles.addAll((ArrayList) this.payload);
            host.refreshList();
            if (host.tvTypeAll != null) {
               host.tvTypeAll.post(new LayoutUpdateTask(1, host));
            }
            break;
         }
         default:
            NetResponse response = (NetResponse) this.payload;
            QqLoginCallback cb = (QqLoginCallback) this.target;
            Login2Activity host = cb.activity;
            // All work is skipped once the activity is finishing or destroyed, so views of a
            // closing screen are not touched.
            if (!host.isFinishing() && !host.isDestroyed()) {
               if (host.adView != null) {
                  try {
                     // Only the first banner's title is shown; null or empty data leaves the ad
                     // view as it was.
                     if (response.getData() != null && !((List) response.getData()).isEmpty()) {
                        host.adView.setVisibility(View.VISIBLE);
                        host.tvAdStr.setText(((BannerAdInfo) ((List) response.getData()).get(0)).getTitle());
                        // Type 6 of GenericClickListener hides this ad view when the dismiss icon
                        // is tapped.
                        host.ivAdDismiss.setOnClickListener(new GenericClickListener(6, cb));
                     }
                  } catch (Exception e) {
                     // Any exception while reading the response, such as a failed cast, hides the
                     // banner instead.
                     host.adView.setVisibility(View.GONE);
                     e.printStackTrace();
                  }
               }
            }
      }
   }

   public FileUpdateTask(Object target, int type, Object payload) {
      this.type = type;
      this.target = target;
      this.payload = payload;
   }
}
