/*
 * Shows orders filtered by one status as a pull-to-refresh expandable list, with every group kept
 * open. The constructor maps the tab tag to a status code and saves it in the arguments, and
 * initData builds the list and adapter. getData posts token, page and status as JSON, and onNext
 * fills or clears the list from the reply. A confirm event from the adapter is handled only by the
 * visible tab: it posts one order number and, on success, reloads the list. The reFresh flag is
 * shared between onRefresh and getData and decides whether the progress dialog appears.
 */
package com.st.guotan.fragment.me;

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
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.MyGetOrderAdapter;
import com.st.guotan.bean.Enum;
import com.st.guotan.bean.GetGoodOrderInfo;
import com.st.guotan.bean.HttpResult;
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
 * If the system recreates this fragment it uses the empty constructor, so tag stays "0";
 * initData then takes enumStr back from the arguments and myOrderBoss from the activity.
 */
@SuppressLint("ValidFragment")
public class FragmentGetGoodOrder extends BaseFragment {
    /**
     * Filled by the generated view binder from the inflated layout, and set to null again on
     * unbind.
     */
    @Bind(R.id.myExpandableListView)
    ExpandableListView myExpandableListView;
    @Bind(R.id.springView)
    SpringView springView;
    /**
     * Handed to the adapter when it is built; onNext only clears and appends to this instance and
     * never reassigns it.
     */
    private List<GetGoodOrderInfo.OrdersBean> orderList;
    private MyGetOrderAdapter getOrderAdapter;
    /**
     * Only "0" to "4" select a filter; any other value leaves enumStr null, the same as "0".
     */
    private String tag = "0";
    private boolean reFresh = false;
    /**
     * Container passed to the adapter in onNext; a null here is the sign initData uses to tell
     * that the empty constructor ran.
     */
    private RelativeLayout myOrderBoss;

    public FragmentGetGoodOrder() {
    }

    /**
     * @param tag   0：全部
     *              1：等待发货
     *              2：已到货
     *              3：已取货
     *              4：已收货
     * @param myOrderBoss
     */
    public FragmentGetGoodOrder(String tag, RelativeLayout myOrderBoss) {
        // For example, tag "2" stores Enum.getGoodOrder02 and tag "4" maps to getGoodOrder05; an
        // unknown tag such as "7" matches no case and leaves enumStr null, so that tab requests
        // everything.
        this.tag=tag;
        this.myOrderBoss=myOrderBoss;
        switch (this.tag) {
            case "0":
                enumStr = null;//全部
                break;
            case "1":
                enumStr =  Enum.getGoodOrder01;//等待发货
                break;
            case "2":
                enumStr =  Enum.getGoodOrder02;//已到货
                break;
            case "3":
                enumStr =  Enum.getGoodOrder03;//已取货
                break;
            case "4":
                enumStr =  Enum.getGoodOrder05;//已收货
                break;

        }
        // 系统重建时只调用空构造方法，筛选条件存进参数
        Bundle bundle=new Bundle();
        // A null enumStr is stored as well, so a recreated "all" tab reads null back.
        bundle.putSerializable("status",enumStr);
        setArguments(bundle);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setViewLayoutId(R.layout.include_base_expandable_list);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Status filter sent with every list request; null means no status filter.
     */
    private Integer enumStr;

    @Override
    protected void initData() {
        // 系统重建后：筛选条件从参数取回，弹窗容器取所在界面的 myOrderBoss
        if (myOrderBoss==null) {
            // The cast holds because the constructor only ever stores an Integer or null under
            // this key.
            enumStr=(Integer)getArguments().getSerializable("status");
            myOrderBoss=(RelativeLayout)fActivity.findViewById(R.id.myOrderBoss);
        }
        // The refresh header and empty view are set up before the list and adapter are created.
        initSpringView(springView);
        initEmpty();
        orderList=new ArrayList<>();
        getOrderAdapter = new MyGetOrderAdapter(getContext(),orderList);
        myExpandableListView.setAdapter(getOrderAdapter);
    }

    @Override
    protected void initSpringView(SpringView springView) {
        // Registers this fragment as the refresh listener, so a pull calls onRefresh.
        springView.setListener(this);
        springView.setHeader(new DefaultHeader(fActivity));
        // Pulling is allowed at both ends, though only a header is set here; the two calls below
        // set both move durations to 500.
        springView.setGive(SpringView.Give.BOTH);
        springView.setType(SpringView.Type.OVERLAP);
        springView.setMoveTime(500);
        springView.setMoveTimeOver(500);
    }

    @Override
    protected void initEmpty() {
        super.initEmpty();
        // Inflated with no parent, so the root's own layout params are ignored and MATCH_PARENT
        // params are set by hand. The view starts hidden until a load returns no orders.
        View view= LayoutInflater.from(fActivity).inflate(R.layout.include_no_data,null);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyLinear.addView(view);
        emptyLinear.setVisibility(View.GONE);
        view.setLayoutParams(params);

    }
    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        // Gson skips null fields by default, so the "all" tab sends no status key. For example,
        // page 1 on tab "2" sends the token, pageIndex 1, an empty keyward and status
        // Enum.getGoodOrder02.
        Entity entity=new Entity(ShareUserInfoUtil.getInstance(true).getString("user_token"),page,"",enumStr);
        Gson gson=new Gson();
        String json=gson.toJson(entity);
        RequestBody my= RequestBodyUtil.createBody(json);
        Flowable<HttpResult<GetGoodOrderInfo>> flow = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getGoodOrder(my);
        // The progress dialog shows only while reFresh is false. reFresh is set true by onRefresh
        // and set back once that load is sent, so later loads, such as the reload after a confirm,
        // show the dialog again.
        HttpUtil.toSubscribe(flow,new ProgressSubscriber(this,fActivity,new MyDialogProgress(fActivity),!reFresh));
        reFresh=false;
        // Kept in the inherited flowableList together with the confirm request.
        flowableList.add(flow);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Ends any running pull animation first, whatever the reply holds.
        springView.onFinishFreshAndLoad();
        if (o instanceof HttpResult) {
            HttpResult info=(HttpResult)o;
            // Status 1 means success; any other status goes to HttpUtilCode.handleCode.
            if (info.getStatus()==1) {
                if(info.getData() instanceof GetGoodOrderInfo){
                    // Page 1 replaces the list; any other page number appends to it.
                    if (page==1) {
                        orderList.clear();
                    }
                    GetGoodOrderInfo goodOrderInfo=(GetGoodOrderInfo)info.getData();
                    orderList.addAll(goodOrderInfo.getOrders());
                    // When the list ends up empty, the adapter is told and the method returns before
                    // any groups are expanded.
                    if(orderList.size()==0){
                        emptyLinear.setVisibility(View.VISIBLE);
                        ToastUtils.showToastBottom(getResources().getString(R.string.loadOver));
                        getOrderAdapter.notifyDataSetChanged();
                        return;
                    }
                    springView.setVisibility(View.VISIBLE);
                    // The container is passed again on every non-empty load, so one looked up from
                    // the activity after recreation also reaches the adapter.
                    getOrderAdapter.setMyOrderBoss(myOrderBoss);
                    getOrderAdapter.notifyDataSetChanged();
                    expandController();
                }else {
                    // Any other successful payload is taken as the reply to sureGetGood, the only
                    // other request this class sends. The list is then fetched again with the
                    // current page and filter.
                    ToastUtils.showToastBottom("确认收货成功！");
                    getData();
                }
            }else {
                HttpUtilCode.handleCode(fActivity,info);
            }
        }
    }
    /**
     * Call after each notifyDataSetChanged. The listener consumes every group click, so the user
     * cannot collapse a group, and the loop expands each group the adapter reports at that moment.
     */
    public void expandController(){
        //设置默认不能点击   及 全部展开
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        //展开所有组
        for( int i=0; i< getOrderAdapter.getGroupCount(); i++){
            myExpandableListView.expandGroup(i);
        }
    }

