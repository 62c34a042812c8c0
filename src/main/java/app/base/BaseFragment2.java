package app.base;

import android.app.Dialog;
import android.content.Context;

import com.example.webrtccloudgame.ui.LoginAgreementDialog;
import com.example.webrtccloudgame.view.UserAgreementView;

import java.util.ArrayList;

import presenter.LoginPresenter;

/**
 * Base of the sign-in pages. The hosting activity is the page's presenter: a page hands each
 * action the user takes to it. Sheets a page opens are kept in openDialogs and closed with the
 * page's view.
 */
public abstract class BaseFragment2 extends BaseFragment {

    public LoginPresenter presenter;
    public final ArrayList<Dialog> openDialogs = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not take the page's actions leaves presenter null; the pages check it.
        presenter = context instanceof LoginPresenter ? (LoginPresenter) context : null;
    }

    @Override
    public void onDetach() {
        presenter = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // DismissRemover takes each sheet out of the list as it closes, so a copy is walked.
        for (Dialog dialog : new ArrayList<>(openDialogs)) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        openDialogs.clear();
        super.onDestroyView();
    }

    /**
     * True while the page is added to its activity and its view exists, so clicks and results may
     * touch the views.
     */
    public final boolean isViewAlive() {
        return isAdded() && rootView != null;
    }

    /**
     * Asks the user to accept the agreement. On confirm, AgreementCallback ticks the box and runs
     * onAgreed, but only while this page still shows the view it had when the dialog opened.
     */
    public final void showAgreementDialog(UserAgreementView agreementView, Runnable onAgreed) {
        if (!isViewAlive()) {
            return;
        }
        LoginAgreementDialog dialog = new LoginAgreementDialog(requireActivity());
        dialog.agreementCallback = new AgreementCallback(this, rootView, agreementView, onAgreed);
        dialog.show();
    }
}
