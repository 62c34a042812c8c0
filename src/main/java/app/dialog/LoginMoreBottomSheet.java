/*
 * Sheet with a close row and a child-login row. initViews wires both rows to
 * MoreLoginDialogClickListener: mode 0 closes the sheet and mode 1 calls callback. callback must
 * be set before the child-login row is tapped. If it is not set, the tap does nothing and the
 * sheet stays open.
 */
package app.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.zalverio.telribex.R;

import app.listener.ConfirmListener;

public final class LoginMoreBottomSheet extends BaseBottomSheetDialog {

    public LinearLayout childLoginLayout;
    /** Told when the user picks child (sub-account) login. */
    public ConfirmListener callback;

    public LoginMoreBottomSheet(Context context){
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_login_more_bottom_sheet;
    }

    @Override
    public final void initViews() {
        childLoginLayout = findViewById(R.id.ll_child_login);
        LinearLayout popClose = findViewById(R.id.ll_dismiss);
        popClose.setOnClickListener(new MoreLoginDialogClickListener(this, 0));
        childLoginLayout.setOnClickListener(new MoreLoginDialogClickListener(this, 1));
    }
}
