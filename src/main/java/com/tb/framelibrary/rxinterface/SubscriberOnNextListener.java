/*
 * Single-method callback that ProgressSubscriber calls once per item, with each item passed
 * untyped as Object.
 */
package com.tb.framelibrary.rxinterface;

/**
 * 请求结果回调：每个结果原样交给 onNext
 */
public interface SubscriberOnNextListener {
    void onNext(Object object);
}
