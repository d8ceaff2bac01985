/*
 * Loads an image URL into an ImageView with Glide. The placeholder and error drawables are shown
 * centered, and the view switches to the caller's scale type only once the real image arrives.
 */
package com.st.guotan.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载工具类  传入scaleType 解决原图圆角问题
 */
public class GoodGlideUtil {
    public static void LoadImage(Context context, String url, final ImageView imageView, final ImageView.ScaleType scaleType, int placeholder, int error) {
        // CENTER_INSIDE applies while the placeholder or error drawable is shown, so the caller's
        // scale type does not stretch or crop them.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(context).load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        imageView.setScaleType(scaleType);
                        imageView.setImageDrawable(resource);
                        // Returning true tells Glide this listener has already set the drawable,
                        // so Glide does not set it on the target again.
                        return true;
                    }
                })
                .thumbnail(0.5f)
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }
}
