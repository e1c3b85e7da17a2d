// Stand-in for the Zebra Link-OS SDK's ZebraPrinterFactory: the printer behind the stand-in
// connection speaks CPCL, and an image it prints is recorded on the connection as a line giving
// its place and size.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.graphics.ZebraImageI;

import java.util.Locale;

public class ZebraPrinterFactory {
    public static ZebraPrinter getInstance(Connection connection) throws ConnectionException, ZebraPrinterLanguageUnknownException {
        if (connection == null) {
            throw new ZebraPrinterLanguageUnknownException("No connection to ask the printer's language");
        }
        return new ZebraPrinter() {
            @Override
            public PrinterLanguage getPrinterControlLanguage() {
                return PrinterLanguage.CPCL;
            }

            @Override
            public void printImage(ZebraImageI image, int x, int y, int width, int height, boolean insideFormat) throws ConnectionException {
                connection.write(String.format(Locale.ROOT, "IMAGE %d %d %dx%d (source %dx%d)",
                        x, y, width, height, image.getWidth(), image.getHeight()).getBytes());
            }
        };
    }
}
