// Stand-in for the Zebra Link-OS SDK's PrinterLanguage: the stand-in printer speaks CPCL.
package com.zebra.sdk.printer;

public enum PrinterLanguage {
    CPCL
}
