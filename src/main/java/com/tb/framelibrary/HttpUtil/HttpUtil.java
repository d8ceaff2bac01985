/*
 * Runs RxJava Flowable requests on the IO scheduler and delivers their results on the Android main
 * thread. Each running request is tracked by its Flowable so a caller can cancel it, and the
 * latest failed request is kept so it can be sent once more. All three static fields are read and
 * written under the lock of the running map. toSubscribe(flowable, subscriber) fills them through
 * side-effect hooks, while the no-argument toSubscribe and cancelSubscribe take entries out of
 * them.
 */
package com.tb.framelibrary.HttpUtil;

import org.reactivestreams.Subscription;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 发起订阅、重新发起失败的订阅、取消订阅
 */
public class HttpUtil {

    /**
     * Running requests by the Flowable a screen keeps in its flowableList, for cancelSubscribe.
     */
    private static final Map<Flowable, Subscription> running = new HashMap<>();
    /**
     * The last request that ended in an error, sent again by toSubscribe().
     */
    private static Flowable failedFlowable;
    /**
     * Paired with failedFlowable. Every new error overwrites both, so only the most recent failure
     * is remembered.
     */
    private static FlowableSubscriber failedSubscriber;

    /**
     * 在IO线程请求，在主线程回调
     */
    public static <T> void toSubscribe(final Flowable<T> flowable, final FlowableSubscriber<T> subscriber) {
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        synchronized (running) {
                            // The map is keyed by the Flowable instance. If the same Flowable is
                            // subscribed again while the first run is active, the map holds only
                            // the later Subscription.
                            running.put(flowable, subscription);
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        synchronized (running) {
                            failedFlowable = flowable;
                            failedSubscriber = subscriber;
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        synchronized (running) {
                            // doFinally runs on completion, error and cancellation, so the entry
                            // leaves the map however the request ends. After cancelSubscribe has
                            // already removed it, this remove does nothing.
                            running.remove(flowable);
                        }
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 网络恢复后重新发起上一次失败的请求。Every registered screen calls this on one "noInternet"
     * event; the first call takes the failed request, so it is sent once.
     */
    public static void toSubscribe() {
        Flowable flowable;
        FlowableSubscriber subscriber;
        synchronized (running) {
            flowable = failedFlowable;
            subscriber = failedSubscriber;
            failedFlowable = null;
            failedSubscriber = null;
        }
        if (flowable != null) {
            toSubscribe(flowable, subscriber);
        }
    }

    /**
     * 取消订阅
     */
    public static void cancelSubscribe(Flowable flowable) {
        Subscription subscription;
        synchronized (running) {
            // The entry is removed under the lock before cancel is called. A second call for the
            // same Flowable therefore finds nothing and returns.
            subscription = running.remove(flowable);
        }
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
