package com.lanvilia.countrykitchen.listeners;

/**
 * Told when the soft keyboard is shown or hidden.
 */
public interface OnKeyboardVisibilityListener {

    /**
     * @param visible true when the keyboard has just been shown
     */
    void onVisibilityChanged(boolean visible);
}
