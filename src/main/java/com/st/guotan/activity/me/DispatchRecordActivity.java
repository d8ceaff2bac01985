/*
 * Shows delivery records in five tabs over a pager of DeliveryRecordFragments, each given a start
 * and end timestamp: no range, this week, this month, the last three months and a range the user
 * picks. Choosing a tab moves the pager and highlights that tab's custom TextView label. The
 * custom tab opens a date picker. Its result is turned into timestamps, passed to the fifth
 * fragment through getInfo, and shown as the tab label. Index 4 is wired in as the custom tab in
 * several methods, so the order of tabs, titles and fragments must stay aligned.
 */
package com.st.guotan.activity.me;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.androidkun.xtablayout.XTabLayout;
import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.fragment.DeliveryRecordFragment;
import com.st.guotan.util.TimeUtil;
import com.st.guotan.view.CustomDatePicker;
import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.base.PageFragmentAdapter;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.view.NoScrollViewPager;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 往期记录activity
 */
public class DispatchRecordActivity extends MyBaseTitleActivity implements XTabLayout.OnTabSelectedListener {
    @Bind(R.id.tabLayout)
    XTabLayout tabLayout;
    @Bind(R.id.tabPager)
    NoScrollViewPager viewPager;

    /**
     * Pages in tab order. fragment05 starts without a range and is the only page later given one,
     * through getInfo in the picker handler.
     */
    private DeliveryRecordFragment fragment01;
    private DeliveryRecordFragment fragment02;
    private DeliveryRecordFragment fragment03;
    private DeliveryRecordFragment fragment04;
    private DeliveryRecordFragment fragment05;

