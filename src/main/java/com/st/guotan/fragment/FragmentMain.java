/*
 * Shows the home screen: a banner carousel above an always-expanded list of orders, loaded page by
 * page through getMainInfo, with pull to refresh and load more. initData sets up the toolbar, the
 * banner and an adapter over the shared mainList. getData posts the token and current page, and
 * onNext takes the reply, replacing mainList on page 1 or appending to it otherwise, then redraws
 * the banners, the empty view and the list. A MainAdapter event sends byMeDispatch for the chosen
 * order, and a successful reply to that reloads page 1; while the stored A_Lock flag is true, a
 * lock prompt pops up after a load.
 */
package com.st.guotan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.activity.BannerDetailActivity;
import com.st.guotan.activity.MessageActivity;
import com.st.guotan.activity.me.GestureLockSelectActivity;
import com.st.guotan.adapter.MainAdapter;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.MainInfo;
import com.st.guotan.util.FingerLock.fingerUtil.FingerprintUtils;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.view.MyExpandableListView;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.TitleBaseFragment;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.eventBus.EventBusInfo;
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

// 首页
public class FragmentMain extends TitleBaseFragment {

    @Bind(R.id.myExpandableListView)
    MyExpandableListView myExpandableListView;
    @Bind(R.id.banner)
    ConvenientBanner banner;
    @Bind(R.id.mainBoss)
    RelativeLayout mainBoss;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    @Bind(R.id.springView)
    SpringView springView;

    /**
     * Built once in initData over mainList, so it sees changes made to that list in place; onNext
     * only clears or appends and then calls notifyDataSetChanged.
     */
    private MainAdapter adapter;
    /**
     * Set true by a pull to refresh or load more, which makes getData skip the progress dialog.
     * getData sets it back to false once that load is sent, so later loads show the dialog.
     */
    private boolean reFresh = false;
    /**
     * Shared with adapter: page 1 replaces its contents and later pages append, so index i here is
     * group i in the list.
     */
    private List<MainInfo.OrdersBean> mainList;
    /**
     * Holds only the latest MainInfo response. Banners and banner clicks read from it, and it
     * stays null until the first successful load.
     */
    private MainInfo mainInfo;
    /**
     * Created in initData and reused by initPop and both of its click listeners to show and
     * dismiss the same prompt.
     */
    private PopWindowUtil popWindowUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setViewLayoutId(R.layout.fragment_main);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        initSpringView(springView);
        toolBarLeftIcon.setVisibility(View.GONE);
        toolbarView.setBackgroundColor(ContextCompat.getColor(fActivity, R.color.mainTitle));
        initRightImageIcon(R.drawable.icon_new_white);
        initCenterTextView(getResources().getString(R.string.app_name)).setTextColor(getResources().getColor(R.color.white));
        popWindowUtil = new PopWindowUtil();
        // Paging stays off until setBanner has image URLs and restarts it.
        banner.stopTurning();
        setBannerIndicatorLocation();
        initConvenientBanner(banner, ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, true);

