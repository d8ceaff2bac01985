/*
 * Fragment counterpart of the title activity. It looks up the toolbar views in the fragment's root
 * view and creates the toolbar views with the host activity as their context. initData must run
 * before any init builder, because it creates the layout params and finds the containers the
 * builders add to. Right-side views are numbered from 10. onClick sends ids 10 and 11 to the two
 * right callbacks, and taps on the left container or its children to onLeftClick, which by default
 * finishes the host activity.
 */
package com.tb.framelibrary.base;

import android.annotation.SuppressLint;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tb.framelibrary.R;
import com.tb.framelibrary.listenerInterface.TitleOnClickListener;
import com.tb.framelibrary.util.DimensUtil;

public class TitleBaseFragment extends BaseFragment implements View.OnClickListener,TitleOnClickListener{
    // Toolbar
    protected RelativeLayout toolbar; // 相对布局
    protected View toolbarView;
    protected LinearLayout toolBarLeftLinear; // left内部线性布局
    protected AppCompatImageView toolBarLeftIcon; // left图像视图
    protected LinearLayout toolBarCenterLinear; // 中央布局
    protected LinearLayout toolBarRightLinear; // right内部线性布局
    private LinearLayout.LayoutParams params; // Right按钮的layout参数
    @Override
    protected void initData() {
        // This single params object is given to every right-side view, so changing it affects all
        // of them.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Lookups go through mRootView, so the fragment's view must already be inflated when
        // initData runs.
        toolbar = mRootView.findViewById(R.id.toolBarRelative);
        toolbarView = mRootView.findViewById(R.id.toolbarView);
        toolBarLeftLinear = mRootView.findViewById(R.id.toolBarLeftLinear);
        toolBarLeftIcon = mRootView.findViewById(R.id.toolBarLeftIcon);
        toolBarCenterLinear = mRootView.findViewById(R.id.toolBarCenterLinear);
        toolBarRightLinear = mRootView.findViewById(R.id.toolBarRightLinear);
        // With the listener on each container, a tap on empty space inside it still reaches
        // onClick through the container's own id.
        toolBarLeftLinear.setOnClickListener(this);
        toolBarRightLinear.setOnClickListener(this);
    }
    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void initToolbar() {}

