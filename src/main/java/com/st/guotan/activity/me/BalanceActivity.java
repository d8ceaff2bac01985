/*
 * Lists the user's balance transactions page by page, with pull-to-refresh, load-more and a
 * date-range filter, and leads on to withdrawing or binding an account. initData builds the list
 * over the shared data list, reads the balance extra and the stored token and role, sends the
 * first request and then prepares the date picker. getData posts the token, page and date range to
 * one of two endpoints chosen by role. onNext clears data when page is 1, appends the returned
 * transactions and switches between the list and an empty view. An EventInfo event closes the
 * screen.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.BalanceAdapter;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.AgentInfo;
import com.st.guotan.bean.DelivererInfo;
import com.st.guotan.bean.EventInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.TransactionsInfo;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.util.TimeUtil;
import com.st.guotan.view.CustomDatePicker;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

public class BalanceActivity extends MyBaseTitleActivity {
    @Bind(R.id.springView)
    SpringView springView;
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    /**
     * The adapter is built over the same list object as data. onNext changes data in place and
     * then notifies the adapter, so assigning a new list would leave the adapter showing the old
     * one.
     */
    private BalanceAdapter adapter;
    private List<TransactionsInfo.TransactionsBean> data;
    @Bind(R.id.tv_filter)
    TextView tv_filter;
    @Bind(R.id.tv_withdrawal)
    TextView tv_withdrawal;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Balance from the intent. It is shown with two decimals and passed on unchanged to
     * WithdrawActivity.
     */
    private String balance;
    private String token;
    /**
     * The stored role. "business" selects the transactions endpoint and the agentInfo check in
     * jump; any other value selects dispatchTransactions and personalInfo.
     */
    private String role;
    /**
     * Today's date as yyyy-MM-dd, used as the date the picker opens on.
     */
    private String currentDate;
    private CustomDatePicker customDatePicker1;
    /**
     * Both stay empty until a range is picked, then hold the values from TimeUtil.dateToStamp.
     * They are sent with every later page request, including refresh and load-more.
     */
    private String startDate = "";
    private String endDate = "";
    private boolean isRefresh = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, as on the other screens.
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_balance);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // initEmpty adds the no-transaction layout to the base class's emptyLinear before the list
        // and its adapter are set up.
        initSpringView(springView);
        initEmpty();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me18)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        data = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new BalanceAdapter(data, this);
        recyclerView.setAdapter(adapter);
        balance = getIntent().getStringExtra("balance");
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        role = ShareUserInfoUtil.getInstance(true).getString("role");
        if (!StringUtils.isEmpty(balance)) {
            // For example, a balance extra of "12.5" is shown as "12.50".
            tvBalance.setText(String.format("%.2f", Double.valueOf(balance)));
        }
        // The first request goes out before initDatePicker runs, so it carries the initial empty
        // dates.
        getData();
        initDatePicker();
    }

    @Override
    protected void initEmpty() {
        super.initEmpty();
        // The view is inflated without a parent, so the params set just below make it fill
        // emptyLinear.
        View view = LayoutInflater.from(this).inflate(R.layout.include_no_transaction_record, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyLinear.addView(view);
        view.setLayoutParams(params);
    }

    @Override
    protected void getData() {
        super.getData();
        // The page number is sent as a string, so page 2 becomes "2". The body's JSON keys are
        // token, pageIndex, startDate and endDate.
        Entity entity = new Entity(token, String.valueOf(page), startDate, endDate);
        String json = new Gson().toJson(entity);
        RequestBody body = RequestBodyUtil.createBody(json);
        Flowable<HttpResult<TransactionsInfo>> flowable = null;
        // Both endpoints take the same body; only the role decides which one is called.
        if (role.equals("business")) {
            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).transactions(body);
        } else {
            flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).dispatchTransactions(body);
        }
        // The progress flag is !isRefresh. A pull or load-more sets isRefresh, and it is cleared
        // once that load is sent, so later loads show the dialog again.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, new MyDialogProgress(context), !isRefresh));
        isRefresh = false;
        flowableList.add(flowable);
    }

    @Override
    @OnClick({R.id.tv_filter, R.id.tv_withdrawal})
    protected void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                // The picker opens on today's date. Its result handler sets the range and reloads.
                customDatePicker1.show(currentDate);
                break;
            case R.id.tv_withdrawal:
                jump();
                break;
        }
    }

    /**
     * Request body for both transaction endpoints; Gson uses its field names as the JSON keys.
     */
    class Entity implements Serializable {
        private String token;
        private String pageIndex;
        private String startDate;
        private String endDate;

        public Entity(String token, String pageIndex, String startDate, String endDate) {
            this.token = token;
            this.pageIndex = pageIndex;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    /**
     * Chooses where the withdrawal button leads, using profile JSON cached in SPUtils. Nothing
     * opens when that JSON parses to null.
     */
    private void jump() {
        String bindWeixin;
        String bindAlipay;
        if (role.equals("business")) {
            SPUtils agentInfo = new SPUtils("agentInfo");
            String json = agentInfo.getString("agentInfo");
            AgentInfo info = new Gson().fromJson(json, AgentInfo.class);
             if (info != null) {
                 bindWeixin=info.getBindWeixin();
                 bindAlipay=info.getBindAlipay();
                 List<AgentInfo.CardEntity> cards=info.getCards();
                 // For "business", an agent with a null or empty card list must bind an account
                 // first; otherwise WithdrawActivity opens with type 3.
                 if ((cards == null) || (cards.size() == 0)) {
                     startActivity(new Intent(this, BindAccountActivity.class));
                 } else {
                     startActivity(new Intent(this, WithdrawActivity.class).putExtra("type", 3).putExtra("balance", balance));
                 }
             }
        } else {
            SPUtils personalInfo = new SPUtils("personalInfo");
            String json = personalInfo.getString("personalInfo");
            DelivererInfo info = new Gson().fromJson(json, DelivererInfo.class);
            if (info != null) {
                bindWeixin = info.getBindWeixin();
                bindAlipay = info.getBindAlipay();
                // For other roles, neither bindWeixin nor bindAlipay set means binding first. If
                // bindWeixin is set, type 1 is chosen even when bindAlipay is set too. Only
                // bindAlipay set gives type 2.
                if (StringUtils.isEmpty(bindWeixin) && StringUtils.isEmpty(bindAlipay)) {
                    startActivity(new Intent(this, BindAccountActivity.class));
                } else if (!StringUtils.isEmpty(bindWeixin)) {
                    startActivity(new Intent(this, WithdrawActivity.class).putExtra("type", 1).putExtra("balance", balance));
                } else if (!StringUtils.isEmpty(bindAlipay)) {
                    startActivity(new Intent(this, WithdrawActivity.class).putExtra("type", 2).putExtra("balance", balance));
                }
            }
        }
    }

    private void initDatePicker() {
        // The picker range runs from this fixed start to the current minute.
        String startTime = "2010-01-01 00:00";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        String endTime = format.format(date);
        // Keeps only the date part of the formatted "now" string, the text before the space.
        currentDate = endTime.split(" ")[0];

        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time1, String time2) {
                try {
                    // If either parse throws, no request is sent. startDate may already hold the
                    // new value. The filtered list starts again from page 1.
                    startDate = TimeUtil.dateToStamp(time1, "yyyy-MM-dd");
                    endDate = TimeUtil.dateToStamp(time2, "yyyy-MM-dd");
                    page = 1;
                    getData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, startTime, endTime);
        customDatePicker1.showSpecificTime(false); //不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Going back to page 1 makes onNext clear the list before adding the reply.
        page = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        // page is raised before the request, so the next page is fetched and onNext appends it
        // instead of clearing.
        page++;
        isRefresh = true;
        getData();
    }

    @Override
    public void onNext(Object object) {
        super.onNext(object);
        // The refresh or load animation is stopped for every value passed to onNext, before any
        // type or status check.
        springView.onFinishFreshAndLoad();
        if (object instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) object;
            if (httpResult.getStatus() == 1) {
                // Page 1 covers the first load, refresh and a new date range; later pages keep the
                // rows already shown.
                if (page == 1) {
                    data.clear();
                }
                if (httpResult.getData() instanceof TransactionsInfo) {
                    TransactionsInfo transactionsInfo = (TransactionsInfo) httpResult.getData();
                    if (transactionsInfo != null) {
                        List<TransactionsInfo.TransactionsBean> transactions = transactionsInfo.getTransactions();
                        if (transactions != null && !transactions.isEmpty()) {
                            data.addAll(transactions);
                        }
                        // For example, page 1 with no transactions leaves data empty, so the empty
                        // view replaces the list and a loadOver toast shows. A later page with no
                        // new rows still has data, so the list stays and is only notified.
                        if (data.size() > 0) {
                            springView.setVisibility(View.VISIBLE);
                            emptyLinear.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            emptyLinear.setVisibility(View.VISIBLE);
                            springView.setVisibility(View.GONE);
                            ToastUtils.showToastBottom(getResources().getString(R.string.loadOver));
                        }
                    }
                }
            } else {
                // On any status other than 1, data and the visible list are left as they were.
                HttpUtilCode.handleCode(this, httpResult);
            }
        }
    }

    /**
     * Any EventInfo delivered here closes the screen, whatever the event contains.
     */
    @Subscribe
    public void onEvent(EventInfo eventInfo) {
        finish();
    }
}
