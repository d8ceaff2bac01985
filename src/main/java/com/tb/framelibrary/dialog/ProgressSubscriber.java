/*
 * Subscriber that can show a DialogProgress when the subscription starts, requests every item, and
 * passes each item to the listener. It closes the dialog on completion or error, and sends errors
 * to the dialog's requestError to pick a toast.
 */
package com.tb.framelibrary.dialog;

import android.content.Context;

import com.tb.framelibrary.rxinterface.SubscriberOnNextListener;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

/**
 * 请求订阅者：开始时按需显示弹框，结束或失败时关闭，每个结果交给 listener.onNext
 */
public class ProgressSubscriber<T> implements FlowableSubscriber<T> {

    private SubscriberOnNextListener listener;
    private Context context;
    private DialogProgress dialogProgress;
    private boolean showDialog;

    public ProgressSubscriber(SubscriberOnNextListener listener, Context context, DialogProgress dialogProgress, boolean showDialog) {
        this.listener = listener;
        this.context = context;
        this.dialogProgress = dialogProgress;
        this.showDialog = showDialog;
    }

    /**
     * Without a dialog of its own the subscriber uses the plain DialogProgress.
     */
    public ProgressSubscriber(SubscriberOnNextListener listener, Context context, boolean showDialog) {
        this(listener, context, new DialogProgress(context), showDialog);
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (showDialog && !dialogProgress.isShowing()) {
            dialogProgress.show();
        }
        // Requesting Long.MAX_VALUE asks for an unbounded stream, so backpressure never holds
        // items back.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // The dialog tells the user what failed; MyDialogProgress opens the no-network screen.
        dialogProgress.requestError(context, dialogProgress, e);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    /**
     * Checks isShowing first, so a dialog that was never shown because showDialog was false, or
     * one already closed, is left as it is.
     */
    private void dismiss() {
        if (dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
    }
}
