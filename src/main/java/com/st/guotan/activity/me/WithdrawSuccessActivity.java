/*
 * Confirms a finished withdrawal using only the intent extras from WithdrawActivity: channel type,
 * account and amount. initData masks the account and formats the amount, and the confirm button
 * just closes the screen.
 */
package com.st.guotan.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.tb.framelibrary.util.SystemBarUtil;

//提现成功
public class WithdrawSuccessActivity extends MyBaseTitleActivity {


    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_money)
    TextView tv_money;

    private int type;
    private String account;
    private  String money;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_withdraw_success);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me49)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        type = getIntent().getIntExtra("type", 0);
        account = getIntent().getStringExtra("account");
        money = getIntent().getStringExtra("money");
        // Every character except the last three becomes an asterisk, so the 10-character account
        // "6222021234" shows as seven stars followed by "234".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < account.length() - 3; i++) {
            sb.append("*");
        }
        sb.append(account.substring(account.length() - 3, account.length()));
        // The label follows the type codes used in WithdrawActivity; type 0 from a missing extra,
        // or any other value, leaves tv_account as laid out.
        if (type == 1) {
            tv_account.setText("微信号 " + sb.toString());
        } else if (type == 2) {
            tv_account.setText("支付号 " + sb.toString());
        } else if (type == 3) {
            tv_account.setText("银行卡号 " + sb.toString());
        }
        // The amount string is parsed again and shown with two decimals and a yuan suffix, so
        // "88.5" appears as "88.50元".
        tv_money.setText(String.format("%.2f",Double.valueOf(money)) + "元");
    }

    @OnClick(R.id.tv_know)
    @Override
    public void onUClick(View view) {
             switch (view.getId()){
                 case R.id.tv_know:
                     finish();
                     break;
             }
    }

}
