// Stand-in for the Zebra Link-OS SDK's BluetoothConnection: there is no printer here. open()
// succeeds only for a device paired with this phone's Bluetooth adapter, and everything written
// to the printer is appended to a text file, the path in the system property "zebra.printer.output"
// (default target/zebra-printer.txt), so a run can read what would have been printed.
package com.zebra.sdk.comm;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BluetoothConnection implements Connection {
    private final String macAddress;
    private boolean isOpen;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void open() throws ConnectionException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (device.getAddress().equalsIgnoreCase(macAddress)) {
                    isOpen = true;
                    return;
                }
            }
        }
        throw new ConnectionException("Could not connect to device: " + macAddress);
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        if (!isOpen) {
            throw new ConnectionException("The connection is not open");
        }
        File output = new File(System.getProperty("zebra.printer.output", "target/zebra-printer.txt"));
        try (FileOutputStream stream = new FileOutputStream(output, true)) {
            stream.write(data);
            stream.write('\n');
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public void close() {
        isOpen = false;
    }
}
