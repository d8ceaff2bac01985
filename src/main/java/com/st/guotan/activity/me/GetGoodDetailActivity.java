/*
 * Shows the detail of one pickup order picked from a list the caller passes in. initData reads
 * that list and an index from the intent extras, then getData posts the user token and the chosen
 * order's number as JSON, with this activity given to the progress subscriber. onNext receives the
 * response, keeps the detail and calls setInfo. The screen mixes three sources: products and total
 * from the intent's list entry, order number and times from the response, and contact name, phone
 * and address from the login info saved in preferences.
 */
package com.st.guotan.activity.me;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.GetGoodOrderAdapter;
import com.st.guotan.base.MyBaseTitleLockActivity;
import com.st.guotan.bean.GetGoodOrderDetailInfo;
import com.st.guotan.bean.GetGoodOrderInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.TimeUtil;
import com.st.guotan.view.MyListView;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 代取货物详情
 */
public class GetGoodDetailActivity extends MyBaseTitleLockActivity {
    @Bind(R.id.orderId)
    TextView orderId;
    //下单时间
    @Bind(R.id.orderCreateTime)
    TextView orderCreateTime;
    @Bind(R.id.orderPayTime)
    TextView orderPayTime;
    //联系人
    @Bind(R.id.orderReceive)
    TextView orderReceive;
    @Bind(R.id.orderPhone)
    TextView orderPhone;
    @Bind(R.id.orderAddress)
    TextView orderAddress;
    @Bind(R.id.myListView)
    MyListView myListView;

    /**
     * Set in onNext from a status-1 response just before setInfo reads it.
     */
    private GetGoodOrderDetailInfo detailInfo;
    /**
     * List passed in under the "goodSonList" extra; the entry at position supplies the order
     * number for the request and the products and total for the list view.
     */
    private List<GetGoodOrderInfo.OrdersBean> sonListBeans;
    /**
     * Index from the "position" extra, 0 when absent; the list must hold at least position + 1
     * entries.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        SystemBarUtil.alphaTopBar(R.color.mainTitle, GetGoodDetailActivity.this);
        setContentView(R.layout.activity_get_good_detail);
        super.onCreate(savedInstanceState);
    }

    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.user31))
                .setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        // Unchecked cast: the caller must put a serializable List of OrdersBean under this key.
        sonListBeans = (List<GetGoodOrderInfo.OrdersBean>) getIntent().getSerializableExtra("goodSonList");
        position = getIntent().getIntExtra("position", 0);
        // Runs last because getData reads sonListBeans and position set just above.
        getData();

    }

    @Override
    protected void getData() {
        // Gson writes the Entity fields under their names, giving a body with the keys token and
        // orderSn.
        Entity entity = new Entity(ShareUserInfoUtil.getInstance(true).getString("user_token"),
                sonListBeans.get(position).getOrder_sn());
        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
        Flowable<HttpResult<GetGoodOrderDetailInfo>> orderDetail = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getGoodOrderDetail(body);
        MyDialogProgress myDialogProgress = new MyDialogProgress(this);
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(this, this, myDialogProgress, true);
        HttpUtil.toSubscribe(orderDetail, progressSubscriber);
        // Kept in the base class's flowableList along with this screen's other requests.
        flowableList.add(orderDetail);
    }

    @Override
    public void onNext(Object t) {
        // The base class sees every result before the status is checked here.
        super.onNext(t);
        if (t instanceof HttpResult) {
            HttpResult result = (HttpResult) t;
            // Status 1 is the success path; any other status is passed to HttpUtilCode.handleCode.
            // A status-1 result whose data is not GetGoodOrderDetailInfo changes nothing.
            switch (result.getStatus()) {
                case 1:
                    if (result.getData() instanceof GetGoodOrderDetailInfo) {
                        detailInfo = (GetGoodOrderDetailInfo) result.getData();
                        setInfo();
                    }
                    break;

                default:
                    HttpUtilCode.handleCode(this, result);
                    break;
            }
        }
    }

    private void setInfo() {
        // Products and total come from the intent's list entry, not from the fetched detail;
        // string concatenation turns the total into text for setSurePrice.
        GetGoodOrderAdapter getGoodOrderAdapter = new GetGoodOrderAdapter(sonListBeans.get(position).getProducts(), context);
        getGoodOrderAdapter.setSurePrice(sonListBeans.get(position).getTotal() + "");
        myListView.setAdapter(getGoodOrderAdapter);
        orderId.setText(detailInfo.getOrderSn());
        // An empty creation time leaves the view as the layout set it, while an empty pay time
        // shows the string user55 instead.
        if (!StringUtils.isEmpty(detailInfo.getDateAdded())) {
            orderCreateTime.setText(TimeUtil.stampToDate(detailInfo.getDateAdded()));
        }
        if (!StringUtils.isEmpty(detailInfo.getData_pay())) {
            orderPayTime.setText(TimeUtil.stampToDate(detailInfo.getData_pay()));
        } else {
            orderPayTime.setText(getResources().getString(R.string.user55));
        }

        // Contact details are those of the logged-in user, read from the JSON stored under
        // "userInfo" in the "userInfo" preferences, not from the order response.
        SPUtils spUtils = new SPUtils("userInfo");
        LoginInfo loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginInfo.class);
        orderReceive.setText(loginInfo.getName());
        orderPhone.setText(loginInfo.getPhone());
        orderAddress.setText(loginInfo.getAddress());
    }

    /**
     * Request body for getData; only its two fields are sent, under their field names.
     */
    class Entity implements Serializable {
        private String token;
        private String orderSn;

        public Entity(String token, String orderSn) {
            this.token = token;
            this.orderSn = orderSn;
        }
    }
}
