/*
 * Bottom sheet offering two upload choices, file and app. Each tap posts a MessageEvent on the
 * default EventBus, type 15 for file and 17 for app, and then closes the sheet; subscribers to
 * that bus act on the event.
 */
package app.dialog;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.View;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

public final class UploadBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public UploadBottomSheet(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_upload;
    }

    @Override
    public final void initViews() {
        findViewById(R.id.file_upload_file).setOnClickListener(this);
        findViewById(R.id.file_upload_app).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        final MessageEvent messageEvent = new MessageEvent();
        int id = view.getId();
        // Only these two ids are registered in initViews; any other id would leave the sheet open.
        if (id == R.id.file_upload_file) {
            messageEvent.setEventType(15);
            EventBus.getDefault().post(messageEvent);
            dismiss();
        } else if (id == R.id.file_upload_app) {
            messageEvent.setEventType(17);
            EventBus.getDefault().post(messageEvent);
            dismiss();
        }
    }
}
