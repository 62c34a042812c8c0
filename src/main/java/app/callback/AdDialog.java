/*
 * Shows a popup advertisement image in a dialog with a close button and a remember checkbox. The
 * adInfo field must be set before the first show(), because onCreate runs then and dismisses the
 * dialog at once when there is no image URL. Taps on the checkbox row and on the close button go
 * through PopupClickListener, which either toggles the box or calls dismissAndRemember.
 */
package app.callback;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import app.telribex.TelriBexUtils;

import com.bumptech.glide.Glide;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.PopupADInfo;

public final class AdDialog extends AppCompatDialog implements View.OnClickListener {
    public ImageView adImage;
    public PopupADInfo adInfo;
    public ImageView closeButton;
    public CheckBox rememberCheckBox;

    public AdDialog(Context context, int i) {
        super(context, i);
    }

    /**
     * Dismisses first, then saves false under the "first show event" key only if the box is
     * ticked, so an unticked box leaves the stored value unchanged.
     */
    public static void dismissAndRemember(AdDialog adDialog) {
        adDialog.dismiss();

        CheckBox checkBox = adDialog.rememberCheckBox;
        if (checkBox.isChecked()) {
            Context context = adDialog.getContext();
            TelriBexUtils.saveBoolean(context, "first show event", false);
        }
    }

    public final void onClick(View view) {
        super.dismiss();
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        setCanceledOnTouchOutside(false);
        ImageView adImage = (ImageView) findViewById(R.id.iv_alert);
        this.adImage = adImage;
        ImageView closeButton = (ImageView) findViewById(R.id.iv_close);
        this.closeButton = closeButton;
        this.rememberCheckBox = (CheckBox) findViewById(R.id.cb_remember);

        ((LinearLayout) findViewById(R.id.ll_check)).setOnClickListener(new PopupClickListener(this, 0));
        closeButton.setOnClickListener(new PopupClickListener(this, 1));

        PopupADInfo info = this.adInfo;
        // A null info, a null URL and an empty URL all lead to an immediate dismiss, so no
        // imageless dialog stays on screen.
        if (info != null && info.getImageUrl() != null && !info.getImageUrl().isEmpty()) {
            Glide.with(adImage.getContext()).load(info.getImageUrl()).into(adImage);
            // A tap on the image closes the dialog like the close button, without saving remember.
            adImage.setOnClickListener(this);
        } else {
            super.dismiss();
        }
    }

    /**
     * A back key press skips the superclass handler and is reported as not handled, while all
     * other keys get the default handling.
     */
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(i, keyEvent);
    }

    public final void show() {
        super.show();
        // The attributes are changed after super.show() so they apply to the window that show set
        // up: full width, content height, vertically centred, and no decor padding around the
        // image.
        LayoutParams params = getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_VERTICAL;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
