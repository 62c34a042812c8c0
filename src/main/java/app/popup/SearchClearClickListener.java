package app.popup;

import android.view.View;

import com.example.webrtccloudgame.view.SearchLayoutView;

public final class SearchClearClickListener implements View.OnClickListener {

    public final int mode;
    public final SearchLayoutView view;

    public SearchClearClickListener(SearchLayoutView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 empties the text box. Any other mode asks the search callback to dismiss, or does
        // nothing when none is set.
        switch (this.mode) {
            case 0:
                this.view.editText.setText("");
                return;
            default:
                SearchCallback callback = this.view.searchListener;
                if (callback != null) {
                    callback.onDismiss();
                    return;
                }
                return;
        }
    }
}
