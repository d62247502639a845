/*
 * Measures and empties the app's internal and external cache directories; sizes are summed
 * recursively and shown in KB, MB or GB.
 */
package com.example.tripggroup.common.tools;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小与清理（内部和外部缓存目录）
 */
public class CleanCache {

    public static String getTotalCacheSize(Context context) {
        // A null external cache directory counts as 0 bytes here and is skipped by deleteDir, so
        // the result falls back to the internal cache alone.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    // 只删除目录里的内容，保留目录本身
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are cleared first, so a subdirectory is already empty when delete() is
            // called on it.
            deleteDir(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            // A plain file has no listing, so its own length is returned; a null argument counts
            // as 0.
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    // 1024 以下为 KB，依次为 MB、GB
    private static String getFormatSize(double size) {
        DecimalFormat format = new DecimalFormat("#.##");
        // The input is in bytes. 1536 gives 1.5KB, 5242880 gives 5MB, and 0 gives 0KB. At most two
        // decimals are shown, and trailing zeros are dropped.
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return format.format(kiloByte) + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return format.format(megaByte) + "MB";
        }
        return format.format(megaByte / 1024) + "GB";
    }
}
