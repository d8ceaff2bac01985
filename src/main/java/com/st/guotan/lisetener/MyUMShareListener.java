/*
 * Shows a progress dialog when a share starts on QQ, WeChat or Sina. On success, failure or
 * cancel, it dismisses the dialog and shows a matching bottom toast.
 */
package com.st.guotan.lisetener;

import android.content.Context;

import com.st.guotan.R;
import com.tb.framelibrary.dialog.DialogProgress;
import com.tb.framelibrary.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyUMShareListener implements UMShareListener {
    /**
     * One dialog is created per listener and reused by every share that goes through this
     * listener.
     */
    private DialogProgress dialogProgress;
    private Context context;
    public MyUMShareListener(Context context){
        this.context = context;
        dialogProgress = new DialogProgress(context);
    }
    /**
     * @descrption 分享开始的回调
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Other platforms show no dialog, but their end callbacks still dismiss the dialog and
        // show a toast.
        switch (platform) {
            case QQ:
                dialogProgress.show();
                break;
            case WEIXIN:
                dialogProgress.show();
                break;
            case SINA:
                dialogProgress.show();
                break;
        }
    }

    /**
     * @descrption 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (dialogProgress!=null){
            dialogProgress.dismiss();
        }
        ToastUtils.showToastBottom(context.getResources().getString(R.string.shareSuccess));
    }

    /**
     * @descrption 分享失败的回调
     * @param platform 平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (dialogProgress!=null){
            dialogProgress.dismiss();
        }
        ToastUtils.showToastBottom(context.getResources().getString(R.string.shareFault));

    }

    /**
     * @descrption 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Cancel shows the toast before dismissing, unlike success and failure, but both steps run
        // in every case.
        ToastUtils.showToastBottom(context.getResources().getString(R.string.shareCancel));
        if (dialogProgress!=null){
            dialogProgress.dismiss();
        }
    }

}
