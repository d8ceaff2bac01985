/*
 * Declares an RxCache provider that keeps the result of a key submission on disk for seven days,
 * with entries separated by DynamicKey and evictable on demand.
 */
package com.st.guotan.Rxutil;

import com.st.guotan.bean.HttpResult;

import io.reactivex.Flowable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

/**
 * RxCache 缓存接口
 */
public interface RxCacheInterface {
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    Flowable<HttpResult<String>> submitPrivateKey(Flowable<HttpResult<String>> key, DynamicKey dynamicKey, EvictDynamicKey evict);
}
