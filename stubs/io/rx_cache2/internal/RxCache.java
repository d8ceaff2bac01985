// Stand-in replacement for RxCache 2's io.rx_cache2.internal.RxCache (not served by any registry): a provider proxy that caches per DynamicKey for the @LifeCache time, persisted as JSON.
package io.rx_cache2.internal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import org.reactivestreams.Publisher;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    private final File dir;
    private final GsonSpeaker speaker;
    /** 内存中的记录，键为 方法名$动态键 */
    private final Map<String, Record> memory = new ConcurrentHashMap<>();

    private RxCache(File dir, GsonSpeaker speaker) {
        this.dir = dir;
        this.speaker = speaker;
    }

    public static class Builder {
        /**
         * This stub's Builder has only the persistence step, which builds the cache at once; the
         * Builder in RxCache 2 also offers settings such as a size limit on the persisted data and
         * whether expired data is served when the loader fails.
         */
        public RxCache persistence(File cacheDirectory, GsonSpeaker speaker) {
            return new RxCache(cacheDirectory, speaker);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return provide(method, args);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Flowable<Object> provide(Method method, Object[] args) {
        Flowable<Object> loader = null;
        Object dynamicKey = "";
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Flowable) loader = (Flowable<Object>) arg;
            else if (arg instanceof DynamicKey) dynamicKey = ((DynamicKey) arg).getDynamicKey();
            else if (arg instanceof EvictDynamicKey) evict = ((EvictDynamicKey) arg).evict();
        }
        LifeCache life = method.getAnnotation(LifeCache.class);
        final long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
        final Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        final String key = method.getName() + "$" + dynamicKey;
        final Flowable<Object> source = loader;
        final boolean drop = evict;
        return Flowable.defer(new Callable<Publisher<Object>>() {
            @Override
            public Publisher<Object> call() {
                if (drop) {
                    memory.remove(key);
                    file(key).delete();
                }
                Record record = memory.containsKey(key) ? memory.get(key) : read(key, type);
                // A record older than its @LifeCache time always goes back to the loader here,
                // since there is no setting to fall back on expired data.
                if (record != null && System.currentTimeMillis() - record.time < lifeMillis) {
                    return Flowable.just(record.data);
                }
                return source.doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        write(key, new Record(System.currentTimeMillis(), data));
                    }
                });
            }
        });
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 从目录读回记录（{"time":…,"data":…}），数据按方法的泛型返回类型还原；读不到则为 null */
    private Record read(String key, Type type) {
        File file = file(key);
        if (!file.exists()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            JsonObject json = new JsonParser().parse(new String(bytes, "UTF-8")).getAsJsonObject();
            Object data = speaker.fromJson(json.get("data").toString(), type);
            Record record = new Record(json.get("time").getAsLong(), data);
            memory.put(key, record);
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized void write(String key, Record record) throws Exception {
        memory.put(key, record);
        dir.mkdirs();
        String json = "{\"time\":" + record.time + ",\"data\":" + speaker.toJson(record.data) + "}";
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(json.getBytes("UTF-8"));
        }
    }

    private static class Record {
        final long time;
        final Object data;

        Record(long time, Object data) {
            this.time = time;
            this.data = data;
        }
    }
}
