/*
 * Shows a dispatch-record screen with five tabs, each paging to a DispatchRecordFragment built
 * with that tab's index as a string, and a calendar button that opens a date picker. initData sets
 * up the toolbar, then creates the lists and tab titles, then calls getData, which builds the tabs
 * and pager through initTabPager, and last prepares the date picker. Selecting a tab moves the
 * pager and recolours the custom tab labels. setIndicatorWidth resizes each tab view after layout,
 * using a private field of the tab view read by reflection.
 */
package com.st.dispatch.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.st.dispatch.fragment.DispatchRecordFragment;
import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.view.CustomDatePicker;
import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.base.PageFragmentAdapter;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;
import com.tb.framelibrary.view.NoScrollViewPager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *派送记录
 */

public class DispatchRecordActivity extends MyBaseTitleActivity {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tabPager)
    NoScrollViewPager viewPager;

    private PageFragmentAdapter pageFragmentAdapter;
    /**
     * Pages in tab order; initTabPager appends the five fragments here, so this list must exist
     * before it runs.
     */
    private List<Fragment> fragments;
    /**
     * Emptied on every tab selection; nothing in this class adds to it.
     */
    private List<String> tabStr;
    private DispatchRecordFragment fragment01;
    private DispatchRecordFragment fragment02;
    private DispatchRecordFragment fragment03;
    private DispatchRecordFragment fragment04;
    private DispatchRecordFragment fragment05;
    private String[] tabTitle;

    private CustomDatePicker customDatePicker1;
    /**
     * The yyyy-MM-dd part of the time at which initDatePicker ran; the calendar button opens the
     * picker at this date.
     */
    private String currentDate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar colour and the layout are applied before super.onCreate, so both are in
        // place when the base class's onCreate runs.
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_dispatch_record);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initRightImageIcon(R.mipmap.icon_calendar);
        initCenterTextView(getResources().getString(R.string.me03)).setTextColor(getResources().getColor(R.color.white));

        toolbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.mainTitle));

        // These lists and the title array must be created before getData, because initTabPager
        // appends to fragments and loops over tabTitle; calling getData first would throw a
        // NullPointerException.
        fragments = new ArrayList<>();
        tabStr = new ArrayList<>();

        tabTitle= new String[]{getResources().getString(R.string.record01), getResources().getString(R.string
                .record02),getResources().getString(R.string
                .record03),getResources().getString(R.string.record04),getResources().getString(R.string.record05) };

        getData();

        // Sets currentDate and customDatePicker1, which onRightClick uses.
        initDatePicker();
    }

    @Override
    protected void getData() {
        super.getData();
        // false means the tab strip gets no dividers between tabs.
        initTabPager(false);
    }

    @Override
    protected void initTabPager(boolean hasDivider) {
        tabLayout.addOnTabSelectedListener(this);
        viewPager.setNoScroll(Constant.viewPagerScroll);
        viewPager.addOnPageChangeListener(this);

        // The tab strip is the first child of TabLayout; when hasDivider is true, dividers are
        // drawn only between tabs.
        if (hasDivider) {
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.line_horizontal));
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainTypeLine));
        tabLayout.setTabTextColors(getResources().getColor(R.color.blackColor), getResources().getColor(R.color.mainTypeLine));

        // Each fragment gets its tab index as a string, "0" for the first tab through "4" for the
        // fifth, in the same order as tabTitle.
        fragment01 = new DispatchRecordFragment("0");
        fragment02 = new DispatchRecordFragment("1");
        fragment03 = new DispatchRecordFragment("2");
        fragment04 = new DispatchRecordFragment("3");
        fragment05 = new DispatchRecordFragment("4");

        fragments.add(fragment01);
        fragments.add(fragment02);
        fragments.add(fragment03);
        fragments.add(fragment04);
        fragments.add(fragment05);

        //五个选项
        viewPager.setOffscreenPageLimit(5);
        // One LayoutParams object is shared by every label: wrap its text in width and fill the
        // tab's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < tabTitle.length; i++) {
            TextView textView = new TextView(this);
            textView.setText(tabTitle[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(this, R.color.blackColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.text_size26));
            // The first label starts in the selected colour, so it shows as chosen before any
            // selection event recolours the labels.
            if (i == 0) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.mainTypeLine));
            }
            textView.setLayoutParams(params);
            // Called once per label, but each posted pass runs only after this method has
            // returned, so every pass finds all five tabs in the strip.
            setIndicatorWidth(tabLayout);
            tabLayout.addTab(tabLayout.newTab().setCustomView(textView));
        }

        // The adapter receives the fragment list filled above; its order decides which fragment
        // each tab index pages to.
        pageFragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageFragmentAdapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager follows the tab. Every label is then reset to the normal colour before the
        // chosen one is highlighted, so only one label is coloured. Each custom view must be a
        // TextView, as initTabPager creates them.
        viewPager.setCurrentItem(tab.getPosition());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            ((TextView) tabLayout.getTabAt(i).getCustomView()).setTextColor
                    (ContextCompat.getColor(this, R.color.blackColor));
        }
        ((TextView) tab.getCustomView()).setTextColor
                (ContextCompat.getColor(this, R.color.mainTypeLine));
        tabStr.clear();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opens the picker preselected at currentDate.
        customDatePicker1.show(currentDate);
    }

    /**
     * 动态设置tablayout 指示器显示的长度
     */
    public void setIndicatorWidth(final TabLayout tabLayout) {
        // Deferred with post so that it runs after the tabs have been added and possibly laid out,
        // when a text width may be known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // 20dp is converted to pixels once and used for both side margins of every
                    // tab.
                    int dp20 = dp2px(tabLayout.getContext(), 20);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // The tab view's text view is a private field named mTextView, reached by
                        // reflection. If the tab class has no such field, NoSuchFieldException
                        // ends the pass at that tab.
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Padding is removed so that the tab is as wide as its text.
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout the width is still 0, so the text is measured with
                        // unspecified specs (0, 0) and 10 px is taken off; a measured width of 90
                        // px gives a tab 80 px wide.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth() - 10;
                        }
                        //设置tab左右间距为20dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp20;
                        params.rightMargin = dp20;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Failures are only logged; tabs not yet reached keep their default sizes.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 is 22.5,
        // plus 0.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }


    //选择日期
    private void initDatePicker() {
        String now;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The current time to the minute; it is also passed as the latest time the picker allows.
        now = sdf.format(new Date());
        // Splitting at the space keeps only the date part.
        currentDate = now.split(" ")[0];

        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time,String time1) {
                // The handler only shows the two returned strings, joined by "----", in a toast.
                ToastUtils.showToastCenter(time+"----"+time1);
            }
        }, "2010-01-01 00:00", now);

        // 不显示时和分
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);
    }

}
