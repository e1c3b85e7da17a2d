package com.lanvilia.countrykitchen.listeners;

/**
 * Called when the user taps "retry" on the bottom status bar.
 */
public interface ActionRetryListener {

    /**
     * @param isRetry true when the call comes from the retry link
     */
    void onRetryClicked(boolean isRetry);
}
