/*
 * Builds one disk-backed RxCache using Gson, and one RxCacheInterface provider on top of it. Both
 * live in a nested holder class, so they are created on first access.
 */
package com.st.guotan.Rxutil;

import com.tb.framelibrary.base.Constant;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;

/**
 * RxCache 单例，缓存持久化到 Constant.rxCachePath
 */
public class RxCacheUtil {
    public static synchronized RxCacheInterface getInstance() {
        return RxCacheUtilHolder.instance;
    }

    public static synchronized RxCache getInstanceRxCache() {
        return RxCacheUtilHolder.rxCache;
    }

    /**
     * Creates the cache directory with any missing parents before RxCache is given it.
     */
    public static File getFile() {
        File file = new File(Constant.rxCachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The JVM initialises this class once, on first use, and rxCache is assigned before instance,
     * which is built from it.
     */
    private static class RxCacheUtilHolder {
        private static final RxCache rxCache = new RxCache.Builder().persistence(getFile(), new GsonSpeaker());
        private static final RxCacheInterface instance = rxCache.using(RxCacheInterface.class);
    }
}
