package com.tb.framelibrary.base;

import android.app.Application;
import android.content.Context;

import com.tb.framelibrary.R;

/**
 * 应用入口：保存全局Context，并从设置中读取后台地址
 */
public class MyApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is kept first: touching Constant below loads it, and it reads the context.
        context = getApplicationContext();
        //后台地址来自字符串设置 base_url
        Constant.baseUrl = getString(R.string.base_url);
    }
}
