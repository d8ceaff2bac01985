/*
 * Shows the order tab screen: a title bar with a message icon above three tabs. Each tab is a
 * DispatchMyOrderFragment created with status code "0", "1" or "2", in the same order as the
 * titles myOrder05, myOrder06 and myOrder07. loadData builds the pager through initTabPager, and
 * the right toolbar icon opens MessageActivity.
 */
package com.st.dispatch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.androidkun.xtablayout.XTabLayout;
import com.st.guotan.R;
import com.st.guotan.activity.MessageActivity;
import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.base.PageFragmentAdapter;
import com.tb.framelibrary.base.TitleBaseFragment;
import com.tb.framelibrary.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends TitleBaseFragment {
    @Bind(R.id.myOrderBoss)
    RelativeLayout myOrderBoss;
    @Bind(R.id.tabLayout)
    XTabLayout tabLayout;
    @Bind(R.id.tabPager)
    NoScrollViewPager viewPager;
    private List<Fragment> fragments;
    private String[] tabStr;
    private PageFragmentAdapter pageFragmentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setViewLayoutId(R.layout.fragment_complete);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        tabStr = new String[]{getResources().getString(R.string.myOrder05),
                getResources().getString(R.string.myOrder06), getResources().getString(R.string.myOrder07)};
        initCenterTextView(getResources().getString(R.string.mainBottom03))
                .setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(fActivity, R.color.mainTitle));
        toolBarLeftLinear.setVisibility(View.GONE);
        initRightImageIcon(R.drawable.icon_new_white);
    }

    @Override
    protected void initTabPager(boolean isSetListener) {
        // Whether pages can be swiped comes from Constant.viewPagerScroll, and page changes are
        // reported to this fragment.
        viewPager.setNoScroll(Constant.viewPagerScroll);
        viewPager.addOnPageChangeListener(this);
        // Each status code matches the title at the same index in the adapter's array, so
        // reordering one list means reordering the other.
        DispatchMyOrderFragment mAll = new DispatchMyOrderFragment("0");
        DispatchMyOrderFragment mDelivering = new DispatchMyOrderFragment("1");
        DispatchMyOrderFragment mDelivered = new DispatchMyOrderFragment("2");
        fragments = new ArrayList<>();
        fragments.add(mAll);
        fragments.add(mDelivering);
        fragments.add(mDelivered);
        // With three pages, a limit of 3 keeps all of them attached once they are first created.
        viewPager.setOffscreenPageLimit(3);
        pageFragmentAdapter =
                new PageFragmentAdapter(getChildFragmentManager(), fragments,
                        new String[]{getString(R.string.myOrder05),
                                getString(R.string.myOrder06),
                                getString(R.string.myOrder07)});

        viewPager.setAdapter(pageFragmentAdapter);
        // Called after setAdapter so the tabs are built from the adapter's three titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {
        initTabPager(false);
    }
    @Override
    public void onRightClick() {
        startActivity(new Intent(fActivity, MessageActivity.class));
    }
}
