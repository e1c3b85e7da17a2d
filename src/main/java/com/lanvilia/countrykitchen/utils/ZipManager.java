package com.lanvilia.countrykitchen.utils;

import com.lanvilia.countrykitchen.Globals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes zip archives.
 */
public class ZipManager {

    private static final String TAG = "ZipManager";

    /**
     * Zips one file into dest, as a single entry named after the source file. An existing dest is
     * overwritten.
     *
     * @return the path of the zip written, or "" if it could not be written
     */
    public static String zip(File source, File dest) {
        try (FileInputStream in = new FileInputStream(source);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest))) {
            out.putNextEntry(new ZipEntry(source.getName()));
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.closeEntry();
        } catch (IOException ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "zip()", ex.getMessage());
            return "";
        }
        return dest.getPath();
    }
}
