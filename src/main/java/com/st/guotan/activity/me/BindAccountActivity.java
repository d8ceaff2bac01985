/*
 * Shows the WeChat, Alipay and bank-card accounts bound to the signed-in user, laid out by the
 * stored role: the "business" role sees its bank cards in a list, any other role sees the WeChat
 * and Alipay rows. initData reads the token and role, then setView fills the views from the
 * profile JSON that saveInfo caches in SPUtils. A tap either starts BindUIActivity for a result or
 * opens a confirmation popup whose ViewHolder posts an unbind or card-delete request. onNext
 * handles the replies: a profile refreshes the views and the cache, while any other successful
 * reply makes getAgentInfo refetch the profile.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.BankCardAdapter;
import com.st.guotan.adapter.DeliverBankCardAdapter;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.AgentInfo;
import com.st.guotan.bean.DelivererInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class BindAccountActivity extends MyBaseTitleActivity {
    @Bind(R.id.tv_wechat_account)
    TextView wechat_account;
    @Bind(R.id.tv_alipay_account)
    TextView alipay_account;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.tv_bank_account)
    TextView bank_account;
    @Bind(R.id.ll_bank)
    LinearLayout layoutBank;
    @Bind(R.id.tv_add_bank_card)
    TextView addBank;

    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.ll_social)
    LinearLayout ll_social;
    @Bind(R.id.layout_bank)
    LinearLayout layout_bank;

    /**
     * A new instance is made on every initPop call, and the ViewHolder buttons dismiss whichever
     * popup is current.
     */
    private PopWindowUtil popWindowUtil;
    private ViewHolder viewHolder;
    private String token;
    /**
     * Read once in initData. Each later branch between the business and deliverer paths compares
     * it with "business" to choose the endpoint, cache and visible rows.
     */
    private String role;
    /**
     * Bind-screen kind, 1 WeChat, 2 Alipay, 3 bank card, sent as an extra to BindUIActivity and
     * overwritten from the returned intent.
     */
    private int flag;
    /**
     * Full name from the cached profile, passed to the bind screen whenever a bank card is to be
     * bound.
     */
    private String name;
    /**
     * A result is acted on only when both codes match, so the bind screen has to finish with
     * RESULTCODE for the profile to be refetched.
     */
    private static final int REQUESTCODE = 100;
    private static final int RESULTCODE = 200;
    /**
     * Popup kind set by initPop and read by the confirm button: 1 and 2 unbind WeChat or Alipay, 3
     * deletes the card identified by id.
     */
    private int type = 0;
    /**
     * Account text read from the WeChat or Alipay row at confirm time and sent in the unbind body.
     */
    private String account;
    /**
     * Created in initData for the business role only, the one role whose card list is shown.
     */
    private BankCardAdapter adapter;
    private DeliverBankCardAdapter bankCardAdapter;
    /**
     * Each profile read replaces these lists wholesale rather than merging into them.
     */
    private List<AgentInfo.CardEntity> cards = new ArrayList<>();
    private List<DelivererInfo.CardEntity> cardList = new ArrayList<>();
    /**
     * Id of the card row last tapped, kept as a string and sent as the target of the delete
     * request.
     */
    private String id;
    private boolean withdraw = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar tint and the content view are set before the base onCreate runs, so the
        // layout is already attached when it does.
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_bind_account);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        super.initData();
        // The toolbar gets a white back icon and white title on the mainTitle background, the same
        // colour given to the status bar in onCreate.
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me27)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        // Token and role come from the shared user store; every request in this class sends this
        // token.
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        role = ShareUserInfoUtil.getInstance(true).getString("role");
        // Only the business role gets a card adapter, and it starts on the empty cards list until
        // a profile arrives.
        if (role.equals("business")) {
            ll_social.setVisibility(View.GONE);
            layoutBank.setVisibility(View.VISIBLE);
            adapter = new BankCardAdapter(cards, this);
            listView.setAdapter(adapter);
        } else {
            ll_social.setVisibility(View.VISIBLE);
            layoutBank.setVisibility(View.GONE);
        }
        withdraw = getIntent().getBooleanExtra("withdraw", false);
        // setView runs last because it chooses the cached profile by role.
        setView();
    }

    /**
     * Fills the screen from the profile that saveInfo cached, so the last known state shows
     * without a network call. When fromJson yields null, nothing is filled in and, for the
     * business role, no item click listener is set.
     */
    private void setView() {
        if (role.equals("business")) {
            SPUtils sp = new SPUtils("agentInfo");
            AgentInfo agentInfo = new Gson().fromJson(sp.getString("agentInfo"), AgentInfo.class);
            if (agentInfo != null) {
                name = agentInfo.getFullname();
                cards = agentInfo.getCards();
                updateUI(agentInfo);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The qualified name is needed because the callback's own long id
                        // parameter shadows the field. The position indexes cards, e.g. tapping
                        // row 2 stores cards.get(2)'s id as a string before the delete popup
                        // opens.
                        BindAccountActivity.this.id = String.valueOf(cards.get(position).getId());
                        initPop(3);
                    }
                });
            }
        } else {
            SPUtils sp = new SPUtils("personalInfo");
            DelivererInfo personalInfo = new Gson().fromJson(sp.getString("personalInfo"), DelivererInfo.class);
            if (personalInfo != null) {
                name = personalInfo.getFullname();
                cardList = personalInfo.getCards();
                updateUI(personalInfo);
            }
        }
    }


    /**
     * Bound and unbound rows are told apart only by the text currently shown, so the choice
     * depends on updateUI having written either an account or the placeholder.
     */
    @Override
    @OnClick({R.id.ll_wechat, R.id.ll_alipay, R.id.ll_bank, R.id.tv_add_bank_card})
    protected void onUClick(View v) {
        // An empty or "未绑定" account opens the bind screen, otherwise offer to unbind
        switch (v.getId()) {
            case R.id.ll_wechat:
                if (StringUtils.isEmpty(wechat_account.getText().toString()) || wechat_account.getText().toString().equals("未绑定")) {
                    // Started with REQUESTCODE so that onActivityResult can recognise the bind
                    // screen's reply.
                    flag = 1;
                    Intent intent = new Intent(this, BindUIActivity.class);
                    startActivityForResult(intent.putExtra("flg", flag), REQUESTCODE);
                } else {
                    initPop(1);
                }
                break;
            case R.id.ll_alipay:
                if (StringUtils.isEmpty(alipay_account.getText().toString()) || alipay_account.getText().toString().equals("未绑定")) {
                    flag = 2;
                    Intent intent = new Intent(this, BindUIActivity.class);
                    startActivityForResult(intent.putExtra("flag", flag), REQUESTCODE);
                } else {
                    initPop(2);
                }
                break;
            case R.id.ll_bank:
                if (StringUtils.isEmpty(bank_account.getText().toString()) || bank_account.getText().toString().equals("未绑定")) {
                    // Bank binding also passes name, the full name from the cached profile.
                    flag = 3;
                    Intent intent = new Intent(this, BindUIActivity.class);
                    startActivityForResult(intent.putExtra("flag", flag).putExtra("name", name), REQUESTCODE);
                } else {
                    initPop(3);
                }
                break;
            case R.id.tv_add_bank_card:
                // This button skips the bound check because updateUI shows it only when the card
                // list is non-empty.
                flag = 3;
                startActivityForResult(new Intent(this, BindUIActivity.class).putExtra("flag", flag).putExtra("name", name), REQUESTCODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code is ignored. On a match, the returned flag is kept, 1 if
        // absent, and the profile is refetched so the new account appears.
        if (requestCode == REQUESTCODE && resultCode == RESULTCODE) {
            this.flag = data.getIntExtra("flag", 1);
            getAgentInfo();
        }
    }

    /**
     * Builds a fresh popup and holder on each call, x500 wide and as tall as its content. The
     * given type is stored before any button can be tapped and decides both the prompt here and
     * the request sent on confirm.
     */
    private void initPop(int type) {
        popWindowUtil = new PopWindowUtil();
        this.type = type;
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_unbind_account, null);
        viewHolder = new ViewHolder(popView);
        popWindowUtil.makePopupWindow(this, popView, DimensUtil.getDimensValue(R.dimen.x500), LinearLayout.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        // The popup is centred over the root layout.
        popWindowUtil.showAtLocation(layout, 0, 0, Gravity.CENTER);
        // Any type other than 1 or 2 gets the bank card prompt.
        if (type == 1) {
            viewHolder.tv_description.setText("确认要解绑微信账号吗？");
        } else if (type == 2) {
            viewHolder.tv_description.setText("确认要解绑支付宝账号吗？");
        } else {
            viewHolder.tv_description.setText("确认要解绑银行卡账号吗？");
        }
    }

    /**
     * Non-static, so its handlers read the activity's token, role, type, id and current popup.
     * ButterKnife.bind fills tv_description and attaches the two button listeners.
     */
    class ViewHolder {
        @Bind(R.id.tv_description)
        TextView tv_description;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.tv_cancel, R.id.tv_confirm})
        public void onUClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    popWindowUtil.dissmiss();
                    break;
                case R.id.tv_confirm:
                    // Both branches pick the endpoint by role, subscribe with a ProgressSubscriber
                    // tied to the activity, add the flowable to flowableList and then close the
                    // popup without waiting for the reply.
                    Flowable<HttpResult<Object>> flowable;
                    if (type == 3) {
                        // The delete body carries the token and the id of the last tapped card
                        // row, serialised by Gson under those field names.
                        CardEntity entity1 = new CardEntity(token, id);
                        RequestBody requestBody = RequestBodyUtil.createBody(new Gson().toJson(entity1));
                        if (role.equals("business")) {
                            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                                    deleteCards(requestBody);
                        } else {
                            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                                    delivererDeleteCards(requestBody);
                        }
                        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(BindAccountActivity.this, context, false));
                        flowableList.add(flowable);
                    } else {
                        // account is the text updateUI wrote into the row. type goes out as a
                        // string, e.g. "2" for an Alipay unbind.
                        if (type == 1) {
                            account = wechat_account.getText().toString();
                        } else if (type == 2) {
                            account = alipay_account.getText().toString();
                        }
                        Entity entity = new Entity(token, account, String.valueOf(type));
                        RequestBody requestBody = RequestBodyUtil.createBody(new Gson().toJson(entity));
                        if (role.equals("business")) {
                            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                                    unBindAccount(requestBody);
                        } else {
                            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                                    deliverUnBindAccount(requestBody);
                        }
                        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(BindAccountActivity.this, context, false));
                        flowableList.add(flowable);
                    }
                    popWindowUtil.dissmiss();
                    break;
            }
        }
    }

    /**
     * Values that are not an HttpResult are only passed to the base class. With status 1, profile
     * data updates the views and the cache. Any other data, such as the reply to an unbind or a
     * delete, triggers getAgentInfo, whose profile reply is then handled here the same way. Any
     * other status goes to HttpUtilCode.handleCode.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o instanceof HttpResult) {
            HttpResult result = (HttpResult) o;
            if (result.getStatus() == 1) {
                if (role.equals("business")) {
                    if (result.getData() instanceof AgentInfo) {
                        AgentInfo agentInfo = (AgentInfo) result.getData();
                        updateUI(agentInfo);
                        saveInfo(agentInfo);
                    } else {
                        getAgentInfo();
                    }
                } else {
                    if (result.getData() instanceof DelivererInfo) {
                        DelivererInfo delivererInfo = (DelivererInfo) result.getData();
                        updateUI(delivererInfo);
                        saveInfo(delivererInfo);
                    } else {
                        getAgentInfo();
                    }

                }
            } else {
                HttpUtilCode.handleCode(this, result);
            }
        }
    }

    /**
     * Refetches the profile for the current token: the business role calls getAgentInfo, every
     * other role calls getDelivererAgentInfo. The body is the JSON of AgentEntity, which holds
     * only the token.
     */
    private void getAgentInfo() {
        AgentEntity entity = new AgentEntity(token);
        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
        Flowable flowable;
        if (role.equals("business")) {
            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                    .getAgentInfo(body);
        } else {
            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                    .getDelivererAgentInfo(body);
        }
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, false));
        flowableList.add(flowable);
    }

    /**
     * Stores the profile as JSON under the same file and key that setView reads, so the next visit
     * starts from it.
     */
    private void saveInfo(AgentInfo agentInfo) {
        SPUtils sp = new SPUtils("agentInfo");
        sp.putString("agentInfo", new Gson().toJson(agentInfo));
    }

    private void saveInfo(DelivererInfo delivererInfo) {
        SPUtils sp = new SPUtils("personalInfo");
        sp.putString("personalInfo", new Gson().toJson(delivererInfo));
    }

    /**
     * Also replaces cards with the profile's list. The business branch shows the card section. The
     * other branch writes each account into its row, or "未绑定" when it is empty, which onUClick
     * then reads as unbound.
     */
    private void updateUI(AgentInfo info) {
        String bindWeixin = info.getBindWeixin();
        String bindAlipay = info.getBindAlipay(); //绑定支付宝
        cards = info.getCards();
        if (role.equals("business")) {
            ll_social.setVisibility(View.GONE);
            layout_bank.setVisibility(View.VISIBLE);
        } else {
            ll_social.setVisibility(View.VISIBLE);
            layout_bank.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(bindWeixin)) {
                wechat_account.setText(bindWeixin);
                wechat_account.setTextColor(getResources().getColor(R.color.manage_bind_account));
            } else {
                wechat_account.setText("未绑定");
                wechat_account.setTextColor(getResources().getColor(R.color.mainTypeLine));
            }
            if (!StringUtils.isEmpty(bindAlipay)) {
                alipay_account.setText(bindAlipay);
                alipay_account.setTextColor(getResources().getColor(R.color.manage_bind_account));
            } else {
                alipay_account.setText("未绑定");
                alipay_account.setTextColor(getResources().getColor(R.color.mainTypeLine));
            }
        }
        // With no cards, the bank row shows "未绑定" and the add button is hidden, so tapping the row
        // starts binding. With cards, e.g. two, the row is hidden, the add button shows, and
        // notifyAdapter hands the list to the adapter made in initData.
        if (cards.size() == 0) {
            layoutBank.setVisibility(View.VISIBLE);
            addBank.setVisibility(View.GONE);
            bank_account.setText("未绑定");
            bank_account.setTextColor(getResources().getColor(R.color.mainTypeLine));
        } else {
            layoutBank.setVisibility(View.GONE);
            addBank.setVisibility(View.VISIBLE);
        }
        adapter.notifyAdapter(cards);
    }

    /**
     * Uses the same account-row logic as the AgentInfo version, but only stores cardList and
     * leaves the bank row, the add button and the adapter untouched.
     */
    private void updateUI(DelivererInfo info) {
        String bindWeixin = info.getBindWeixin();
        String bindAlipay = info.getBindAlipay();
        cardList = info.getCards();
        if (role.equals("business")) {
            ll_social.setVisibility(View.GONE);
            layout_bank.setVisibility(View.VISIBLE);
        } else {
            ll_social.setVisibility(View.VISIBLE);
            layout_bank.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(bindWeixin)) {
                wechat_account.setText(bindWeixin);
                wechat_account.setTextColor(getResources().getColor(R.color.manage_bind_account));
            } else {
                wechat_account.setText("未绑定");
                wechat_account.setTextColor(getResources().getColor(R.color.mainTypeLine));
            }
            if (!StringUtils.isEmpty(bindAlipay)) {
                alipay_account.setText(bindAlipay);
                alipay_account.setTextColor(getResources().getColor(R.color.manage_bind_account));
            } else {
                alipay_account.setText("未绑定");
                alipay_account.setTextColor(getResources().getColor(R.color.mainTypeLine));
            }
        }
    }

    /**
     * Body of the unbind request: Gson writes its three fields as the JSON keys token, account and
     * type.
     */
    class Entity implements Serializable {
        private String token;
        private String account;
        private String type; // 1:微信 2:支付宝

        public Entity(String token, String account, String type) {
            this.token = token;
            this.account = account;
            this.type = type;
        }
    }

    /**
     * Body of the profile fetch, carrying only the token.
     */
    class AgentEntity implements Serializable {
        private String token;

        public AgentEntity(String token) {
            this.token = token;
        }
    }

    /**
     * Body of the card delete request: the token and the card id kept from the last tapped list
     * row.
     */
    class CardEntity implements Serializable {
        private String token;
        private String id;

        public CardEntity(String token, String id) {
            this.token = token;
            this.id = id;
        }
    }
}
