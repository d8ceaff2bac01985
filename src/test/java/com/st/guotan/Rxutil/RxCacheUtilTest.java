/*
 * Tests the disk cache that RxCacheUtil hands out, using a source whose every subscription bumps a
 * counter and answers "fetchN", so each result shows whether it came from the cache or from a new
 * fetch. keepsEachKeyUntilEvicted walks one key through a miss, a hit, a second key, an eviction
 * and another hit. The second test builds a fresh RxCache over RxCacheUtil.getFile() to show that
 * a stored entry is read back from that folder.
 */
package com.st.guotan.Rxutil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.st.guotan.AppTestBase;
import com.st.guotan.bean.HttpResult;

import org.junit.Test;

import io.reactivex.Flowable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import static org.junit.Assert.assertEquals;

public class RxCacheUtilTest extends AppTestBase {

    /**
     * JUnit makes a new instance for each test, so the count starts at 0 in every test and rises
     * only when the cache subscribes to source().
     */
    private int fetches;
    /** Keys stay apart from other tests' keys: the cache is one per process. */
    private final String key = "k" + System.nanoTime();

    /** Each subscription is one fetch from the source, answering with its number. */
    private Flowable<HttpResult<String>> source() {
        return Flowable.fromCallable(() -> new Gson().<HttpResult<String>>fromJson(
                "{\"status\":1,\"message\":\"ok\",\"data\":\"fetch" + (++fetches) + "\"}",
                new TypeToken<HttpResult<String>>() {}.getType()));
    }

    private String get(RxCacheInterface cache, String key, boolean evict) {
        return cache.submitPrivateKey(source(), new DynamicKey(key), new EvictDynamicKey(evict)).blockingFirst().getData();
    }

    @Test
    public void keepsEachKeyUntilEvicted() {
        RxCacheInterface cache = RxCacheUtil.getInstance();
        assertEquals("fetch1", get(cache, key, false));
        assertEquals("fetch1", get(cache, key, false));
        assertEquals("fetch2", get(cache, key + "other", false));
        assertEquals("fetch3", get(cache, key, true));
        assertEquals("fetch3", get(cache, key, false));
        assertEquals(3, fetches);
    }

    @Test
    public void cachedEntryOutlivesTheProcessInItsFolder() {
        get(RxCacheUtil.getInstance(), key, false);
        RxCacheInterface restarted = new RxCache.Builder().persistence(RxCacheUtil.getFile(), new GsonSpeaker()).using(RxCacheInterface.class);
        assertEquals("fetch1", get(restarted, key, false));
        assertEquals(1, fetches);
    }
}