        // mainList must exist before the adapter is built on it, and the adapter must be attached
        // before onNext calls notifyDataSetChanged.
        mainList = new ArrayList<>();
        adapter = new MainAdapter(fActivity, mainList);
        myExpandableListView.setAdapter(adapter);
        adapter.setMainBoss(mainBoss);
    }

    /**
     * Keeps every group open. The click listener returns true, which consumes group clicks so they
     * cannot collapse a group, and the loop expands each current group. It runs after each
     * successful load so groups added by a new page open too.
     */
    public void expandController() {
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            myExpandableListView.expandGroup(i);
        }
    }

    /**
     * Finds the page indicator among the siblings of the banner's ViewPager by the
     * loPageTurningPoint id, then centers it horizontally with a bottom margin of the x20
     * dimension. The parent must be a RelativeLayout, since the cast expects RelativeLayout
     * params.
     */
    private void setBannerIndicatorLocation() {
        ViewGroup vg = (ViewGroup) banner.getViewPager().getParent();

        for (int i = 0; i < vg.getChildCount(); i++) {
            int id = vg.getChildAt(i).getId();
            if (id == R.id.loPageTurningPoint) {
                View view = vg.getChildAt(i);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.setMargins(0, 0, 0, DimensUtil.getDimensValue(R.dimen.x20));
                view.setLayoutParams(params);
            }
        }
    }

    // 轮播图
    private void setBanner() {
        // Each URL drops the last character of the stored headUrl and appends the banner's image
        // path, for example headUrl "h/" and image "/a.png" give "h/a.png". mainInfo must already
        // be set, and an empty headUrl would make substring throw.
        List<String> netWorkStr = new ArrayList<>();
        String headUrl = ShareUserInfoUtil.getInstance(true).getString("headUrl");
        for (int i = 0; i < mainInfo.getBanners().size(); i++) {
            netWorkStr.add(headUrl.substring(0, headUrl.length() - 1) + mainInfo.getBanners().get(i).getImage());
        }
        loadCarousel(banner, netWorkStr, ImageView.ScaleType.CENTER_CROP);
        // Pages every 5000 ms, and only once images are loaded, since initData stopped turning.
        banner.startTurning(5000);
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        // Gson writes this as token and pageIndex, with page sent as a string.
        Entity entity = new Entity(ShareUserInfoUtil.getInstance(true).getString("user_token"), page + "");
        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
        Flowable flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getMainInfo(body);
        // The dialog shows only when reFresh is false, so pull gestures skip it. Resetting the
        // flag right after limits it to this one request.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, fActivity, new MyDialogProgress(fActivity), !reFresh));
        reFresh = false;
        flowableList.add(flowable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Runs before any check, so the pull header or footer stops on every reply, including
        // failed ones.
        springView.onFinishFreshAndLoad();
        if (o instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) o;
            // Status 1 counts as success; any other status is passed to HttpUtilCode.handleCode.
            if (httpResult.getStatus() == 1) {
                if (httpResult.getData() instanceof MainInfo) {
                    if (page == 1) mainList.clear();
                    mainInfo = (MainInfo) httpResult.getData();

                    // Runs after mainInfo is assigned, because setBanner and onItemClick read the
                    // latest reply.
                    setBanner();
                    mainList.addAll(mainInfo.getOrders());
                    if (mainList.size() == 0) emptyView.setVisibility(View.VISIBLE);
                    else emptyView.setVisibility(View.GONE);
                    // The loadOver toast appears only when no orders are held across all loaded
                    // pages, not when a later page comes back empty.
                    if (mainList.size() == 0)
                        ToastUtils.showToastBottom(getResources().getString(R.string.loadOver));
                    adapter.notifyDataSetChanged();
                    expandController();
                    // The flag is read here and cleared in initPop through the same
                    // getInstance(false) store, so the prompt shows once each time it is set.
                    if (ShareUserInfoUtil.getInstance(false).getBoolean("A_Lock")) {
                        initPop();
                    }
                } else {
                    // A successful reply without MainInfo data is taken as the byMeDispatch reply,
                    // and the list is then reloaded from page 1.
                    ToastUtils.showToastBottom("接单自送成功!");
                    // Resetting page first makes the reload replace mainList rather than append to
                    // it.
                    page = 1;
                    getData();
                }
            } else {
                HttpUtilCode.handleCode(fActivity, httpResult);
            }
        }
    }

    /**
     * Shows pop_lock over mainBoss and clears A_Lock at once. The message is user52 when a
     * fingerprint password is set and user53 otherwise. tvAfter only dismisses the prompt, while
     * tvGo opens GestureLockSelectActivity and then dismisses it.
     */
    private void initPop() {
        View popShareView = LayoutInflater.from(fActivity).inflate(R.layout.pop_lock, null);
        ViewHolder viewHolder = new ViewHolder(popShareView);
        popWindowUtil.makePopupWindow(fActivity, popShareView, DimensUtil.getDimensValue(R.dimen.x500),
                DimensUtil.getDimensValue(R.dimen.x320), R.style.PopupWindow_anim_style,
                R.color.transparent, true);
        popWindowUtil.showAtLocation(mainBoss, Gravity.NO_GRAVITY, 0, Gravity.CENTER);
        ShareUserInfoUtil.getInstance(false).putBoolean("A_Lock",false);
        if (FingerprintUtils.isFingerPwd()){
            viewHolder.content.setText(fActivity.getResources().getString(R.string.user52));
        }else {
            viewHolder.content.setText(fActivity.getResources().getString(R.string.user53));
        }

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

    @Override
    public void onUserEvent(EventBusInfo eventBusInfo) {
        super.onUserEvent(eventBusInfo);
        // groupPosition is looked up in mainList, which holds the orders of every loaded page as
        // the adapter shows them.
        if (eventBundle.getString("flag").equals("MainAdapter")) {
            // 接单自送
            ST st = new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"),
                    mainList.get(eventBundle.getInt("groupPosition")).getOrderSn() + "");
            // The ST built above holds the token and the order number of the tapped group, read
            // from mainList at the bundle's groupPosition, and Gson writes it as token and
            // orderNo.
            RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(st));
            Flowable flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).byMeDispatch(body);
            // This request shows the dialog. Its reply reaches onNext, where a successful reply
            // without MainInfo reloads page 1.
            HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, fActivity, new MyDialogProgress(fActivity), true));
            flowableList.add(flowable);
        } else if (eventBundle.getString("flag").equals("ByOtherActivity_Main")) {
            // 其他页面界面通知
            page = 1;
            // Another screen asked for a reload, so the list restarts from page 1 and onNext
            // replaces it.
            getData();
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onNext clear mainList, and reFresh hides the dialog for this request.
        page = 1;
        reFresh = true;
        getData();
    }

    @Override
    public void onLoadmore() {
        // page moves forward before the request, so onNext appends this page's orders after the
        // ones already shown.
        page++;
        reFresh = true;
        getData();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the banners of the latest reply, in the same order setBanner built the
        // URLs; a banner with an empty link opens nothing.
        if (!StringUtils.isEmpty(mainInfo.getBanners().get(position).getLink()))
            startActivity(new Intent(fActivity, BannerDetailActivity.class).
                    putExtra("link", mainInfo.getBanners().get(position).getLink()));
    }

    // 消息
    @Override
    public void onRightClick() {
        super.onRightClick();
        startActivity(new Intent(fActivity, MessageActivity.class));
    }

    /**
     * Holds the message and two buttons of the lock prompt, filled from its inflated view by
     * ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tv_after)
        TextView tvAfter;
        @Bind(R.id.tv_go)
        TextView tvGo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Request body for getMainInfo; Gson uses the field names token and pageIndex as keys, so
     * renaming them changes the JSON sent.
     */
    class Entity implements Serializable {
        private String token;
        private String pageIndex;

        public Entity(String token, String pageIndex) {
            this.token = token;
            this.pageIndex = pageIndex;
        }
    }

    /**
     * Request body for byMeDispatch, written by Gson as token and orderNo, with the order number
     * passed as a string.
     */
    class ST implements Serializable {
        private String token;
        private String orderNo;

        public ST(String token, String orderNo) {
            this.token = token;
            this.orderNo = orderNo;
        }
    }
}
