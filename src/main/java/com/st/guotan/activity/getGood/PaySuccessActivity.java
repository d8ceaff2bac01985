/*
 * Success screen shown after a payment. initData first broadcasts the flag that makes PayActivity
 * finish, then fills the order id, amount and time labels. The Alipay path parses the JSON result
 * string from a PayResult extra, and any other extra is read as a WxPayResult. The two buttons
 * either open the order list or just close this screen.
 */
package com.st.guotan.activity.getGood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.activity.me.GetGoodOrderActivity;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.AliPayResultInfo;
import com.st.guotan.bean.WxPayResult;
import com.st.guotan.util.TimeUtil;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.payUtil.alipay.PayResult;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends MyBaseTitleActivity {

    @Bind(R.id.orderId)
    TextView orderId;
    @Bind(R.id.orderMoney)
    TextView orderMoney;
    @Bind(R.id.orderTime)
    TextView orderTime;
    private PayResult payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTypeLine, this);
        setContentView(R.layout.activity_pay_success);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The back icon is hidden, so the page is left through the two buttons or the system back
        // key.
        toolBarLeftIcon.setVisibility(View.GONE);
        initCenterTextView(getResources().getString(R.string.mainBt45)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTypeLine));

        // tells the payment page to close itself
        Bundle bundle = new Bundle();
        bundle.putString("flag", "WXPayEntryActivity");
        EventBus.getDefault().post(new EventBusInfo(bundle));

        // A PayResult extra means Alipay. Anything else is cast to WxPayResult: a missing extra
        // gives null, which skips the WeChat block and leaves the three labels as in the layout.
        if (getIntent().getSerializableExtra("PayResult") instanceof PayResult) {
            payResult = (PayResult) getIntent().getSerializableExtra("PayResult");
            // payResult.getResult() is JSON; all three labels come from its
            // alipay_trade_app_pay_response object.
            AliPayResultInfo aliPayResultInfo = new Gson().fromJson(payResult.getResult(), AliPayResultInfo.class);
            orderId.setText(SpannableStringUtils
                    .getBuilder(getResources().getString(R.string.mainBt47))
                    .append(aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no())
                    .create());
            // The amount string is parsed and shown with two decimals, for example "12.5" becomes
            // "12.50", followed by the currency string; a non-numeric amount throws
            // NumberFormatException.
            orderMoney.setText(SpannableStringUtils
                    .getBuilder(getResources().getString(R.string.mainBt48))
                    .append(String.format("%.2f", Double.valueOf(aliPayResultInfo.getAlipay_trade_app_pay_response().getTotal_amount())))
                    .append(getResources().getString(R.string.myOrder04))
                    .create());
            // The Alipay timestamp is shown exactly as received, unlike the WeChat path below,
            // which formats it.
            orderTime.setText(SpannableStringUtils
                    .getBuilder(getResources().getString(R.string.mainBt49))
                    .append(aliPayResultInfo.getAlipay_trade_app_pay_response().getTimestamp())
                    .create());
        } else {
            WxPayResult wxPayResult = (WxPayResult) getIntent().getSerializableExtra("PayResult");
            if (wxPayResult != null) {
                orderId.setText(SpannableStringUtils
                        .getBuilder(getResources().getString(R.string.mainBt47))
                        .append(wxPayResult.getOut_trade_no())
                        .create());
                orderMoney.setText(SpannableStringUtils
                        .getBuilder(getResources().getString(R.string.mainBt48))
                        .append(String.format("%.2f", Double.valueOf(wxPayResult.getTotal_fee())))
                        .append(getResources().getString(R.string.myOrder04))
                        .create());
                orderTime.setText(SpannableStringUtils
                        .getBuilder(getResources().getString(R.string.mainBt49))
                        .append(TimeUtil.stampToDate(wxPayResult.getPay_time()))
                        .create());
            }
        }
    }

    @OnClick({R.id.getGoodAgain, R.id.lookOrder})
    @Override
    public void onUClick(View v) {
        // lookOrder opens the order list and closes this screen; getGoodAgain only closes it.
        switch (v.getId()) {
            case R.id.lookOrder:
                startActivity(new Intent(this, GetGoodOrderActivity.class));
                finish();
                break;
            case R.id.getGoodAgain:
                finish();
                break;

        }
    }
}