    @Override
    public void onRefresh() {
        // Hides the empty view so the next result decides again whether it shows.
        if(emptyLinear.getVisibility() == View.VISIBLE){
            emptyLinear.setVisibility(View.GONE);
        }
        page=1;
        reFresh=true;
        getData();
    }
    /**
     * Body of the list request; Gson turns these field names into the JSON keys, so renaming a
     * field changes what the server receives.
     */
    class Entity implements Serializable{
        private String token;
        private int pageIndex;
        private String keyward;
        private Integer status;

        public Entity(String token, int pageIndex, String keyward, Integer status) {
            this.token = token;
            this.pageIndex = pageIndex;
            this.keyward = keyward;
            this.status = status;
        }
    }

    /**
     * Posts the token and order number to meSureGetGood with the progress dialog always shown;
     * onNext handles the reply by toasting and reloading.
     */
    private void sureGetGood(String orderSn){
        ST st =new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"),orderSn);
        Gson gson = new Gson();
        String s = gson.toJson(st);
        RequestBody my = RequestBodyUtil.createBody(s);
        Flowable<HttpResult<Object>> flow = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).meSureGetGood(my);
        HttpUtil.toSubscribe(flow,new ProgressSubscriber(this,fActivity, new MyDialogProgress(fActivity),true));
        flowableList.add(flow);
    }

    @Override
    public void onUserEvent(EventBusInfo eventBusInfo) {
        super.onUserEvent(eventBusInfo);
        // Acts only on events flagged by MyGetOrderAdapter, and only while this tab is the visible
        // one and isFirst is false, so just one instance sends the request when several are alive.
        // The single & evaluates all three conditions every time.
        if(eventBundle.getString("flag").equals("MyGetOrderAdapter")  & getUserVisibleHint()  & isFirst==false){
            //进行接口请求。
            sureGetGood(eventBundle.getString("orderSn"));
        }
    }

    /**
     * Body of the confirm request, with JSON keys token and orderSn.
     */
    class ST implements Serializable{
        private String token;
        private String orderSn;

        public ST(String token, String orderSn) {
            this.token = token;
            this.orderSn = orderSn;
        }
    }
}
