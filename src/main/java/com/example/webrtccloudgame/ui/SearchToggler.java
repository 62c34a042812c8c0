/*
 * Opens or closes the home search bar from the drop-down menu. The popup is dismissed first. A
 * hidden bar is then shown with focus and keyboard, and a bar that is not GONE is cleared through
 * clearSearch.
 */
package com.example.webrtccloudgame.ui;

import android.view.inputmethod.InputMethodManager;

import app.popup.DropMenuPopup;

public final class SearchToggler {
    public final HomeFragment fragment;
    public final DropMenuPopup dialog;

    public SearchToggler(HomeFragment homeFragment, DropMenuPopup dropMenuPopup) {
        this.fragment = homeFragment;
        this.dialog = dropMenuPopup;
    }

    public final void toggleSearch() {
        this.dialog.dismiss();
        HomeFragment homeFragment = this.fragment;
        // Only GONE (8) opens the bar; INVISIBLE or VISIBLE go to clearSearch.
        if (homeFragment.rlSearch.getVisibility() == 8) {
            homeFragment.rlSearch.setVisibility(0);
            homeFragment.homeCardView.requestLayout();
            homeFragment.rlSearch.postDelayed(new LayoutUpdateTask(2, this), 100L);
            homeFragment.searchView.getEditText().requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) homeFragment.searchView.getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                // The keyboard is requested 100 ms later, alongside the delayed layout task; with
                // no InputMethodManager the bar opens without it.
                homeFragment.searchView.postDelayed(() -> inputMethodManager.showSoftInput(homeFragment.searchView.getEditText(), InputMethodManager.SHOW_IMPLICIT), 100L);
                return;
            }
            return;
        }
        homeFragment.clearSearch();
    }
}
