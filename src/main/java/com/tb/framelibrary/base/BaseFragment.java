/*
 * Base fragment with lazy loading. onCreateView inflates the layout named by viewLayoutId once and
 * caches it in mRootView. It then sets up request state, ButterKnife and EventBus, runs initData
 * and initView, and marks the view prepared. lazyLoad calls loadData the first time the view is
 * prepared and the fragment is visible, whether onCreateView or setUserVisibleHint makes that
 * true. The helpers and empty listener callbacks mirror BaseActivity, but they look views up in
 * mRootView and use the host activity as the Context.
 */
package com.tb.framelibrary.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * <p>描述：基类fragment</p>
 */

public class BaseFragment extends Fragment implements SpringView.OnFreshListener,
        OnItemClickListener, SubscriberOnNextListener, TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, RecyclerClickListener {
    /**
     * fragment布局id
     */
    protected int viewLayoutId;
    /**
     * 记录每一次点击事件的id
     */
    protected int clickId;

    /**
     * 页数  默认1
     */
    protected int page = 1;
    /**
     * 是否首次初始化
     */
    protected boolean isFirst = true;

    /**
     * 根视图
     */
    protected View mRootView;

    /**
     * 依附activity
     */
    protected Activity fActivity;

    /**
     * 界面是否已经初始化
     */
    protected boolean isPrepared;

    /**
     * 发起订阅事件集合  （取消用）
     */
    protected List<Flowable> flowableList;

    protected NoScrollViewPager viewPager;

    protected TabLayout tabLayout;

    protected ABaseTransformer transformer;

    /**
     * 请求参数
     */
    protected Map<String, Object> requestParams;

    /**
     * 根布局
     */
    protected LinearLayout emptyLinear;

    /**
     * 权限集合
     */
    protected List<PermissionItem> permissionItems;

    /**
     * eventBus传递bundle
     */
    protected Bundle eventBundle;

    protected Gson gson;

    /**
     * Holds the inflater from the latest onCreateView call, for subclasses that inflate further
     * views.
     */
    protected LayoutInflater layoutInflater;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint can arrive before onCreateView. lazyLoad then does nothing because
        // isPrepared is still false, and the call at the end of onCreateView checks again.
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();

    }

    /**
     * 需要懒加载
     */
    protected void lazyLoad() {
        // All three flags must hold. A pager page built while hidden skips here, then loads once
        // when swiped to, and isFirst turns false first so later visibility changes do not reload.
        // A fragment outside a pager keeps the default visible hint of true and loads at the end
        // of onCreateView.
        if (isPrepared & getUserVisibleHint() & isFirst) {
            isFirst = false;
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captures the host activity once; the helpers use it as the Context and onDestroy uses it
        // to close the keyboard.
        fActivity = getActivity();
        //fragment中的item的点击事件可以执行fragment中onOptionsItemSelected
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.layoutInflater = inflater;
        // A cached root is returned as is when the view is recreated, for example after the page
        // leaves a pager and comes back. The setup below, including EventBus registration and
        // initData/initView, therefore runs once per fragment instance.
        if (null == mRootView) {
            // viewLayoutId must be set with setViewLayoutId before the view is created. Because
            // there is no parent, the root's own layout_ attributes are not resolved against the
            // container.
            mRootView = inflater.inflate(viewLayoutId, null, false);
            //初始化
            requestParams = new HashMap<>();
            permissionItems = new ArrayList<>();
            gson = new Gson();
            //绑定
            ButterKnife.bind(this, mRootView);
            EventBus.getDefault().register(this);
            flowableList = new ArrayList<>();
            //初始化数据和view
            initData();
            initView();
            // Set only after initData and initView, so lazyLoad cannot call loadData before the
            // view is initialized.
            isPrepared = true;
            //最后调用
            lazyLoad();
        }

        return mRootView;
    }

    /**
     * 初始化滑动单页面
     *
     * @param hasDivider tabLayout是否有分割线
     */
    protected void initTabPager(boolean hasDivider) {
        // Same as BaseActivity.initTabPager, but it searches mRootView, so call it from initView
        // or later.
        tabLayout = mRootView.findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(this);
        viewPager = mRootView.findViewById(R.id.tabPager);
        viewPager.setNoScroll(Constant.viewPagerScroll);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        if (hasDivider) {
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            //设置分割线的模式   SHOW_DIVIDER_MIDDLE=2
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            Drawable drawable = ContextCompat.getDrawable(fActivity, R.drawable.line_horizontal);
            //设置分割线间隔
            linearLayout.setDividerDrawable(drawable);
        }
    }

    /**
     * 初始化根布局  在需要显示暂无数据的页面上调用
     */
    protected void initEmpty() {
        // emptyLinear stays null if the inflated layout has no view with this id.
        emptyLinear = mRootView.findViewById(R.id.emptyLinear);
    }

    /**
     * 此方法用于初始化SpringView设置
     *
     * @param springView
     */
    protected void initSpringView(SpringView springView) {
        // Callbacks go to this fragment's onRefresh and onLoadmore. Both pull directions are on,
        // the header and footer overlap the content, and both animations last 500 ms.
        springView.setListener(this);
        springView.setHeader(new DefaultHeader(fActivity));
        springView.setFooter(new DefaultFooter(fActivity));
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
        convenientBanner.setPageIndicator(new int[]{Constant.bannerDrawableNormal, Constant.bannerDrawableSelect})
                .setPageIndicatorAlign(position)
                .setPointViewVisible(visible)
                .setOnItemClickListener(this);
        convenientBanner.setOnPageChangeListener(this);
        // Call setPagerScrollStyle first to use a custom transformer. Without one,
        // StackTransformer is used and the banner turns every 1500 ms; a custom transformer leaves
        // auto-turning off.
        if (transformer == null) {
            convenientBanner.getViewPager().setPageTransformer(true, new StackTransformer());
            convenientBanner.startTurning(1500);
        } else {
            convenientBanner.getViewPager().setPageTransformer(true, transformer);
        }
    }


    /**
     * 加载banner
     *
     * @param convenientBanner
     */
    protected void loadCarousel(ConvenientBanner convenientBanner, final List urls, final ImageView.ScaleType scaleType) {
        // Builds one LocalImageHolderView per page with the given scale type and passes urls to
        // the banner unchanged.
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView(scaleType);
                    }
                }, urls);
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
     * 设置布局id
     *
     * @param viewLayoutId
     */
    protected void setViewLayoutId(int viewLayoutId) {
        // onCreateView reads this value, so set it before the view is created, for example in a
        // constructor or in onCreate.
        this.viewLayoutId = viewLayoutId;
    }

    /**
     * EventBus 接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventBusInfo info) {
        // Runs on the main thread, stores the bundle, and calls HttpUtil.toSubscribe when the
        // bundle's flag is noInternet.
        eventBundle = info.getBundle();
        if (eventBundle.getString("flag").equals("noInternet")) {

            HttpUtil.toSubscribe();
        }

    }

    @Override
    public void onDestroy() {
        // Releases what onCreateView set up: the ButterKnife binding, the EventBus registration
        // and each Flowable added to flowableList, which is then emptied.
        super.onDestroy();
        //解绑
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        //取消订阅
        for (int i = 0; i < flowableList.size(); i++) {
            HttpUtil.cancelSubscribe(flowableList.get(i));
        }
        flowableList.clear();
        KeyboardUtils.closeKeyboard(fActivity);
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

    //懒加载数据
    protected void loadData() {

    }

    //初始化数据
    protected void initData() {

    }

    //初始化view
    protected void initView() {

    }

    /**
     * 调用后自动执行
     */
    @Override
    public void onNext(Object object) {
        // Empties the shared request map after each result, so the next request starts with no
        // parameters.
        requestParams.clear();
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
     * Receives selections from both the tab pager and any banner, since both helpers register this
     * fragment as the page listener.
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