    private PageFragmentAdapter pageFragmentAdapter;
    private List<Fragment> fragments;
    private List<String> tabStr;
    /**
     * Tab labels, indexed like the fragments. Slot 4 holds the custom-range label, which
     * setPageTitle may replace and onTabSelected restores.
     */
    private String[] tabTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, DispatchRecordActivity.this);
        setContentView(R.layout.fragment_complete);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me03))
                .setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));

        // The lists and titles must exist before getData, since initTabPager appends to fragments
        // and reads tabTitle. The picker is built first so that tab 4 can open it.
        fragments = new ArrayList<>();
        tabStr = new ArrayList<>();
        tabTitle = new String[]{
                getResources().getString(R.string.record01),
                getResources().getString(R.string.record02),
                getResources().getString(R.string.record03),
                getResources().getString(R.string.record04),
                getResources().getString(R.string.record05)
        };
        initDatePicker();
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
        initTabPager(false);
    }


    @Override
    protected void initTabPager(boolean setIndicator) {
        // Tabs and pager are linked by hand: onTabSelected in this activity moves the pager, and
        // the pager's page-change events are sent back to this activity.
        tabLayout.setOnTabSelectedListener(this);
        viewPager.setNoScroll(Constant.viewPagerScroll);
        viewPager.addOnPageChangeListener(this);

        // Only when setIndicator is true does the tab strip (child 0 of tabLayout) get middle
        // dividers; getData passes false.
        if (setIndicator) {
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.line_horizontal));
        }

        // 默认
        fragment01 = DeliveryRecordFragment.newInstance("", "");
        // 本周
        fragment02 = DeliveryRecordFragment.newInstance(String.valueOf(TimeUtil.getBeginDayOfWeek().getTime()), String.valueOf(TimeUtil.getEndDayOfWeek().getTime()));
        // 本月
        fragment03 = DeliveryRecordFragment.newInstance(String.valueOf(TimeUtil.getMonthBegin(new Date())), String.valueOf(TimeUtil.getMonthEnd(new Date())));
        // 近三月
        fragment04 = DeliveryRecordFragment.newInstance(String.valueOf(TimeUtil.getThreeMonthDateStart().getTime()), String.valueOf(new Date().getTime()));
        // 自定义
        fragment05 = new DeliveryRecordFragment();

        // This order sets pager positions 0 to 4 and must match tabTitle, because tab position is
        // used directly as the pager index. Entries are appended, not replaced, so the lists hold
        // exactly five items only after a single call.
        fragments.add(fragment01);
        fragments.add(fragment02);
        fragments.add(fragment03);
        fragments.add(fragment04);
        fragments.add(fragment05);

        // Keeps up to two pages on each side of the current one alive; from page 0, pages 1 and 2
        // are retained.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        pageFragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments, tabTitle);
        viewPager.setAdapter(pageFragmentAdapter);

        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // One TextView per title becomes the tab's custom view. The tab callbacks later read it
        // back with getCustomView and cast it to TextView.
        for (int i = 0; i < tabTitle.length; i++) {
            TextView textView = new TextView(this);
            textView.setText(tabTitle[i]);
            textView.setPadding(DimensUtil.getDimensValue(R.dimen.x20), 0,DimensUtil.getDimensValue(R.dimen.x20), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(this, R.color.blackColor));
            // The dimension value is applied as raw pixels, matching the padding set above.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.text_size26));
            // Tab 0 starts highlighted to match the pager opening on item 0.
            if (i == 0) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.mainTypeLine));
            }
            textView.setLayoutParams(mLayoutParams);
            tabLayout.addTab(tabLayout.newTab().setCustomView(textView));
        }

    }

    /**
     * This gives every tab equal width (weight 1) with dp side margins. getDeclaredField searches
     * only the exact runtime class, so the class of tabs must itself declare mTabStrip; without
     * it the tabs are left as they are. With leftDp 10 on a density 2.0 screen, the margin is 20 px.
     */
    public void setIndicator(TabLayout tabs, int leftDp, int rightDp) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The int cast truncates: 3 dp at density 1.5 gives 4.5, which becomes 4 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDp, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDp, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * currentDate is the day the picker is preset to. startDate and endDate keep the last custom
     * range as timestamp strings.
     */
    private String currentDate;
    private String startDate;
    private String endDate;
    private CustomDatePicker customDatePicker1;
    private void initDatePicker() {
        // With this pattern, splitting at the single space leaves the yyyy-MM-dd part for
        // currentDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentDate = now.split(" ")[0];

        // The picker's range runs from a fixed earliest value up to the current moment.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, String time1) {
                try {
                    // Both chosen strings are parsed as yyyy-MM-dd. If the start fails to parse,
                    // nothing changes. If only the end fails, startDate is already updated but the
                    // fragment and the label are not.
                    startDate = TimeUtil.dateToStamp(time,"yyyy-MM-dd");
                    endDate = TimeUtil.dateToStamp(time1,"yyyy-MM-dd");
                    fragment05.getInfo(startDate, endDate);
                    // Only index 4, the custom tab, is touched: its label becomes "start-end" on
                    // one line, cut with an ellipsis at the end, in the highlight colour.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i == 4) {
                            TextView customView = (TextView) tabLayout.getTabAt(i).getCustomView();
                            customView.setText(time + "-" + time1);
                            customView.setSingleLine();
                            customView.setEllipsize(TextUtils.TruncateAt.END);
                            customView.setTextColor(ContextCompat.getColor(DispatchRecordActivity.this, R.color.mainTypeLine));
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);
    }

    /**
     * Replaces slot 4 of the title array and asks the adapter to refresh. The custom tab's own
     * TextView takes this text only when another tab is selected later.
     */
    public void setPageTitle(String title) {
        tabTitle[4] = title;

        pageFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // The pager index equals the tab position, so the five tabs and the five pages must share
        // the same order.
        viewPager.setCurrentItem(tab.getPosition());
        // All labels are reset to black and then only the selected one is highlighted, so exactly
        // one label carries the highlight.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView();
            textView.setTextColor(ContextCompat.getColor(this, R.color.blackColor));
        }
        TextView textView = (TextView) tab.getCustomView();
        textView.setTextColor(ContextCompat.getColor(this, R.color.mainTypeLine));
        // Tab 4 opens the date picker preset to today. Its tab view is also reached through the
        // strip: child 0 of tabLayout is the strip, the child at this position is the tab, and
        // that tab's child 1 is cast to TextView and made single line.
        if (tab.getPosition() == 4) {
            customDatePicker1.show(currentDate);
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            LinearLayout childAt = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
            TextView textView1 = (TextView) childAt.getChildAt(1);
            textView1.setSingleLine();
        }
        else {
            // Leaving the custom tab restores its label to tabTitle[4] in black, dropping the
            // range text; fragment05 keeps the last range it was given.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i == 4) {
                    TextView textView1 = (TextView) tabLayout.getTabAt(i).getCustomView();
                    textView1.setText(tabTitle[4]);
                    textView1.setTextColor(ContextCompat.getColor(this, R.color.blackColor));
                }
            }
        }
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {
        // Works like onTabSelected without the label restore, so tapping the custom tab again
        // reopens the picker to choose a new range.
        viewPager.setCurrentItem(tab.getPosition());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView();
            textView.setTextColor(ContextCompat.getColor(this, R.color.blackColor));
        }
        TextView textView = (TextView) tab.getCustomView();
        textView.setTextColor(ContextCompat.getColor(this, R.color.mainTypeLine));
        if (tab.getPosition() == 4) {
            customDatePicker1.show(currentDate);
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            LinearLayout childAt = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
            TextView textView1 = (TextView) childAt.getChildAt(1);
            textView1.setSingleLine();
        }
    }
}
