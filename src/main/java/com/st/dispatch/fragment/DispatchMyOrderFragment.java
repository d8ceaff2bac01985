/*
 * Shows a paged list of the current user's dispatch orders, filtered by a status code chosen from
 * the constructor's tag, and lets the user confirm that an order was delivered. getData posts
 * token, status and page as JSON to getMyOrder, and onNext merges the result into mainList, which
 * backs the adapter. Refresh and load-more set page and reFresh before calling getData. An
 * arriveEnd event from GetGoodAdapter calls getArriveOrder, and its result makes onNext reload
 * page one. onNext relies on mainList, adapter and emptyLinear, which initData and initEmpty set
 * up.
 */
package com.st.dispatch.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.st.dispatch.adapter.GetGoodAdapter;
import com.st.dispatch.bean.MainOrderInfo;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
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

@SuppressLint("ValidFragment")
public class DispatchMyOrderFragment extends BaseFragment {

    @Bind(R.id.listViewPoP)
    ListView listViewPoP;
    @Bind(R.id.springView)
    SpringView springView;

    @Bind(R.id.layout)
    RelativeLayout layout;

    private String tag="0";//未揽件   已揽件  未派送


    /**
     * Maps tag to the server status: "0" gives 0, "1" gives 2, "2" gives 3. Any other tag leaves
     * status null, and a null tag throws NullPointerException on equals.
     */
    public DispatchMyOrderFragment(String tag) {
        this.tag=tag;
        if (tag.equals("0")){
            status=0;
        }else if (tag.equals("1")){
            status=2;
        }else if (tag.equals("2")){
            status=3;
        }
    }
    /**
     * Leaves status null, so requests carry no status filter value.
     */
    public DispatchMyOrderFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Picks the shared list layout for the base class before handing view creation to it.
        setViewLayoutId(R.layout.include_base_listview);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // The single & evaluates both sides, but it loads only when the fragment is prepared and
        // also visible to the user.
        if(isPrepared&getUserVisibleHint()){
            loadData();
        }
    }

    @Override
    protected void initData() {
        initSpringView(springView);
        initEmpty();

        // The adapter holds mainList itself, so onNext changes this list in place and then calls
        // notifyDataSetChanged.
        mainList=new ArrayList<>();
        adapter=new GetGoodAdapter(mainList,fActivity);
        listViewPoP.setAdapter(adapter);
        adapter.setMainBoss(layout);
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        // Gson turns ST's fields into the JSON keys token, status and pageIndex. After one
        // load-more from page 1, pageIndex is 2.
        ST st=new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"),status,page);
        RequestBody body=RequestBodyUtil.createBody(new Gson().toJson(st));
        Flowable<HttpResult<MainOrderInfo>> flowable= RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getMyOrder(body);
        // The progress dialog shows only while reFresh is false. Refresh and load-more set it to
        // true for their own load, and it is cleared once that load is sent.
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this, fActivity, new MyDialogProgress(fActivity),!reFresh));
        reFresh=false;
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Stops the pull or load animation for every result, including failed ones.
        springView.onFinishFreshAndLoad();
        if (o instanceof HttpResult){
            HttpResult httpResult= (HttpResult) o;
            if (httpResult.getStatus()==1){
                //请求到数据
                if (httpResult.getData() instanceof MainOrderInfo){

                    // Page 1 replaces the list and later pages append. With 10 orders shown, a
                    // page-2 result of 10 more leaves 20.
                    if (page==1){
                        mainList.clear();
                    }
                    mainOrderInfo= (MainOrderInfo) httpResult.getData();
                    mainList.addAll(mainOrderInfo.getOrders());

                    // Checks the whole list, not this page. So an empty later page shows no empty
                    // view and no loadOver toast, because earlier orders are still listed.
                    if (mainList.size()>0){
                        emptyLinear.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else {
                        emptyLinear.setVisibility(View.VISIBLE);
                        ToastUtils.showToastBottom(getResources().getString(R.string.loadOver));
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // A result whose data is not MainOrderInfo comes from sureArriveOrder. The
                    // list is reloaded from the first page so the delivered state shows.
                    ToastUtils.showToastBottom("确认送达！");
                    //更新状态，刷新界面
                    page=1;
                    getData();
                }
            }else HttpUtilCode.handleCode(fActivity,httpResult);
        }
    }


    @Override
    protected void initEmpty() {
        super.initEmpty();
        // Fills emptyLinear with the no-data view and keeps it hidden until onNext finds no
        // orders.
        View view= LayoutInflater.from(fActivity).inflate(R.layout.include_no_data,null);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        emptyLinear.addView(view);
        emptyLinear.setVisibility(View.GONE);
        view.setLayoutParams(layoutParams);
    }
    @Override
    public void onRefresh() {
        // Hides the empty view while reloading, so it does not stay up over a list that may come
        // back filled.
        if (emptyLinear.getVisibility()==View.VISIBLE) emptyLinear.setVisibility(View.GONE);
        page=1;
        reFresh=true;
        getData();
    }

    @Override
    public void onLoadmore() {
        // Moves to the next page before the request. Page 1 becomes 2, and onNext appends that
        // page's orders.
        page++;
        reFresh=true;
        getData();
    }

    //确定送达接口
    private  void getArriveOrder(String orderNo){
        // Sends only the token and the order number to confirm delivery.
        STOther st=new STOther(ShareUserInfoUtil.getInstance(true).getString("user_token"),orderNo);
        RequestBody body=RequestBodyUtil.createBody(new Gson().toJson(st));
        Flowable<HttpResult<Object>> flowable= RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sureArriveOrder(body);
        // Uses the same dialog rule as getData, but reFresh is not cleared here.
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this, fActivity, new MyDialogProgress(fActivity),!reFresh));
        flowableList.add(flowable);
    }

    @Override
    public void onUserEvent(EventBusInfo info) {
        super.onUserEvent(info);
        // The GetGoodAdapter branch acts only while this fragment is visible, so only the fragment
        // the user sees confirms the order. The detail-activity branch reloads page one whether or
        // not the fragment is visible.
        if (eventBundle.getString("flag").equals("GetGoodAdapter")&getUserVisibleHint()){
            // Only "arriveEnd" is handled, and other types are ignored.
            switch (eventBundle.getString("type")){
                case "arriveEnd":
                    getArriveOrder(eventBundle.getString("orderNo"));
                    break;
            }
        }else if (eventBundle.getString("flag").equals("DispatchOrderDetailActivity_to_MyOrder")){
            page=1;
            getData();
        }
    }

    private GetGoodAdapter adapter;
    /**
     * Backs the adapter. It is cleared on page 1 and appended to on later pages.
     */
    private List<MainOrderInfo.OrdersBean> mainList;//主数据
    private MainOrderInfo mainOrderInfo;


    /**
     * True marks the next getMyOrder request as a refresh or load-more, which hides the progress
     * dialog. getData resets it to false.
     */
    private boolean reFresh=false;
    /**
     * Set only by the tag constructor, and null when the tag matches none of "0", "1" or "2".
     */
    private Integer status;


    /**
     * Body of the getMyOrder request. Gson uses these field names as the JSON keys.
     */
    class ST implements Serializable{
        private String token;
        private Integer status;
        private int pageIndex;

        public ST(String token, Integer status, int pageIndex) {
            this.token = token;
            this.status = status;
            this.pageIndex = pageIndex;
        }
    }



    /**
     * Body of the sureArriveOrder request, serialized by Gson with the keys token and orderNo.
     */
    class STOther implements Serializable{
        private String token;
        private String orderNo;

        public STOther(String token, String orderNo) {
            this.token = token;
            this.orderNo = orderNo;
        }
    }

}
