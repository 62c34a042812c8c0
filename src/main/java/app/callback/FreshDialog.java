/*
 * Modal message dialog with a title, a message and one confirm button that dismisses it; neither
 * the back key nor a touch outside closes it. titleContent and messageContent must be set before
 * onCreate runs, because they are copied into the views only there. A null or empty value keeps
 * the layout's own text.
 */
package app.callback;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.zalverio.telribex.R;

public final class FreshDialog extends AppCompatDialog implements View.OnClickListener {
  public TextView ensureButton;
  public TextView messageText;
  public TextView titleText;
  public String titleContent;
  public String messageContent;

  public FreshDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  public final void onClick(View view) {
    super.dismiss();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before the findViewById calls below, or they return null.
    setContentView(R.layout.dialog_fresh);
    setCanceledOnTouchOutside(false);
    ensureButton = findViewById(R.id.btn_ensure);
    titleText = findViewById(com.zalverio.telribex.R.id.title);
    messageText = findViewById(R.id.msg);
    ensureButton.setOnClickListener(this);
    if (titleContent != null && !titleContent.isEmpty()) {
      titleText.setText(titleContent);
    }
    if (messageContent != null && !messageContent.isEmpty()) {
      messageText.setText(messageContent);
    }
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back is not passed to the base handler, so the dialog's default back handling never
      // starts; all other keys go through as usual.
      return false;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
