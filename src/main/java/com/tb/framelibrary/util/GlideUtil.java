/*
 * Thin wrappers over Glide that load a URL or local path, or a GIF resource, into an ImageView,
 * with requests tied to the given context's lifecycle.
 */
package com.tb.framelibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tb.framelibrary.base.Constant;

/**
 * 图片加载
 */
public class GlideUtil {

    /**
     * 加载网络地址或本地路径，占位图 Constant.defaultLoading，失败图 Constant.faultLoading
     */
    public static void LoadImage(Context context, String url, ImageView imageView, ImageView.ScaleType scaleType) {
        // Set before the request so the placeholder and error images use the same scale type as
        // the final image.
        imageView.setScaleType(scaleType);
        Glide.with(context).load(url)
                .placeholder(Constant.defaultLoading)
                .error(Constant.faultLoading)
                .into(imageView);
    }

    /**
     * 加载本地动图资源
     */
    public static void LoadGif(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).asGif().into(imageView);
    }
}
