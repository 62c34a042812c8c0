/*
 * Base for alert dialogs whose subclasses build the content in createView and finish setup in
 * initViews. onCreate sets that content, binds ButterKnife to it and keeps the Unbinder, which
 * dismiss releases once. Outside taps never cancel the dialog, and Back is not passed to the base
 * key handling.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalverio.telribex.R;

public abstract class BaseAlertDialog extends AlertDialog {

    public Unbinder unbinder;

    public BaseAlertDialog(Context context) {
        super(context, R.style.AlertDialog);
    }

    @Override
    public void dismiss() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing this flag lets focusable fields in the custom content work with the soft
        // keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View contentView = createView();
        setContentView(contentView);
        // Binding needs the content view in place, so it follows setContentView; initViews runs
        // after it, so subclasses see bound fields.
        unbinder = ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public abstract View createView();

    public abstract void initViews();
}
