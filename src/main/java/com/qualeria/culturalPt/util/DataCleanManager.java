/*
 * Measures a directory tree's size as readable text and empties the app's external cache, both by
 * walking directories recursively.
 */
package com.qualeria.culturalPt.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class DataCleanManager {

    public static String getCacheSize(File dir) {
        double size = sizeOf(dir);
        // E.g. 500 bytes gives "500B", 1536 gives "1.50KB", 3 MB gives "3.00MB".
        if (size < 1024) {
            return (long) size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024 / 1024);
    }

    public static void cleanExternalCache(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private static long sizeOf(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory can't be read, which is then counted as empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children go first because File.delete removes a directory only when it is empty; for a
        // plain file listFiles is null.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
