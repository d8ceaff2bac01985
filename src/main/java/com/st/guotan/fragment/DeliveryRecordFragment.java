/*
 * Shows delivery records for one date range in an expandable list whose groups are always open and
 * cannot be collapsed. The dates travel through the fragment arguments into onCreateView, and
 * initData reads the stored token and role and wires the adapter to a shared list. Initial loads,
 * pulls and load-more all reach getInfo, which picks an endpoint by role and posts the paged
 * request. A ProgressSubscriber takes this fragment as its target, and onNext merges each
 * successful page into the list or hands a failed status to HttpUtilCode.
 */
package com.st.guotan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.DeliveryRecordAdapter;
import com.st.guotan.bean.DeliveryRecordInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.BaseFragment;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 配送 --》配送记录
 */
@SuppressLint("ValidFragment")
public class DeliveryRecordFragment extends BaseFragment {
    /**
     * Package-visible, because DeliveryRecordFragment$$ViewBinder assigns these fields directly.
     */
    @Bind(R.id.myExpandableListView)
    ExpandableListView myExpandableListView;
    @Bind(R.id.springView)
    SpringView springView;

    /**
     * If either date is null, getInfo sends no request at all.
     */
    private String token, role, startDate, endDate;
    /**
     * The adapter holds this same list, so onNext clears and fills it in place and it must never
     * be reassigned.
     */
    private List<DeliveryRecordInfo.OrdersInfo> data = new ArrayList<>();
    private DeliveryRecordAdapter adapter;
    private String tag = "0";
    /**
     * When true, the next request runs without the progress dialog; getInfo resets it to false
     * after every call.
     */
    private boolean isRefresh = false;

    /**
     * The dates go into the arguments rather than into fields, so Android restores them when it
     * recreates the fragment.
     */
    public static DeliveryRecordFragment newInstance(String startDate, String endDate) {
        DeliveryRecordFragment instance = new DeliveryRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setViewLayoutId(R.layout.include_base_expandable_list);
        Bundle bundle = getArguments();
        if (bundle != null) {
            startDate = bundle.getString("startDate");
            endDate = bundle.getString("endDate");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // At this point the data list is still empty, so expandController only installs the click
        // listener and expands nothing.
        initSpringView(springView);
        initEmpty();
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        role = ShareUserInfoUtil.getInstance(true).getString("role");
        adapter = new DeliveryRecordAdapter(getContext(), data);
        myExpandableListView.setAdapter(adapter);
        expandController();
    }

    @Override
    protected void initEmpty() {
        super.initEmpty();
        // The no-data view fills emptyLinear and stays hidden until onNext finds the list empty.
        View inflate = LayoutInflater.from(fActivity).inflate(R.layout.include_no_data, null);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyLinear.addView(inflate);
        emptyLinear.setVisibility(View.GONE);
        inflate.setLayoutParams(viewParams);
    }

    public void expandController() {
        //设置group的点击事件, 使其点击不伸缩
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so a group never toggles.
                return true;
            }
        });
        // Groups start collapsed, so this runs again after each data change to open the new ones.
        if (!data.isEmpty()) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                myExpandableListView.expandGroup(i);
            }
        }
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
        getInfo(startDate, endDate);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // The spring header and footer are finished for every response, whether it succeeds or
        // fails.
        springView.onFinishFreshAndLoad();
        if (o instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) o;
            if (httpResult.getStatus() == 1) {
                // Page 1 replaces the list and later pages append to it; for example, 10 orders on
                // page 1 and then 5 on page 2 give 15 rows.
                if (page == 1) {
                    data.clear();
                }
                DeliveryRecordInfo deliveryRecordInfo = (DeliveryRecordInfo) httpResult.getData();
                if (deliveryRecordInfo != null) {
                    if (deliveryRecordInfo.getOrders() != null) {
                        data.addAll(deliveryRecordInfo.getOrders());
                    }
                }
                // The empty view and toast appear only when no rows have accumulated at all. An
                // empty later page just re-renders the existing rows; an empty first page clears them.
                if (data.size() > 0) {
                    emptyLinear.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    expandController();
                } else {
                    emptyLinear.setVisibility(View.VISIBLE);
                    ToastUtils.showToastBottom(getResources().getString(R.string.loadOver));
                    adapter.notifyDataSetChanged();
                }
            } else {
                // 状态码处理
                HttpUtilCode.handleCode(fActivity, httpResult);
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Hiding the empty view first keeps it off screen while the new first page loads.
        if (emptyLinear.getVisibility() == View.VISIBLE) {
            emptyLinear.setVisibility(View.GONE);
        }
        page = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        // The page number advances even if the new page later turns out to be empty.
        page++;
        isRefresh = true;
        getData();
    }

    /**
     * 代理商和配送员关于【配送记录】的共同请求方法
     */
    public void getInfo(String startDateLong, String endDateLong) {
        if (startDateLong != null && endDateLong != null) {
            Flowable<HttpResult<DeliveryRecordInfo>> flowable;
            // "business" uses the agent endpoint, with pageIndex sent as a string and the date
            // keys startDateLong and endDateLong. Any other role uses the deliverer endpoint, with
            // an int pageIndex and the date keys startDate and endDate. For page 2 this gives "2"
            // in one case and 2 in the other. role must already have been set by initData.
            if (role.equals("business")) {
                AgentEntity agent = new AgentEntity(token, String.valueOf(page), startDateLong, endDateLong);
                RequestBody body2 = RequestBodyUtil.createBody(new Gson().toJson(agent));
                flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getAgentDeliveryRecord(body2);
            } else {
                DelivererEntity delivererEntity = new DelivererEntity(token, page, startDateLong, endDateLong);
                RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(delivererEntity));
                flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDispatchDeliveryRecord(body);
            }
            // The last argument, !isRefresh, shows the dialog only for loads that were not started
            // by a pull.
            HttpUtil.toSubscribe(flowable, new ProgressSubscriber(DeliveryRecordFragment.this, fActivity, new MyDialogProgress(fActivity), !isRefresh));
            flowableList.add(flowable);
        }
        // A pull hides the dialog for its own load only.
        isRefresh = false;
    }

    /**
     * Gson turns these field names into the JSON keys of the deliverer request, so renaming a
     * field changes what the server receives.
     */
    class DelivererEntity implements Serializable {
        private String token;
        private int pageIndex;
        private String startDate;
        private String endDate;

        public DelivererEntity(String token, int pageIndex, String startDate, String endDate) {
            this.token = token;
            this.pageIndex = pageIndex;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    /**
     * Gson turns these field names into the JSON keys of the agent request; pageIndex is a string
     * here, unlike in DelivererEntity.
     */
    class AgentEntity implements Serializable {
        private String token;
        private String pageIndex;
        private String startDateLong;
        private String endDateLong;

        public AgentEntity(String token, String pageIndex, String startDateLong, String endDateLong) {
            this.token = token;
            this.pageIndex = pageIndex;
            this.startDateLong = startDateLong;
            this.endDateLong = endDateLong;
        }
    }

}
