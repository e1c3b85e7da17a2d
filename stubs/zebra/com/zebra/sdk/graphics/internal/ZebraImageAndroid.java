// Stand-in for the Zebra Link-OS SDK's ZebraImageAndroid: wraps an Android bitmap for printing.
package com.zebra.sdk.graphics.internal;

import android.graphics.Bitmap;

import com.zebra.sdk.graphics.ZebraImageI;

public class ZebraImageAndroid implements ZebraImageI {
    private final Bitmap bitmap;

    public ZebraImageAndroid(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
