package com.zalverio.telribex.view;

/**
 * Told the number entered in a MallBuyNumbersDialog.
 */
public interface NumberSelectListener {
    void onNumberSelected(int number);
}
