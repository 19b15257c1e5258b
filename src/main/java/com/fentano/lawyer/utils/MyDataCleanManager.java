/*
 * Measures and clears the app's internal cache directory and, when one exists, its external cache
 * directory, using recursive walks. getTotalCacheSize sums file lengths and formats the total as a
 * size string. clearAllCache deletes everything inside both directories but keeps the directories
 * themselves.
 */
package com.fentano.lawyer.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理
 */
public class MyDataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Directory entries add nothing of their own; only the lengths of plain files
                // count toward the total.
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Children are removed first because File.delete fails on a non-empty
                    // directory; a file that cannot be deleted simply stays in place.
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }

    /**
     * For example, 1536 bytes gives "1.50KB" and 3145728 gives "3.00MB"; there is no GB step, so
     * larger totals still print in MB.
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
    }
}
