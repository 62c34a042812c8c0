/*
 * Drives the SMS resend control on the given TextView. As a Consumer it takes a Long tick count,
 * disables the view and shows the seconds left; as an Action it makes the view clickable again and
 * shows the resend text.
 */
package app.callback;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.zalverio.telribex.R;

public final class SmsCountdownCallback implements Action, Consumer<Object> {
    public final TextView view;

    public SmsCountdownCallback(TextView view) {
        this.view = view;
    }

    @Override
    public void accept(Object obj) {
        Long l = (Long) obj;
        TextView textView = this.view;
        textView.setClickable(false);
        textView.setTextColor(Color.parseColor("#AAAAAA"));
        Context context = textView.getContext();
        // Seconds left are 59 minus the tick, so tick 0 shows 59 and tick 59 shows 0. The view
        // stays unclickable and grayed out until run().
        textView.setText(context.getString(R.string.login_ems_countdown, Long.valueOf(59 - l.longValue())));
    }

    @Override
    public void run() {
        TextView textView = this.view;
        textView.setClickable(true);
        textView.setTextColor(Color.parseColor("#0F8280"));
        textView.setText(R.string.login_ems_resend);
    }
}
