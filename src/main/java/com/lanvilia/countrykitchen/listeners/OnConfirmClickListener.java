package com.lanvilia.countrykitchen.listeners;

/**
 * Receives the answer of a Yes/Cancel confirmation dialog.
 */
public interface OnConfirmClickListener {

    /**
     * Called when the user taps the positive (Yes/OK) button.
     */
    void onYesClicked();

    /**
     * Called when the user taps the Cancel button. Dismissing the dialog by other means does not
     * call it.
     */
    void onCancelClicked();
}
