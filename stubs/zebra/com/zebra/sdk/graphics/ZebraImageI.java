// Stand-in for the Zebra Link-OS SDK's ZebraImageI: an image the printer can print.
package com.zebra.sdk.graphics;

public interface ZebraImageI {
    int getWidth();

    int getHeight();
}
