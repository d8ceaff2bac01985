/*
 * Hosts the pickup order list as five tabs over one pager. initData sets a back icon, title and
 * search icon on the toolbar and then calls initTabPager. initTabPager builds five
 * FragmentGetGoodOrder pages with the keys "0" to "4", each handed myOrderBoss, adds them to the
 * base class's fragmentList and connects adapter, pager and tab strip. The search icon opens
 * SearchGoodActivity.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.androidkun.xtablayout.XTabLayout;
import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleLockActivity;
import com.st.guotan.fragment.me.FragmentGetGoodOrder;
import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.base.PageFragmentAdapter;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.view.NoScrollViewPager;

public class GetGoodOrderActivity extends MyBaseTitleLockActivity {
    @Bind(R.id.myOrderBoss)
    RelativeLayout myOrderBoss;
    @Bind(R.id.tabLayout)
    XTabLayout tabLayout;
    @Bind(R.id.tabPager)
    NoScrollViewPager viewPager;

    /**
     * The five pages differ only by the key they are built with; fragment03, for example, gets "2"
     * and sits under the third title, user27.
     */
    private FragmentGetGoodOrder fragment01;
    private FragmentGetGoodOrder fragment02;
    private FragmentGetGoodOrder fragment03;
    private FragmentGetGoodOrder fragment04;
    private FragmentGetGoodOrder fragment05;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, GetGoodOrderActivity.this);
        setContentView(R.layout.fragment_complete);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.user25))
                .setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        initRightImageIcon(R.drawable.icon_search_white);
        // Each call appends five fragments to fragmentList, so it runs once, from here.
        initTabPager(false);

    }

    @Override
    protected void initTabPager(boolean isFirst) {
        // Whether swiping between pages is allowed comes from Constant.viewPagerScroll.
        viewPager.setNoScroll(Constant.viewPagerScroll);
        viewPager.addOnPageChangeListener(this);
        fragment01 = new FragmentGetGoodOrder("0", myOrderBoss);
        fragment02 = new FragmentGetGoodOrder("1", myOrderBoss);
        fragment03 = new FragmentGetGoodOrder("2", myOrderBoss);
        fragment04 = new FragmentGetGoodOrder("3", myOrderBoss);
        fragment05 = new FragmentGetGoodOrder("4", myOrderBoss);
        fragmentList.add(fragment01);
        fragmentList.add(fragment02);
        fragmentList.add(fragment03);
        fragmentList.add(fragment04);
        fragmentList.add(fragment05);
        // Titles pair with fragmentList by index, so five pages need five titles in the same
        // order.
        fragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragmentList,
                new String[]{getResources().getString(R.string.myOrder01),
                        getResources().getString(R.string.user26),
                        getResources().getString(R.string.user27),
                        getResources().getString(R.string.user28),
                        getResources().getString(R.string.user29)});

        viewPager.setAdapter(fragmentAdapter);
        // Called after setAdapter so the tab strip is built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(this, SearchGoodActivity.class));
    }

    /**
     * Adds nothing to the base class's handling of a page change.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
