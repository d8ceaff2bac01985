/*
 * Holds one banner page. createView makes the page's ImageView and keeps it in a field, and
 * UpdateUI later fills that same view, so createView must run first.
 */
package com.tb.framelibrary.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tb.framelibrary.util.GlideUtil;

/**
 * 轮播图每页：数据为本地资源id(Integer)时直接显示，否则当作图片地址加载
 */
public class LocalImageHolderView implements Holder {

    private ImageView imageView;
    private ImageView.ScaleType scaleType;

    public LocalImageHolderView(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // An Integer is treated as a drawable resource id; anything else, such as a String URL,
        // goes through Glide as text with its placeholder and error images.
        if (data instanceof Integer) {
            imageView.setScaleType(scaleType);
            imageView.setImageResource((Integer) data);
        } else {
            GlideUtil.LoadImage(context, String.valueOf(data), imageView, scaleType);
        }
    }
}
