/*
 * Shows the accounts the user can choose from and returns the choice to the calling screen as an
 * activity result. initView reads role and type from the intent. For role "business" it lists the
 * cards stored under agentInfo; for any other role it shows the ll_wechat and ll_alipay rows from
 * personalInfo, each only when an account is bound. A tap on a radio button or on a card row ends
 * the screen at once through finishActivity, which puts the type into the result and, for a card,
 * its position too.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.adapter.DisptachSelectCardsAdapter;
import com.st.guotan.adapter.SelectCardsAdapter;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.AgentInfo;
import com.st.guotan.bean.DelivererInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

import java.util.List;

/**
 * 选择账户类型
 */
public class SelectAccountActivity extends MyBaseTitleActivity {

    @Bind(R.id.rb_wechat)
    RadioButton radioWechat;
    @Bind(R.id.rb_alipay)
    RadioButton radioAlipay;
    @Bind(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @Bind(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @Bind(R.id.ll_cards)
    LinearLayout ll_cards;

    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.tv_wechat_account)
    TextView tv_wechat_account;
    @Bind(R.id.tv_alipay_account)
    TextView tv_alipay_account;
    @Bind(R.id.tv_social)
    TextView tv_social;
    @Bind(R.id.ll_social)
    LinearLayout ll_social;

    private String role;


    private int type;//选择的支付方式 : 1:微信支付，2：支付宝；3：其他银行卡
    private SelectCardsAdapter adapter;
    private DisptachSelectCardsAdapter selectCardsAdapter;
    /**
     * Card row to pre-select. It is read from the intent only when type is 3.
     */
    private int position;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_select_account);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me41)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
    }

    @Override
    protected void initView() {
        super.initView();

        role = getIntent().getStringExtra("role");
        // Type defaults to 1 when the caller sends none. A value outside 1 to 3 leaves both radio
        // buttons unchecked.
        type = getIntent().getIntExtra("type", 1);//选择的账户类型

        switch (type) {
            case 1: //微信支付（默认）
                radioWechat.setChecked(true);
                break;
            case 2: //支付宝
                radioAlipay.setChecked(true);
                break;
            case 3: //其他银行账户
                // Only type 3 reads a position, defaulting to 0, the first card.
                position = getIntent().getIntExtra("position", 0);
                break;
        }


        // equals is called on the intent's role, so the caller must send it. Any other value,
        // including a different letter case, takes the else branch.
        if (role.equals("business")) {       //商家登陆账号

            SPUtils spUtils = new SPUtils("agentInfo");
            // Gson returns null for a missing or empty stored string. The null check then skips
            // all setup and leaves the layout's default visibility.
            AgentInfo info = new Gson().fromJson(spUtils.getString("agentInfo"), AgentInfo.class);

            if (info != null) {
                String isBingWeixin = info.getBindWeixin();
                String isBingAlipay = info.getBindAlipay();
                ll_social.setVisibility(View.GONE);
                ll_cards.setVisibility(View.VISIBLE);


                List<AgentInfo.CardEntity> list = info.getCards();
                // With no cards, nothing is bound to the list, so the card section stays empty.
                if (list != null && list.size() > 0) {
                    adapter = new SelectCardsAdapter(list, SelectAccountActivity.this);
                    listView.setAdapter(adapter);

                    // Marks the card the caller passed in, so the previous choice shows as
                    // selected.
                    if (type == 3) {
                        adapter.setStates(position, true);
                        adapter.notifyDataSetChanged();
                    }

                    adapter.setListener(new SelectCardsAdapter.OnRadioButtonListener() {
                        @Override
                        public void onRadioClick(RadioButton button, int position) {
                            adapter.clearStates(position);
                            adapter.setStates(position, true);
                            button.setChecked(adapter.getStates(position));
                            adapter.notifyDataSetChanged();
                            finishActivity(3, position);
                        }
                    });
                }

            }
        } else {

            //配送员登陆账号
            SPUtils spUtils = new SPUtils("personalInfo");
            DelivererInfo info = new Gson().fromJson(spUtils.getString("personalInfo"), DelivererInfo.class);
            if (info != null) {
                String wechat = info.getBindWeixin();
                String alipay = info.getBindAlipay();

                // This branch shows the bound-account rows and hides the card list, the reverse of
                // the business branch.
                ll_social.setVisibility(View.VISIBLE);
                ll_cards.setVisibility(View.GONE);

                // A row is shown only when its bound account text is non-empty, and that text is
                // written into it.
                if (!StringUtils.isEmpty(wechat)) {
                    ll_wechat.setVisibility(View.VISIBLE);
                    tv_wechat_account.setText(wechat);
                } else {
                    ll_wechat.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(alipay)) {
                    ll_alipay.setVisibility(View.VISIBLE);
                    tv_alipay_account.setText(alipay);
                } else {
                    ll_alipay.setVisibility(View.GONE);
                }

            }
        }


    }


    @OnClick({R.id.rb_alipay, R.id.rb_wechat})
    @Override
    protected void onUClick(View v) {
        // Each branch records the type, checks the tapped button and unchecks the other one by
        // hand, then finishes at once with position 0, which the result leaves out anyway.
        switch (v.getId()) {
            case R.id.rb_wechat: // 微信
                type = 1;
                radioWechat.setChecked(true);
                radioAlipay.setChecked(false);
                finishActivity(1, 0);
                break;
            case R.id.rb_alipay: // 支付宝
                type = 2;
                radioAlipay.setChecked(true);
                radioWechat.setChecked(false);
                finishActivity(2, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The type parameter shadows the field, so this method leaves the field unchanged. The result
     * code is 200 rather than RESULT_OK, so a caller has to test for 200. The position goes into
     * the intent only when type is 3.
     */
    public void finishActivity(int type, int position) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        if (type == 3) {
            intent.putExtra("position", position);
        }
        setResult(200, intent);
        finish();
    }
}
