package com.lanvilia.countrykitchen.listeners;

/**
 * Receives the outcome of a server call such as a backup upload, master reset or logoff.
 */
public interface OnResponseListener {

    /**
     * Called when the call succeeded.
     *
     * @param msg a message for the user; may be empty
     */
    void onResponseSuccess(String msg);

    /**
     * Called when the call failed.
     *
     * @param msg the error text to show, e.g. the server's error header or the exception text
     */
    void onResponseFailed(String msg);
}
