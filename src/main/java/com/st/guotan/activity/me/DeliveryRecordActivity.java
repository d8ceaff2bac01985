/*
 * Shows delivery records in five fixed tabs over a pager whose swiping follows
 * Constant.viewPagerScroll. Each tab holds a DeliveryRecordFragment for one time range: all, this
 * week, this month, the last three months up to now, and a range the user picks. initData sets the
 * toolbar and tab titles and builds the date picker; getData then runs initTabPager, which creates
 * the fragments and custom tab views and sets the adapter. Choosing the fifth tab opens the
 * picker, and its result loads that fragment and writes the range into the tab title. The tab
 * listeners keep the text colors in step with the selection.
 */
package com.st.guotan.activity.me;

import android.content.Context;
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

public class DeliveryRecordActivity extends MyBaseTitleActivity {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tabPager)
    NoScrollViewPager viewPager;

    /**
     * fragment05 is kept in a field because the date picker callback calls getInfo on it; unlike
     * the others it is created without a range.
     */
    private DeliveryRecordFragment fragment01;
    private DeliveryRecordFragment fragment02;
    private DeliveryRecordFragment fragment03;
    private DeliveryRecordFragment fragment04;
    private DeliveryRecordFragment fragment05;
    /**
     * Filled by initTabPager in tab order. Each fragment's index must match its tab, since
     * onTabSelected moves the pager to the tab position.
     */
    private List<Fragment> fragments;
    private List<String> tabStr;
    private PageFragmentAdapter pageFragmentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_dispatch_record);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me03)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));

        fragments = new ArrayList<>();
        tabStr = new ArrayList<>();
        // Must be set before getData, since initTabPager builds one tab per entry; setPageTitle
        // later overwrites index 4.
        tabTitle = new String[]{getResources().getString(R.string.record01),
                                getResources().getString(R.string.record02),
                                getResources().getString(R.string.record03),
                                getResources().getString(R.string.record04),
                                getResources().getString(R.string.record05)};
        // Creates the picker before the tabs exist, so customDatePicker1 is ready when tab 4 is
        // first selected.
        initDatePicker();
        getData();

    }

    @Override
    protected void getData() {
        super.getData();
        // Passing false leaves the tab strip without dividers.
        initTabPager(false);
    }

    private String[] tabTitle;

    @Override
    protected void initTabPager(boolean flag) {
        //添加选项卡选择监听
        tabLayout.addOnTabSelectedListener(this);
        //设置是否可以滑动
        viewPager.setNoScroll(Constant.viewPagerScroll);
        //添加页卡切换监听
        viewPager.addOnPageChangeListener(this);

        if (flag) {
            // The first child of the TabLayout is the strip holding the tab views; the dividers go
            // between them.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.line_horizontal));

        }
        //设置tab固定不滑动
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainTypeLine));
        tabLayout.setTabTextColors(getResources().getColor(R.color.blackColor), getResources().getColor(R.color.mainTypeLine));

        // Empty start and end strings give the first tab no time limit. The other three ranges are
        // computed once, here, when the pager is built.
        fragment01 = DeliveryRecordFragment.newInstance("", "");
        fragment02 = DeliveryRecordFragment.newInstance(String.valueOf(TimeUtil.getBeginDayOfWeek().getTime()), String.valueOf(TimeUtil.getEndDayOfWeek().getTime()));
        fragment03 = DeliveryRecordFragment.newInstance(String.valueOf(TimeUtil.getMonthBegin(new Date())), String.valueOf(TimeUtil.getMonthEnd(new Date())));
        fragment04 = DeliveryRecordFragment.newInstance(String.valueOf(TimeUtil.getThreeMonthDateStart().getTime()), String.valueOf(new Date().getTime()));
        fragment05 = new DeliveryRecordFragment();


        fragments.add(fragment01);
        fragments.add(fragment02);
        fragments.add(fragment03);
        fragments.add(fragment04);
        fragments.add(fragment05);
        //设置默认加载的预加载页面
        viewPager.setOffscreenPageLimit(2);
        // One shared params object gives every tab text view the same x150 by y40 size.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DimensUtil.getDimensValue(R.dimen.x150), DimensUtil.getDimensValue(R.dimen.y40));
        for (int i = 0; i < tabTitle.length; i++) {
            TextView textView = new TextView(this);
            textView.setText(tabTitle[i]);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(this, R.color.blackColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.text_size26));
            // Tab 0 starts selected, so its text starts in the highlight color without waiting for
            // onTabSelected.
            if (i == 0) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.mainTypeLine));
            }
            textView.setLayoutParams(params);
            // Each loop pass posts another runnable. They run after this method returns, so every
            // one of them walks all five tabs.
            setIndicatorWidth(tabLayout);
            tabLayout.addTab(tabLayout.newTab().setCustomView(textView));

        }


        // The adapter is built only after all five fragments are in the list; setPageTitle relies
        // on it existing.
        pageFragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageFragmentAdapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager follows the tab by index, so tab i always shows fragments.get(i).
        viewPager.setCurrentItem(tab.getPosition());
        int position = tab.getPosition();
        TextView textView = (TextView) tab.getCustomView();
        textView.setTextColor(ContextCompat.getColor(this, R.color.mainTypeLine));
        // Position 4 is the custom range tab. The picker opens at currentDate each time, and a
        // range chosen before is shown again, because onTabUnselected had reset the text.
        if (position == 4) {
            customDatePicker1.show(currentDate);

            // isSelectDate is set and never cleared, so after the first range every later
            // selection of tab 4 shows the last one. The stored stamps are turned back into
            // yyyy-MM-dd text.
            if (isSelectDate) {
                String start = TimeUtil.stampToDate(startDate, "yyyy-MM-dd");
                String end = TimeUtil.stampToDate(endDate, "yyyy-MM-dd");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.text_size22));

                textView.setText(start + "-" + end);
            }
        }

    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Every tab is reset, not only the one losing selection. Tab 4 gets its default title
        // back in the default size.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView();
            textView.setTextColor(ContextCompat.getColor(this, R.color.blackColor));
            if (i == 4) {
                textView.setText(getResources().getString(R.string.record05));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.text_size26));
            }
        }
    }


    /**
     * 设置tabLayout 指示器 的宽度
     */
    public void setIndicatorWidth(final TabLayout tabLayout) {

        // Posted so that it runs after the work already queued on the main thread, when the tab
        // views are more likely laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = dp2px(tabLayout.getContext(), 10);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);
                        TextView mTextViewValue = (TextView) mTextView.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextViewValue.getWidth();
                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // asks for its unconstrained size, and 10 pixels are taken off that.
                        if (width == 0) {
                            mTextViewValue.measure(0, 0);
                            width = mTextViewValue.getMeasuredWidth() - 10;
                        }
                        //设置tab左右间距 注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();

                        // For example, density 2.0 gives dp10 = 20, so a 90 px text makes a 90 px
                        // wide tab view with 20 px of margin on each side.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest. 10 dp at density 1.5 is 15.0 + 0.5,
        // cast to 15; at 1.75 it is 17.5 + 0.5, cast to 18.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * currentDate is today as yyyy-MM-dd text, the date the picker opens at. startDate and endDate
     * hold TimeUtil stamps of the last picked range, as strings.
     */
    private CustomDatePicker customDatePicker1;
    private String currentDate;
    private String endDate;
    private String startDate;

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        // Keeps the part before the space, dropping the HH:mm part.
        currentDate = now.split(" ")[0];
        // The picker is bounded from a fixed earliest time up to now, meaning the moment this
        // runs.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String start, String end) {
                try {
                    // If either conversion throws, the catch prints the trace, and the fragment
                    // and tab title are not updated.
                    startDate = TimeUtil.dateToStamp(start, "yyyy-MM-dd");
                    endDate = TimeUtil.dateToStamp(end, "yyyy-MM-dd");
                    isSelectDate = true;

                    // Loads the chosen range into the fifth fragment, which was created without
                    // one.
                    fragment05.getInfo(startDate, endDate);

                    setPageTitle(start + "-" + end);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false);   // 不显示时和分
        customDatePicker1.setIsLoop(false);          // 不允许循环滚动
    }

    /**
     * Set by the picker callback once a range is chosen; onTabSelected uses it to decide whether
     * tab 4 shows the range or its default title.
     */
    private boolean isSelectDate = false;

    /**
     * 设置标题
     */
    public void setPageTitle(String title) {
        // Index 4 is the custom range tab. This needs pageFragmentAdapter, which is created in
        // initTabPager. The tab shows its own TextView, so that gets the range too, in the
        // smaller size onTabSelected uses for it.
        tabTitle[4] = title;
        pageFragmentAdapter.notifyDataSetChanged();
        TextView textView = (TextView) tabLayout.getTabAt(4).getCustomView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.text_size22));
        textView.setText(title);
    }

}
