/*
 * Empties the app's internal and external cache directories by walking each one recursively.
 */
package com.st.guotan.util;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存：应用内部缓存目录和外部缓存目录里的所有文件
 */
public class CleanCacheUtil {

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; deleteDir
        // returns early on null.
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Deletes everything inside dir; the directory itself is kept.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // A subdirectory is emptied first, because File.delete fails on a non-empty directory.
            if (file.isDirectory()) deleteDir(file);
            file.delete();
        }
    }
}
