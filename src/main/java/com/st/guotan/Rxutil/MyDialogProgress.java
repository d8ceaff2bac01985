/*
 * Loading dialog that shows an animated GIF while a request runs, and turns request failures into
 * user feedback. initDialog calls the base setup, then binds the holder to viewDialog and starts
 * the GIF. requestError sorts the throwable. Connection failures and timeouts open
 * InternetActivity with a flag naming the case, and JSON parse errors show a toast. Anything else
 * goes to the base implementation. Each of the first three branches dismisses the dialog itself.
 */
package com.st.guotan.Rxutil;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.st.guotan.R;
import com.st.guotan.base.InternetActivity;
import com.tb.framelibrary.dialog.DialogProgress;
import com.tb.framelibrary.util.GlideUtil;
import com.tb.framelibrary.util.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class MyDialogProgress extends DialogProgress {

    private ViewHolder viewHolder;

    public MyDialogProgress(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        viewHolder = new MyDialogProgress.ViewHolder(viewDialog);
        GlideUtil.LoadGif(getContext(), R.mipmap.load, viewHolder.dialogImage);

    }

    @Override
    public void requestError(Context context, DialogProgress dialogProgress, Throwable e) {
        Log.i("fly--------->", "--------------->" + e.toString());
        //是否是连接不上服务器
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // The flag extra tells InternetActivity which case it is: noInternet here,
            // weakInternet for timeouts.
            context.startActivity(new Intent(context, InternetActivity.class).putExtra("flag", "noInternet"));
            dialogProgress.dismiss();

        }
        //处理访问服务器超时的情况
        else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            context.startActivity(new Intent(context, InternetActivity.class).putExtra("flag", "weakInternet"));
            dialogProgress.dismiss();

        }
        //处理json数据解析异常
        else if (e instanceof JsonSyntaxException) {
            // Gson's JsonSyntaxException means a reply arrived but did not match the expected
            // bean, so the stack is logged before the toast.
            Log.e("fly------->", "error : ------------>", e);
            ToastUtils.showToastBottom("数据解析异常");
            dialogProgress.dismiss();
        }
        //其他错误（如服务器返回错误码）：关闭弹框并提示
        else {
            // Any throwable not listed above, including other IO errors, falls back to the
            // DialogProgress handling.
            super.requestError(context, dialogProgress, e);
        }
    }

    /**
     * Holds the GIF image view and the loading text view, which the constructor fills through the
     * generated ViewBinder.
     */
    class ViewHolder {

        @Bind(R.id.dialogImage)
        ImageView dialogImage;
        @Bind(R.id.loadingText)
        TextView loadingText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
