/*
 * Adds up the byte sizes of the internal and external cache folders and formats the total with a
 * unit.
 */
package com.jalvovan.tbr.lhdke.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Measures the app's cache folders.
 */
public class DataCleanManager {

    /** Size of the internal and external cache folders, such as "0.00KB" or "1.50MB". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Starts in KB and divides by 1024 while the value reaches 1024, stopping at GB. For
        // example, 3145728 bytes is 3072 KB, which becomes "3.00MB".
        double value = size / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    private static long getFolderSize(File file) {
        // A null external cache folder, or any path that does not exist, counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
