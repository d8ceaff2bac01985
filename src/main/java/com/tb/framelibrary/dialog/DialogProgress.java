/*
 * A modal loading dialog built from Constant.dialogStyle and Constant.dialogLayoutId that stays
 * open when the user touches outside it. requestError closes the dialog it is given and shows a
 * bottom toast chosen by the exception type.
 */
package com.tb.framelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.util.ToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * 加载弹框：样式 Constant.dialogStyle，布局 Constant.dialogLayoutId
 */
public class DialogProgress extends Dialog {

    /**
     * The inflated Constant.dialogLayoutId, set in initDialog().
     */
    protected View viewDialog;

    public DialogProgress(Context context) {
        // initDialog runs inside the constructor, before a subclass's own field initializers. An
        // override must therefore not rely on fields that the subclass assigns in their
        // declarations.
        super(context, Constant.dialogStyle);
        initDialog();
    }

    /**
     * Runs from the constructor. Subclasses call super first, then bind views in viewDialog.
     */
    protected void initDialog() {
        viewDialog = LayoutInflater.from(getContext()).inflate(Constant.dialogLayoutId, null);
        setContentView(viewDialog);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 请求失败时调用：关闭弹框并提示
     */
    public void requestError(Context context, DialogProgress dialogProgress, Throwable e) {
        dialogProgress.dismiss();
        // The branch order matters. UnknownHostException, ConnectException and
        // SocketTimeoutException are all IOExceptions, so they must be tested before the generic
        // IOException branch.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ToastUtils.showToastBottom("网络连接失败");
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            ToastUtils.showToastBottom("网络连接超时");
        } else if (e instanceof IOException) {
            ToastUtils.showToastBottom("网络异常");
        } else {
            ToastUtils.showToastBottom("请求失败");
        }
    }
}
