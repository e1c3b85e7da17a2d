// Stand-in for the Zebra Link-OS SDK's Connection (a printer is a device; the SDK is served by no
// registry here). Only the members PrintFragment calls.
package com.zebra.sdk.comm;

public interface Connection {
    void open() throws ConnectionException;

    void write(byte[] data) throws ConnectionException;

    void close() throws ConnectionException;
}
