/*
 * Payment screen for a pickup order. initData reads the intent extras and fills the product list
 * with one of two adapters chosen by "flag"; when the screen is reached from the confirmation page
 * it also posts the cart to the server to create the order. Server replies come back through
 * onNext: the created order's number is written into orderNo, and WeChat or Alipay parameters
 * launch the matching payment SDK. The pay button builds its request from the text in orderNo, so
 * that text must hold a real order number first. Alipay results and the success screen's close
 * signal arrive through onUserEvent.
 */
package com.st.guotan.activity.getGood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.GetGoodOrderAdapter;
import com.st.guotan.adapter.GetGoodPayAdapter;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.AliPayBean;
import com.st.guotan.bean.Enum;
import com.st.guotan.bean.GetGoodOrderInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.bean.PayInfo;
import com.st.guotan.bean.SureOrderInfo;
import com.st.guotan.bean.WxBean;
import com.st.guotan.bean.WxPayInfo;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.view.MyListView;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.clickUtil.AntiShake;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.payUtil.alipay.AliPayInvoke;
import com.tb.framelibrary.payUtil.alipay.AliPayOrderInfo;
import com.tb.framelibrary.payUtil.alipay.PayResult;
import com.tb.framelibrary.payUtil.wxpay.WxOrderInfo;
import com.tb.framelibrary.payUtil.wxpay.WxPayInvoke;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends MyBaseTitleActivity {

    @Bind(R.id.payRoot)
    RelativeLayout payRoot;
    @Bind(R.id.orderNo)
    TextView orderNo;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.myListView)
    MyListView myListView;
    @Bind(R.id.payType01)
    CheckBox payType01;
    @Bind(R.id.payType02)
    CheckBox payType02;
    @Bind(R.id.payType03)
    CheckBox payType03;
    private List<ParentInfo.CatalogsBean.ProductsBean> sureList;
    private String tag;
    private String orderSn;
    private List<GetGoodOrderInfo.OrdersBean.ProductsBean> parentInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_pay);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // payType01 starts checked, so pressing pay without choosing a row takes the first branch
        // in onUClick, the WeChat request.
        payType01.setChecked(true);
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.mainBt36)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        // Created once here and reused by every back-press popup in initPop.
        popWindowUtil = new PopWindowUtil();
        String surePrice = getIntent().getStringExtra("surePrice");
        tag = getIntent().getStringExtra("flag");
        orderSn = getIntent().getStringExtra("orderSn");
        // The caller must supply "flag": a switch on a null String throws NullPointerException,
        // and any other value leaves the list without an adapter.
        switch (tag) {
            case "SureOrderActivity":
                // New-order path: the cart items are shown, then getData sends them to create the
                // order; orderNo is only filled when that reply reaches onNext.
                sureList = (List<ParentInfo.CatalogsBean.ProductsBean>) getIntent().getSerializableExtra("sureList");
                GetGoodPayAdapter getGoodPayAdapter = new GetGoodPayAdapter(sureList, this);
                myListView.setAdapter(getGoodPayAdapter);
                getGoodPayAdapter.setSurePrice(surePrice);
                getData();
                break;
            case "MyGetOrderAdapter":
                // Existing-order path: no order is created, and getData is not called. orderSn
                // must be non-null here; when it equals the literal "sureOrderSn", orderNo keeps
                // the text from the layout.
                parentInfoList = (List<GetGoodOrderInfo.OrdersBean.ProductsBean>) getIntent().getSerializableExtra("sureList");
                GetGoodOrderAdapter getGoodOrderAdapter = new GetGoodOrderAdapter(parentInfoList, this);
                myListView.setAdapter(getGoodOrderAdapter);
                getGoodOrderAdapter.setSurePrice(surePrice);
                if (!orderSn.equals("sureOrderSn"))
                    orderNo.setText(orderSn);
                break;
        }
        // The time label is a fixed string resource, not a value from the order.
        time.setText(getResources().getString(R.string.mainBt44));
    }

    /**
     * Turns each cart item into a SureOrderInfo.ProductsBean, posts them with the user token as
     * JSON to sureOrder, and expects a PayInfo reply in onNext. Only the "SureOrderActivity" path
     * calls it, because only that path sets sureList.
     */
    @Override
    protected void getData() {
        List<SureOrderInfo.ProductsBean> proList = new ArrayList<>();
        // An empty cart still sends a request, with an empty product list.
        for (int i = 0; i < sureList.size(); i++) {
            SureOrderInfo.ProductsBean data = new SureOrderInfo.ProductsBean();
            data.setProduct_id(sureList.get(i).getProductId());
            data.setOption_id(sureList.get(i).getOption_id());
            data.setSpec_id(sureList.get(i).getSpec_id());
            data.setQuantity(sureList.get(i).getBuyNum());
            // Every item is sent as a paid item, never as a gift.
            data.setIs_gift(false);
            proList.add(data);
        }
        SureOrderInfo sureOrderInfo = new SureOrderInfo(ShareUserInfoUtil.getInstance(true).getString("user_token"), proList);
        RequestBody bodyUtil = RequestBodyUtil.createBody(new Gson().toJson(sureOrderInfo));
        Flowable<HttpResult<PayInfo>> sureOrder = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sureOrder(bodyUtil);
        // This activity is passed as the callback, so the reply is delivered to onNext below; the
        // request is also kept in flowableList with the other calls.
        HttpUtil.toSubscribe(sureOrder, new ProgressSubscriber(this, this, new MyDialogProgress(this), true));
        flowableList.add(sureOrder);
    }

    /**
     * Requests WeChat payment parameters for the order number shown in orderNo. The number is read
     * from the view, not from the orderSn field, so on the new-order path it is only valid after
     * the sureOrder reply has set it. The reply arrives in onNext as a WxBean.
     */
    private void getWxOrderInfo() {
        PayOrderRequest payOrderRequest = new PayOrderRequest(ShareUserInfoUtil.getInstance(true).getString("user_token"), orderNo.getText().toString());
        RequestBody bodyUtil = RequestBodyUtil.createBody(new Gson().toJson(payOrderRequest));
        Flowable<HttpResult<WxBean>> wxPayInfo = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getWxPayInfo(bodyUtil);
        HttpUtil.toSubscribe(wxPayInfo, new ProgressSubscriber(this, this, new MyDialogProgress(this), true));
        flowableList.add(wxPayInfo);
    }

    /**
     * Same request shape as getWxOrderInfo but sent to getAliPayInfo; the reply arrives in onNext
     * as an AliPayBean.
     */
    private void getAliPayOrderInfo() {
        PayOrderRequest payOrderRequest = new PayOrderRequest(ShareUserInfoUtil.getInstance(true).getString("user_token"), orderNo.getText().toString());
        RequestBody bodyUtil = RequestBodyUtil.createBody(new Gson().toJson(payOrderRequest));
        Flowable<HttpResult<AliPayBean>> wxPayInfo = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getAliPayInfo(bodyUtil);
        HttpUtil.toSubscribe(wxPayInfo, new ProgressSubscriber(this, this, new MyDialogProgress(this), true));
        flowableList.add(wxPayInfo);
    }

    //本地用于传过去的
    class PayOrderRequest implements Serializable {
        /**
         * Gson takes these field names as the JSON keys, so renaming them changes the request
         * body.
         */
        private String token;
        private String orderSn;

        public PayOrderRequest(String token, String orderSn) {
            this.token = token;
            this.orderSn = orderSn;
        }
    }

    /**
     * Dispatches on the reply's data type: status 1 means success, and PayInfo, WxBean and
     * AliPayBean each trigger their own step. Any other status is passed to
     * HttpUtilCode.handleCode, and values that are not HttpResult get only the base handling.
     */
    @Override
    public void onNext(Object value) {
        super.onNext(value);
        if (value instanceof HttpResult) {
            HttpResult<Object> httpResult = (HttpResult<Object>) value;
            switch (httpResult.getStatus()) {
                case 1:
                    if (httpResult.getData() instanceof PayInfo) {
                        PayInfo payInfo = (PayInfo) httpResult.getData();//得到返回的生成订单后的订单编号
                        // The displayed order number is what both pay requests later read, which
                        // ties order creation to payment.
                        orderNo.setText(payInfo.getOrder_sn());

                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "PayActivity");
                        // Other subscribers get a "PayActivity" flag; this class's onUserEvent
                        // matches neither of its two flags for this value, so the event has no
                        // effect here.
                        EventBus.getDefault().post(new EventBusInfo(bundle));

                        WxPayInfo wxPayInfo = new WxPayInfo(payInfo.getOrder_sn(), payInfo.getTotal());
                        String s = new Gson().toJson(wxPayInfo);
                        SPUtils wxResultInfo = new SPUtils("payResultInfo");
                        // Saves the order number and total as JSON under key "payResultInfo" in
                        // the "payResultInfo" preferences, where later code can read them after
                        // the payment.
                        wxResultInfo.putString("payResultInfo", s);
                    }
                    if (httpResult.getData() instanceof WxBean) {
                        WxBean wxBean = (WxBean) httpResult.getData();
                        WxOrderInfo orderInfo = new WxOrderInfo();
                        orderInfo.setAppid(wxBean.getParam().getAppid());
                        orderInfo.setNoncestr(wxBean.getParam().getNoncestr());
                        orderInfo.setPackageX(wxBean.getParam().getPackageX());
                        orderInfo.setPartnerid(wxBean.getParam().getPartnerid());
                        orderInfo.setPrepayid(wxBean.getParam().getPrepayid());
                        // The timestamp arrives as a string; Integer.parseInt throws
                        // NumberFormatException if it is not a whole number within int range.
                        orderInfo.setTimestamp(Integer.parseInt(wxBean.getParam().getTimestamp()));
                        orderInfo.setPaySign(wxBean.getParam().getSign());
                        // The partner id is used both as partnerid and as mch_id.
                        orderInfo.setMch_id(wxBean.getParam().getPartnerid());
                        WxPayInvoke wxPayInvoke = new WxPayInvoke(this, orderInfo);
                        wxPayInvoke.pay();
                    }
                    if (httpResult.getData() instanceof AliPayBean) {
                        AliPayBean aliPayBean = (AliPayBean) httpResult.getData();
                        AliPayOrderInfo aliPayOrderInfo = new AliPayOrderInfo();
                        // The whole param string from the server is passed as the Alipay sign; no
                        // fields are extracted from it.
                        aliPayOrderInfo.setSign(aliPayBean.getParam());
                        AliPayInvoke aliPayInvoke = new AliPayInvoke(context, aliPayOrderInfo);
                        aliPayInvoke.pay();
                    }
                    break;
                default:
                    HttpUtilCode.handleCode(this, httpResult);
                    break;
            }
        }
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // Reads eventBundle from the base class after super.onUserEvent; an Alipay result opens
        // the success screen only for payResultCode01, and every other code just shows a toast and
        // leaves this screen open.
        if (eventBundle.getString("flag").equals("AliPayInvoke")) {
            PayResult payResult = (PayResult) eventBundle.getSerializable("payResult");
            if (payResult.getResultStatus().equals(Enum.payResultCode01)) {//判断支付
                // The PayResult is passed on under "PayResult"; PaySuccessActivity checks its type
                // to choose the Alipay display path.
                startActivity(new Intent(this, PaySuccessActivity.class).putExtra("PayResult", payResult));
                finish();
            } else if (payResult.getResultStatus().equals(Enum.payResultCode02)) {
                ToastUtils.showToastBottom(getResources().getString(R.string.alipayLoading));
            } else if (payResult.getResultStatus().equals(Enum.payResultCode03)) {
                ToastUtils.showToastBottom(getResources().getString(R.string.alipayFalse));
            } else if (payResult.getResultStatus().equals(Enum.payResultCode05)) {
                ToastUtils.showToastBottom("取消支付");
            } else {
                ToastUtils.showToastBottom("其他错误");
            }
        } else if (eventBundle.getString("flag").equals("WXPayEntryActivity")) {
            // PaySuccessActivity posts this flag as soon as it opens, so reaching the success
            // screen also closes this page.
            finish();//关闭本界面
        }
    }

    private PopWindowUtil popWindowUtil;

    @Override
    public void onLeftClick() {
        initPop();
    }

    /**
     * Inflates a new popup each time, centred over payRoot at x500 by x220 dimensions. tvAfter
     * only dismisses it, while tvGo dismisses it and closes the screen. It also writes false to
     * "lock" in the user preferences every time it is shown.
     */
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pay_back, null);
        ViewHolder viewHolder = new ViewHolder(view);
        popWindowUtil.makePopupWindow(this, view, DimensUtil.getDimensValue(R.dimen.x500),
                DimensUtil.getDimensValue(R.dimen.x220), R.style.PopupWindow_anim_style, R.color.transparent, true);
        popWindowUtil.showAtLocation(payRoot, 0, 0, Gravity.CENTER);
        ShareUserInfoUtil.getInstance(false).putBoolean("lock", false);
        viewHolder.tvAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });

        viewHolder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                finish();
            }
        });
    }

    /**
     * Holds the popup's two buttons; the constructor binds them through
     * PayActivity$ViewHolder$$ViewBinder.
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
     * The three rows act as a radio group: each branch checks its own box and unchecks the other
     * two.
     */
    @OnClick({R.id.payType01L, R.id.payType02L, R.id.payType03L, R.id.pay})
    @Override
    public void onUClick(View v) {
        switch (v.getId()) {
            case R.id.payType01L:
                payType01.setChecked(true);
                payType02.setChecked(false);
                payType03.setChecked(false);
                break;
            case R.id.payType02L:
                payType02.setChecked(true);
                payType01.setChecked(false);
                payType03.setChecked(false);
                break;
            case R.id.payType03L:
                payType03.setChecked(true);
                payType02.setChecked(false);
                payType01.setChecked(false);
                break;
            case R.id.pay:
                // A repeated tap caught by AntiShake returns early, so no second payment request
                // is sent.
                if (AntiShake.getInstance().check(v)) {
                    return;
                }
                // Only payType01 picks WeChat; payType02 and payType03 both fall to the else
                // branch, so either one requests Alipay.
                if (payType01.isChecked()) {//微信支付
                    getWxOrderInfo();
                } else {//支付宝支付
                    getAliPayOrderInfo();
                }
                break;
        }
    }
}
