/*
 * Hosts a bottom-tab screen where three fragments sit in a pager that cannot be swiped and radio
 * buttons choose the page. A click in onUClick records the chosen button id in clickId and moves
 * the pager; the pager's page-selected callback then checks the matching button and recolours the
 * top bar, and onResume re-checks the button stored in clickId. The second button is hidden and
 * mapped to no page, so buttons 01, 03 and 04 drive pages 0, 1 and 2. A push event can also jump
 * to page 1, and two back presses within two seconds exit the app.
 */
package com.st.dispatch.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.st.dispatch.fragment.GetOrderFragment;
import com.st.dispatch.fragment.MeFragment;
import com.st.dispatch.fragment.MyOrderFragment;
import com.st.guotan.R;
import com.st.guotan.base.MyBaseLockActivity;
import com.tb.framelibrary.base.PageFragmentAdapter;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;
import com.tb.framelibrary.view.NoScrollViewPager;

public class Main2Activity extends MyBaseLockActivity {
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;
    @Bind(R.id.radioButton01)
    RadioButton radioButton01;
    @Bind(R.id.radioButton02)
    RadioButton radioButton02;
    @Bind(R.id.radioButton03)
    RadioButton radioButton03;
    @Bind(R.id.radioButton04)
    RadioButton radioButton04;
    private GetOrderFragment fragment01;
    private MyOrderFragment fragment02;
    private MeFragment fragment03;
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        fragment01 = new GetOrderFragment();
        fragment02 = new MyOrderFragment();
        fragment03 = new MeFragment();

        //隐藏第二个按钮
        radioButton02.setVisibility(View.GONE);
        // Starts on the first tab so that onResume, which reads clickId, checks the matching
        // button.
        clickId = R.id.radioButton01;
        radioButton01.setChecked(true);
        radioButton01.setText(getResources().getString(R.string.mainBottom05));
        fragmentList.add(fragment01);
        fragmentList.add(fragment02);
        fragmentList.add(fragment03);

        // With three pages, a limit of 3 keeps every fragment alive instead of recreating it when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        //禁止切换
        viewPager.setNoScroll(true);
        fragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the checked state from clickId, the last tab chosen by a click or by an event;
        // any other id leaves the buttons as they are.
        switch (clickId) {
            case R.id.radioButton01:
                radioButton01.setChecked(true);
                break;
            case R.id.radioButton03:
                radioButton03.setChecked(true);
                break;
            case R.id.radioButton04:
                radioButton04.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Page 2 uses the mainTypeLine colour for the top bar; pages 0 and 1 use mainTitle.
        switch (position) {
            case 0:
                radioButton01.setChecked(true);
                SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
                break;
            case 1:
                radioButton03.setChecked(true);
                SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
                break;
            case 2:
                SystemBarUtil.alphaTopBar(R.color.mainTypeLine, this);
                radioButton04.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // exitTime starts at 0, so the first press always shows the hint. Example: a hint at
            // 10000 ms, then a press at 11500 gives 1500, which is not over 2000, so the app
            // exits; a press at 12500 instead gives 2500 and only shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showToastBottom("再按一次退出应用程序");
                exitTime = System.currentTimeMillis();
            } else {
                activityManager.clearAll();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.radioButton01, R.id.radioButton02, R.id.radioButton03, R.id.radioButton04})
    public void onUClick(View v) {
        super.onUClick(v);
        // radioButton02 has no case, so a click on it changes neither clickId nor the page.
        switch (v.getId()) {
            case R.id.radioButton01:
                clickId = v.getId();
                viewPager.setCurrentItem(0);
                break;
            case R.id.radioButton03:
                clickId = v.getId();
                viewPager.setCurrentItem(1);
                break;
            case R.id.radioButton04:
                clickId = v.getId();
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * 为了处理通过这个Flag值判断，有选择性的进行处理
     *
     * @param eventBusInfo
     */
    @Override
    public void onUserEvent(EventBusInfo eventBusInfo) {
        super.onUserEvent(eventBusInfo);
        // Only an event flagged MyReceiver with the tag AGENT_DELIVER_RECEVIE switches to page 1;
        // clickId is updated as well so that onResume keeps radioButton03 checked.
        if (eventBundle.getString("flag").equals("MyReceiver")) {
            if (eventBundle.getString("tag").equals("AGENT_DELIVER_RECEVIE")) {
                viewPager.setCurrentItem(1);
                clickId = R.id.radioButton03;
            }
        }
    }
}
