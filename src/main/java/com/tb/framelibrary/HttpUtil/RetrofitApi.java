/*
 * Hands out Retrofit service proxies from one shared Retrofit that is built lazily and rebuilt
 * whenever Constant.baseUrl differs from the address it was built for. Its OkHttp client applies
 * Constant.timeOut seconds to connect, read and write. Request logging uses
 * Constant.interceptorBody when Constant.logInternetTag is set and Constant.interceptorNone
 * otherwise. Responses are converted with Gson, and service methods may return RxJava 2 types.
 */
package com.tb.framelibrary.HttpUtil;

import com.tb.framelibrary.base.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例，地址为 Constant.baseUrl
 */
public class RetrofitApi {

    private static final RetrofitApi instance = new RetrofitApi();

    private Retrofit retrofit;
    /**
     * The address the current Retrofit was built for. A change of Constant.baseUrl builds a new one.
     */
    private String builtUrl;

    private RetrofitApi() {
    }

    public static RetrofitApi getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads arriving together cannot both build or swap the Retrofit.
     * Every call returns a fresh proxy from retrofit.create.
     */
    public synchronized <T> T getRetrofit(Class<T> service) {
        if (retrofit == null || !Constant.baseUrl.equals(builtUrl)) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(Constant.interceptorLogger);
            //日志开关
            logging.setLevel(Constant.logInternetTag ? Constant.interceptorBody : Constant.interceptorNone);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(Constant.timeOut, TimeUnit.SECONDS)
                    .readTimeout(Constant.timeOut, TimeUnit.SECONDS)
                    .writeTimeout(Constant.timeOut, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            builtUrl = Constant.baseUrl;
        }
        return retrofit.create(service);
    }
}
