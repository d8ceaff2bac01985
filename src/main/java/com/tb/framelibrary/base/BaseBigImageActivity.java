/*
 * Full-screen image viewer. It reads a list of image URLs and a start position from the launching
 * Intent, shows the images in a ViewPager through MyPagerAdapter, and keeps a centered
 * "current/total" title in step with page changes. The status bar and layout are set before
 * super.onCreate, so the base class's init and initData run against this layout.
 */
package com.tb.framelibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.tb.framelibrary.R;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;
import com.tb.framelibrary.view.NoScrollViewPager;

import java.util.List;

/**
 * <p>描述：大图view activity</p>
 */

public class BaseBigImageActivity extends TitleBaseActivity {


    /**
     * 当前页码
     */
    protected int currentPosition = 0;
    /**
     * 中间标题
     */
    protected TextView centerTextView;
    protected List<String> imgUrls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置全屏透明
        SystemBarUtil.alphaTopBar(R.color.blackColor, this);
        //设置布局
        setContentView(R.layout.frame_activity_big_img);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        //初始化toolbar
        initToolbar();
        // Without the imgUrls extra, a toast is shown and setup stops, leaving viewPager and
        // centerTextView unset; an empty list also stops setup, but silently.
        if (getIntent().getSerializableExtra("imgUrls") == null) {
            ToastUtils.showToastBottom(getResources().getString(R.string.showBigImageTips));
            return;
        }
        imgUrls = (List<String>) getIntent().getSerializableExtra("imgUrls");
        if (imgUrls.size() == 0) {
            return;
        }
        viewPager = findViewById(R.id.frame_viewPager);
        // Puts a 15 dp gap between images, converted to pixels; at a density of 2.0 that is 30 px.
        viewPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        centerTextView = initCenterTextView((currentPosition + 1) + "/" + imgUrls.size());
        centerTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new MyPagerAdapter(imgUrls, context);
        // The title starts at "1/N" because currentPosition is 0. Moving to the position extra
        // fires onPageSelected, so position 2 of 5 images shows "3/5".
        viewPager.setAdapter(pagerAdapter);
        //设置当前展示的页
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void initToolbar() {
        // Makes the inherited toolbar fully transparent instead of setting it up.
        toolbarView.setAlpha(0);
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        centerTextView.setText((currentPosition + 1) + "/" + imgUrls.size());
    }

}
