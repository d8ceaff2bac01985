/*
 * Holds library-wide settings in static fields: network, logging, storage keys, font, retry values
 * and resource ids. Non-final fields can be reassigned by the app at runtime, and code such as the
 * FontUtil calls in the adapters and popups reads whatever value is current when it runs.
 */
package com.tb.framelibrary.base;

import com.tb.framelibrary.R;

import java.io.File;

import okhttp3.logging.HttpLoggingInterceptor;

//常量
public class Constant {
    public static String APPID = "";//应用ID
    public static String WX_APP_ID = "";//微信APPid
    public static String mMode = "01";//应用版本
    public static boolean logInternetTag = true;//网络数据请求的日志开关
    public static final String sputilsTag = "tb";                                   //SpUtils
    public static final String sputilsTag_c = "tb_c";                               //tb:个人sp存储，tb_c:公共的sp存储
    public static final String logTag = "蓝调日志";                                   //日志TAG
    /**
     * Built from the application context when the class is first loaded, so Constant must not be
     * touched before MyApplication can supply that context.
     */
    public static final String rxCachePath = MyApplication.getContext().getFilesDir() + File.separator + "rxCache";//RxCache的存储路径
    public static final HttpLoggingInterceptor.Logger interceptorLogger = HttpLoggingInterceptor.Logger.DEFAULT;//日志输出的实例(固定参数)
    public static final HttpLoggingInterceptor.Level interceptorBody = HttpLoggingInterceptor.Level.BODY;//日志输出时机(固定参数)
    public static final HttpLoggingInterceptor.Level interceptorNone = HttpLoggingInterceptor.Level.NONE;//日志输出时机(固定参数)
    public static int timeOut = 15;//请求超时的时间
    public static String baseUrl = "";//请求的地址
    public static String baseUrlImg = "";//图片的URL
    public static int requestSuccess = 100;//请求成功的标记
    /**
     * Asset path handed to FontUtil.replaceFont for popups and adapter items.
     */
    public static String fontType = "fonts/my_font.ttf";//项目通用字体
    public static int MIN_CLICK_DELAY_TIME=2000;//两次点击事件的时间差
    public static int maxRetries = 3;//失败后的重试次数
    public static int retryDelayMillis = 3;//失败后的重试时间
    public static boolean viewPagerScroll=true;//ViewPager是否可以滑动
    /**
     * These ids come from this library's R class and point into its own resources unless
     * reassigned.
     */
    public static int dialogStyle = R.style.DialogProgress;//弹框样式
    public static int dialogLayoutId = R.layout.frame_dialog_progress;//弹框布局
    public static int bannerDrawableSelect = R.drawable.icon_banner_select;//banner选中
    public static int bannerDrawableNormal = R.drawable.icon_banner_normal;//Banner未选中
    public static int toastBackground = R.drawable.bg_toast;//Toast背景
    public static int defaultLoading = R.drawable.icon_default_loading;//网络加载成功前的占位图
    public static int faultLoading = R.drawable.icon_default_loading;//网络加载失败后的替补图
}
