/*
 * Bottom sheet with two layouts. The constructor that was called fixes mode, and getLayoutId and
 * initViews branch on that same value, so the view IDs looked up always belong to the layout that
 * was inflated.
 */
package app.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverio.telribex.R;

public final class ControlOrUploadSheet extends BaseBottomSheetDialog {

    // 0: control manager sheet, otherwise: file upload sheet
    public final int mode;
    // count text in mode 0, upload callback in mode 1
    public Object payload;
    public LinearLayout firstItem;
    public LinearLayout secondItem;

    public ControlOrUploadSheet(Context context) {
        super(context);
        // Mode 0 leaves payload null. The caller must assign the count text before initViews runs,
        // where it is cast to String; a non-String value there causes a ClassCastException.
        this.mode = 0;
    }

    public ControlOrUploadSheet(Context context, ConfirmCallback callback) {
        super(context);
        this.mode = 1;
        this.payload = callback;
    }

    @Override
    public final int getLayoutId() {
        switch (mode) {
            case 0:
                return R.layout.dialog_control_manager_bottom_sheet;
            default:
                return R.layout.dialog_file_upload_bottom_sheet;
        }
    }

    @Override
    public final void initViews() {
        switch (mode) {
            case 0:
                firstItem = findViewById(R.id.ll_script);
                secondItem = findViewById(R.id.ll_shake);

                ((TextView) findViewById(R.id.tv_count)).setText((String) this.payload);

                secondItem.setOnClickListener(new AppActionClickListener(6));

                firstItem.setOnClickListener(new AppActionClickListener(7));
                return;
            default:
                firstItem = findViewById(R.id.ll_upload_file);
                secondItem = findViewById(R.id.ll_upload_apk);
                // Both upload rows use the same listener class with this sheet, told apart by
                // index 0 for the file row and 1 for the APK row.
                firstItem.setOnClickListener(new DialogButtonListener(this, 0));
                secondItem.setOnClickListener(new DialogButtonListener(this, 1));
        }
    }
}
