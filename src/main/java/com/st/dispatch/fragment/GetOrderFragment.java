/*
 * Shows the deliverer's list of orders to pick up, under a banner carousel, and lets an order be
 * accepted. Each page load goes through getData, which sends the token, the page and the last
 * known coordinates. Every reply comes back through onNext, which fills the list and banner from
 * order data and reloads page one after any other successful payload, such as an accept reply.
 * Accept requests and reloads arrive as bus events in onUserEvent. Refresh, load-more and getData
 * share the page counter and the reFresh flag, while the location callback writes the coordinate
 * fields that each request reads.
 */
package com.st.dispatch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.devwu.utils.AppUtil;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.st.dispatch.adapter.GetGoodAdapter;
import com.st.dispatch.bean.MainOrderInfo;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.activity.BannerDetailActivity;
import com.st.guotan.activity.MessageActivity;
import com.st.guotan.activity.login.RealnameCertificationActivity;
import com.st.guotan.activity.me.GestureLockSelectActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.util.FingerLock.fingerUtil.FingerprintUtils;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.view.MyListView;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.TitleBaseFragment;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class GetOrderFragment extends TitleBaseFragment {

    @Bind(R.id.myListView)
    MyListView myListView;

    @Bind(R.id.banner)
    ConvenientBanner banner;
    /**
     * Handed to the adapter in initData and afterwards only cleared or appended to, with each
     * change announced through notifyDataSetChanged.
     */
    private List<MainOrderInfo.OrdersBean> mainList;
    private GetGoodAdapter adapter;
    /**
     * Latest order response, whose banners setBanner and onItemClick read; it stays null until the
     * first order page arrives.
     */
    private MainOrderInfo mainInfo;
    /**
     * Passed as !reFresh to ProgressSubscriber, so the progress dialog shows only while this is
     * false. A pull-to-refresh or load-more sets it for its own load, and getData clears it once
     * that load is sent, so later requests, accepting an order included, show the dialog.
     */
    private boolean reFresh = false;
    private LocationClient mLocationClient;
    /**
     * Both coordinates stay 0 until the location callback fires, so a request sent before the
     * first fix carries 0, 0.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private PopWindowUtil popWindowUtil;
    @Bind(R.id.mainBoss)
    RelativeLayout mainBoss;
    @Bind(R.id.springView)
    SpringView springView;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id is set before calling the base onCreateView so the base class uses this
        // layout.
        setViewLayoutId(R.layout.fragment_dispatch_main);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        initSpringView(springView);
        toolbarView.setBackgroundColor(ContextCompat.getColor(fActivity, R.color.white));
        toolBarLeftIcon.setVisibility(View.GONE);
        // This mainTitle color replaces the white set a few lines above, so the toolbar ends up
        // mainTitle.
        toolbarView.setBackgroundColor(ContextCompat.getColor(fActivity, R.color.mainTitle));
        initRightImageIcon(R.drawable.icon_new_white);
        initCenterTextView(getResources().getString(R.string.mainBt60)).setTextColor(getResources().getColor(R.color.white));
        initLocation();
        popWindowUtil = new PopWindowUtil();
        // The carousel is stopped during setup, and setBanner restarts it once banner data
        // arrives.
        banner.stopTurning();
        setBannerIndicatorLocation();
        initConvenientBanner(banner, ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, true);
        mainList = new ArrayList<>();
        adapter = new GetGoodAdapter(mainList, fActivity);
        myListView.setAdapter(adapter);
        adapter.setMainBoss(mainBoss);
        // The stored profile is parsed only while the B_Lock flag is set, and any approved value
        // other than 1 brings up the real-name prompt. initPopLock clears this flag, so once the
        // lock prompt has shown, later starts skip this check.
        if (ShareUserInfoUtil.getInstance(false).getBoolean("B_Lock")) {
            SPUtils sp = new SPUtils("delivererInfo");
            LoginInfo myInfo = new Gson().fromJson(sp.getString("delivererInfo"), LoginInfo.class);
            if (myInfo.getApproved() != 1)//状态是否为已认证
                initPop(myInfo);//弹出实名认证提示
        }
    }

    //定位操作
    private void initLocation() {
        mLocationClient = new LocationClient(AppUtil.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.
                Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // A scan span of 0 asks the location SDK for a single fix rather than periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
        MyLocationListener mLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mLocationListener);//注册监听函数
        mLocationClient.start();//开始定位
        // Asks for a fix right after start; the result arrives later in MyLocationListener.
        mLocationClient.requestLocation();
    }

    /*** * 实现定位回调 */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

    }

    /**
     * Finds the indicator container among the banner pager's siblings by the loPageTurningPoint
     * id. It centres the container horizontally and gives it an x60 bottom margin. Casting the
     * layout params assumes the parent is a RelativeLayout.
     */
    private void setBannerIndicatorLocation() {
        ViewGroup parent = (ViewGroup) banner.getViewPager().getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view.getId() == R.id.loPageTurningPoint) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);//居中
                params.setMargins(0, 0, 0, DimensUtil.getDimensValue(R.dimen.x60));
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Builds each image URL by dropping the last character of the stored headUrl and appending the
     * banner's image path. For a headUrl ending in a slash and an image path starting with one,
     * only one slash remains. headUrl must hold at least one character for the substring.
     */
    private void setBanner() {
        List<String> nets = new ArrayList<>();
        String url = ShareUserInfoUtil.getInstance(true).getString("headUrl");
        for (int i = 0; i < mainInfo.getBanners().size(); i++) {
            nets.add(url.substring(0, url.length() - 1) + mainInfo.getBanners().get(i).getImage());
        }
        loadCarousel(banner, nets, ImageView.ScaleType.FIT_XY);
        // Turns pages every 5000 ms; it runs again on each response, load-more pages included,
        // because the carousel is rebuilt every time.
        banner.startTurning(5000);
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        // Each request carries the token, the last coordinates and the current page as a string.
        // The page is kept by the base class and set by refresh, load-more and the reload paths
        // before this call.
        Entity entity = new Entity(ShareUserInfoUtil.getInstance(true).getString("user_token"), longitude, latitude, page + "");
        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
        Flowable<HttpResult<MainOrderInfo>> mainData = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getOrder(body);
        HttpUtil.toSubscribe(mainData, new ProgressSubscriber(this, fActivity,
                new MyDialogProgress(fActivity), !reFresh));
        reFresh = false;
        flowableList.add(mainData);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // The pull indicators end on every reply that reaches here, so a failed status still
        // releases a refresh or load-more in progress.
        springView.onFinishFreshAndLoad();
        if (o instanceof HttpResult) {
            HttpResult hr = (HttpResult) o;
            if (hr.getStatus() == 1) {
                if (hr.getData() instanceof MainOrderInfo) {
                    // Page 1 replaces the list and later pages append. After a refresh sets page
                    // 1, ten old rows are cleared before the new ones are added; a load-more to
                    // page 2 keeps them.
                    if (page == 1) mainList.clear();
                    mainInfo = (MainOrderInfo) hr.getData();
                    // The banner is rebuilt from every order response, load-more pages included.
                    setBanner();
                    mainList.addAll(mainInfo.getOrders());
                    adapter.setUnFinishCount(mainInfo.getUnFinishCount());
                    // The empty view and the loadOver toast below both test the whole list, not
                    // this page. A load-more that returns no rows therefore keeps the existing
                    // rows and shows neither.
                    if (mainList.size() == 0)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                    if (mainList.size() == 0)
                        ToastUtils.showToastBottom(getResources().getString(R.string.loadOver));
                    adapter.notifyDataSetChanged();
                } else {//说明接单操作完成，再获取一次
                    // Any successful payload other than MainOrderInfo is taken as the accept
                    // reply, since sureGetOrder is typed HttpResult<Object>.
                    ToastUtils.showToastBottom("接单成功！");
                    // Reloads from the first page, which replaces the list.
                    page = 1;
                    getData();
                }
            } else HttpUtilCode.handleCode(fActivity, hr);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client started in initLocation.
        mLocationClient.stop();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onNext replace the list, and reFresh hides the progress dialog for this
        // pull.
        page = 1;
        reFresh = true;
        getData();
    }

    @Override
    public void onLoadmore() {
        // The page advances before the request, so onNext appends the reply because page is then
        // above 1.
        page++;
        reFresh = true;
        getData();

    }

    @Override
    public void onItemClick(int position) {
        // position indexes the banners of the latest response. A click opens the detail screen
        // only when that banner has a non-empty link.
        if (!StringUtils.isEmpty(mainInfo.getBanners().get(position).getLink()))
            startActivity(new Intent(fActivity, BannerDetailActivity.class).putExtra("link", mainInfo.getBanners().get(position).getLink()));
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        //消息点击事件
        startActivity(new Intent(fActivity, MessageActivity.class));
    }


    //确认接单操作
    private void getOrder(String orderNo) {
        // Sends the token and the order number. The reply reaches onNext, whose non-MainOrderInfo
        // branch reloads page 1.
        STOther sto = new STOther(ShareUserInfoUtil.getInstance(true).getString("user_token"), orderNo);
        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(sto));
        Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sureGetOrder(body);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, fActivity,
                new MyDialogProgress(fActivity), !reFresh));
        flowableList.add(flowable);
    }

    /**
     * Body of the accept request. Gson writes the field names token and orderSn as the JSON keys.
     */
    class STOther implements Serializable {
        private String token;
        private String orderSn;

        public STOther(String token, String orderSn) {
            this.token = token;
            this.orderSn = orderSn;
        }
    }

    /**
     * Body of the order-list request. Gson writes token, pageIndex, longitude and latitude as the
     * JSON keys, with pageIndex as a string. The constructor takes longitude before latitude, as
     * getData passes them.
     */
    class Entity implements Serializable {
        private String token;
        private String pageIndex;
        private double longitude;
        private double latitude;

        public Entity(String token, double longitude, double latitude, String pageIndex) {
            this.token = token;
            this.pageIndex = pageIndex;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    /**
     * Shows the real-name prompt at x600 width over mainBoss. tv_after only closes it. tv_go opens
     * certification with role distributor and the stored phone, then closes it.
     */
    private void initPop(final LoginInfo myInfo) {
        View view = LayoutInflater.from(fActivity).inflate(R.layout.pop_real_verify, null);
        ViewHolder viewHolder = new ViewHolder(view);
        popWindowUtil.makePopupWindow(fActivity, view, DimensUtil.getDimensValue(R.dimen.x600),
                ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.color.transparent, true);
        popWindowUtil.showAtLocation(mainBoss, Gravity.NO_GRAVITY, 0, Gravity.CENTER);
        viewHolder.tvAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        viewHolder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(fActivity, RealnameCertificationActivity.class).putExtra("role", "distributor").putExtra("phone", myInfo.getPhone()));
                popWindowUtil.dissmiss();
            }
        });

    }


    /**
     * Holds the real-name prompt's two buttons, filled by ButterKnife from the inflated popup
     * view.
     */
    class ViewHolder {
        @Bind(R.id.tv_after)
        TextView tvAfter;

        @Bind(R.id.tv_go)
        TextView tvGo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Shows the lock-setup prompt and clears B_Lock at once, whichever button is pressed later, so
     * the profile check in initData is skipped after this.
     */
    private void initPopLock() {
        View view = LayoutInflater.from(fActivity).inflate(R.layout.pop_lock, null);
        ViewHolderLock viewHolder = new ViewHolderLock(view);
        popWindowUtil.makePopupWindow(fActivity, view, DimensUtil.getDimensValue(R.dimen.x500),
                DimensUtil.getDimensValue(R.dimen.x320), R.style.PopupWindow_anim_style, R.color.transparent, true);
        popWindowUtil.showAtLocation(mainBoss, Gravity.NO_GRAVITY, 0, Gravity.CENTER);
        ShareUserInfoUtil.getInstance(false).putBoolean("B_Lock", false);
        // The message depends on whether a fingerprint password exists: user52 if so, user53
        // otherwise.
        if (FingerprintUtils.isFingerPwd())//有指纹密码显示才显示指纹密码
            viewHolder.content.setText(fActivity.getResources().getString(R.string.user52));
        else viewHolder.content.setText(fActivity.getResources().getString(R.string.user53));
        viewHolder.tvAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        viewHolder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(fActivity, GestureLockSelectActivity.class));
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Like ViewHolder, with an extra content view whose message initPopLock chooses.
     */
    class ViewHolderLock {
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tv_after)
        TextView tvAfter;

        @Bind(R.id.tv_go)
        TextView tvGo;

        ViewHolderLock(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onUserEvent(EventBusInfo messageEvent) {
        super.onUserEvent(messageEvent);
        // The flag must be present, since a switch on a null string throws. Flags other than the
        // three below are ignored.
        switch (eventBundle.getString("flag")) {
            case "GetGoodAdapter"://确认接单
                // Only type getOrder starts the accept call, using the order number from the same
                // bundle.
                if (eventBundle.getString("type").equals("getOrder")) {
                    getOrder(eventBundle.getString("orderNo"));
                }
                break;
            case "DispatchOrderDetailActivity_to_Main"://获取最新数据
                // Resetting to page 1 makes onNext replace the list rather than append, and this
                // reload shows the dialog unless reFresh was left set.
                page = 1;
                getData();
                break;
            case "AuditActivity"://弹出设置锁的提示框
                // Shown on this flag regardless of B_Lock's current value.
                initPopLock();
                break;
        }
    }
}