    // 中央文本
    protected TextView initCenterTextView(String text) {
        // Each call appends another title to the center container instead of replacing the
        // previous one.
        TextView textView = new TextView(fActivity);
        textView.setTextColor(ContextCompat.getColor(fActivity, R.color.toolBarTextColor));
        // COMPLEX_UNIT_PX applies the dimension from DimensUtil as raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.toolBarCenterTextSize));
        toolBarCenterLinear.addView(textView);
        toolBarCenterLinear.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    // 右边文本(>=1)
    @SuppressLint("ResourceType")
    protected View[] initRightTextView(String... texts) {
        // Built from the last argument back to the first, each appended in turn, so texts[0] ends
        // up at the right edge while views[i] still matches texts[i]. For ("A", "B", "C"), C is
        // leftmost with id 12, B is in the middle with id 11, and A is rightmost with id 10.
        View[] views = new View[texts.length];
        for (int i = texts.length-1; i >= 0; i--) {
            TextView textView = new TextView(fActivity);
            // Only the first view added, the leftmost, gets x20 left and x15 right padding; the
            // rest get x15 and x20.
            if (i == texts.length-1){
                textView.setPadding(DimensUtil.getDimensValue(R.dimen.x20),0,DimensUtil.getDimensValue(R.dimen.x15),0);
            }else {
                textView.setPadding(DimensUtil.getDimensValue(R.dimen.x15),0,DimensUtil.getDimensValue(R.dimen.x20),0);
            }
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            // In onClick, id 10 fires onRightClick and id 11 fires onRightClickExtra. Ids of 12
            // and above match no branch, so those taps are ignored.
            textView.setId(10+i);
            textView.setTextColor(ContextCompat.getColor(fActivity,R.color.toolBarTextColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimensUtil.getDimensValue(R.dimen.toolBarRightTextSize));
            toolBarRightLinear.addView(textView);
            toolBarRightLinear.setGravity(Gravity.CENTER);
            textView.setText(texts[i]);
            textView.setOnClickListener(this);
            views[i] = textView;
        }
        return views;
    }

    // 右边图标(>=1)
    protected View[] initRightImageIcon(@DrawableRes Integer... iconResIds) {
        View[] views = new View[iconResIds.length];
        // Built in the same reversed order, so iconResIds[0] is rightmost with id 10.
        for (int i = iconResIds.length-1; i >= 0; i--) {
            AppCompatImageView imageView = new AppCompatImageView(fActivity);
            if (i == iconResIds.length-1){
                imageView.setPadding(DimensUtil.getDimensValue(R.dimen.x20),0,DimensUtil.getDimensValue(R.dimen.x15),0);
            }else {
                imageView.setPadding(DimensUtil.getDimensValue(R.dimen.x15),0,DimensUtil.getDimensValue(R.dimen.x20),0);
            }
            imageView.setLayoutParams(params);
            imageView.setId(10+i);
            toolBarRightLinear.addView(imageView);
            toolBarRightLinear.setGravity(Gravity.CENTER);
            imageView.setImageResource(iconResIds[i]);
            imageView.setOnClickListener(this);
            views[i] = imageView;
        }
        return views;
    }
    // 右边图标和文字
    @SuppressLint("ResourceType")
    protected View[] initRightImageIconAndText(String text, int drawableResID, boolean isTextLeft) {
        // views[0] is always the left view and views[1] the right one.
        View[] views = new View[2];
        TextView textView = new TextView(fActivity);
        AppCompatImageView imageView = new AppCompatImageView(fActivity);
        textView.setTextColor(ContextCompat.getColor(fActivity,R.color.toolBarTextColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.toolBarRightTextSize));
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        imageView.setImageResource(drawableResID);
        textView.setLayoutParams(params);
        imageView.setLayoutParams(params);
        toolBarRightLinear.setGravity(Gravity.CENTER);
        // Whichever side the text is on, the right view gets id 10 and the left view id 11. The
        // left view also gets the x20/x15 padding.
        if (!isTextLeft){
            textView.setId(10);
            imageView.setId(11);
            imageView.setPadding(DimensUtil.getDimensValue(R.dimen.x20),0,DimensUtil.getDimensValue(R.dimen.x15),0);
            textView.setPadding(DimensUtil.getDimensValue(R.dimen.x15),0,DimensUtil.getDimensValue(R.dimen.x20),0);
            toolBarRightLinear.addView(imageView);
            toolBarRightLinear.addView(textView);
            views[1] = textView;
            views[0] = imageView;
        }else {
            textView.setId(11);
            imageView.setId(10);
            textView.setPadding(DimensUtil.getDimensValue(R.dimen.x20),0,DimensUtil.getDimensValue(R.dimen.x15),0);
            imageView.setPadding(DimensUtil.getDimensValue(R.dimen.x15),0,DimensUtil.getDimensValue(R.dimen.x20),0);
            toolBarRightLinear.addView(textView);
            toolBarRightLinear.addView(imageView);
            views[0] = textView;
            views[1] = imageView;
        }
        imageView.setOnClickListener(this);
        textView.setOnClickListener(this);
        return views;
    }
    // 左边文本
    @SuppressLint("ResourceType")
    protected TextView initLeftTextView(String text) {
        TextView textView = new TextView(fActivity);
        textView.setTextColor(ContextCompat.getColor(fActivity,R.color.toolBarTextColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.toolBarLeftTextSize));
        toolBarLeftLinear.addView(textView);
        toolBarLeftLinear.setGravity(Gravity.CENTER);
        textView.setText(text);
        // Because the text handles its own taps, onClick recognises it by its parent,
        // toolBarLeftLinear, not by an id.
        textView.setOnClickListener(this);
        return textView;
    }

    // 实现点击事件的回调
    @Override
    public void onLeftClick() {
        // Finishes the host activity, not just this fragment.
        fActivity.finish();
    }
    @Override
    public void onRightClick() { }
    @Override
    public void onRightClickExtra() { }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The left container matches by its resource id, and its children match by parent. This
        // test comes before the right-side id checks.
        if (id == R.id.toolBarLeftLinear || view.getParent() == toolBarLeftLinear) {
            onLeftClick();
        } else if (id == 10) {
            onRightClick();
        } else if (id == 11) {
            onRightClickExtra();
        }
    }
}
