package app.popup;

import android.view.View;

public final class MenuActionClickListener implements View.OnClickListener {
    private final int action;
    private final AppCache owner;


    public MenuActionClickListener(AppCache owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // owner.target must be a MenuActionCallback. Action 0 maps to first, 1 to second, anything
        // else to third.
        switch (action) {
            case 0:
                ((MenuActionCallback) owner.target).onFirstAction();
                break;
            case 1:
                ((MenuActionCallback) owner.target).onSecondAction();
                break;
            default:
                ((MenuActionCallback) owner.target).onThirdAction();
                break;
        }

    }
}
