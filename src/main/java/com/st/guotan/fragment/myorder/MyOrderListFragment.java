/*
 * Shows the user's orders as an expandable list with every group kept open, loaded page by page
 * with pull-to-refresh and load-more. The constructor maps the tab tag to a method filter and
 * saves it in the arguments, and lazyLoad fetches page 1 once the tab is visible. getData posts
 * token, page, status and method as JSON. onNext either fills the list or, for an action reply,
 * toasts according to clickId and reloads page 1. Adapter events start one of three order-action
 * endpoints, events from two other screens only refresh, and notifyData lets the host change both
 * filters and reload.
 */
package com.st.guotan.fragment.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.MyOrderAdapter;
import com.st.guotan.bean.Enum;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.MainInfo;
import com.st.guotan.util.HttpUtilCode;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.BaseFragment;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * If the system recreates this fragment it uses the empty constructor, so tag stays "0" and status
 * null; initData then takes method back from the arguments and myOrderBoss from the activity.
 */
@SuppressLint("ValidFragment")
public class MyOrderListFragment extends BaseFragment {
    /**
     * Filled by the generated view binder and set to null again on unbind.
     */
    @Bind(R.id.myExpandableListView)
    ExpandableListView myExpandableListView;
    @Bind(R.id.springView)
    SpringView springView;
    /**
     * Handed to the adapter when it is built; onNext only clears and appends to this instance.
     */
    private List<MainInfo.OrdersBean> orderList;
    private MyOrderAdapter orderAdapter;
    /**
     * Only "0", "1" and "2" are matched; any other tag leaves both filters null, the same as "0".
     */
    private String tag = "0";
    private boolean reFresh = false;
    private MainInfo mainInfo;
    /**
     * Passed to the adapter once, in initData; a null here is the sign initData uses to tell that
     * the empty constructor ran.
     */
    private RelativeLayout myOrderBoss;


    public MyOrderListFragment() {
    }

