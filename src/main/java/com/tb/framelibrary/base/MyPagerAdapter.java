/*
 * ViewPager adapter that creates one full-size ImageView per page and loads that page's string
 * through GlideUtil with FIT_CENTER. The ImageView serves as the page key: isViewFromObject
 * compares it by identity, and destroyItem removes it from the container.
 */
package com.tb.framelibrary.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tb.framelibrary.util.GlideUtil;

import java.util.List;

/**
 * 大图浏览适配器：每页一张图片(网络地址或本地路径)
 */
public class MyPagerAdapter extends PagerAdapter {

    private List<String> imgUrls;
    private Context context;

    public MyPagerAdapter(List<String> imgUrls, Context context) {
        this.imgUrls = imgUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        GlideUtil.LoadImage(context, imgUrls.get(position), imageView, ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ImageView returned by instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }
}
