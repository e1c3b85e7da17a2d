package com.lanvilia.countrykitchen.listeners;

/**
 * Receives the result of a background upload (orders, predictions or device logs). It may be
 * called on a worker thread, so callers switch to the UI thread themselves.
 */
public interface AsyncResponse {

    /**
     * @param isSuccess         true when the call succeeded
     * @param message           a success text, the server's error text or the exception text
     * @param isAlreadyInvoiced true when the call succeeded but the server rejected some orders
     *                          (e.g. already invoiced); message then lists them
     */
    void processFinish(boolean isSuccess, String message, boolean isAlreadyInvoiced);
}
