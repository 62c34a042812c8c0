/*
 * Base for plain dialogs with a transparent, lightly dimmed window: subclasses give a layout id
 * and initViews, onCreate sets and binds the content, and dismiss releases the ButterKnife binding
 * once. Outside taps never cancel the dialog, and Back is not passed to the base key handling.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalverio.telribex.R;

public abstract class BaseDialog extends Dialog {

    public Unbinder unbinder;

    public BaseDialog(Context context) {
        this(context, R.style.standardDialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // A 0 color gives a fully transparent window background, so only the layout draws its own
        // shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = getWindow();
        if (window != null) {
            // Dim amount runs from 0 (none) to 1 (full black); 0.3 darkens the screen behind
            // lightly.
            window.setDimAmount(0.3f);
        }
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding follows setContentView so the views exist, and initViews runs last so subclasses
        // see bound fields.
        unbinder = ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
