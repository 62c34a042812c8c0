/*
 * Click handler that opens a client screen's function panel: it shows the panel, calls
 * showFunctionHome and hides the floating action button. Both mode branches run the same steps, so
 * the mode value does not change what a click does.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

public final class ShowFunctionClickListener implements View.OnClickListener {
   public final int mode;
   public final ClientActivity activity;

   @Override
   public final void onClick(View view) {
      switch (mode) {
         case 0:
            ClientActivity host = activity;
            host.rlFunction.setVisibility(View.VISIBLE);
            ClientActivity.showFunctionHome(host);
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            host.floatActionButton.setVisibility(View.INVISIBLE);
            break;
         default:
            ClientActivity host1 = activity;
            host1.rlFunction.setVisibility(View.VISIBLE);
            ClientActivity.showFunctionHome(host1);
            host1.floatActionButton.setVisibility(View.INVISIBLE);
      }
   }

   public ShowFunctionClickListener(ClientActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }
}
