/*
 * Builds an unstarted ValueAnimator that grows or shrinks a view's width or height between two
 * pixel values over animationTime. It does this by rewriting the view's layout params on every
 * frame.
 */
package com.st.guotan.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AnimatorUtil {
    /**
     * These params live in static fields, so every animator from this class shares them; each
     * frame takes them again from its own view, so animators running together don't swap them.
     */
    private static LinearLayout.LayoutParams params1;
    private static RelativeLayout.LayoutParams params2;
    /**
     * This value is read when an animator is built, so changing it affects only animators built
     * afterwards.
     */
    public static long animationTime = 200;//动画执行时间

    /**
     * strings[0] must exist: "x" animates the width, and any other value animates the height. The
     * view's params must be LinearLayout or RelativeLayout params, or the cast fails. For example,
     * (0, 300, v, "y") animates the height from 0 to 300 px.
     */
    public static ValueAnimator getValueAnimator(int x, int y, View view, String... strings) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(x, y);
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            params1 = (LinearLayout.LayoutParams) view.getLayoutParams();
        } else {
            params2 = (RelativeLayout.LayoutParams) view.getLayoutParams();
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // ofInt yields Integer values, and the value is parsed back to an int through its
                // string form.
                int scrollY = Integer.valueOf("" + animator.getAnimatedValue());
                if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    params1 = (LinearLayout.LayoutParams) view.getLayoutParams();
                    if (strings[0].equals("x")) {
                        params1.width = scrollY;
                    } else {
                        params1.height = scrollY;
                    }
                    // Setting the params again triggers a new layout, so the new size shows on
                    // this frame.
                    view.setLayoutParams(params1);
                } else {
                    params2 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    if (strings[0].equals("x")) {
                        params2.width = scrollY;
                    } else {
                        params2.height = scrollY;
                    }
                    view.setLayoutParams(params2);
                }

            }
        });
        // The animator is returned unstarted, so the caller must call start().
        valueAnimator.setTarget(view);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(animationTime);

        return valueAnimator;
    }

}
