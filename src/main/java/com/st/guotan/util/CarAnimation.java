/*
 * Runs two kinds of animation. One is an icon that flies along a curve from one view to another
 * inside a shared parent. The other changes a view's height while turning an arrow. The flight
 * converts positions to the parent's coordinates, builds a quadratic path and moves the icon by
 * distance along that path. When it ends, the icon is removed and the optional end listener is
 * called; the listener is a single field per instance, so every flight started from the same
 * instance reports to it.
 */
package com.st.guotan.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CarAnimation {

    public CarAnimatorEndListener endListener;

    /**
     * 测量加减数 属性动画加入View动画
     *
     * @param animtorparent      加入视图
     * @param start              开始视图
     * @param end                结束视图
     * @param context
     * @param animationDurations 动画时间
     * @param drawableId         图标
     */
    public void addCarAnimator(final ViewGroup animtorparent, final View start, View end,
                               Context context, int animationDurations, int drawableId) {
        final float[] mCurrentPosition = new float[2];
        final ImageView iv = new ImageView(context);
        iv.setImageResource(drawableId);
        // The icon is 50 by 50 pixels, and that size is reused below to aim at the end point.
        animtorparent.addView(iv, new RelativeLayout.LayoutParams(50, 50));

        int[] startPosition = new int[2];
        int[] endPosition = new int[2];
        int[] mParentLocation = new int[2];
        animtorparent.getLocationInWindow(mParentLocation);

        start.getLocationInWindow(startPosition); //获取添加商品按钮的位置

        end.getLocationInWindow(endPosition);

        // Subtracting the parent's window position turns window coordinates into parent
        // coordinates, which is the space the icon's translation uses.
        float startX = startPosition[0] - mParentLocation[0];
        float startY = startPosition[1] - mParentLocation[1];

        // Half the icon size (25 px) is added, so an end view at (300, 100) in the parent gives
        // the end point (325, 125).
        float mEndX = endPosition[0] - mParentLocation[0] + iv.getLayoutParams().width / 2;
        float mEndY = endPosition[1] - mParentLocation[1] + iv.getLayoutParams().height / 2;

        float mControlX = (startX + mEndX) / 2;
        // The control point sits level with the start and halfway across, so the icon leaves
        // horizontally and then curves toward the end; start (100, 400) with end (325, 125) gives
        // control (212.5, 400).
        float mControlY = startY;

        final Path mPath = new Path();
        mPath.moveTo(startX, startY);
        mPath.quadTo(mControlX, mControlY, mEndX, mEndY);
        final PathMeasure mPathMeasure = new PathMeasure(mPath, false);

        // Animates the distance along the path from 0 to its length; with the linear interpolator
        // the icon moves at constant speed along the curve.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(animationDurations);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 记录当前的位置
                float value = (Float) valueAnimator.getAnimatedValue();
                // Converts the distance into an x, y point and writes it into the array created
                // once per call.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                iv.setTranslationX(mCurrentPosition[0]);
                iv.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 属性动画结束后把当前的view自动销毁
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                // The icon is removed before the listener runs.
                animtorparent.removeView(iv);
                if (endListener == null) {
                    return;
                } else {
                    endListener.animationEnd();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 监听
     *
     * @param carAnimatorEndListener
     */
    public void setEndListener(CarAnimatorEndListener carAnimatorEndListener) {
        endListener = carAnimatorEndListener;
    }

    /**
     * 监听接口
     */
    public interface CarAnimatorEndListener {
        void animationEnd();
    }

    //属性动画 布局展开或缩放 箭头转动一定角度
    public void viewExpandAndCloseAnimator(final View view, int start, int end, final View imageView,
                                           float startDegrees, float endDegrees) {
        // Values are pixel heights. Each frame writes the height into the view's layout params and
        // sets them again, so the view is laid out anew.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = currentValue;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(2000);
        animator.start();

        //箭头
        RotateAnimation animation =
                new RotateAnimation(startDegrees, endDegrees,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        // The arrow turns in 1000 ms while the height change lasts 2000 ms, so the arrow stops
        // halfway through; setFillAfter keeps it at endDegrees.
        animation.setDuration(1000);
        imageView.startAnimation(animation);
    }

}
