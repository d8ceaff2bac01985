/*
 * Hosts the four bottom tabs of the main screen in a pager with swiping turned off. It keeps the
 * checked radio button, the current page and clickId in step. initData adds the fragments in tab
 * order, so pages 0–3 match radioButton01–04. onUClick moves the pager and records clickId,
 * onPageSelected checks the matching button, and onResume restores the check from clickId. A
 * second back press within two seconds calls activityManager.clearAll and exits the process. An
 * event from MyReceiver tagged DELIV_ACCEPT_ORDER switches to the order tab.
 */
package com.st.guotan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.st.guotan.R;
import com.st.guotan.base.MyBaseLockActivity;
import com.st.guotan.fragment.FragmentGetGood;
import com.st.guotan.fragment.FragmentMain;
import com.st.guotan.fragment.FragmentMe;
import com.st.guotan.fragment.FragmentMyOrder;
import com.tb.framelibrary.base.PageFragmentAdapter;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;
import com.tb.framelibrary.view.NoScrollViewPager;

/**
 * 首页
 */
public class MainActivity extends MyBaseLockActivity {
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;
    //首页、查找商品、我的订单、我的
    @Bind(R.id.radioButton01)
    RadioButton radioButton01;
    @Bind(R.id.radioButton02)
    RadioButton radioButton02;
    @Bind(R.id.radioButton03)
    RadioButton radioButton03;
    @Bind(R.id.radioButton04)
    RadioButton radioButton04;

    private FragmentMain main;
    private FragmentGetGood getGood;
    private FragmentMyOrder myOrder;
    private FragmentMe me;
    /**
     * Time of the last back press that showed the exit toast. The value 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        main = new FragmentMain();
        getGood = new FragmentGetGood();
        myOrder = new FragmentMyOrder();
        me = new FragmentMe();
        // Starting clickId at the first tab makes onResume check radioButton01 until another tab
        // is clicked.
        clickId = R.id.radioButton01;
        radioButton01.setChecked(true);
        fragmentList.add(main);
        fragmentList.add(getGood);
        fragmentList.add(myOrder);
        fragmentList.add(me);
        // With four pages, a limit of 4 keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setNoScroll(true);
        fragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so that initial selection does not reach
        // onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // clickId holds a button id, not a page index. Any other value leaves the buttons
        // unchanged.
        switch (clickId) {
            case R.id.radioButton01:
                radioButton01.setChecked(true);
                break;
            case R.id.radioButton02:
                radioButton02.setChecked(true);
                break;
            case R.id.radioButton03:
                radioButton03.setChecked(true);
                break;
            case R.id.radioButton04:
                radioButton04.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0–3 follow the order in which initData added the fragments to fragmentList.
        switch (position) {
            case 0:
                radioButton01.setChecked(true);
                break;
            case 1:
                radioButton02.setChecked(true);
                break;
            case 2:
                radioButton03.setChecked(true);
                break;
            case 3:
                radioButton04.setChecked(true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //判断是否为返回按钮
            // Example: a first press at 10000 ms shows the toast and stores 10000. A press at
            // 11500 ms gives a gap of 1500, not over 2000, so the app exits. A press at 12500 ms
            // instead gives 2500 and shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showToastBottom("再按一次退出应用程序");
                exitTime = System.currentTimeMillis();
            } else {
                activityManager.clearAll();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling, which would finish
            // the activity, does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.radioButton01, R.id.radioButton02, R.id.radioButton03, R.id.radioButton04})
    @Override
    public void onUClick(View view) {
        super.onUClick(view);
        switch (view.getId()) {
            case R.id.radioButton01:
                clickId = view.getId();
                viewPager.setCurrentItem(0);
                SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
                break;
            case R.id.radioButton02:
                clickId = view.getId();
                viewPager.setCurrentItem(1);
                SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
                break;
            case R.id.radioButton03:
                clickId = view.getId();
                viewPager.setCurrentItem(2);
                SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
                break;
            // Only the fourth tab colours the status bar with mainTypeLine; the other three use
            // mainTitle.
            case R.id.radioButton04:
                clickId = view.getId();
                viewPager.setCurrentItem(3);
                SystemBarUtil.alphaTopBar(R.color.mainTypeLine, this);
                break;
        }
    }

    /**
     * 事件订阅处理
     */
    @Override
    public void onUserEvent(EventBusInfo eventBusInfo) {
        super.onUserEvent(eventBusInfo);
        // Only this flag and tag pair is handled. Page 2 is myOrder, the third fragment added in
        // initData.
        if (eventBundle.getString("flag").equals("MyReceiver") && eventBundle.getString("tag").equals("DELIV_ACCEPT_ORDER")) {
            viewPager.setCurrentItem(2);
        }
    }
}
