/*
 * Base activity that builds a toolbar from views found in the layout: a centered title, left text,
 * and one or more texts or icons on the right, and sends their taps to callbacks that subclasses
 * can override. initData looks up the toolbar containers and creates the shared layout params, so
 * it must run before any of the init builders, which add views to those containers. Right-side
 * views get ids counting up from 10. onClick sends id 10 to onRightClick and id 11 to
 * onRightClickExtra, and any tap on the left container or one of its children to onLeftClick,
 * which by default finishes the activity.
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

/**
 * The same instance is the View.OnClickListener for both containers and for every view the
 * builders create, so all toolbar taps come through onClick.
 */
public class TitleBaseActivity extends BaseActivity implements TitleOnClickListener,View.OnClickListener {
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
        super.initData();
        // One LayoutParams instance (wrap_content width, match_parent height) is shared by
        // every right-side view, so changing it changes all of them.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        toolbar = findViewById(R.id.toolBarRelative);
        toolbarView = findViewById(R.id.toolbarView);
        toolBarLeftLinear = findViewById(R.id.toolBarLeftLinear);
        toolBarLeftIcon = findViewById(R.id.toolBarLeftIcon);
        toolBarCenterLinear = findViewById(R.id.toolBarCenterLinear);
        toolBarRightLinear = findViewById(R.id.toolBarRightLinear);
        // The containers themselves also get this listener, so a tap on empty space in the left
        // area still reaches onClick through the container's own id.
        toolBarLeftLinear.setOnClickListener(this);
        toolBarRightLinear.setOnClickListener(this);
    }
    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void initToolbar() {}

    // 中央文本
    protected TextView initCenterTextView(String text) {
        // Each call appends another TextView to the center container, so calling it twice adds a
        // second title rather than replacing the first.
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.toolBarTextColor));
        // COMPLEX_UNIT_PX applies the dimension from DimensUtil as raw pixels, with no further
        // scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.toolBarCenterTextSize));
        toolBarCenterLinear.addView(textView);
        toolBarCenterLinear.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    // 右边文本(>=1)
    @SuppressLint("ResourceType")
    protected View[] initRightTextView(String... texts) {
        // Views are created from the last argument back to the first, and each is appended, so the
        // first argument ends up at the right edge; views[i] still matches texts[i]. For ("Save",
        // "More"), "More" is added first with id 11 and sits on the left, and "Save" is added last
        // with id 10 and sits on the right.
        View[] views = new View[texts.length];
        for (int i = texts.length-1; i >= 0; i--) {
            TextView textView = new TextView(context);
            // The first view added, which is the leftmost, gets x20 left and x15 right padding;
            // each later view gets x15 left and x20 right.
            if (i == texts.length-1){
                textView.setPadding(DimensUtil.getDimensValue(R.dimen.x20),0,DimensUtil.getDimensValue(R.dimen.x15),0);
            }else {
                textView.setPadding(DimensUtil.getDimensValue(R.dimen.x15),0,DimensUtil.getDimensValue(R.dimen.x20),0);
            }
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            // Ids let onClick tell the views apart: texts[0] fires onRightClick and texts[1] fires
            // onRightClickExtra. With three or more arguments, ids 12 and up match no branch in
            // onClick, so taps on those views do nothing.
            textView.setId(10+i);
            textView.setTextColor(ContextCompat.getColor(context,R.color.toolBarTextColor));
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
        // Built the same reversed way as initRightTextView, so iconResIds[0] sits at the right
        // edge with id 10.
        for (int i = iconResIds.length-1; i >= 0; i--) {
            AppCompatImageView imageView = new AppCompatImageView(context);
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
        // In both branches views[0] holds the left view and views[1] the right one, whichever of
        // text or icon that is.
        View[] views = new View[2];
        TextView textView = new TextView(context);
        AppCompatImageView imageView = new AppCompatImageView(context);
        textView.setTextColor(ContextCompat.getColor(context,R.color.toolBarTextColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.toolBarRightTextSize));
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        imageView.setImageResource(drawableResID);
        textView.setLayoutParams(params);
        imageView.setLayoutParams(params);
        toolBarRightLinear.setGravity(Gravity.CENTER);
        // The view on the right always gets id 10 (onRightClick) and the one on the left id 11
        // (onRightClickExtra). The left view gets the x20/x15 padding, the same as the first view
        // added in initRightTextView.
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
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context,R.color.toolBarTextColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.toolBarLeftTextSize));
        toolBarLeftLinear.addView(textView);
        toolBarLeftLinear.setGravity(Gravity.CENTER);
        textView.setText(text);
        // The listener makes the text handle its own taps, so onClick finds it by its parent,
        // toolBarLeftLinear, since it has no id of its own.
        textView.setOnClickListener(this);
        return textView;
    }

    // 实现点击事件的回调
    @Override
    public void onLeftClick() {
        // The default back action closes the activity; override it to intercept.
        finish();
    }
    @Override
    public void onRightClick() { }
    @Override
    public void onRightClickExtra() { }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap on the left container itself matches by resource id, and a tap on a child such as
        // the text from initLeftTextView matches by parent. This test runs before the id checks.
        if (id == R.id.toolBarLeftLinear || view.getParent() == toolBarLeftLinear) {
            onLeftClick();
        } else if (id == 10) {
            onRightClick();
        } else if (id == 11) {
            onRightClickExtra();
        }
    }
}
