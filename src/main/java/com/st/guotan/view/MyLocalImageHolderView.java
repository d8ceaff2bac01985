/*
 * Banner page holder for the convenientbanner library. createView builds an empty LinearLayout,
 * and UpdateUI fills it with a prebuilt page View passed as the data. UpdateUI needs createView to
 * have run first on the same instance, because it adds into the layout field that createView sets.
 * Pages 0 to 2 each start repeating animations on four images: three move down and back, one moves
 * up and back. Page 2 also wires an enter button that leaves the start screen for the home screen.
 */
package com.st.guotan.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.st.guotan.R;
import com.st.guotan.activity.StartActivity;
import com.st.guotan.activity.login.HomeActivity;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

public class MyLocalImageHolderView implements Holder {
    private LinearLayout layout;
    /**
     * Shared by every page, so each added view fills the holder's layout.
     */
    private LinearLayout.LayoutParams params;
    private TranslateAnimation animation01;
    private TranslateAnimation animation02;

    public MyLocalImageHolderView() {
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View createView(Context context) {
        layout = new LinearLayout(context);
        return layout;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        View view = (View) data;
        ViewGroup vp = (ViewGroup) view.getParent();
        if (vp != null) {
            // A View can have only one parent, so the page is detached first; removeAllViews
            // clears every child of that old parent, not just this view.
            vp.removeAllViews();
        }
        layout.addView(view, params);
        // Positions outside 0 to 2 get the view added with no animation.
        switch (position) {
            case 0:
                ImageView image01 = view.findViewById(R.id.image01);
                ImageView image02 = view.findViewById(R.id.image02);
                ImageView image03 = view.findViewById(R.id.image03);
                ImageView image04 = view.findViewById(R.id.image04);
                animationUp(image01);
                animationUp(image02);
                animationUp(image03);
                animationDown(image04);
                break;
            case 1:
                ImageView image11 = view.findViewById(R.id.image11);
                ImageView image12 = view.findViewById(R.id.image12);
                ImageView image13 = view.findViewById(R.id.image13);
                ImageView image14 = view.findViewById(R.id.image14);
                animationUp(image11);
                animationUp(image12);
                animationUp(image13);
                animationDown(image14);
                break;
            case 2:
                ImageView image21 = view.findViewById(R.id.image21);
                ImageView image22 = view.findViewById(R.id.image22);
                ImageView image23 = view.findViewById(R.id.image23);
                ImageView image24 = view.findViewById(R.id.image24);
                TextView enter = view.findViewById(R.id.enter);
                animationUp(image21);
                animationUp(image22);
                animationUp(image23);
                animationDown(image24);
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context must be a StartActivity, since it is cast to one so it can
                        // be finished after the home screen is started.
                        context.startActivity(new Intent(context, HomeActivity.class));
                        // first_enter is written through getInstance(true), while A_Lock and
                        // B_Lock below use getInstance(false).
                        ShareUserInfoUtil.getInstance(true).putBoolean("first_enter", true);
                        ((StartActivity) context).finish();
                        ShareUserInfoUtil.getInstance(false).putBoolean("A_Lock", true);
                        ShareUserInfoUtil.getInstance(false).putBoolean("B_Lock", true);
                    }
                });
                break;
        }

    }

    private void animationUp(ImageView imageView) {
        // Shifts the view 20 px down and back every second without end: INFINITE repeats forever
        // and REVERSE plays every other cycle backwards.
        animation01 = new TranslateAnimation(0, 0, 0, 20);
        animation01.setDuration(1000);
        animation01.setRepeatCount(Animation.INFINITE);
        animation01.setRepeatMode(Animation.REVERSE);
        imageView.setAnimation(animation01);

        animation01.start();
    }

    private void animationDown(ImageView imageView) {
        // Mirror of animationUp: it moves the view 20 px up and back every second, forever. The
        // field holds only the latest animation, but each image keeps its own.
        animation02 = new TranslateAnimation(0, 0, 0, -20);
        animation02.setDuration(1000);
        animation02.setRepeatCount(Animation.INFINITE);
        animation02.setRepeatMode(Animation.REVERSE);
        imageView.setAnimation(animation02);
        animation02.start();
    }
}
