/*
 * One click handler for a file screen, whose behavior is fixed by the type given at construction.
 * Types 0 to 4 switch the tab to all, apk, image, document or other. Any other value toggles the
 * select-all icon and marks or unmarks every adapter item to match.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import java.util.ArrayList;

import app.web.WebUrlHelper;

public final class FileTypeClickListener implements View.OnClickListener {
   public final int type;
   public final FileActivity activity;

   @Override
   public final void onClick(View view) {
      switch (type) {
         case 0:
            activity.onTypeTabClicked(activity.tvTypeAll);
            break;
         case 1:
            activity.onTypeTabClicked(activity.tvTypeApk);
            break;
         case 2:
            activity.onTypeTabClicked(activity.tvTypeImg);
            break;
         case 3:
            activity.onTypeTabClicked(activity.tvTypeDocument);
            break;
         case 4:
            activity.onTypeTabClicked(activity.tvTypeOther);
            break;
         default:
            FileActivity host = activity;
            // The icon is flipped first and then read back, so the item selection always follows
            // the state the icon now shows.
            host.ivSelect.setActivated(!host.ivSelect.isActivated());
            if (host.ivSelect.isActivated()) {
               WebUrlHelper.selectAll((ArrayList) host.adapter.items);
            } else {
               WebUrlHelper.clearSelection((ArrayList) host.adapter.items);
            }

            // A full refresh is used because every row's selection may have changed.
            host.adapter.notifyDataSetChanged();
      }
   }

   public FileTypeClickListener(FileActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }
}
