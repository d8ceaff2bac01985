/*
 * Base activity that the library's screens extend. onCreate runs a fixed setup: it registers with
 * the shared ActivityManager and the default EventBus, binds ButterKnife, and creates empty
 * collections and a Gson; it then calls the initData and initView hooks that subclasses override.
 * It implements the listener interfaces for requests, pull-to-refresh, banners, tabs, pagers and
 * lists with empty bodies, and its init helpers register this activity as the listener, so
 * subclasses override only the callbacks they need. onDestroy undoes the setup, cancelling each
 * Flowable held in flowableList, and onResume reapplies the font and the orientation rule.
 */
package com.tb.framelibrary.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.R;
import com.tb.framelibrary.clickUtil.AntiShake;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.hipermission.PermissionItem;
import com.tb.framelibrary.listenerInterface.RecyclerClickListener;
import com.tb.framelibrary.rxinterface.SubscriberOnNextListener;
import com.tb.framelibrary.util.ActivityManager;
import com.tb.framelibrary.util.FontUtil;
import com.tb.framelibrary.util.KeyboardUtils;
import com.tb.framelibrary.view.LocalImageHolderView;
import com.tb.framelibrary.view.NoScrollViewPager;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：基类activity</p>
 */

public class BaseActivity extends AppCompatActivity
        implements SubscriberOnNextListener,
        SpringView.OnFreshListener,
        OnItemClickListener, TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, RecyclerClickListener {


    /**
     * 记录每一次点击事件的id
     */
    protected int clickId;

    /**
     * 页数  默认1
     */
    protected int page = 1;

    /**
     * Set to this activity in init, so helpers can use it as the Context from onCreate onward.
     */
    protected Context context;
    /**
     * 请求参数
     */
    protected Map<String, Object> requestParams;


    /**
     * 权限集合
     */
    protected List<PermissionItem> permissionItems;

    /**
     * activity管理
     */
    protected ActivityManager activityManager;

    /**
     * fragment集合
     */
    protected List<Fragment> fragmentList;

    /**
     * 发起订阅事件集合  （取消用）
     */
    protected List<Flowable> flowableList;

    /**
     * 根布局
     */
    protected LinearLayout emptyLinear;

    /**
     * eventBus传递bundle
     */
    protected Bundle eventBundle;

    /**
     * Page transformer stored by setPagerScrollStyle; while it is null, initConvenientBanner falls
     * back to StackTransformer with auto-turning.
     */
    protected ABaseTransformer transformer;

    protected TabLayout tabLayout;

    protected NoScrollViewPager viewPager;

    /**
     * Adapter for viewPager; BaseBigImageActivity fills it with the image URLs it receives.
     */
    protected MyPagerAdapter pagerAdapter;

    protected PageFragmentAdapter fragmentAdapter;

    protected Gson gson;

    /**
     * Runs init, then initData, then initView. Subclasses that need ButterKnife bindings or
     * findViewById in those hooks set their layout before calling super.onCreate, as
     * BaseBigImageActivity and BasePayActivity do.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        init();
        //初始化数据
        initData();
        //初始化视图
        initView();
    }


    /**
     * 初始化
     */
    private void init() {
        context = this;
        activityManager = ActivityManager.getInstance();
        // Paired with removeActivity in onDestroy, so the manager drops this activity when it is
        // destroyed.
        activityManager.addActivity(this);
        fragmentList = new ArrayList<>();
        // Subclasses add each request Flowable here so that onDestroy can cancel it.
        flowableList = new ArrayList<>();
        permissionItems = new ArrayList<>();
        // Undone in onDestroy; until then onUserEvent receives posted EventBusInfo events.
        EventBus.getDefault().register(this);
        gson = new Gson();
        //自适应屏幕
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Runs after the keyboard is set to start hidden and to pan the window instead of resizing
        // it. ButterKnife binds against the current content view, so setContentView must already
        // have been called.
        ButterKnife.bind(this);
        requestParams = new HashMap<>();
    }

    /**
     * 初始化tabLayout和viewPager
     */
    protected void initTabPager(boolean hasDivider) {
        // Needs views with the ids tabLayout and tabPager in the content view. This activity
        // receives both tab and page events, and setupWithViewPager builds the tabs from the pager
        // adapter's page titles.
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(this);
        viewPager = findViewById(R.id.tabPager);
        viewPager.setNoScroll(Constant.viewPagerScroll);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        if (hasDivider) {
            // The TabLayout's first child is the strip that holds the tab views. Giving it middle
            // dividers draws line_horizontal only between adjacent tabs, not at the ends.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            //设置分割线的模式   SHOW_DIVIDER_MIDDLE=2
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.line_horizontal);
            //设置分割线间隔
            linearLayout.setDividerDrawable(drawable);
        }
    }

    /**
     * 初始化根布局  在需要显示暂无数据的activity上调用
     */
    protected void initEmpty() {
        // emptyLinear stays null if the current layout has no view with this id.
        emptyLinear = findViewById(R.id.emptyLinear);
    }

    /**
     * 此方法用于初始化SpringView设置
     *
     * @param springView
     */
    protected void initSpringView(SpringView springView) {
        // Pull-down calls onRefresh and pull-up calls onLoadmore on this activity. Both directions
        // are enabled, the header and footer overlap the content, and both animations last 500 ms.
        springView.setListener(this);
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
        springView.setGive(SpringView.Give.BOTH);
        springView.setType(SpringView.Type.OVERLAP);
        springView.setMoveTime(500);
        springView.setMoveTimeOver(500);
    }


    /**
     * 初始化轮播图
     *
     * @param convenientBanner 轮播图对象
     * @param position         圆点位置
     */
    protected void initConvenientBanner(ConvenientBanner convenientBanner, ConvenientBanner.PageIndicatorAlign position, boolean visible) {
        // The indicator dots use the normal and selected drawables from Constant. Item clicks go
        // to onItemClick and page changes go to this activity's ViewPager callbacks.
        convenientBanner.setPageIndicator(new int[]{Constant.bannerDrawableNormal, Constant.bannerDrawableSelect})
                .setPageIndicatorAlign(position)
                .setPointViewVisible(visible)
                .setOnItemClickListener(this);
        convenientBanner.setOnPageChangeListener(this);
        // setPagerScrollStyle must be called before this to take effect. With no transformer set,
        // the banner uses StackTransformer and turns every 1500 ms; with a custom one,
        // auto-turning is not started.
        if (transformer == null) {
            convenientBanner.getViewPager().setPageTransformer(true, new StackTransformer());
            convenientBanner.startTurning(1500);
        } else {
            convenientBanner.getViewPager().setPageTransformer(true, transformer);
        }

    }

    /**
     * 设置viewpager的滚动样式
     *
     * @param transformer
     */
    protected void setPagerScrollStyle(ABaseTransformer transformer) {
        this.transformer = transformer;
    }

    /**
     * 加载banner
     *
     * @param convenientBanner
     */
    protected void loadCarousel(ConvenientBanner convenientBanner, final List data, final ImageView.ScaleType scaleType) {
        // Each page gets a new LocalImageHolderView built with the given scale type; data is
        // handed to the banner unchanged as its page items.
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView(scaleType);
                    }
                }, data);
    }


    /**
     * 调用时回调
     */
    @Override
    public void onNext(Object object) {
        // Empties the shared request map after each result, so the next request starts with no
        // parameters.
        requestParams.clear();
    }


    /**
     * EventBus 接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventBusInfo info) {
        // Runs on the main thread and keeps the latest event's bundle in eventBundle; an event
        // whose flag is noInternet triggers HttpUtil.toSubscribe.
        eventBundle = info.getBundle();
        if (eventBundle.getString("flag").equals("noInternet")) {
            HttpUtil.toSubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels each Flowable registered in flowableList and empties the list. It then releases
        // the ButterKnife binding, the EventBus registration, the soft keyboard and the
        // ActivityManager entry made in init.
        super.onDestroy();
        //取消订阅
        for (int i = 0; i < flowableList.size(); i++) {
            HttpUtil.cancelSubscribe(flowableList.get(i));
        }
        flowableList.clear();
        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);
        KeyboardUtils.closeKeyboard(context);
        activityManager.removeActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The font is reapplied on every resume. Unless the activity explicitly requested
        // landscape, it is then forced to portrait; for example, an unspecified or sensor
        // orientation becomes portrait.
        FontUtil.replaceFont(this, Constant.fontType);
        //默认竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //设置屏幕方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void onUClick(View view) {
        // Returns early when AntiShake.check reports true for this view.
        if (AntiShake.getInstance().check(view)) {
            return;
        }
    }

    //数据请求
    protected void getData() {

    }

    //初始化数据
    protected void initData() {

    }

    //初始化view
    protected void initView() {

    }


    /**************************************SpringView*******************************************************/

    @Override
    public void onRefresh() {
        //下拉调用
    }

    @Override
    public void onLoadmore() {
        //上拉调用
    }

    /**************************************banner*******************************************************/
    @Override
    public void onItemClick(int position) {
    }

    /**************************************tabLayout*******************************************************/
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**************************************viewPager*******************************************************/
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Receives selections from both the tab pager and any banner, since initTabPager and
     * initConvenientBanner both register this activity as the page listener.
     */
    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**************************************recyclerView******************************************************/
    @Override
    public <T> void recyclerOnItemClick(T object, int position) {

    }

    @Override
    public <T> void recyclerOnLongItemClick(T object, int position) {

    }

    /**************************************listView******************************************************/
    /**
     * ListView每行点击事件
     */
    protected void onUItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