    /**
     * For example, tag "1" sets method to Enum.method01 and tag "2" to Enum.method03. Status
     * starts null on every tab and only notifyData changes it.
     */
    public MyOrderListFragment(String tag,RelativeLayout myOrderBoss) {
        this.tag=tag;
        this.myOrderBoss=myOrderBoss;
        switch (this.tag) {
            case "0":
                status=null;method=null;//全部
                break;
            case "1":
                status=null;method= Enum.method01;//外卖快递
                break;
            case "2":
                status=null;method= Enum.method03;//帮我帮买
                break;
        }
        // 系统重建时只调用空构造方法，筛选条件存进参数
        Bundle bundle=new Bundle();
        bundle.putSerializable("method",method);
        setArguments(bundle);

    }
    /**
     * Fetches only once the views are prepared and the tab is visible, from page 1 each time.
     */
    @Override
    protected void lazyLoad() {
        if(isPrepared & getUserVisibleHint()){
            page=1;
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setViewLayoutId(R.layout.include_base_expandable_list);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Filters sent with every list request; a null leaves that filter out of the JSON.
     */
    private Integer status,method;

    @Override
    protected void initData() {
        // 系统重建后：筛选条件从参数取回，弹窗容器取所在界面的 myOrderBoss
        if (myOrderBoss==null) {
            // The cast holds because the constructor stores only an Integer or null under
            // "method".
            method=(Integer)getArguments().getSerializable("method");
            myOrderBoss=(RelativeLayout)fActivity.findViewById(R.id.myOrderBoss);
        }
        initSpringView(springView);
        initEmpty();
        orderList=new ArrayList<>();
        orderAdapter = new MyOrderAdapter(getContext(),orderList);
        myExpandableListView.setAdapter(orderAdapter);
        // Set once here, after the recreated case has looked the container up, rather than on
        // every load.
        orderAdapter.setMyOrderBoss(myOrderBoss);
    }
    public void expandController(){
        //设置默认不能点击   及 全部展开
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        //展开所有组
        for( int i=0; i< orderAdapter.getGroupCount(); i++){
            myExpandableListView.expandGroup(i);
        }
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        // The page is sent as a string, so page 3 becomes "3". Gson skips null fields by default,
        // so the "all" tab sends neither status nor method.
        STMain st =new STMain(ShareUserInfoUtil.getInstance(true).getString("user_token"),page+"",status,method);
        Gson gson = new Gson();
        String s = gson.toJson(st);
        RequestBody my = RequestBodyUtil.createBody(s);
        Flowable<HttpResult<MainInfo>> flow = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getMyOrderInfo(my);
        // The dialog shows only while reFresh is false. reFresh is cleared right after, so only
        // the load started by onRefresh or onLoadmore skips the dialog.
        HttpUtil.toSubscribe(flow,new ProgressSubscriber(this,fActivity, new MyDialogProgress(fActivity),!reFresh));
        reFresh=false;
        flowableList.add(flow);
    }

    /**
     * Replaces both filters at once and reloads from page 1 through onRefresh, without the
     * progress dialog.
     */
    public void notifyData(Integer method, Integer status){
        this.method=method;
        this.status=status;
        onRefresh();

    }

    @Override
    protected void initEmpty() {
        super.initEmpty();
        // Inflated with no parent, so the root's own layout params are ignored and MATCH_PARENT
        // params are set by hand. The view starts hidden.
        View view= LayoutInflater.from(fActivity).inflate(R.layout.include_no_data,null);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyLinear.addView(view);
        emptyLinear.setVisibility(View.GONE);
        view.setLayoutParams(params);

    }
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Ends any running pull or load-more animation, whatever the reply holds.
        springView.onFinishFreshAndLoad();
        if (o instanceof HttpResult) {
            HttpResult info=(HttpResult)o;
            // Status 1 means success; any other status goes to HttpUtilCode.handleCode.
            if (info.getStatus()==1) {
                if(info.getData() instanceof MainInfo){
                    // Page 1 replaces the list; a later page, such as 2 after one load-more, is
                    // appended.
                    if (page==1) {
                        orderList.clear();
                    }
                    mainInfo=(MainInfo)info.getData();
                    orderList.addAll(mainInfo.getOrders());
                    // When the combined list is empty, the empty view and a load-over toast
                    // appear, and the method returns before any scrolling or expanding.
                    if(orderList.size()==0){
                        emptyLinear.setVisibility(View.VISIBLE);
                        ToastUtils.showToastBottom(getResources().getString(R.string.loadOver));
                        orderAdapter.notifyDataSetChanged();
                        return;
                    }

                    // A non-empty result hides the empty view, so it does not stay up after an
                    // earlier empty load.
                    emptyLinear.setVisibility(View.GONE);
                    orderAdapter.notifyDataSetChanged();
                    // Only page 1 scrolls back to the top; an appended page keeps the scroll position.
                    if (page==1) myExpandableListView.setSelection(0);
                    expandController();
                }else{
                    // Any other successful payload is the reply to an action sent from
                    // onUserEvent. clickId, set when that action was sent, picks the toast; a
                    // value other than 10, 11, 21 or 23 shows none.
                    switch (clickId)   {
                        case 10:
                            ToastUtils.showToastBottom("接单自送成功!");
                            break;
                        case 11:
                            ToastUtils.showToastBottom("确认取货成功!");
                            break;
                        case 21:
                            ToastUtils.showToastBottom("商品送达成功!");
                            break;
                        case 23:
                            ToastUtils.showToastBottom("商品送达成功!");
                            break;
                    }
                    // -1 matches no case, so a later action reply without a fresh clickId shows no
                    // toast.
                    clickId=-1;
                    // Reload from page 1 so the changed order shows its new state.
                    page=1;
                    getData();
                }
            }else {
                HttpUtilCode.handleCode(fActivity,info);
            }
        }
    }

    @Override
    public void onRefresh() {
        if(emptyLinear.getVisibility() == View.VISIBLE){
            emptyLinear.setVisibility(View.GONE);
        }
        page=1;
        reFresh=true;
        getData();
    }
    @Override
    public void onLoadmore() {
        // Moves to the next page, for example from 2 to 3; onNext then appends because page is no
        // longer 1, and no dialog is shown.
        page+=1;
        reFresh=true;
        getData();
    }
    /**
     * Body of the list request; Gson uses these field names as JSON keys, so renaming one changes
     * the request.
     */
    class STMain implements Serializable{
        private String token;
        private String pageIndex;
        private Integer status;
        private Integer method;

        public STMain(String token, String pageIndex, Integer status, Integer method) {
            this.token = token;
            this.pageIndex = pageIndex;
            this.status = status;
            this.method = method;
        }
    }
    /**
     * Body of each order-action request; the order number goes under the key orderNo.
     */
    class St implements Serializable{
        private String token;
        private String orderNo;

        public St(String token, String orderNo) {
            this.token = token;
            this.orderNo = orderNo;
        }
    }
    @Override
    public void onUserEvent(EventBusInfo eventBusInfo) {
        super.onUserEvent(eventBusInfo);
        // Order actions run only for MyOrderAdapter events while this tab is the visible one, so
        // an event sends one request even when several tabs exist. If that flag arrives while the
        // tab is hidden, neither of the later flag checks matches, so nothing happens.
        if(eventBundle.getString("flag").equals("MyOrderAdapter")  & getUserVisibleHint()){
            //进行接口请求。
            String orderSn="";
            St st=null;
            // orderStatus picks the endpoint: "10" calls byMeDispatch, "11" calls sureGetGood and
            // "2" calls sureDelivery. Any other value sends nothing. Each case records clickId for
            // the toast in onNext.
            switch (eventBundle.getString("orderStatus")){
                case "10":
                    orderSn = eventBundle.getString("getOrderSn");
                    st =new St(ShareUserInfoUtil.getInstance(true).getString("user_token"),orderSn);
                    Gson gson0 = new Gson();
                    String s0 = gson0.toJson(st);
                    RequestBody my0= RequestBodyUtil.createBody(s0);
                    Flowable<HttpResult<Object>> flow0 = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).byMeDispatch(my0);
                    HttpUtil.toSubscribe(flow0,new ProgressSubscriber(this,fActivity, new MyDialogProgress(fActivity),true));
                    flowableList.add(flow0);
                    clickId=10;
                    break;
                case "11":
                    orderSn = eventBundle.getString("getOrderSn");
                    st =new St(ShareUserInfoUtil.getInstance(true).getString("user_token"),orderSn);
                    Gson gson = new Gson();
                    String s = gson.toJson(st);
                    RequestBody my= RequestBodyUtil.createBody(s);
                    Flowable<HttpResult<Object>> flow = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sureGetGood(my);
                    HttpUtil.toSubscribe(flow,new ProgressSubscriber(this,fActivity, new MyDialogProgress(fActivity),true));
                    flowableList.add(flow);
                    clickId=11;
                    break;
                case "2":
                    // For status "2", the int under "method" only decides the clickId: 1 gives 21
                    // and 3 gives 23, and both post to sureDelivery. Any other value sends
                    // nothing.
                    int meOrOther=eventBundle.getInt("method");
                    switch (meOrOther){
                        case 1:
                            orderSn = eventBundle.getString("getOrderSn");
                            st =new St(ShareUserInfoUtil.getInstance(true).getString("user_token"),orderSn);
                            Gson gson2 = new Gson();
                            String s2 = gson2.toJson(st);
                            RequestBody my2 = RequestBodyUtil.createBody(s2);
                            Flowable<HttpResult<Object>> flow2 = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sureDelivery(my2);
                            HttpUtil.toSubscribe(flow2,new ProgressSubscriber(this,fActivity, new MyDialogProgress(fActivity),true));
                            flowableList.add(flow2);
                            clickId=21;
                            break;
                        case 3:
                            orderSn = eventBundle.getString("getOrderSn");
                            st =new St(ShareUserInfoUtil.getInstance(true).getString("user_token"),orderSn);
                            Gson gson3 = new Gson();
                            String s3 = gson3.toJson(st);
                            RequestBody my3 = RequestBodyUtil.createBody(s3);
                            Flowable<HttpResult<Object>> flow3 = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sureDelivery(my3);
                            HttpUtil.toSubscribe(flow3,new ProgressSubscriber(this,fActivity, new MyDialogProgress(fActivity),true));
                            flowableList.add(flow3);
                            clickId=23;
                            break;
                    }
                    break;
            }
        }else if(eventBundle.getString("flag").equals("ByOtherActivity_MyOrder")){
              onRefresh();
        }else if(eventBundle.getString("flag").equals("DispatchDetailActivity")){
            onRefresh();
        }
    }
}
