/*
 * Drives the withdrawal form for the business role or any other role, chosen by the stored role
 * string. initData reads the payout channel and balance from the launching intent, restores the
 * cached profile JSON for that role, shows the withdrawable amount, and wires a watcher that
 * enables submit only for a usable amount. onUClick opens SelectAccountActivity to pick a channel,
 * fills in the full balance, or validates the amount and posts a JSON request to the role's
 * endpoint. onActivityResult applies the chosen channel, and onNext handles the server reply by
 * posting an EventInfo and opening WithdrawSuccessActivity.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.AgentInfo;
import com.st.guotan.bean.DelivererInfo;
import com.st.guotan.bean.EventInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

//提现
public class WithdrawActivity extends MyBaseTitleActivity {


    /**
     * These views are assigned by WithdrawActivity$$ViewBinder before use and cleared again in its
     * unbind.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_banlance)
    EditText etBalance;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_total_balance)
    TextView totalBalance;
    @Bind(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;

    /**
     * Payout channel is 1 for WeChat, 2 for Alipay and 3 for bank card, matching setView and the
     * branches in onUClick; it is also sent as accountType.
     */
    private int type;
    /**
     * Index into the profile's card list; it is replaced only when the selection screen returns a
     * bank card, so otherwise it keeps the last chosen card.
     */
    private int position = 0;
    /**
     * Account chosen at submit time; onNext passes it on to the success screen.
     */
    private String account = "";


    private AgentInfo agentInfo;
    /**
     * Raw balance extra from the intent, used only by the withdraw-all button; the on-screen
     * available amount comes from the cached profile instead.
     */
    private String balance;
    private DelivererInfo delivererInfo;

    private String token;
    private String role;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_withdraw);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing type extra falls back to 1, the WeChat channel.
        type = getIntent().getIntExtra("type", 1);
        balance = getIntent().getStringExtra("balance");
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me45)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        role = ShareUserInfoUtil.getInstance(true).getString("role");
        // The available amount is userMoney minus frozenMoney with two decimals, so userMoney
        // 120.5 and frozenMoney 20 give 100.50. The profile is the Gson copy of the JSON cached
        // under the role's SPUtils key; when it is null the label stays as laid out.
        if (role.equals("business")) {
            SPUtils sp = new SPUtils("agentInfo");
            Gson gson = new Gson();
            agentInfo = gson.fromJson(sp.getString("agentInfo"), AgentInfo.class);
            if (agentInfo != null) {
                totalBalance.setText("可提现金额" + String.format("%.2f", agentInfo.getUserMoney() - agentInfo.getFrozenMoney()));
            }

        } else {
            SPUtils sp = new SPUtils("personalInfo");
            Gson gson = new Gson();
            delivererInfo = gson.fromJson(sp.getString("personalInfo"), DelivererInfo.class);
            if (delivererInfo != null) {
                totalBalance.setText("可提现金额" + String.format("%.2f", delivererInfo.getUserMoney() - delivererInfo.getFrozenMoney()));
            }

        }
        // Business profiles start by showing their first card's number, which setView displays
        // only when type is 3.
        if (role.equals("business")) {
            setView(type, agentInfo.getCards().get(0).getBankNo());
        } else {
            setView(type, "");
        }
        // Submit starts disabled because the field is empty until the watcher sees input.
        tvWithdrawal.setClickable(false);
        etBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The submit button is clickable only while the amount field holds more than a
                // lone decimal point.
                if (StringUtils.isEmpty(charSequence.toString()) || ".".equals(charSequence.toString())) {
                    tvWithdrawal.setBackground(getResources().getDrawable(R.drawable.bg_withdraw_button));
                    tvWithdrawal.setTextColor(getResources().getColor(R.color.search_text_color));
                    tvWithdrawal.setClickable(false);
                } else {
                    tvWithdrawal.setBackground(getResources().getDrawable(R.drawable.bg_withdraw_commit));
                    tvWithdrawal.setTextColor(getResources().getColor(R.color.white));
                    tvWithdrawal.setClickable(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    @OnClick({R.id.ll_select, R.id.tv_withdrawal, R.id.tv_withdrawal_all})
    protected void onUClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                //选择支付方式
                if (type == 3) {
                    startActivityForResult(new Intent(this, SelectAccountActivity.class).putExtra("type", type).putExtra("position", position).putExtra("role", role), 100);
                } else {
                    startActivityForResult(new Intent(this, SelectAccountActivity.class).putExtra("type", type).putExtra("role", role), 100);
                }
                break;
            case R.id.tv_withdrawal:
                //申请提现
                if (role.equals("business")) {
                    // The amount is checked against userMoney minus frozenMoney before any
                    // request: with 100.50 available, entering 150 shows a toast and returns. The
                    // account is then the bound WeChat or Alipay value, or the card at position
                    // for any other type.
                    if (agentInfo != null) {
                        double balance = agentInfo.getUserMoney();
                        double frozenMoney = agentInfo.getFrozenMoney();
                        if (Float.valueOf(etBalance.getText().toString()) > balance - frozenMoney) {
                            ToastUtils.showToastBottom("余额不足");
                            return;
                        }
                        if (type == 1) {
                            //微信
                            account = agentInfo.getBindWeixin();
                        } else if (type == 2) {
                            //支付宝
                            account = agentInfo.getBindAlipay();

                        } else {
                            //银行卡
                            account = agentInfo.getCards().get(position).getBankNo();
                        }

                    }
                } else {
                    // Same check and account choice as the business branch, read from the personal
                    // profile.
                    if (delivererInfo != null) {
                        double balance = delivererInfo.getUserMoney();
                        double frozenMoney = delivererInfo.getFrozenMoney();
                        if (Float.valueOf(etBalance.getText().toString()) > balance - frozenMoney) {
                            ToastUtils.showToastBottom("余额不足");
                            return;
                        }
                        if (type == 1) {
                            //微信
                            account = delivererInfo.getBindWeixin();
                        } else if (type == 2) {
                            //支付宝
                            account = delivererInfo.getBindAlipay();

                        } else {
                            //银行卡
                            account = delivererInfo.getCards().get(position).getBankNo();
                        }

                    }
                }

                // accountType is the type as text, so a bank card sends "3"; money is the raw
                // field text, not a formatted value.
                Entity entity = new Entity(token, type + "", etBalance.getText().toString(), account);
                // Gson names the JSON keys after Entity's fields, so renaming them changes the
                // request body.
                RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
                Flowable<HttpResult<Object>> call;
                // The business role posts to requestFetchMoney, and every other role posts to
                // dispatchRequestFetchMoney.
                if (role.equals("business")) {
                    call = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).requestFetchMoney(body);
                } else {
                    call = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).dispatchRequestFetchMoney(body);
                }
                HttpUtil.toSubscribe(call, new ProgressSubscriber(this, context, false));
                flowableList.add(call);

                break;
            case R.id.tv_withdrawal_all:
                // Fills the field with the intent's balance at two decimals, so "88.5" becomes
                // "88.50". setText also fires the watcher, which makes submit clickable.
                etBalance.setText(String.format("%.2f", Double.valueOf(balance)));
                tvWithdrawal.setBackground(getResources().getDrawable(R.drawable.bg_withdraw_commit));
                tvWithdrawal.setTextColor(getResources().getColor(R.color.white));
                break;
        }

    }

    /**
     * Shows the label and icon for the channel. Only type 3 reveals the card number, and any other
     * value leaves the views as they were.
     */
    private void setView(int type, String num) {
        switch (type) {
            case 1:
                tvTitle.setText("微信");
                ivIcon.setImageResource(R.mipmap.icon_wechat);
                tvCardNum.setVisibility(View.GONE);
                break;
            case 2:
                tvTitle.setText("支付宝");
                ivIcon.setImageResource(R.mipmap.icon_alipay);
                tvCardNum.setVisibility(View.GONE);
                break;
            case 3:
                tvTitle.setText("银行卡");
                ivIcon.setImageResource(R.mipmap.icon_bank_card);
                tvCardNum.setVisibility(View.VISIBLE);
                tvCardNum.setText(num);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the result code the selection screen must return. A missing type extra becomes 0,
        // which setView ignores.
        if (requestCode == 100 && resultCode == 200) {
            type = data.getIntExtra("type", 0);
            if (type == 3) {
                position = data.getIntExtra("position", 0);
            }
            // Business profiles look up the card at position even for WeChat or Alipay, though
            // setView displays it only for type 3.
            if (role.equals("business")) {
                setView(type, agentInfo.getCards().get(position).getBankNo());
            } else {
                setView(type, "");
            }
        }
    }

    @Override
    public void onNext(Object t) {
        super.onNext(t);
        // Status 1 counts as success: an EventInfo carrying the role is posted on the default
        // EventBus, and this screen closes. The success screen then opens with the channel,
        // account and entered amount. Any other status goes to HttpUtilCode.handleCode.
        if (t instanceof HttpResult) {
            HttpResult<Object> result = (HttpResult<Object>) t;
            if (result.getStatus() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("role", role);
                EventBus.getDefault().post(new EventInfo(bundle));
                finish();
                startActivity(new Intent(this, WithdrawSuccessActivity.class).putExtra("type", type).
                        putExtra("account", account).putExtra("money", etBalance.getText().toString()));
            } else {
                HttpUtilCode.handleCode(this, result);
            }
        }
    }

    /**
     * Request payload serialized by Gson in onUClick; every value is a string, including
     * accountType.
     */
    class Entity implements Serializable {
        private String token;
        private String accountType;
        private String money;
        private String acoutNo;

        public Entity(String token, String accountType, String money, String acoutNo) {
            this.token = token;
            this.accountType = accountType;
            this.money = money;
            this.acoutNo = acoutNo;
        }
    }
}
