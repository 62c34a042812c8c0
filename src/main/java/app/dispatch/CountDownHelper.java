package app.dispatch;

import android.widget.TextView;

import com.dravefen.utils.AdController;

/**
 * The 60-second wait of an SMS-code button. The caller disables the button and shows "60s"
 * before start(); each tick shows the seconds left, and the finish puts back finishText and
 * enables the button again.
 */
public final class CountDownHelper extends AdController {
    public final TextView view;
    public final String finishText;

    public CountDownHelper(TextView view, String finishText) {
        super(60000L, 1000L);
        this.view = view;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setText((millisUntilFinished / 1000L) + "s");
    }

    @Override
    public void onFinish() {
        view.setText(finishText);
        view.setEnabled(true);
    }
}
